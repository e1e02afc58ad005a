package com.quarinia.panoslicepro.ui.template.workspace.fixed;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.FixedCanvasItem;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoImageModel;
import com.quarinia.obscura.model.StickerDataModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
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
import java.util.Collections;
import java.util.List;

/**
 * Layer-editing fragment for a fixed template. The sticker view's layer order, mCanvasItemList and
 * mStickerList are kept index-aligned, so one index names the same item in all three.
 */
public class TemplateFixedSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener,
        StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator,HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {
    /**
     * mFIxedItemCount sets the lower bound used when moving a layer down in updateStickerPosition.
     */
    private int mImageCount, mFIxedItemCount;
    private StickerView mStickerView;
    private Sticker mActiveSticker;
    private TemplateFixedViewModel mTemplateFixedViewModel;
    /**
     * Entry i here describes the same item as entry i of mStickerList; code that reorders one list
     * must reorder the other the same way.
     */
    public List<PanoCanvasModel> mCanvasItemList;
    private List<BackgroundModel> mBackgroundModelList;
    private List<FixedCanvasItem> mStickerList;

    /**
     * Index shared by mCanvasItemList, mStickerList and the sticker view's layers.
     */
    private int mSelectedPosition;

    /**
     * Moves the selected layer one step up (isforward) or down by swapping it with its neighbour,
     * then persists the new order.
     */
    private void updateStickerPosition(boolean isforward) {
        // With no canvas items there is nothing to reorder, so the user is asked to add images
        // instead.
        if (mCanvasItemList.size() <= 0) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.add_new_Images), Toast.LENGTH_SHORT).show();
            Log.e("fix_count", "return" + mFIxedItemCount);
            return;
        }
        Log.e("fix_count", "mFIxedItemCount" + mFIxedItemCount);
        Log.e("fix_count", "mSelectedPosition -->" + mSelectedPosition);
        Log.e("fix_count", "(mFIxedItemCount + mStickerView.getStickerCount() - 2) -->" + (mFIxedItemCount + mStickerView.getStickerCount() - 2));
        Log.e("fix_count", "isForward -->" + isforward);
        if (isforward) {
            // Upper bound is mFIxedItemCount + stickerCount - 2. With 2 fixed items and 3 stickers
            // the bound is 3, so position 3 may swap with 4 but position 4 stays put.
            if (mSelectedPosition > mFIxedItemCount + mStickerView.getStickerCount() - 2) {
                return;
            }
            // All three swaps use the same pair of indices, which keeps the view and both lists
            // aligned; skipping one would pair transforms with the wrong model on the next save.
            mStickerView.swapLayers(mSelectedPosition, mSelectedPosition + 1);
            Collections.swap(mCanvasItemList, mSelectedPosition, mSelectedPosition + 1);
            Collections.swap(mStickerList, mSelectedPosition, mSelectedPosition + 1);
            mSelectedPosition++;
        } else {
            // Positions at or below mFIxedItemCount never move down. With mFIxedItemCount 2,
            // positions 0 to 2 stay put and position 3 swaps with 2.
            if (mSelectedPosition <= mFIxedItemCount) {
                return;
            }
            mStickerView.swapLayers(mSelectedPosition, mSelectedPosition - 1);
            Collections.swap(mCanvasItemList, mSelectedPosition, mSelectedPosition - 1);
            Collections.swap(mStickerList, mSelectedPosition, mSelectedPosition - 1);
            mSelectedPosition--;

        }
        // Models are synced before the undo snapshot so the snapshot holds the current transforms,
        // not those from before the move.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }



    @Override
    public void onBackButtonPressed() {
        ((TemplateFixedCanvasActivity)getActivity()).onBackPressed();
    }

    /**
     * This method will save data to localstorage
     */
    private void saveStatusToLocalStorage() {
        // sync current fixed item status to data model
        saveCurrentVIewStateToModel();
        // save this state locally
        mTemplateFixedViewModel.saveDraftLocally(mCanvasItemList, mBackgroundModelList);
    }

    /**
     * Copies each item's on-screen transform into the model at the same index. mCanvasItemList
     * must be at least as long as mStickerList, or the lookup throws.
     */
    private void saveCurrentVIewStateToModel() {
        // Null or empty lists make this a no-op.
        if(mCanvasItemList == null || mStickerList == null) {
            return;
        }
        if (mCanvasItemList.size() > 0 && mStickerList.size() > 0) {
            FixedCanvasItem item;
            PanoCanvasModel model;
            for (int i = 0; i < mStickerList.size(); i++) {
                item = mStickerList.get(i);
                model = mCanvasItemList.get(i);
                // The type string must be non-null, or equals throws. Mask and border items read
                // their transform from the layout or view, not from a sticker.
                if (item.getCavasItemType().equals("mask_image")) {
                    if (model.mPanoImageModel == null) {
                        model.mPanoImageModel = new PanoImageModel();
                    }
                    model.mPanoImageModel.mScaleX = item.getMaskImageLayout().getScaleX();
                    model.mPanoImageModel.mScaleY = item.getMaskImageLayout().getScaleY();
                    model.mPanoImageModel.mScale = item.getMaskImageLayout().getScale();
                    model.mPanoImageModel.mTransalteX = item.getMaskImageLayout().getTranslationX();
                    model.mPanoImageModel.mTransalteY = item.getMaskImageLayout().getTranslationY();
                } else if (item.getCavasItemType().equals("border_image")) {
                    if (model.mPanoImageModel == null) {
                        model.mPanoImageModel = new PanoImageModel();
                    }
                    model.mPanoImageModel.mScaleX = item.getBoderImageView().getScaleX();
                    model.mPanoImageModel.mScaleY = item.getBoderImageView().getScaleY();
                    model.mPanoImageModel.mScale = item.getBoderImageView().getScale();
                    model.mPanoImageModel.mTransalteX = item.getBoderImageView().getTranslationX();
                    model.mPanoImageModel.mTransalteY = item.getBoderImageView().getTranslationY();
                } else {
                    Sticker iSticker = item.getSticker();
                    if (iSticker instanceof BitmapSticker) {
                        // normal bitmap sticker
                        if (model.mPanoImageModel == null) {
                            model.mPanoImageModel = new PanoImageModel();
                        }
                        model.mPanoImageModel.mRoationDegres = iSticker.getCurrentAngle();
                        // Non-finite values fall back to 1 (22 for font size), so only finite
                        // numbers are written to the draft.
                        if (Float.isInfinite(iSticker.getCurrentScale()) || Float.isNaN(iSticker.getCurrentScale())) {
                            model.mPanoImageModel.mScale = 1f;
                        } else {
                            model.mPanoImageModel.mScale = iSticker.getCurrentScale();
                        }
                        model.mPanoImageModel.mIsFlip = iSticker.isFlippedHorizontally();

                        Matrix matrix = iSticker.getMatrix();

                        float[] matrixValues = new float[9];
                        matrix.getValues(matrixValues);

                        // Android Matrix value order is scaleX, skewX, transX, skewY, scaleY,
                        // transY, and so on, so 2 and 5 are the translation.
                        model.mPanoImageModel.mTransalteX = matrixValues[2];
                        model.mPanoImageModel.mTransalteY = matrixValues[5];
                        // Under rotation, entries 0 and 4 hold scale times cosine. A sticker
                        // scaled 2 and turned 90 degrees stores about 0 here, while mScale keeps
                        // the 2.
                        model.mPanoImageModel.mScaleX = matrixValues[0];
                        model.mPanoImageModel.mScaleY = matrixValues[4];

                        if (Float.isInfinite(iSticker.getXScale()) || Float.isNaN(iSticker.getXScale())) {
                            model.mPanoImageModel.mXScale = 1f;
                        } else {
                            model.mPanoImageModel.mXScale = iSticker.getXScale();
                        }
                        if (Float.isInfinite(iSticker.getYScale()) || Float.isNaN(iSticker.getYScale())) {
                            model.mPanoImageModel.mYscale = 1f;
                        } else {
                            model.mPanoImageModel.mYscale = iSticker.getYScale();
                        }
                        if (Float.isInfinite(iSticker.getXDistance()) || Float.isNaN(iSticker.getXDistance())) {
                            model.mPanoImageModel.mXDistance = 1f;
                        } else {
                            model.mPanoImageModel.mXDistance = iSticker.getXDistance();
                        }
                        if (Float.isInfinite(iSticker.getYDistance()) || Float.isNaN(iSticker.getYDistance())) {
                            model.mPanoImageModel.mYDistance = 1f;
                        } else {
                            model.mPanoImageModel.mYDistance = iSticker.getYDistance();
                        }
                        // The center point is stored as well as the matrix, so both describe the
                        // same placement.
                        PointF pointF = iSticker.getCenterPoint();

                        model.mPanoImageModel.mCenterPointX = pointF.x;
                        model.mPanoImageModel.mCenterPointY = pointF.y;

                    } else if (iSticker instanceof RichPathBitmapSticker) {
                        // sticker with layering extension
                        if (model.mPanoImageModel == null) {
                            model.mPanoImageModel = new PanoImageModel();
                        }
                        model.mPanoImageModel.mRoationDegres = iSticker.getCurrentAngle();
                        if (Float.isInfinite(iSticker.getCurrentScale()) || Float.isNaN(iSticker.getCurrentScale())) {
                            model.mPanoImageModel.mScale = 1f;
                        } else {
                            model.mPanoImageModel.mScale = iSticker.getCurrentScale();
                        }
                        model.mPanoImageModel.mIsFlip = iSticker.isFlippedHorizontally();

                        Matrix matrix = iSticker.getMatrix();

                        float[] matrixValues = new float[9];
                        matrix.getValues(matrixValues);

                        model.mPanoImageModel.mTransalteX = matrixValues[2];
                        model.mPanoImageModel.mTransalteY = matrixValues[5];

                        model.mPanoImageModel.mScaleX = matrixValues[0];
                        model.mPanoImageModel.mScaleY = matrixValues[4];

                        if (Float.isInfinite(iSticker.getXScale()) || Float.isNaN(iSticker.getXScale())) {
                            model.mPanoImageModel.mXScale = 1f;
                        } else {
                            model.mPanoImageModel.mXScale = iSticker.getXScale();
                        }
                        if (Float.isInfinite(iSticker.getYScale()) || Float.isNaN(iSticker.getYScale())) {
                            model.mPanoImageModel.mYscale = 1f;
                        } else {
                            model.mPanoImageModel.mYscale = iSticker.getYScale();
                        }
                        if (Float.isInfinite(iSticker.getXDistance()) || Float.isNaN(iSticker.getXDistance())) {
                            model.mPanoImageModel.mXDistance = 1f;
                        } else {
                            model.mPanoImageModel.mXDistance = iSticker.getXDistance();
                        }
                        if (Float.isInfinite(iSticker.getYDistance()) || Float.isNaN(iSticker.getYDistance())) {
                            model.mPanoImageModel.mYDistance = 1f;
                        } else {
                            model.mPanoImageModel.mYDistance = iSticker.getYDistance();
                        }
                        PointF pointF = iSticker.getCenterPoint();

                        model.mPanoImageModel.mCenterPointX = pointF.x;
                        model.mPanoImageModel.mCenterPointY = pointF.y;

                    } else if (iSticker instanceof TextSticker) {
                        // Text stickers write to mTextDataModel, not mPanoImageModel, and create
                        // it on first save.
                        if (model.mTextDataModel == null) {
                            model.mTextDataModel = new TextViewData();
                        }
                        TextSticker textSticker = (TextSticker) iSticker;
                        if (Float.isInfinite(textSticker.getFontSize()) || Float.isNaN(textSticker.getFontSize())) {
                            model.mTextDataModel.fonstSize = 22;
                        } else {
                            model.mTextDataModel.fonstSize = textSticker.getFontSize();
                        }
                        model.mTextDataModel.mRoationDegres = iSticker.getCurrentAngle();
                        if (Float.isInfinite(iSticker.getCurrentScale()) || Float.isNaN(iSticker.getCurrentScale())) {
                            model.mTextDataModel.mScale = 1f;
                        } else {
                            model.mTextDataModel.mScale = iSticker.getCurrentScale();
                        }
                        model.mTextDataModel.mIsFlip = iSticker.isFlippedHorizontally();

                        Matrix matrix = iSticker.getMatrix();

                        float[] matrixValues = new float[9];
                        matrix.getValues(matrixValues);

                        model.mTextDataModel.mTransalteX = matrixValues[2];
                        model.mTextDataModel.mTransalteY = matrixValues[5];
                        model.mTextDataModel.mScaleX = matrixValues[0];
                        model.mTextDataModel.mScaleY = matrixValues[4];

                        if (Float.isInfinite(iSticker.getXScale()) || Float.isNaN(iSticker.getXScale())) {
                            model.mTextDataModel.mXScale = 1f;
                        } else {
                            model.mTextDataModel.mXScale = iSticker.getXScale();
                        }
                        if (Float.isInfinite(iSticker.getYScale()) || Float.isNaN(iSticker.getYScale())) {
                            model.mTextDataModel.mYscale = 1f;
                        } else {
                            model.mTextDataModel.mYscale = iSticker.getYScale();
                        }
                        if (Float.isInfinite(iSticker.getXDistance()) || Float.isNaN(iSticker.getXDistance())) {
                            model.mTextDataModel.mXDistance = 1f;
                        } else {
                            model.mTextDataModel.mXDistance = iSticker.getXDistance();
                        }
                        if (Float.isInfinite(iSticker.getYDistance()) || Float.isNaN(iSticker.getYDistance())) {
                            model.mTextDataModel.mYDistance = 1f;
                        } else {
                            model.mTextDataModel.mYDistance = iSticker.getYDistance();
                        }
                        PointF pointF = iSticker.getCenterPoint();

                        model.mTextDataModel.mCenterPointX = pointF.x;
                        model.mTextDataModel.mCenterPointY = pointF.y;

                    }
                }
            }
        }

    }








    /**
     * Appends a copy of the selected rich-path sticker on top of all layers at the same transform,
     * then makes it the selection. The selected model's mStickerDataModel must be non-null, since
     * that exception is not caught.
     */
    private void duplicateSticker() {
        PanoCanvasModel model = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel canvasModel = new PanoCanvasModel();
        canvasModel.mItemType = "sticker";

        try {
            // The copy gets its own sticker data. Later colour edits on the copy go to this clone,
            // not to the selected model's data.
            canvasModel.mStickerDataModel = (StickerDataModel) model.mStickerDataModel.clone();
            // The drawable is re-parsed from the image uri rather than taken from the existing
            // sticker.
            canvasModel.mImageUri = model.mImageUri;
            canvasModel.mIntensity = model.mIntensity;
            RichPathParser mRichPathParser = new RichPathParser();
            RichPathDrawable richPathDrawable = null;
            if (canvasModel.mImageUri != null) {
                richPathDrawable = mRichPathParser.getRichPathDrawableFromUri(getActivity(), Uri.parse(canvasModel.mImageUri));
            }

            // With no uri, or no drawable parsed, nothing is added and no state is saved.
            if (richPathDrawable != null) {
                for (RichPath path : richPathDrawable.findAllRichPathsAsList()) {
                    // A path with a fill gets its fill recoloured. Only paths whose fill is 0 get
                    // their stroke recoloured instead.
                    if (path.getFillColor() != 0) {
                        path.setFillColor(RichPathHelperUtils.retunUpdatedColor(canvasModel.mStickerDataModel.getPathColorUpdate(), path.getFillColor()));
                    } else {
                        if (path.getStrokeColor() != 0) {
                            path.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(canvasModel.mStickerDataModel.getPathColorUpdate(), path.getStrokeColor()));
                        }
                    }
                }
                // Intensity is a percentage: 60 becomes alpha 0.6. Zero or below keeps the parsed
                // alpha.
                if (canvasModel.mIntensity > 0.0f) {
                    for (RichPath path : richPathDrawable.findAllRichPathsAsList()) {
                        path.setFillAlpha(canvasModel.mIntensity / 100.0f);
                        path.setFillAlpha(canvasModel.mIntensity / 100.0f);
                        path.setStrokeAlpha(canvasModel.mIntensity / 100.0f);
                    }
                }

                Bitmap drawableBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);

                RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(drawableBitmap, richPathDrawable);
                // Without a transform model the copy is added at the sticker view's default
                // placement.
                if (model.mPanoImageModel != null) {
                    canvasModel.mPanoImageModel = (PanoImageModel) model.mPanoImageModel.clone();

                    Matrix matrix = new Matrix();

                    // Scale, then rotate, then translate, all post, so the offset is applied last
                    // and is not itself scaled. With scale 2 and offset (10, 0) the origin lands
                    // at (10, 0); translating first would land it at (20, 0).
                    matrix.postScale(canvasModel.mPanoImageModel.mScale, canvasModel.mPanoImageModel.mScale);
                    matrix.postRotate(canvasModel.mPanoImageModel.mRoationDegres);
                    // The copy uses the same translation as the original, so it appears exactly
                    // over it.
                    matrix.postTranslate(canvasModel.mPanoImageModel.mTransalteX, canvasModel.mPanoImageModel.mTransalteY);

                    richPathBitmapSticker.setXScale(canvasModel.mPanoImageModel.mXScale);
                    richPathBitmapSticker.setYScale(canvasModel.mPanoImageModel.mYscale);
                    richPathBitmapSticker.setXDistance(canvasModel.mPanoImageModel.mXDistance);
                    richPathBitmapSticker.setYDistance(canvasModel.mPanoImageModel.mYDistance);
                    mStickerView.addStickerWithatrix(richPathBitmapSticker, matrix);
                } else {
                    mStickerView.addSticker(richPathBitmapSticker);
                }

                FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
                fixedCanvasItem.setCavasItemType("sticker");
                fixedCanvasItem.setSticker(richPathBitmapSticker);

                // Both lists are appended together to keep them index-aligned with the new top
                // layer.
                mStickerList.add(fixedCanvasItem);
                mImageCount++;
                mActiveSticker = richPathBitmapSticker;
                mCanvasItemList.add(canvasModel);
                // The new item is last in the list, which makes it the selected position.
                mSelectedPosition = mCanvasItemList.size() - 1;
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }



}
