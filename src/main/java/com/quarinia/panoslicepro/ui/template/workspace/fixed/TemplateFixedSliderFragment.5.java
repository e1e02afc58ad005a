package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.FixedCanvasItem;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoHistoryModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.view.custom.BoderImageView;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.custom.MaskImageLayout;
import com.quarinia.obscura.view.custom.PngStickerVIew;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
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
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.quarinia.panoslicepro.utils.RichPathHelperUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.richpath.RichPath;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import com.xiaopo.flying.sticker.richpath.RichPathParser;
import java.util.List;
import java.util.Stack;

/**
 * Fragment for a fixed-layout template canvas. It builds image, mask, PNG, text and vector-sticker
 * items from mCanvasItemList and handles undo and redo between saved states.
 */
public class TemplateFixedSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener,
        StickerBottomFragment.OnFragmentListene,
        StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack,
        InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas,
        NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener,
        UndoRedoNavigator,
        HomeSliderNavigator,
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    private Sticker mActiveSticker;
    private List<BackgroundModel> mBackgroundModelList;
    public List<PanoCanvasModel> mCanvasItemList;
    private CustomHorizontalScrollView mCanvasScrollView;
    private List<View> mCanvasViewList;
    private int mCurrentWidth;
    /**
     * Counts the border, mask and PNG items that initCanvasModelData adds as plain views.
     */
    private int mFIxedItemCount;
    /**
     * Counts the vector stickers that were actually added. Stickers whose drawable could not be
     * built are not counted.
     */
    private int mImageCount;
    private String mSelectedAspectRatioType;
    private int mSelectedPosition;
    /**
     * The click handlers look up entries by the item's index in mCanvasItemList, so this list must
     * stay in the same order as that list.
     */
    private List<FixedCanvasItem> mStickerList;
    private StickerView mStickerView;
    private RelativeLayout relativeLayout;

    //undo redo approach
    private Stack<PanoHistoryModel> undoStack = new Stack<PanoHistoryModel>();
    /**
     * After redo, the top of undoStack is the state shown on screen.
     */
    private Stack<PanoHistoryModel> redoStack = new Stack<PanoHistoryModel>();

    private Uri uri = null;


    @Override
    public void redo() {
        // An empty redo stack leaves the canvas untouched.
        if (redoStack.size() > 0) {
            // Old views and stickers must go first, or the restored items would be drawn on top of
            // them.
            clearCanvasStickers();
            PanoHistoryModel lastStateApply = redoStack.pop();
            undoStack.push(lastStateApply);
            // This is the same object that was just pushed, now the current state.
            PanoHistoryModel currentObject = undoStack.peek();
            setCanvasItemList(currentObject.getCanvasItemList());
            setBackgroundItemList(currentObject.getBackgroundModelList());
            drawCanvasModelData();
            // The scroll position is restored after drawing, so the target width already exists.
            int scrollMargin = currentObject.getScrollViewX();
            scrollCanvasView(scrollMargin);
            enableUndoRedo();
        }
    }

    /**
     * Scrolls the canvas to scrollX. A value of -1 means the end of the canvas.
     */
    public void scrollCanvasView(int scrollX) {
        int[] widthAndHeight = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        // -1 scrolls to the end of the canvas
        if (scrollX == -1) {
            // The end equals the tile width times the number of backgrounds. For example, tiles
            // 300 wide with 4 backgrounds give 1200.
            scrollX = widthAndHeight[0] * mBackgroundModelList.size();
        }
        mCanvasScrollView.smoothScrollTo(scrollX, widthAndHeight[1]);
    }

    private void clearCanvasStickers() {
        // Text and vector stickers live in mStickerView, so this removes them. The other types are
        // plain child views and must be removed from relativeLayout one by one.
        mStickerView.removeAllStickers();
        for (FixedCanvasItem mStickerItem : mStickerList) {
            switch (mStickerItem.getCavasItemType()) {
                case "border_image":
                    relativeLayout.removeView(mStickerItem.getBoderImageView());
                    break;
                case "mask_image":
                    relativeLayout.removeView(mStickerItem.getMaskImageLayout());
                    break;
                case "sticker_png":
                    relativeLayout.removeView(mStickerItem.getImageView());
                    break;
            }
        }
        // Resetting the counters and lists here is needed because initCanvasModelData only adds to
        // them.
        mImageCount = 0;
        mFIxedItemCount = 0;
        mCanvasViewList.clear();
        mCanvasItemList.clear();
        mStickerList.clear();
        // The selection is reset because its index could point past the now empty lists.
        mSelectedPosition = 0;
        hideImagePanel();
    }

    private void navigateToPayment() {
        Bundle arguments = new Bundle();
        // Tells the payment screen that the flow started from the canvas.
        arguments.putString("payment_init", "canvas");
        Intent mIntent = PaymentActivity.newInent(getActivity(), arguments);
        startActivity(mIntent);
    }

    /**
     * Adds one view or sticker for each model in mCanvasItemList and appends a matching
     * FixedCanvasItem to mStickerList. Unknown item types add nothing.
     */
    public void initCanvasModelData() {

        for (PanoCanvasModel panoCanvasModel : mCanvasItemList) {

            if (panoCanvasModel.mItemType.equals("border_image")) {
                mFIxedItemCount++;
                BoderImageView borderImageView = new BoderImageView(getActivity(),
                        ScreenUtils.dpToPx(panoCanvasModel.mBorderImageData.getBorderWidth()),
                        panoCanvasModel.mBorderImageData.getBorderColor(),
                        panoCanvasModel.mBorderImageData.getLayoutWidth(),
                        panoCanvasModel.mBorderImageData.getLayoutHeight()
                );
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panoCanvasModel.mBorderImageData.getLayoutWidth(), panoCanvasModel.mBorderImageData.getLayoutHeight());
                layoutParams.setMargins(panoCanvasModel.mBorderImageData.getLayoutMarginStart(), panoCanvasModel.mBorderImageData.getLayoutMarginTop(), 0, 0);
                borderImageView.setLayoutParams(layoutParams);

                // A locally chosen image takes priority over the template's source image.
                if (panoCanvasModel.mImageUri != null) {
                    borderImageView.setImageURI(Uri.parse(panoCanvasModel.mImageUri));
                } else {
                    Glide.with(getActivity())
                            .load(panoCanvasModel.mBorderImageData.getSrc()).fitCenter()
                            .into(borderImageView);
                }

                // The view keeps a reference to the model so later edits can be written back to
                // it.
                borderImageView.setmPanoCanvasModel(panoCanvasModel);
                borderImageView.setRotation(panoCanvasModel.mBorderImageData.getRotation());

                FixedCanvasItem sticker = new FixedCanvasItem();
                sticker.setCavasItemType("border_image");
                sticker.setBoderImageView(borderImageView);
                mStickerList.add(sticker);


                Log.e("actT", "borderImage");
                borderImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //show image control UI
                        mSelectedPosition = mCanvasItemList.indexOf(panoCanvasModel);

                        mActiveSticker = mStickerList.get(mSelectedPosition).getSticker();
                        // Items whose server URL contains this marker open the gallery to pick an
                        // image. Other items open the image controls.
                        if (panoCanvasModel.mServerUrl != null && panoCanvasModel.mServerUrl.contains("Canvas+Assets")) {
                            newGalleryIntent();
                        } else {
                            addImageControlUi();
                        }
                    }
                });

                relativeLayout.addView(borderImageView);
                borderImageView.setRotation(panoCanvasModel.mBorderImageData.getRotation());
                borderImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The saved matrix is applied only after the first layout, once the view has its
                // size.
                borderImageView.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                                        ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                            @Override
                                                                                            public void onGlobalLayout() {
                                                                                                // The listener removes itself so the saved matrix is
                                                                                                // applied once, not after every layout pass.
                                                                                                borderImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                                                if (panoCanvasModel.mPanoImageModel != null) {
                                                                                                    Matrix matrix = new Matrix();
                                                                                                    // The scale is applied before the translation, so
                                                                                                    // the offset is not scaled. With scale 2 and
                                                                                                    // translate (10, 20), the point (5, 5) maps to (20,
                                                                                                    // 30).
                                                                                                    matrix.postScale(panoCanvasModel.mPanoImageModel.mScale,
                                                                                                            panoCanvasModel.mPanoImageModel.mScale);
                                                                                                    matrix.postTranslate(panoCanvasModel.mPanoImageModel.mTransalteX,
                                                                                                            panoCanvasModel.mPanoImageModel.mTransalteY);
                                                                                                    borderImageView.setSuppMatrix(matrix);
                                                                                                }
                                                                                            }
                                                                                        });

            } else if (panoCanvasModel.mItemType.equals("mask_image")) {
                // A mask item loads its image either from the local URI or from the template URL,
                // and always takes its mask from the server URL.
                Log.e("viewT", "drawCanvasModelData mask_image");
                mFIxedItemCount++;
                MaskImageLayout maskImageLayout = new MaskImageLayout(getActivity());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panoCanvasModel.mMaskImageData.getLayoutWidth(), panoCanvasModel.mMaskImageData.getLayoutHeight());
                layoutParams.setMargins(panoCanvasModel.mMaskImageData.getLayoutMarginStart(), panoCanvasModel.mMaskImageData.getLayoutMarginTop(), 0, 0);
                maskImageLayout.setLayoutParams(layoutParams);
                Log.e("fixT", "project url-->" + panoCanvasModel.mImageUri);
                if (panoCanvasModel.mImageUri != null) {
                    maskImageLayout.setmActualImageUri(Uri.parse(panoCanvasModel.mImageUri));
                } else {
                    maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel.mMaskImageData.getUrl());
                }
                maskImageLayout.addMaskImageServerUrl(panoCanvasModel.mMaskImageData.getMaskUrl());
                maskImageLayout.setmPanoCanvasModel(panoCanvasModel);
                maskImageLayout.setRotation(panoCanvasModel.mMaskImageData.getRotation());

                FixedCanvasItem sticker = new FixedCanvasItem();
                sticker.setCavasItemType("mask_image");
                sticker.setMaskImageLayout(maskImageLayout);
                mStickerList.add(sticker);

                maskImageLayout.setRotation(panoCanvasModel.mMaskImageData.getRotation());
                maskImageLayout.setMaskImageLayoutListener(new MaskImageLayout.IMaskImageLayoutListener() {
                    @Override
                    public void onDeleteButtonClick() {
                        // Clearing the local URI makes this redraw and later ones fall back to the
                        // template image URL.
                        panoCanvasModel.mImageUri = null;
                        maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel.mMaskImageData.getUrl());
                    }

                    @Override
                    public void onImageClick() {
                        //show image control UI
                        mSelectedPosition = mCanvasItemList.indexOf(panoCanvasModel);
                        mActiveSticker = mStickerList.get(mSelectedPosition).getSticker();

                        if (panoCanvasModel.mServerUrl != null && panoCanvasModel.mServerUrl.contains("Canvas+Assets")) {
                            newGalleryIntent();
                        } else {
                            addImageControlUi();
                        }

                    }
                });

                if (panoCanvasModel.mPanoImageModel != null) {
                    Matrix iMatrix = new Matrix();
                    iMatrix.postScale(panoCanvasModel.mPanoImageModel.mScale,
                            panoCanvasModel.mPanoImageModel.mScale);
                    iMatrix.postTranslate(panoCanvasModel.mPanoImageModel.mTransalteX,
                            panoCanvasModel.mPanoImageModel.mTransalteY);
                    // Unlike the border image, the mask layout gets its matrix before layout.
                    maskImageLayout.setMatrix(iMatrix);
                }
                relativeLayout.addView(maskImageLayout);
            } else if (panoCanvasModel.mItemType.equals("sticker_png")) {
                Log.e("viewT", "drawCanvasModelData sticker_png");

                mFIxedItemCount++;
                PngStickerVIew pngStickerVIew = new PngStickerVIew(getActivity());
                // PNG stickers reuse the border image data for their size, position and source.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panoCanvasModel.mBorderImageData.getLayoutWidth(), panoCanvasModel.mBorderImageData.getLayoutHeight());
                layoutParams.setMargins(panoCanvasModel.mBorderImageData.getLayoutMarginStart(), panoCanvasModel.mBorderImageData.getLayoutMarginTop(), 0, 0);
                pngStickerVIew.setLayoutParams(layoutParams);

                if (panoCanvasModel.mImageUri != null) {
                    pngStickerVIew.setImageURI(Uri.parse(panoCanvasModel.mImageUri));
                } else {
                    Glide.with(getActivity())
                            .load(panoCanvasModel.mBorderImageData.getSrc()).fitCenter()
                            .into(pngStickerVIew);
                }

                pngStickerVIew.setPanoCanvasModel(panoCanvasModel);

                FixedCanvasItem stickerItem = new FixedCanvasItem();
                stickerItem.setCavasItemType("sticker_png");
                stickerItem.setImageView(pngStickerVIew);
                mStickerList.add(stickerItem);

                Log.e("actT", "borderImage");
                relativeLayout.addView(pngStickerVIew);
            } else if (panoCanvasModel.mItemType.equals("text")) {
                Log.e("viewT", "drawCanvasModelData text");
                TextViewData mTextDataModel = panoCanvasModel.mTextDataModel;
                TextSticker sticker;
                // A saved width above 0 restores the box size. Otherwise the sticker sizes itself.
                if (panoCanvasModel.getLayout_width() > 0) {
                    sticker = new TextSticker(getActivity(), panoCanvasModel.getLayout_width(), panoCanvasModel.getLayout_height());
                } else {
                    sticker = new TextSticker(getActivity());
                }
                sticker.setText(mTextDataModel.getmContent());
                sticker.setMaxTextSize(mTextDataModel.getFonstSize());
                sticker.setTextAlign(mTextDataModel.getFontAllignment());
                sticker.setTextColor(mTextDataModel.getBgColor());
                sticker.setItalic(mTextDataModel.isItalicSelected());
                sticker.setUnderLine(mTextDataModel.isUnderLneSelected());
                sticker.setBold(mTextDataModel.isBoldSelected());
                sticker.setLineSpacing(mTextDataModel.getFontLineSpace(), 1);
                // The saved spacing is in hundredths. For example, 50 becomes 0.5.
                sticker.setLetterSpacing(mTextDataModel.getFontSpace() / 100f);
                if (mTextDataModel.getFontPath() != null) {
                    sticker.setTypeface(Typeface.createFromFile(mTextDataModel.getFontPath()));
                } else {
                    if (mTextDataModel.getFontName() != null) {

                        // The font file is looked up under files/MyFonts/ by name. The path is
                        // written back to the model, so the next draw takes the fontPath branch.
                        mTextDataModel.setFontPath(getContext().getFilesDir().getPath() + "/MyFonts/" + mTextDataModel.getFontName());
                        sticker.setTypeface(Typeface.createFromFile(mTextDataModel.getFontPath()));

                    } else {
                        sticker.setTypeface(Typeface.createFromFile(uri.toString()));
                    }
                }
                sticker.setTextStrikeThrough(mTextDataModel.isStrikeSelected());
                // Order matters: scale, then rotate, then translate. The offset is therefore
                // neither scaled nor rotated.
                Matrix matrix = new Matrix();
                matrix.postScale(panoCanvasModel.mTextDataModel.mScale, panoCanvasModel.mTextDataModel.mScale);
                matrix.postRotate(panoCanvasModel.mTextDataModel.mRoationDegres);
                matrix.postTranslate(panoCanvasModel.mTextDataModel.mTransalteX,
                        panoCanvasModel.mTextDataModel.mTransalteY);
                sticker.setXScale(panoCanvasModel.mTextDataModel.mXScale);
                sticker.setYScale(panoCanvasModel.mTextDataModel.mYscale);
                sticker.setXDistance(panoCanvasModel.mTextDataModel.mXDistance);
                sticker.setYDistance(panoCanvasModel.mTextDataModel.mYDistance);
                // Stores the unscaled size. For example, font size 48 at scale 2 gives 24.
                sticker.setFontSizeWithoutScale(mTextDataModel.getFonstSize() / panoCanvasModel.mTextDataModel.mScale);
                mStickerView.addStickerWithatrix(sticker, matrix, false);

                FixedCanvasItem stickerItem = new FixedCanvasItem();
                stickerItem.setSticker(sticker);
                stickerItem.setCavasItemType("text");
                mStickerList.add(stickerItem);
                // Called after the sticker is added, with all text properties already set.
                sticker.drawFont();
            } else if (panoCanvasModel.mItemType.equals("sticker")) {

                RichPathParser richPathParser = new RichPathParser();
                RichPathDrawable richPathDrawable = null;

                // Without a local URI the drawable stays null and the sticker is skipped entirely.
                if (panoCanvasModel.mImageUri != null) {
                    Uri fileUri = Uri.parse(panoCanvasModel.mImageUri);
                    richPathDrawable = richPathParser.getRichPathDrawableFromUri(getActivity(), fileUri);
                }

                if (richPathDrawable != null) {
                    // apply the saved path colors
                    for (RichPath richPath : richPathDrawable.findAllRichPathsAsList()) {
                        // Only one color per path is recolored. Paths with a non-zero fill get the
                        // fill changed, and only paths with no fill get the stroke changed.
                        if (richPath.getFillColor() != 0) {
                            richPath.setFillColor(RichPathHelperUtils.retunUpdatedColor(panoCanvasModel.mStickerDataModel.getPathColorUpdate(), richPath.getFillColor()));
                        } else if (richPath.getStrokeColor() != 0) {
                            richPath.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(panoCanvasModel.mStickerDataModel.getPathColorUpdate(), richPath.getStrokeColor()));
                        }
                    }

                    // Intensity is a percentage and is applied only when it is above 0. For
                    // example, 60 becomes alpha 0.6, while 0 keeps the drawable's own alpha.
                    if (panoCanvasModel.mIntensity > 0f) {

                        for (RichPath miniRichPath : richPathDrawable.findAllRichPathsAsList()) {
                            miniRichPath.setFillAlpha(panoCanvasModel.mIntensity / 100f);
                            miniRichPath.setFillAlpha(panoCanvasModel.mIntensity / 100f);
                            miniRichPath.setStrokeAlpha(panoCanvasModel.mIntensity / 100f);
                        }
                    }
                    Bitmap stickerBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);
                    RichPathBitmapSticker bitmapSticker = new RichPathBitmapSticker(stickerBitmap, richPathDrawable);

                    // Without saved image data the sticker is added with the sticker view's
                    // default placement.
                    if (panoCanvasModel.mPanoImageModel != null) {
                        Matrix iMatrix = new Matrix();
                        iMatrix.postScale(panoCanvasModel.mPanoImageModel.mScale,
                                panoCanvasModel.mPanoImageModel.mScale);
                        iMatrix.postRotate(panoCanvasModel.mPanoImageModel.mRoationDegres);
                        iMatrix.postTranslate(panoCanvasModel.mPanoImageModel.mTransalteX,
                                panoCanvasModel.mPanoImageModel.mTransalteY);

                        bitmapSticker.setXScale(panoCanvasModel.mPanoImageModel.mXScale);
                        bitmapSticker.setYScale(panoCanvasModel.mPanoImageModel.mYscale);
                        bitmapSticker.setXDistance(panoCanvasModel.mPanoImageModel.mXDistance);
                        bitmapSticker.setYDistance(panoCanvasModel.mPanoImageModel.mYDistance);

                        mStickerView.addStickerWithatrix(bitmapSticker, iMatrix, false);
                    } else {
                        mStickerView.addSticker(bitmapSticker, false);
                    }

                    FixedCanvasItem stickerItem = new FixedCanvasItem();
                    stickerItem.setSticker(bitmapSticker);
                    stickerItem.setCavasItemType("sticker");
                    mStickerList.add(stickerItem);
                    mImageCount++;
                }

            }


        }
        Log.e("fix_count", "mFIxedItemCount" + mFIxedItemCount);
        // Raises the sticker layer within its parent so text and vector stickers draw above the
        // views added in this method.
        mStickerView.bringToFront();
    }

}
