package com.quarinia.panoslicepro.ui.template.workspace.variable;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoImageModel;
import com.quarinia.obscura.model.StickerDataModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundAdapter;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasImageControlAdapter;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasMoreOptionBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.core.HomeSliderNavigator;
import com.quarinia.panoslicepro.ui.canvas.core.UndoRedoNavigator;
import com.quarinia.panoslicepro.ui.canvas.sticker.RichPathColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;
import com.quarinia.panoslicepro.ui.gallery.InternalGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.quarinia.panoslicepro.utils.PanoMenuUtils;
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
import java.util.Collections;
import java.util.List;

public class TemplateDynamicSliderFragment extends ImageBaseFragment implements
        CanvasImageControlAdapter.OnOptionSelectedListener, BackgroundAdapter.IBackgroundListener,
        StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas,
        NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener,
        UndoRedoNavigator, HomeSliderNavigator,
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    public RelativeLayout mBGPanelContainer;
    public CoordinatorLayout textcoordinatorLayout;
    public List<PanoCanvasModel> mCanvasItemList;
    LinearLayout mSeekBarPanel;
    private StickerView mStickerView;
    private RelativeLayout mStickerMenuContainer;
    private CanvasImageControlAdapter mImageControlAdapter;
    private LinearLayout mImagePanelContainer;
    private EditText edSticker;
    private Sticker mActiveSticker;
    private int mImageCount;
    private int mDynamicItemCount;
    private int mSelectedPosition;
    private ImageView mDuplicateButton;
    private ImageView mMoveFrontButton, mMoveBackButton;
    private RelativeLayout mHomePanelContainer;
    private boolean isBgPanelOn;
    private List<BackgroundModel> mBackgroundModelList;
    private String mSelectedAspectRatioType;
    private Uri uri = null;
    private List<Sticker> mStickerList;
    private boolean isHomePanelHide;
    private int mCurrentWidth;

    /**
     * used to duplicate current sticker
     */
    private void duplicateSticker() {
        PanoCanvasModel mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel mPanoNewCanvas = new PanoCanvasModel();
        mPanoNewCanvas.mItemType = "sticker";
        try {
            mPanoNewCanvas.mStickerDataModel = (StickerDataModel) mPanoCanvasModel.mStickerDataModel.clone();
            mPanoNewCanvas.mImageUri = mPanoCanvasModel.mImageUri;
            mPanoNewCanvas.mIntensity = mPanoCanvasModel.mIntensity;
            RichPathParser mRichPathHelperUtils = new RichPathParser();
            RichPathDrawable mRichPathDrawable = null;
            if (mPanoNewCanvas.mImageUri != null) {
                mRichPathDrawable = mRichPathHelperUtils.
                        getRichPathDrawableFromUri(getActivity(), Uri.parse(mPanoNewCanvas.mImageUri));
            }
            // If there is no image URI, or no drawable comes back from it, nothing is added and no
            // undo entry or save happens.
            if (mRichPathDrawable != null) {
                List<RichPath> richPathList = mRichPathDrawable.findAllRichPathsAsList();
                for (RichPath richPath : richPathList) {
                    // A path with a non-zero fill is recoloured by its fill. Only paths with a
                    // zero fill get their stroke recoloured, and paths with neither colour are
                    // left as they are.
                    if (richPath.getFillColor() != 0) {
                        richPath.setFillColor(RichPathHelperUtils.retunUpdatedColor(mPanoNewCanvas.mStickerDataModel.
                                getPathColorUpdate(), richPath.getFillColor()));
                    } else {
                        if (richPath.getStrokeColor() != 0) {
                            richPath.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(mPanoNewCanvas.mStickerDataModel.
                                    getPathColorUpdate(), richPath.getStrokeColor()));
                        }
                    }
                }

                // Intensity is a percentage turned into alpha, so 50 gives 0.5. A value of 0 or
                // less leaves the parsed alphas unchanged.
                if (mPanoNewCanvas.mIntensity > 0) {
                    for (RichPath richPath : richPathList) {
                        richPath.setFillAlpha(mPanoNewCanvas.mIntensity / 100F);
                        richPath.setFillAlpha(mPanoNewCanvas.mIntensity / 100F);
                        richPath.setStrokeAlpha(mPanoNewCanvas.mIntensity / 100F);
                    }
                }
                Bitmap mRichPathBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), mRichPathDrawable);
                RichPathBitmapSticker mRichPathSticker = new RichPathBitmapSticker(mRichPathBitmap, mRichPathDrawable);
                if (mPanoCanvasModel.mPanoImageModel != null) {
                    mPanoNewCanvas.mPanoImageModel = (PanoImageModel) mPanoCanvasModel.mPanoImageModel.clone();
                    // Post-concatenation applies scale, then rotation about the origin, then
                    // translation. Changing the order moves the copy to a different spot.
                    Matrix mMatrix = new Matrix();
                    mMatrix.postScale(mPanoNewCanvas.mPanoImageModel.mScale,
                            mPanoNewCanvas.mPanoImageModel.mScale);
                    mMatrix.postRotate(mPanoNewCanvas.mPanoImageModel.mRoationDegres);
                    mMatrix.postTranslate(mPanoNewCanvas.mPanoImageModel.mTransalteX,
                            mPanoNewCanvas.mPanoImageModel.mTransalteY);
                    mRichPathSticker.setXScale(mPanoNewCanvas.mPanoImageModel.mXScale);
                    mRichPathSticker.setYScale(mPanoNewCanvas.mPanoImageModel.mYscale);
                    mRichPathSticker.setXDistance(mPanoNewCanvas.mPanoImageModel.mXDistance);
                    mRichPathSticker.setYDistance(mPanoNewCanvas.mPanoImageModel.mYDistance);
                    mStickerView.addStickerWithatrix(mRichPathSticker, mMatrix);
                    mStickerList.add(mRichPathSticker);
                }
                else {
                    mStickerView.addSticker(mRichPathSticker);
                    mStickerList.add(mRichPathSticker);
                }
                // mImageCount counts every added item, stickers and text included.
                mImageCount = mImageCount + 1;
                mActiveSticker = (Sticker) mRichPathSticker;
                mCanvasItemList.add(mPanoNewCanvas);
                mSelectedPosition = mCanvasItemList.size() - 1;
                // The view state is written to the model before the undo snapshot is taken, so the
                // snapshot includes the new copy.
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

    }


    /**
     * used to duplicate current text sticker
     */
    private void duplicateText() {
        PanoCanvasModel mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel mPanoNewCanvas = new PanoCanvasModel();
        mPanoNewCanvas.mItemType = "text";
        mPanoNewCanvas.setLayout_height(mPanoCanvasModel.getLayout_height());
        mPanoNewCanvas.setLayout_width(mPanoCanvasModel.getLayout_width());
        try {
            mPanoNewCanvas.mTextDataModel = (TextViewData) mPanoCanvasModel.mTextDataModel.clone();
            TextSticker mTextStickerNew;
            // A positive stored width recreates the copy with the original box size. Otherwise the
            // sticker uses its default size.
            if (mPanoNewCanvas.getLayout_width() > 0) {
                mTextStickerNew = new TextSticker(getActivity(), mPanoNewCanvas.getLayout_width(), mPanoNewCanvas.getLayout_height());
            } else {
                mTextStickerNew = new TextSticker(getActivity());
            }
            mTextStickerNew.setText(mPanoNewCanvas.mTextDataModel.
                    getmContent());
            mTextStickerNew.setTextAlign(mPanoNewCanvas.mTextDataModel.
                    getFontAllignment());
            mTextStickerNew.setTextColor(mPanoNewCanvas.mTextDataModel.
                    getBgColor());
            mTextStickerNew.setItalic(mPanoNewCanvas.mTextDataModel.isItalicSelected());
            mTextStickerNew.setUnderLine(mPanoNewCanvas.mTextDataModel.isUnderLneSelected());
            mTextStickerNew.setBold(mPanoNewCanvas.mTextDataModel.isBoldSelected);
            // Letter spacing is kept in hundredths, so a stored 5 becomes 0.05.
            mTextStickerNew.setLetterSpacing(mPanoNewCanvas.mTextDataModel.
                    getFontSpace() / 100F);
            mTextStickerNew.setLineSpacing(mPanoNewCanvas.mTextDataModel.
                    getFontLineSpace(), 1f);
            // When the model has no font path, the font comes from uri, so uri must be set here.
            mTextStickerNew.setTypeface(mPanoNewCanvas.mTextDataModel.getFontPath() != null ? Typeface.
                    createFromFile(mPanoNewCanvas.mTextDataModel.getFontPath()) : Typeface.
                    createFromFile(uri.toString()));
            mTextStickerNew.setTextStrikeThrough(mPanoNewCanvas.mTextDataModel.isStrikeSelected());
            Matrix mMatrix = new Matrix();
            mMatrix.postScale(mPanoNewCanvas.mTextDataModel.mScaleX,
                    mPanoNewCanvas.mTextDataModel.mScaleY);
            mMatrix.postRotate(mPanoNewCanvas.mTextDataModel.mRoationDegres);
            // The copy is offset 100 units down from the original so it does not sit exactly on
            // top of it.
            mMatrix.postTranslate(mPanoNewCanvas.mTextDataModel.mTransalteX,
                    (mPanoNewCanvas.mTextDataModel.mTransalteY + 100));
            mTextStickerNew.setXScale(mPanoNewCanvas.mTextDataModel.mXScale);
            mTextStickerNew.setYScale(mPanoNewCanvas.mTextDataModel.mYscale);
            mTextStickerNew.setXDistance(mPanoNewCanvas.mTextDataModel.mXDistance);
            mTextStickerNew.setYDistance(mPanoNewCanvas.mTextDataModel.mYDistance);
            // The stored font size is divided by mScale before it is applied unscaled. A stored 44
            // with mScale 2 gives 22.
            mTextStickerNew.setFontSizeWithoutScale(mPanoNewCanvas.mTextDataModel.
                    getFonstSize() / mPanoNewCanvas.mTextDataModel.mScale);
            mStickerView.addStickerWithatrix(mTextStickerNew, mMatrix);
            mStickerList.add(mTextStickerNew);
            mTextStickerNew.drawFontOnTextContentChange(false);
            mImageCount = mImageCount + 1;
            mActiveSticker = (Sticker) mTextStickerNew;
            mCanvasItemList.add(mPanoNewCanvas);
            mSelectedPosition = mCanvasItemList.size() - 1;
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            // A clone failure is swallowed silently, so no copy appears and no state changes.
            saveStatusToLocalStorage();
        } catch (CloneNotSupportedException e) {
        }
    }

    /**
     * used to add image control panel
     */
    private void addImageControlUi() {
        // Existing bubbles are cleared before the panel for the newly active sticker is shown.
        removeallbubble();

        if(mActiveSticker instanceof BitmapSticker) {
            if (mCanvasItemList.get(mSelectedPosition).mItemType.
                    equals("image")) {
                // An image whose server URL contains "Canvas+Assets" opens the gallery picker
                // instead of the control panel, and the home panel is marked hidden.
                if (mCanvasItemList.get(mSelectedPosition).mServerUrl != null &&
                        mCanvasItemList.get(mSelectedPosition).mServerUrl.contains("Canvas+Assets")) {
                    isHomePanelHide = true;
                    newGalleryIntent();
                } else {
                    mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnTemplateImageIconArray(),
                            PanoMenuUtils.returnTemplateImageMenuValueArray(getActivity()), "light", this, getActivity());
                    // The duplicate button is only shown for rich-path and text stickers, the two
                    // kinds with a duplicate routine here.
                    mDuplicateButton.setVisibility(View.INVISIBLE);
                    mMoveFrontButton.setVisibility(View.VISIBLE);
                    mMoveBackButton.setVisibility(View.VISIBLE);

                    RecyclerView mRecyclePanel = new RecyclerView(getActivity());
                    mRecyclePanel.setLayoutManager
                            (new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    mRecyclePanel.setAdapter(mImageControlAdapter);
                    mImagePanelContainer.addView(mRecyclePanel);
                    mImagePanelContainer.setVisibility(View.VISIBLE);
                    textcoordinatorLayout.setVisibility(View.INVISIBLE);
                    mStickerMenuContainer.setVisibility(View.INVISIBLE);
                    mBGPanelContainer.setVisibility(View.INVISIBLE);
                    mHomePanelContainer.setVisibility(View.INVISIBLE);
                }
            } else if (mCanvasItemList.get(mSelectedPosition).mItemType.
                    equals("sticker_png")) {
                isBgPanelOn = false;
                mDuplicateButton.setVisibility(View.INVISIBLE);
                mMoveFrontButton.setVisibility(View.VISIBLE);
                mMoveBackButton.setVisibility(View.VISIBLE);
                mHomePanelContainer.setVisibility(View.VISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mImagePanelContainer.setVisibility(View.INVISIBLE);
                edSticker.setVisibility(View.INVISIBLE);
                mSeekBarPanel.setVisibility(View.INVISIBLE);
                onclose();
                onClose();
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mActiveSticker instanceof RichPathBitmapSticker) {
                mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnStickerIconArray(),
                        PanoMenuUtils.returnStickerMenuValueArray(getActivity()), "light", this, getActivity());
                mDuplicateButton.setVisibility(View.VISIBLE);
                mMoveFrontButton.setVisibility(View.VISIBLE);
                mMoveBackButton.setVisibility(View.VISIBLE);
                initStickerEditorFragment(0);
                mImagePanelContainer.setVisibility(View.INVISIBLE);
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.VISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mHomePanelContainer.setVisibility(View.INVISIBLE);
            } else if (mActiveSticker instanceof TextSticker) {
                mDuplicateButton.setVisibility(View.VISIBLE);
                mMoveFrontButton.setVisibility(View.VISIBLE);
                mMoveBackButton.setVisibility(View.VISIBLE);
                newTextContainer();
                mImagePanelContainer.setVisibility(View.INVISIBLE);
                textcoordinatorLayout.setVisibility(View.VISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mHomePanelContainer.setVisibility(View.INVISIBLE);
            }
        }
        // Every branch ends with the sticker view in selected mode, even if the item type matched
        // no branch.
        mStickerView.setIsSelected(true);

    }


    /**
     * this method help to add text font into canvas drawing board
     */
    private void addTextSticker(TextViewData mTextViewData) {
        PanoCanvasModel mCanvasModel = new PanoCanvasModel();
        TextSticker mNewSticker = new TextSticker(getActivity());
        mNewSticker.setText(mTextViewData.getmContent());
        // uri must be non-null. It supplies both the typeface and the stored font type and path.
        mNewSticker.setTypeface(Typeface.
                createFromFile(uri.toString()));
        // The passed TextViewData is stored and then modified in place, so the caller's object
        // gets these defaults.
        mCanvasModel.mTextDataModel = mTextViewData;
        mCanvasModel.mItemType = "text";
        mCanvasModel.mTextDataModel.setFontType(uri.toString());
        mCanvasModel.mTextDataModel.setFontPath(uri.toString());
        // New text starts black, size 22, line spacing 1, letter spacing 1 (0.01 after scaling),
        // and centred.
        mCanvasModel.mTextDataModel.setBgColor(Color.BLACK);
        mCanvasModel.mTextDataModel.setFonstSize(22f);
        mCanvasModel.mTextDataModel.setFontLineSpace(1f);
        mCanvasModel.mTextDataModel.setFontSpace(1f);
        mCanvasModel.mTextDataModel.setFontAllignment(Layout.Alignment.ALIGN_CENTER);
        mNewSticker.setMaxTextSize(mCanvasModel.mTextDataModel.getFonstSize());
        mNewSticker.setTextAlign(mCanvasModel.mTextDataModel.getFontAllignment());
        mNewSticker.setTextColor(mCanvasModel.mTextDataModel.getBgColor());
        mNewSticker.setLineSpacing(mCanvasModel.mTextDataModel.getFontLineSpace(), 1f);
        mNewSticker.setLetterSpacing(mCanvasModel.mTextDataModel.
                getFontSpace() / 100F);
        mNewSticker.setTextStrikeThrough(mCanvasModel.mTextDataModel.isStrikeSelected());
        Matrix mMatrix = new Matrix();
        // Scale and the x/y scale and distance values are reset to 1 in the model before use, so
        // the matrix holds only rotation and translation.
        mCanvasModel.mTextDataModel.mScale = 1f;
        mMatrix.postScale(mCanvasModel.mTextDataModel.mScale,
                mCanvasModel.mTextDataModel.mScale);
        mMatrix.postRotate(mCanvasModel.mTextDataModel.mRoationDegres);
        mMatrix.postTranslate(mCanvasModel.mTextDataModel.mTransalteX,
                mCanvasModel.mTextDataModel.mTransalteY);
        mCanvasModel.mTextDataModel.mXScale = 1F;
        mNewSticker.setXScale(mCanvasModel.mTextDataModel.mXScale);
        mCanvasModel.mTextDataModel.mYscale = 1F;
        mNewSticker.setYScale(mCanvasModel.mTextDataModel.mYscale);
        mCanvasModel.mTextDataModel.mXDistance = 1F;
        mNewSticker.setXDistance(mCanvasModel.mTextDataModel.mXDistance);
        mCanvasModel.mTextDataModel.mYDistance = 1F;
        mNewSticker.setYDistance(mCanvasModel.mTextDataModel.mYDistance);
        mStickerView.addStickerWithatrix(mNewSticker, mMatrix,
                true);
        mNewSticker.drawFont();
        mStickerView.setStickerPosition(mNewSticker, 1);
        mActiveSticker = mNewSticker;
        mStickerView.setIsSelected(true);
        mCanvasItemList.add(mCanvasModel);
        mStickerList.add(mNewSticker);
        // The new text is appended last, so its index is size - 1. The selection must point there
        // before the state is saved.
        mSelectedPosition = mCanvasItemList.size() - 1;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }


    private void updateImageControlLog(String mSelectedOption) {
        // mSelectedOption must be non-null, because a switch on a null String throws. Labels not
        // listed, and "Eraser", "MASK" and "ASPECT RATIO", log nothing.
        switch (mSelectedOption) {
            case "Tweak":
                AppEventLog.getsInstance().logEvents(null, "tweak_event");
                break;
            case "Eraser":
                break;
            case "Filter":
                AppEventLog.getsInstance().logEvents(null, "filter_event");
                break;
            case "Effects":
                AppEventLog.getsInstance().logEvents(null, "effect_event");
                break;
            case "MASK":
                break;
            case "Shape":
                AppEventLog.getsInstance().logEvents(null, "shape_event");
                break;
            case "ASPECT RATIO":
                break;
            case "Image Ratio":
                AppEventLog.getsInstance().logEvents(null, "image_ratio");
                break;
        }
    }

    private void updateStickerPosition(boolean isMoveForward) {
        // With an empty canvas only a toast is shown, and nothing is saved or pushed to undo.
        if (mCanvasItemList.size() <= 0) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.add_new_Images),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (isMoveForward) {
                // Moving forward stops at the last stacked item, whose index is mDynamicItemCount
                // + getStickerCount() - 1. With 2 dynamic items and 3 stickers, indices run 0..4,
                // so position 4 (> 3) returns without change.
                if (mSelectedPosition > (mDynamicItemCount + mStickerView.getStickerCount()) - 2) {
                    return;
                } else {
                    // The view layers, mCanvasItemList and mStickerList must be swapped together
                    // so one index still names the same item in all three. The selection then
                    // follows the moved item.
                    this.mStickerView.swapLayers(this.mSelectedPosition, this.mSelectedPosition + 1);
                    Collections.swap(this.mCanvasItemList, this.mSelectedPosition, this.mSelectedPosition + 1);
                    Collections.swap(this.mStickerList, this.mSelectedPosition, this.mSelectedPosition + 1);
                    this.mSelectedPosition = this.mSelectedPosition + 1;
                }
            } else {
                // Moving back stops at mDynamicItemCount, so no item is swapped below the first
                // mDynamicItemCount slots. With 2 dynamic items, position 2 cannot move back but
                // position 3 can.
                if (mSelectedPosition <= mDynamicItemCount) {
                    return;
                } else {
                    this.mStickerView.swapLayers(this.mSelectedPosition, this.mSelectedPosition - 1);
                    Collections.swap(this.mCanvasItemList, this.mSelectedPosition, this.mSelectedPosition - 1);
                    Collections.swap(this.mStickerList, this.mSelectedPosition, this.mSelectedPosition - 1);
                    this.mSelectedPosition = this.mSelectedPosition - 1;
                }

            }
            // Reached only after a real swap. The early returns at either end skip saving, undo
            // and storage.
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        }
    }

    private void showHomeOptionMenu() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.
                home_item_panel, null);
        RecyclerView mHomePanel = view.findViewById(R.id.homePanelRecycler);
        mHomePanel.setLayoutManager
                (new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The control panel is opened only when the canvas has at least one item.
        if (mCanvasItemList != null && mCanvasItemList.size() > 0) {
            addImageControlUi();
        }
    }

    /**
     * used to add snap point in xy
     * direction into canvas draw view
     */
    private void updateSnapPoint() {
        List<PointF> mPointFList = new ArrayList<>();
        int[] mDimenssions = AspectRatioUtils
                .returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
        // Adds one snap point per half tile, so n backgrounds give 2n - 1 points from slide 1 to
        // 2n - 1. With 3 backgrounds and a 400 x 600 tile, x = 200, 400, 600, 800, 1000, all at y
        // = 300.
        for (int mCurrentSlide = 1; mCurrentSlide < (mBackgroundModelList.size()) * 2; mCurrentSlide++) {
            PointF mNewPoint = new PointF();
            // mDimenssions[1] / 2 is integer division before widening to float, so an odd height
            // of 601 gives y = 300, not 300.5.
            mNewPoint.set((mDimenssions[0] / 2f) * mCurrentSlide, mDimenssions[1] / 2);
            mPointFList.add(mNewPoint);
        }
        mStickerView.addPoints(mPointFList);
    }
}
