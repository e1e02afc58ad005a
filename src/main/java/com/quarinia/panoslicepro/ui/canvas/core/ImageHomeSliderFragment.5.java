package com.quarinia.panoslicepro.ui.canvas.core;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.data.AppEventLog;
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
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.PanoMenuUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Canvas editor screen built from side-by-side background tiles with stickers (images, vector
 * stickers, text) layered on top. mCanvasItemList, mStickerList and the sticker view's layers are
 * kept index-aligned, and mSelectedPosition indexes all three.
 */
public class ImageHomeSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener,
        BackgroundAdapter.IBackgroundListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, BackgroundNavigator,
        HomeSliderNavigator, DefaultColorAdapter.IDefaultColorAdapterListener, DefaultGradientAdapter.IDefaultGradientAdapterListener,
        TextureAdapter.ITextureAdapterListener, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {
    private StickerView mStickerView;

    private String mSelectedAspectRatioType;
    private RelativeLayout mStickerMenuContainer;
    private int mSelectedColor;
    private int mCurrentWidth;
    private CustomHorizontalScrollView mCanvasScrollView;
    private CanvasImageControlAdapter mImageControlAdapter;
    private RelativeLayout mBackgroundAppToolBar;
    private LinearLayout mBgPanelLayout;
    private CardView mImageCard;
    private List<ImageView> mBgViewList;
    private List<ImageView> mTrasparentViewList;
    private List<View> mBgLineList;
    private FrameLayout mCanvasIdentifier;
    public RelativeLayout mBGPanelContainer;
    public CoordinatorLayout textcoordinatorLayout;
    private LinearLayout mImagePanelContainer;
    private RelativeLayout mHomePanelContainer;
    private int mSelectedPosition;
    private Sticker mActiveSticker;
    private EditText edSticker;
    private List<Sticker> mStickerList;
    private boolean isBgPanelOn;
    private ImageView mDuplicateButton;
    private ImageView mMoveFrontButton;
    private ImageView mMoveBackButton;
    private boolean isTransparent;
    private boolean isPreviewClicked;
    private List<BackgroundModel> mBackgroundModelList;
    LinearLayout mSeekBarPanel;
    public List<PanoCanvasModel> mCanvasItemList;

    private Uri uri = null;


    private void addImageControlUi() {
        removeallbubble();
        if (mActiveSticker instanceof BitmapSticker) {
            // Only items typed "image" get the image menu. Any other BitmapSticker leaves all
            // panels as they were, yet is still marked selected below.
            if (mCanvasItemList.get(mSelectedPosition).mItemType.equals("image")) {
                mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnImageIconArray(), PanoMenuUtils.returnImageMenuValueArray(getActivity()), "light", this, getActivity());
                mDuplicateButton.setVisibility(View.VISIBLE);
                mMoveFrontButton.setVisibility(View.VISIBLE);
                mMoveBackButton.setVisibility(View.VISIBLE);
                // A new menu list is added to the image panel on each call.
                RecyclerView mMenuRecycler = new RecyclerView(getActivity());
                mMenuRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                mMenuRecycler.setAdapter(mImageControlAdapter);
                mImagePanelContainer.addView(mMenuRecycler);
                mImagePanelContainer.setVisibility(View.VISIBLE);
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                hideBackgroundPanel();
                mHomePanelContainer.setVisibility(View.INVISIBLE);
            }
        } else if (mActiveSticker instanceof RichPathBitmapSticker) {
            mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnStickerIconArray(), PanoMenuUtils.returnStickerMenuValueArray(getActivity()), "light", this, getActivity());
            mDuplicateButton.setVisibility(View.VISIBLE);
            mMoveFrontButton.setVisibility(View.VISIBLE);
            mMoveBackButton.setVisibility(View.VISIBLE);
            initStickerEditorFragment(0);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.VISIBLE);
            hideBackgroundPanel();
            mHomePanelContainer.setVisibility(View.INVISIBLE);
        } else if (mActiveSticker instanceof TextSticker) {
            mDuplicateButton.setVisibility(View.VISIBLE);
            mMoveFrontButton.setVisibility(View.VISIBLE);
            mMoveBackButton.setVisibility(View.VISIBLE);
            newTextContainer();
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.VISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            hideBackgroundPanel();
            mHomePanelContainer.setVisibility(View.INVISIBLE);
        }
        mStickerView.setIsSelected(true);
    }


    private void addTextSticker(TextViewData mTextDataModel) {
        PanoCanvasModel mCanvasModel = new PanoCanvasModel();
        TextSticker mTextSticker = new TextSticker(getActivity());
        mTextSticker.setText(mTextDataModel.getmContent());
        // uri must be set before this runs; building the typeface from a null uri throws here.
        mTextSticker.setTypeface(Typeface.createFromFile(uri.toString()));
        mCanvasModel.mTextDataModel = mTextDataModel;
        mCanvasModel.mItemType = "text";
        mCanvasModel.mTextDataModel.setFontType(uri.toString());
        mCanvasModel.mTextDataModel.setFontPath(uri.toString());
        mCanvasModel.mTextDataModel.setBgColor(Color.BLACK);
        mCanvasModel.mTextDataModel.setFonstSize(22f);
        mCanvasModel.mTextDataModel.setFontLineSpace(1.0f);
        mCanvasModel.mTextDataModel.setFontSpace(1.0f);
        mCanvasModel.mTextDataModel.setFontAllignment(Layout.Alignment.ALIGN_CENTER);
        TextViewData model = mCanvasModel.mTextDataModel;
        mTextSticker.setMaxTextSize(model.getFonstSize());
        mTextSticker.setTextAlign(model.getFontAllignment());
        mTextSticker.setTextColor(model.getBgColor());
        mTextSticker.setLineSpacing(model.getFontLineSpace(), 1.0f);
        // Stored spacing is divided by 100 before it reaches the sticker, so the default 1.0
        // becomes 0.01.
        mTextSticker.setLetterSpacing(model.getFontSpace() / 100.0f);
        mTextSticker.setTextStrikeThrough(model.isStrikeSelected());
        Matrix mAtrix = new Matrix();
        mCanvasModel.mTextDataModel.mScale = 1.0f;
        // Post-operations apply in call order: scale, then rotate, then translate. The translation
        // is therefore neither scaled nor rotated.
        mAtrix.postScale(mCanvasModel.mTextDataModel.mScale, mCanvasModel.mTextDataModel.mScale);
        mAtrix.postRotate(mCanvasModel.mTextDataModel.mRoationDegres);
        mAtrix.postTranslate(mCanvasModel.mTextDataModel.mTransalteX, mCanvasModel.mTextDataModel.mTransalteY);
        mCanvasModel.mTextDataModel.mXScale = 1.0f;
        mTextSticker.setXScale(mCanvasModel.mTextDataModel.mXScale);
        mCanvasModel.mTextDataModel.mYscale = 1.0f;
        mTextSticker.setYScale(mCanvasModel.mTextDataModel.mYscale);
        mCanvasModel.mTextDataModel.mXDistance = 1.0f;
        mTextSticker.setXDistance(mCanvasModel.mTextDataModel.mXDistance);
        mCanvasModel.mTextDataModel.mYDistance = 1.0f;
        mTextSticker.setYDistance(mCanvasModel.mTextDataModel.mYDistance);
        mStickerView.addStickerWithatrix(mTextSticker, mAtrix, true);
        mTextSticker.drawFont();
        mStickerView.setStickerPosition(mTextSticker, 1);
        // The new sticker becomes the selection. mSelectedPosition below is its index, which is
        // last in both lists.
        mActiveSticker = mTextSticker;
        mStickerView.setIsSelected(true);
        mCanvasItemList.add(mCanvasModel);
        mStickerList.add(mTextSticker);
        mSelectedPosition = mCanvasItemList.size() - 1;
        // Save order matters: model first, then the undo snapshot, then local storage, so each
        // step sees the new text item.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    private void updateImageControlLog(String tweak) {
        // Labels are matched exactly and case-sensitively. "ASPECT RATIO", "MASK", "Eraser" and
        // any unknown label log nothing.
        switch (tweak) {
            case "Filter":
                AppEventLog.getsInstance().logEvents(null, "filter_event");
                break;
            case "Tweak":
                AppEventLog.getsInstance().logEvents(null, "tweak_event");
                break;
            case "Effects":
                AppEventLog.getsInstance().logEvents(null, "effect_event");
                break;
            case "Shape":
                AppEventLog.getsInstance().logEvents(null, "shape_event");
                break;
            case "Image Ratio":
                AppEventLog.getsInstance().logEvents(null, "image_ratio");
                break;
            case "ASPECT RATIO":
                break;
            case "MASK":
                break;
            case "Eraser":
                break;
        }
    }


    private void updateStickerPosition(boolean isNext) {
        // All three lists are swapped together below. If one were skipped, the layer order and the
        // saved model would drift apart.
        if (mCanvasItemList.size() < 1) {
            Toast.makeText(getActivity(), getActivity().getString(com.quarinia.panoslicepro.R.string.add_new_Images), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isNext) {
            // Moving up stops at the top layer. With 3 stickers, position 2 is greater than 3 - 2
            // = 1, so nothing happens.
            if (mSelectedPosition > mStickerView.getStickerCount() - 2) {
                return;
            }
            mStickerView.swapLayers(mSelectedPosition, mSelectedPosition + 1);
            Collections.swap(mCanvasItemList, mSelectedPosition, mSelectedPosition + 1);
            Collections.swap(mStickerList, mSelectedPosition, mSelectedPosition + 1);
            // The selection follows the moved item, so repeated taps keep moving the same sticker.
            mSelectedPosition++;
        } else {
            if (mSelectedPosition <= 0) {
                return;
            }
            mStickerView.swapLayers(mSelectedPosition, mSelectedPosition - 1);
            Collections.swap(mCanvasItemList, mSelectedPosition, mSelectedPosition - 1);
            Collections.swap(mStickerList, mSelectedPosition, mSelectedPosition - 1);
            mSelectedPosition--;
        }
        // Model is saved before the undo snapshot so the snapshot records the new order.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    private void showHomeOptionMenu() {
        @SuppressLint("InflateParams")
        View mHomePanel = getActivity().getLayoutInflater().inflate(com.quarinia.panoslicepro.R.layout.home_item_panel, null);
        RecyclerView mHomePanelRecycler = mHomePanel.findViewById(com.quarinia.panoslicepro.R.id.homePanelRecycler);
        mHomePanelRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The image controls are shown only when at least one canvas item exists. A null or empty
        // list shows nothing.
        if (mCanvasItemList != null && mCanvasItemList.size() > 0) {
            addImageControlUi();
        }
    }

    private void updateSnapPoint() {
        List<PointF> mPoints = new ArrayList<>();
        int[] mTileSizeArray = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        // Puts 2n - 1 snap points at half-tile steps along the vertical middle. With 2 tiles of
        // 1080 x 1350 they are at x = 540, 1080, 1620 and y = 675.
        for (int i = 1; i < mBackgroundModelList.size() * 2; i++) {
            PointF pointF = new PointF();
            // The height is halved with integer division, so an odd height is rounded down: 1351
            // gives 675.
            pointF.set(mTileSizeArray[0] / 2f * i, mTileSizeArray[1] / 2);
            mPoints.add(pointF);
        }
        mStickerView.addPoints(mPoints);
    }

    private void showBackgroundPanel() {
        isPreviewClicked = isPreviewClicked;
        isBgPanelOn = true;
        hideImagePanel();
        // Clears the previous panel so that opening it again does not stack copies.
        mBGPanelContainer.removeAllViews();
        @SuppressLint("InflateParams")
        View mSubPanelLayout = getActivity().getLayoutInflater().inflate(com.quarinia.panoslicepro.R.layout.background_item_panel, null);
        mSubPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView mRecyclerLayout = mSubPanelLayout.findViewById(com.quarinia.panoslicepro.R.id.bgRecycler);
        mRecyclerLayout.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        BackgroundAdapter mAdapter = new BackgroundAdapter(mBackgroundModelList);
        mAdapter.setmListener(this);
        mRecyclerLayout.setAdapter(mAdapter);
        ImageView mTickButton = mSubPanelLayout.findViewById(com.quarinia.panoslicepro.R.id.tickButton);
        mTickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming switches to preview, shows the home panel again and unlocks the
                // background.
                isPreviewClicked = true;
                isBgPanelOn = false;
                handlePreview();
                mHomePanelContainer.setVisibility(View.VISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mStickerView.setBgLock(false);
            }
        });
        mBGPanelContainer.addView(mSubPanelLayout);
        // The panel always opens in non-preview mode, before handlePreview reads the flag.
        isPreviewClicked = false;
        handlePreview();
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.VISIBLE);
    }

    private void hideBackgroundPanel() {
        mBackgroundAppToolBar.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        // Leaving the background panel resets the canvas to the current tile size for the chosen
        // aspect ratio.
        setCanvasDimension(AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType));
    }

    private void showHomePanel() {
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        hideBackgroundPanel();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);
        mSeekBarPanel.setVisibility(View.INVISIBLE);
        onclose();
        onClose();
        textcoordinatorLayout.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("ResourceType")
    private void extendCanvas() {
        // The canvas is capped at 10 tiles; the 11th request only shows a toast.
        if (mBgViewList.size() < 10) {
            ImageView mImageView = new ImageView(getActivity());
            int[] mTileSizeArray = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
            mImageView.setLayoutParams(new LinearLayout.LayoutParams(mTileSizeArray[0], mTileSizeArray[1]));
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            BackgroundModel mModel = new BackgroundModel();
            // Transparent tiles are also tracked separately so shrinkCanvas can drop them from
            // that list.
            if (isTransparent) {
                mModel.setmBackgroundColor(Color.TRANSPARENT);
                mImageView.setBackgroundResource(com.quarinia.panoslicepro.R.drawable.transparent_background_image_canvas);
                mTrasparentViewList.add(mImageView);
            } else {
                mImageView.setBackgroundColor(mSelectedColor);
                mModel.setmBackgroundColor(mSelectedColor);
            }
            mModel.resetGradiantArray();
            mBackgroundModelList.add(mModel);
            mBgPanelLayout.addView(mImageView);
            mBgViewList.add(mImageView);
            View mLine = new View(getActivity());
            FrameLayout.LayoutParams mLayoutPrams = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(2.0f), mTileSizeArray[1]);
            // Each divider is offset by the width of the tiles before it. With 1080 px tiles, the
            // third tile's divider sits at 2160 px.
            mLayoutPrams.setMargins(mTileSizeArray[0] * (mBackgroundModelList.size() - 1), 0, 0, 0);
            mLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
            mLine.setLayoutParams(mLayoutPrams);
            mBgLineList.add(mLine);
            mCanvasIdentifier.addView(mLine);
            mStickerView.setSliceCount(mBackgroundModelList.size());
            setCanvasDimension(mTileSizeArray);
            // In preview the whole strip is scaled to fit one tile's space. With 4 tiles the card
            // is scaled to 0.25.
            if (isPreviewClicked) {
                mImageCard.setScaleY(1f / mBackgroundModelList.size());
                mImageCard.setScaleX(1f / mBackgroundModelList.size());
            }
            List<PointF> mPointList = new ArrayList<>();
            PointF mLine1 = new PointF(mBackgroundModelList.size() * 2 * mTileSizeArray[0] - mTileSizeArray[0], mTileSizeArray[1] / 2);
            PointF mLine2 = new PointF(mBackgroundModelList.size() * 2 * mTileSizeArray[0] - (mTileSizeArray[0] / 2), mTileSizeArray[1] / 2);
            // Exactly two snap points are appended per added tile; shrinkCanvas removes the last
            // two to match.
            mPointList.add(mLine1);
            mPointList.add(mLine2);
            mStickerView.addPoints(mPointList);
            // Scrolling to the new end only makes sense outside preview, where the strip is shown
            // at full size.
            if (!isPreviewClicked) {
                mCanvasScrollView.smoothScrollTo(mTileSizeArray[0] * mBackgroundModelList.size(), mTileSizeArray[1]);
            }
            HashMap mMap = new HashMap<>();
            mMap.put("COUNT", "" + mCanvasItemList.size());
            AppEventLog.getsInstance().logEvents(mMap, "canvas_count");
        } else {
            showToastMessage(getActivity().getString(com.quarinia.panoslicepro.R.string.can_not_extend_canvas_further));
        }
    }

    private void shrinkCanvas(int mLastTilePosotion) {
        // At least one tile always remains; shrinking a single-tile canvas only shows a toast.
        if (mBgViewList.size() > 1) {
            int[] mTileSizeArray = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
            // mLastTilePosotion must be a valid index into mBgViewList and mBackgroundModelList,
            // which hold one entry per tile in the same order.
            ImageView mBgImage = mBgViewList.get(mLastTilePosotion);
            mBackgroundModelList.remove(mLastTilePosotion);
            mBgPanelLayout.removeView(mBgImage);
            mBgViewList.remove(mBgImage);
            if (isTransparent) {
                mTrasparentViewList.remove(mBgImage);
            }
            // Divider offsets depend only on how many tiles there are, so the last divider is
            // removed whichever tile went.
            View mLine = mBgLineList.get(mBgLineList.size() - 1);
            mCanvasIdentifier.removeView(mLine);
            mBgLineList.remove(mLine);
            mStickerView.setSliceCount(mBackgroundModelList.size());
            setCanvasDimension(mTileSizeArray);
            if (isPreviewClicked) {
                mImageCard.setScaleY(1f / mBackgroundModelList.size());
                mImageCard.setScaleX(1f / mBackgroundModelList.size());
            }
            mStickerView.removeLastSnapPointsSpecifiedByCount(2);
            if (!isPreviewClicked) {
                mCanvasScrollView.smoothScrollTo(mTileSizeArray[0] * mBackgroundModelList.size(), mTileSizeArray[1]);
            }
            // Runs after the model list has shrunk, because the new canvas width is taken from its
            // size.
            moveItemsToLastTile();
        } else {
            showToastMessage(getActivity().getString(com.quarinia.panoslicepro.R.string.can_not_shrink_canvas));
        }
    }

    // Shifts stickers lying past the canvas end back by one tile width.
    private void moveItemsToLastTile() {
        int[] mDimeTag = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        for (Sticker mSticker : mStickerList) {
            Matrix mStickerMatrix = mSticker.getMatrix();
            float[] mMatrixDimen = new float[9];
            mStickerMatrix.getValues(mMatrixDimen);
            // Canvas width after shrinking. With 1080 px tiles and 2 left it is 2160, so a sticker
            // at x = 2500 moves to 1420.
            float mTempX = (float) mDimeTag[0] * mBackgroundModelList.size();
            if (mMatrixDimen[Matrix.MTRANS_X] > mTempX) {
                Matrix mMatrix1 = new Matrix();
                // The rebuilt matrix carries over only the scale and translation entries of the
                // old one.
                mMatrix1.postScale(mMatrixDimen[Matrix.MSCALE_X], mMatrixDimen[Matrix.MSCALE_Y]);
                mMatrix1.postTranslate(mMatrixDimen[Matrix.MTRANS_X] - mDimeTag[0], mMatrixDimen[Matrix.MTRANS_Y]);
                (mSticker).getMatrix().set(mMatrix1);
            }
        }
    }

}
