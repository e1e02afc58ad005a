package com.quarinia.panoslicepro.ui.canvas.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoImageModel;
import com.quarinia.obscura.model.StickerDataModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundNavigator;
import com.quarinia.panoslicepro.ui.canvas.background.DefaultColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.DefaultGradientAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.TextureAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.RichPathColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;
import com.quarinia.panoslicepro.ui.gallery.InternalGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.quarinia.panoslicepro.utils.RichPathHelperUtils;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.richpath.RichPath;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import com.xiaopo.flying.sticker.richpath.RichPathParser;
import java.util.ArrayList;
import java.util.List;

public class ImageHomeSliderFragment extends ImageBaseFragment
        implements
        CanvasImageControlAdapter.OnOptionSelectedListener,
        BackgroundAdapter.IBackgroundListener,
        StickerBottomFragment.OnFragmentListene,
        StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack,
        InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas,
        NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener,
        UndoRedoNavigator,
        BackgroundNavigator,
        HomeSliderNavigator,
        DefaultColorAdapter.IDefaultColorAdapterListener,
        DefaultGradientAdapter.IDefaultGradientAdapterListener,
        TextureAdapter.ITextureAdapterListener,
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener{

    private Uri uri = null;
    private LinearLayout mScrollGuide;//Used for showing guide for preview
    private LinearLayout mImagePanelContainer;//image control panel
    private RelativeLayout mHomePanelContainer;//Basic control panel( Add image or text etc</>)
    LinearLayout mSeekBarPanel;
    private ImageView mDuplicateButton;
    private ImageView mMoveFrontButton;
    private ImageView mMoveBackButton;
    private RelativeLayout mStickerMenuContainer;
    private TextView mPreview;
    private TextView mLockButton;
    private TextView mLockCloseButton;
    private TextView mPreviewExit;
    public CoordinatorLayout textcoordinatorLayout;
    private CustomHorizontalScrollView mCanvasScrollView;
    private EditText edSticker;
    private List<Sticker> mStickerList;
    private List<BackgroundModel> mBackgroundModelList;
    private TextView slidestext;
    private CardView mImageCard;


    public List<PanoCanvasModel> mCanvasItemList; //canvas item list
    private Sticker mActiveSticker;
    private int mCurrentWidth;
    private int mCurrentHeight;
    private String mSelectedAspectRatioType;//Selected aspect ratio 1:1 or 2:3 etc
    private StickerView mStickerView;
    private CanvasViewmodel mCanvasViewmodel;//Canvas view model
    private int mSelectedPosition;//The position of the canvas item
    private int mImageCount = 0;
    private ArrayList<Integer> mRewardedPosition;//Rewarded items
    private boolean isPreviewClicked = false;
    private boolean isLocked = false;

    private void updateSlideImageView() {
        // Only slide counts from 1 to 10 have an icon. Any other count leaves the current drawable
        // unchanged.
        switch (mBackgroundModelList.size()) {

            case 1:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_1), null, null);
                break;
            case 2:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_2), null, null);
                break;
            case 3:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_3), null, null);
                break;
            case 4:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_4), null, null);
                break;
            case 5:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_5), null, null);
                break;
            case 6:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_6), null, null);
                break;
            case 7:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_7), null, null);
                break;
            case 8:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_8), null, null);
                break;
            case 9:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_9), null, null);
                break;
            case 10:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_10), null, null);
                break;
        }
    }

    public void resetCanvas() {
        // The canvas is cleared first. After that only the home panel is left visible and every
        // edit, text and sticker panel is hidden.
        clearCanVas();
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        hideBackgroundPanel();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);
        onclose();
        onClose();
        textcoordinatorLayout.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWatermark() {
        // Paid users never reach the payment screen, so for them this call does nothing.
        if (!mCanvasViewmodel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", "remove watermark");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        }
    }

    private void handleLock() {
        // Each call flips the lock state. The buttons are swapped first, then the same state is
        // pushed to every sticker.
        isLocked = !isLocked;
        if (isLocked) {

            mLockButton.setVisibility(View.INVISIBLE);
            mLockCloseButton.setVisibility(View.VISIBLE);
            showToastMessage(getActivity().getString(R.string.all_objects_on_canvas_are_now_locked));
        } else {

            mLockButton.setVisibility(View.VISIBLE);
            mLockCloseButton.setVisibility(View.INVISIBLE);
            showToastMessage(getActivity().getString(R.string.the_canvas_is_now_unlocked));
        }
        //lock stickers
        mStickerView.lockImages(isLocked);
    }

    private void handlePreview() {
        // Dimension[0] is the tile width for the current canvas width and aspect ratio. Only the
        // branch that enters preview uses it.
        int[] Dimension = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        // The flag holds the state before this call: true means preview is showing and this call
        // leaves it, false means this call enters it.
        if (isPreviewClicked) {
            isPreviewClicked = false;
            mImageCard.setScaleY(1);
            mImageCard.setScaleX(1);
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.INVISIBLE);
            mPreviewExit.setVisibility(View.VISIBLE);
            //Close image panel
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            // Leaving preview returns the scroll to the first slide.
            mCanvasScrollView.smoothScrollTo(0, 0);
        } else {
            isPreviewClicked = true;
            // Entering preview shrinks the card to 1/N of its size so all N slides fit on screen,
            // e.g. 4 slides give a scale of 0.25. This assumes at least one background slide,
            // because the size is the divisor.
            mImageCard.setScaleY(1f / mBackgroundModelList.size());
            mImageCard.setScaleX(1f / mBackgroundModelList.size());
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.VISIBLE);
            mPreviewExit.setVisibility(View.INVISIBLE);
            //Close image panel
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            // Entering preview scrolls so the middle tile sits in view: x = totalWidth / 2 -
            // tileWidth / 2. With a tile width of 1080 and 4 slides, totalWidth is 4320 and x is
            // 2160 - 540 = 1620.
            float mWidth = (float) Dimension[0] * (float) mBackgroundModelList.size();
            mCanvasScrollView.smoothScrollTo((int) (mWidth / 2f - (mWidth / (mBackgroundModelList.size() * 2))), Dimension[0]);
        }
    }

    private void hideImagePanel() {
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mSeekBarPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void optionSelected(String optionName) {
        // The seek bar is hidden for every option, including ones that fall through to default.
        mSeekBarPanel.setVisibility(View.INVISIBLE);
        switch (optionName) {
            case "Tweak":
            case "Filter":
            case "Effects":
            case "Eraser":
            case "Mask":
            case "BG Removal":
            case "ASPECT RATIO":
            case "Image Ratio":
                updateImageControlLog(optionName);
                //Do not allow an empty canvas or a shape to be edited
                if (mCanvasItemList.size() <= 0) {
                    //Show message
                    showSnackBar(getActivity().getString(R.string.please_add_an_image_to_canvas));
                    break;
                }
                // Items of type "overlay" are shapes and are rejected before any state is saved.
                if ("overlay".equals(mCanvasItemList.get(mSelectedPosition).mItemType)) {// Shape can not be edited.
                    Toast.makeText(getActivity(), (optionName + "" + getActivity().getString(R.string.not_allowed_for_shapes)), Toast.LENGTH_LONG).show();
                    break;
                }
                //Save item's changes and update current card.
                saveCurrentVIewStateToModel();//Update current card state.
                saveStatusToLocalStorage();//Save local storage
                // The aspect ratio type is stored only on the first background model.
                mBackgroundModelList.get(0).setmAspectRatioType(mSelectedAspectRatioType);
                mImageContentChangeListener.onModeChange(mCanvasItemList, optionName, mSelectedPosition, mBackgroundModelList, mRewardedPosition);
                break;
            //Opacity only
            case "Opacity":
                handleImageOpacity();
                break;
            case "Replace":
                newGalleryIntent(true);
                break;
            default:
                break;
        }
    }

    private void duplicateText() {
        //Get current item
        PanoCanvasModel mCurrentCanvasItem = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel mCloneCanvasItem = new PanoCanvasModel();
        mCloneCanvasItem.mItemType = "text";
        try {
            // The copy gets its own TextViewData, so later edits to it go to a separate object. If
            // cloning throws, nothing has been added yet and the selection does not change.
            mCloneCanvasItem.mTextDataModel = (TextViewData) mCurrentCanvasItem.mTextDataModel.clone();
            TextSticker mCloneSticker = new TextSticker(getActivity());
            mCloneSticker.setText(mCloneCanvasItem.mTextDataModel.getmContent());
            mCloneSticker.setMaxTextSize(mCloneCanvasItem.mTextDataModel.getFonstSize());
            mCloneSticker.setTextAlign(mCloneCanvasItem.mTextDataModel.getFontAllignment());
            mCloneSticker.setTextColor(mCloneCanvasItem.mTextDataModel.getBgColor());
            mCloneSticker.setItalic(mCloneCanvasItem.mTextDataModel.isItalicSelected());
            mCloneSticker.setUnderLine(mCloneCanvasItem.mTextDataModel.isUnderLneSelected());
            mCloneSticker.setBold(mCloneCanvasItem.mTextDataModel.isBoldSelected);
            // Letter spacing is stored as a percentage and the sticker takes a fraction, e.g. 50
            // becomes 0.5.
            mCloneSticker.setLetterSpacing((mCloneCanvasItem.mTextDataModel.getFontSpace()) / 100f);
            mCloneSticker.setLineSpacing((mCloneCanvasItem.mTextDataModel.getFontLineSpace()), 1f);
            mCloneSticker.setTypeface(mCloneCanvasItem.mTextDataModel.getFontPath() != null ?
                    Typeface.createFromFile(mCloneCanvasItem.mTextDataModel.getFontPath()) : Typeface.createFromFile(uri.toString()));
            mCloneSticker.setTextStrikeThrough(mCloneCanvasItem.mTextDataModel.isStrikeSelected());
            // The sticker matrix applies mScale below, so the base font size is the stored size
            // divided by that scale, e.g. 60 / 1.5 = 40. A scale of 0 would make this divide by
            // zero.
            mCloneSticker.setFontSizeWithoutScale(mCloneCanvasItem.mTextDataModel.getFonstSize() / mCloneCanvasItem.mTextDataModel.mScale);
            //Update matrix
            Matrix matrix = new Matrix();
            matrix.postScale(mCloneCanvasItem.mTextDataModel.mScale, mCloneCanvasItem.mTextDataModel.mScale);
            matrix.postRotate(mCloneCanvasItem.mTextDataModel.mRoationDegres);
            //Offset the copy downwards.
            matrix.postTranslate(mCloneCanvasItem.mTextDataModel.mTransalteX, mCloneCanvasItem.mTextDataModel.mTransalteY + 100);
            mCloneSticker.setXScale(mCloneCanvasItem.mTextDataModel.mXScale);
            mCloneSticker.setYScale(mCloneCanvasItem.mTextDataModel.mYscale);
            mCloneSticker.setXDistance(mCloneCanvasItem.mTextDataModel.mXDistance);
            mCloneSticker.setYDistance(mCloneCanvasItem.mTextDataModel.mYDistance);
            mStickerView.addStickerWithatrix(mCloneSticker, matrix);
            mStickerList.add(mCloneSticker);
            //Update fonts
            mCloneSticker.drawFontOnTextContentChange(false);
            // The image count goes up once for every successful duplicate, whatever its type.
            mImageCount++;
            mActiveSticker = mCloneSticker;
            //Add copied item into canvas list
            mCanvasItemList.add(mCloneCanvasItem);
            mSelectedPosition = mCanvasItemList.size() - 1;//New position
            //Save canvas latest state
            saveCurrentVIewStateToModel();
            //Register the current view.
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        } catch (CloneNotSupportedException e) {
        }
    }

    private void duplicateSticker() {
        //Get current item
        PanoCanvasModel mCurrentCanvasItem = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel mCloneCanvasItem = new PanoCanvasModel();
        mCloneCanvasItem.mItemType = "sticker";
        try {
            mCloneCanvasItem.mStickerDataModel = (StickerDataModel) mCurrentCanvasItem.mStickerDataModel.clone();
            mCloneCanvasItem.mImageUri = mCurrentCanvasItem.mImageUri;
            mCloneCanvasItem.mIntensity = mCurrentCanvasItem.mIntensity;
            RichPathParser parser = new RichPathParser();
            RichPathDrawable drawable = null;
            // If there is no image URI, the drawable stays null and the whole duplicate is skipped
            // without any message.
            if (mCloneCanvasItem.mImageUri != null) {
                drawable = parser.getRichPathDrawableFromUri(getActivity(), Uri.parse(mCloneCanvasItem.mImageUri));
            }
            if (drawable != null) {
                for (RichPath richPaths : drawable.findAllRichPathsAsList()) {
                    // Paths with a fill get the stored colour update applied to the fill. The
                    // stroke is recoloured only when the fill colour is 0. Paths with neither are
                    // left as they are.
                    if (richPaths.getFillColor() != 0) {
                        richPaths.setFillColor(
                                RichPathHelperUtils.retunUpdatedColor(mCloneCanvasItem.mStickerDataModel.getPathColorUpdate(), richPaths.getFillColor())
                        );
                    } else {
                        if (richPaths.getStrokeColor() != 0) {
                            richPaths.setStrokeColor(
                                    RichPathHelperUtils.retunUpdatedColor(mCloneCanvasItem.mStickerDataModel.getPathColorUpdate(), richPaths.getStrokeColor())
                            );
                        }
                    }
                }
                //Check if this item has been adjusted
                if (mCloneCanvasItem.mIntensity > 0) {
                    for (RichPath richPaths : drawable.findAllRichPathsAsList()) {
                        richPaths.setFillAlpha(mCloneCanvasItem.mIntensity / 100f);
                        richPaths.setFillAlpha(mCloneCanvasItem.mIntensity / 100f);
                        richPaths.setStrokeAlpha(mCloneCanvasItem.mIntensity / 100f);
                    }
                }
                Bitmap bitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), drawable);
                RichPathBitmapSticker sticker = new RichPathBitmapSticker(bitmap, drawable);
                //Update matrix
                if (mCurrentCanvasItem.mPanoImageModel != null) {
                    mCloneCanvasItem.mPanoImageModel = (PanoImageModel) mCurrentCanvasItem.mPanoImageModel.clone();
                    Matrix matrix = new Matrix();
                    matrix.postScale(mCloneCanvasItem.mPanoImageModel.mScale, mCloneCanvasItem.mPanoImageModel.mScale);
                    matrix.postRotate(mCloneCanvasItem.mPanoImageModel.mRoationDegres);
                    matrix.postTranslate(mCloneCanvasItem.mPanoImageModel.mTransalteX, mCloneCanvasItem.mPanoImageModel.mTransalteY);
                    sticker.setXScale(mCloneCanvasItem.mPanoImageModel.mXScale);
                    sticker.setYScale(mCloneCanvasItem.mPanoImageModel.mYscale);
                    sticker.setXDistance(mCloneCanvasItem.mPanoImageModel.mXDistance);
                    sticker.setYDistance(mCloneCanvasItem.mPanoImageModel.mYDistance);
                    mStickerView.addStickerWithatrix(sticker, matrix);
                    mStickerList.add(sticker);
                } else {
                    mStickerView.addSticker(sticker);
                    mStickerList.add(sticker);
                }
                mImageCount++;
                mActiveSticker = sticker;
                //Add copied items into canvas list
                mCanvasItemList.add(mCloneCanvasItem);
                mSelectedPosition = mCanvasItemList.size() - 1;//New position
                //Save canvas latest state
                saveCurrentVIewStateToModel();
                //Register the current view.
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    private void duplicateImage() {
        //Get current item
        PanoCanvasModel mCurrentCanvasItem = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel mCloneCanvasItem = new PanoCanvasModel();
        mCloneCanvasItem.mItemType = "image";
        mCloneCanvasItem.mImageUri = mCurrentCanvasItem.mImageUri;
        mCloneCanvasItem.mIntensity = mCurrentCanvasItem.mIntensity;
        try {
            mCloneCanvasItem.mPanoImageModel = (PanoImageModel) mCurrentCanvasItem.mPanoImageModel.clone();
            // The bitmap is decoded again from the URI and fitted to the current canvas width and
            // height while keeping its aspect ratio.
            Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(mCloneCanvasItem.mImageUri), mCurrentWidth, mCurrentHeight);
            BitmapSticker mCloneSticker;
            if (mCloneCanvasItem.mPanoImageModel != null) {
                mCloneSticker = new BitmapSticker(bitmap);
                // The intensity is truncated to an int for the sticker.
                mCloneSticker.setIntensity((int) mCloneCanvasItem.mIntensity);
                //Update matrix
                Matrix matrix = new Matrix();
                matrix.postScale(mCloneCanvasItem.mPanoImageModel.mScale, mCloneCanvasItem.mPanoImageModel.mScale);
                matrix.postRotate(mCloneCanvasItem.mPanoImageModel.mRoationDegres);
                matrix.postTranslate(mCloneCanvasItem.mPanoImageModel.mTransalteX, mCloneCanvasItem.mPanoImageModel.mTransalteY);
                mCloneSticker.setXScale(mCloneCanvasItem.mPanoImageModel.mXScale);
                mCloneSticker.setYScale(mCloneCanvasItem.mPanoImageModel.mYscale);
                mCloneSticker.setXDistance(mCloneCanvasItem.mPanoImageModel.mXDistance);
                mCloneSticker.setYDistance(mCloneCanvasItem.mPanoImageModel.mYDistance);
                mStickerView.addStickerWithatrix(mCloneSticker, matrix);
                mStickerList.add(mCloneSticker);
            } else {
                mCloneSticker = new BitmapSticker(bitmap);
                mStickerView.addSticker(mCloneSticker);
                mStickerList.add(mCloneSticker);
            }
            mImageCount++;
            mActiveSticker = mCloneSticker;
            //Add copied items into canvas list
            mCanvasItemList.add(mCloneCanvasItem);
            mSelectedPosition = mCanvasItemList.size() - 1;//New position
            //Save canvas latest state
            saveCurrentVIewStateToModel();
            //Register the current view.
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

}
