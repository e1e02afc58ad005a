package com.quarinia.panoslicepro.ui.template.workspace.variable;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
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

/**
 * Canvas editing fragment for a template. It rebuilds stickers from mCanvasItemList and receives
 * callbacks from the sticker, text, gallery, background, colour and undo/redo parts of the UI.
 */
public class TemplateDynamicSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener, BackgroundAdapter.IBackgroundListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack,
        InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    /**
     * When true, saved translations are rescaled by mCurrentWidth divided by the first
     * background's layout width.
     */
    private boolean isFromTemplateList = false;
    public List<PanoCanvasModel> mCanvasItemList;
    /**
     * Counts the sticker and image items added to the canvas. Text items are not counted.
     */
    private int mImageCount = 0;
    private List<Sticker> mStickerList;
    private StickerView mStickerView;
    private Uri uri = null;
    private int mCurrentWidth = 0;
    private int mCurrentHeight = 0;
    private List<BackgroundModel> mBackgroundModelList;
    private Handler mUiInitHandler;

    /**
     * Builds one sticker per canvas item in list order, so later items are drawn above earlier
     * ones. Text items become TextStickers. "sticker" items become vector stickers. "sticker_png"
     * and every other type become BitmapStickers. After the loop the model, the undo stack and
     * local storage are each updated once, so a single undo step covers the whole rebuilt canvas.
     */
    private void setUpProject() {
        for (int i = 0; i < mCanvasItemList.size(); i++) {
            PanoCanvasModel canvasModel = mCanvasItemList.get(i);

            if (canvasModel.mItemType.equals("text")) {
                TextSticker textSticker;
                TextViewData textViewData = canvasModel.mTextDataModel;
                if (canvasModel.getLayout_width() > 0)
                    textSticker = new TextSticker(getActivity(), canvasModel.getLayout_width(), canvasModel.getLayout_height());

                else
                    textSticker = new TextSticker(getActivity());
                textSticker.setText(textViewData.getmContent());
                textSticker.setMaxTextSize(textViewData.getFonstSize());

                // The alignment string is mapped only when no alignment object is set. "right"
                // maps to ALIGN_OPPOSITE. Any other string leaves the alignment null.
                if (textViewData.getFontAllignment() == null) {
                    String allignmentString = textViewData.getTextAlignmentString();
                    if (allignmentString != null && !TextUtils.isEmpty(allignmentString)) {
                        switch (allignmentString) {
                            case "left":
                                textViewData.setFontAllignment(Layout.Alignment.ALIGN_NORMAL);

                                break;
                            case "center":
                                textViewData.setFontAllignment(Layout.Alignment.ALIGN_CENTER);

                                break;
                            case "right":
                                textViewData.setFontAllignment(Layout.Alignment.ALIGN_OPPOSITE);

                                break;
                        }
                    }
                }
                textSticker.setTextAlign(textViewData.getFontAllignment());
                // A stored colour string wins over bgColor, which is the value used as the text
                // colour below. Color.parseColor throws IllegalArgumentException for a string it
                // cannot parse.
                if (textViewData.getFontColorString() != null && !TextUtils.isEmpty(textViewData.getFontColorString())) {
                    if (textViewData.getBgColor() != Color.parseColor(textViewData.getFontColorString())) {
                        textViewData.setBgColor(Color.parseColor(textViewData.getFontColorString()));

                    }
                }
                textSticker.setTextColor(textViewData.getBgColor());
                textSticker.setItalic(textViewData.isItalicSelected());
                textSticker.setUnderLine(textViewData.isUnderLneSelected());
                textSticker.setBold(textViewData.isBoldSelected());
                textSticker.setLineSpacing(textViewData.getFontLineSpace(), 1.0f);
                // Letter spacing is stored in hundredths. For example, 5 becomes 0.05.
                textSticker.setLetterSpacing(textViewData.getFontSpace() / 100.0f);
                textSticker.setTextStrikeThrough(textViewData.isStrikeSelected());
                Matrix textviewMatrix = new Matrix();
                // A scale of 0 means unset and is written back to the model as 1. The font size
                // division below relies on this value being nonzero.
                if (canvasModel.mTextDataModel.mScale == 0.0f)
                    canvasModel.mTextDataModel.mScale = 1.0f;
                textviewMatrix.postScale(canvasModel.mTextDataModel.mScale, canvasModel.mTextDataModel.mScale);
                textviewMatrix.postRotate(canvasModel.mTextDataModel.mRoationDegres);
                // With a font path already stored, the saved translation is used unchanged. The
                // template-width rescale below runs only when the path still has to be resolved.
                if (textViewData.getFontPath() != null) {
                    textSticker.setTypeface(Typeface.createFromFile(textViewData.getFontPath()));
                    textviewMatrix.postTranslate(canvasModel.mTextDataModel.mTransalteX, canvasModel.mTextDataModel.mTransalteY);
                } else {
                    if (textViewData.getFontName() != null) {
                        // The font is looked up by name under the app's files dir in "MyFonts".
                        // The path is written back so later loads take the branch above.
                        String path = getContext().getFilesDir().getPath() + "/MyFonts/" + textViewData.getFontName();
                        textViewData.setFontPath(path);
                        textSticker.setTypeface(Typeface.createFromFile(textViewData.getFontPath()));
                    } else
                        textSticker.setTypeface(Typeface.createFromFile(uri.toString()));

                    // Template positions are stored for the template's own width; rescale them to the current canvas
                    if (isFromTemplateList) {
                        // Ratio of the current canvas width to the first background's stored
                        // width. For example, 1080 / 540 = 2.0 turns a translate of (100, 50) into
                        // (200, 100), and the same 2.0 becomes both x and y scale. Both axes use
                        // the width ratio.
                        float oldWidthPer = (float) ((float) mCurrentWidth / (float) mBackgroundModelList.get(0).getLayout_width());
                        float newTranslateX = (float) ((float) (canvasModel.mTextDataModel.mTransalteX * oldWidthPer));
                        float newTransalteY = (float) ((float) (canvasModel.mTextDataModel.mTransalteY * oldWidthPer));
                        canvasModel.mTextDataModel.mXScale = oldWidthPer;
                        canvasModel.mTextDataModel.mYscale = oldWidthPer;
                        textviewMatrix.postTranslate(newTranslateX, newTransalteY);
                    } else
                        textviewMatrix.postTranslate(canvasModel.mTextDataModel.mTransalteX, canvasModel.mTextDataModel.mTransalteY);
                }
                // Zero scale and distance values count as unset. They are replaced by 1 in the
                // model as well as on the sticker.
                if (canvasModel.mTextDataModel.mXScale == 0.0f)
                    canvasModel.mTextDataModel.mXScale = 1.0f;
                textSticker.setXScale(canvasModel.mTextDataModel.mXScale);
                if (canvasModel.mTextDataModel.mYscale == 0.0f)
                    canvasModel.mTextDataModel.mYscale = 1.0f;
                textSticker.setYScale(canvasModel.mTextDataModel.mYscale);
                if (canvasModel.mTextDataModel.mXDistance == 0.0f)
                    canvasModel.mTextDataModel.mXDistance = 1.0f;
                textSticker.setXDistance(canvasModel.mTextDataModel.mXDistance);
                if (canvasModel.mTextDataModel.mYDistance == 0.0f)
                    canvasModel.mTextDataModel.mYDistance = 1.0f;
                textSticker.setYDistance(canvasModel.mTextDataModel.mYDistance);
                if (canvasModel.mTextDataModel.mScale == 0.0f)
                    canvasModel.mTextDataModel.mScale = 1.0f;
                // Font size is divided by the matrix scale because the matrix scales the sticker
                // again. For example, font size 40 at scale 2 gives 20 here.
                textSticker.setFontSizeWithoutScale(textViewData.getFonstSize() / canvasModel.mTextDataModel.mScale);
                mStickerView.addStickerWithatrix(textSticker, textviewMatrix, false);
                mStickerList.add(textSticker);
                textSticker.drawFont();
            } else {
                if (canvasModel.mItemType.equals("sticker")) {
                    RichPathParser richPathParser = new RichPathParser();
                    RichPathDrawable richPathDrawable = null;
                    // A null URI or a failed parse leaves the drawable null. The item is then
                    // skipped and not counted in mImageCount.
                    if (canvasModel.mImageUri != null)
                        richPathDrawable = richPathParser.getRichPathDrawableFromUri(getActivity(), Uri.parse(canvasModel.mImageUri));
                    if (richPathDrawable != null) {
                        List<RichPath> richPathList = richPathDrawable.findAllRichPathsAsList();
                        for (RichPath richPath : richPathList) {
                            // Each path is recoloured through its fill colour when that is
                            // nonzero, otherwise through its stroke colour. A path with both
                            // colours at 0 keeps them.
                            if (richPath.getFillColor() != 0)
                                richPath.setFillColor(RichPathHelperUtils.retunUpdatedColor(canvasModel.mStickerDataModel.getPathColorUpdate(), richPath.getFillColor()));
                            else if (richPath.getStrokeColor() != 0)
                                richPath.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(canvasModel.mStickerDataModel.getPathColorUpdate(), richPath.getStrokeColor()));
                            // Intensity is a percentage turned into a 0 to 1 alpha. For example,
                            // 60 gives 0.6. Zero or negative leaves the path alpha as parsed.
                            if (canvasModel.mIntensity > 0) {
                                richPath.setFillAlpha(canvasModel.mIntensity / 100);
                                richPath.setFillAlpha(canvasModel.mIntensity / 100);
                                richPath.setStrokeAlpha(canvasModel.mIntensity / 100);
                            }
                        }
                        Log.e("dynamicT","setUpProject canvasModel.mIntensity" + canvasModel.mIntensity);
                        Bitmap bitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);
                        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(bitmap, richPathDrawable);
                        Log.e("dynamicT","setUpProject canvasModel.mPanoImageModel" + canvasModel.mPanoImageModel);
                        // Without a position model, the sticker is added at the view's default
                        // placement with no saved transform.
                        if (canvasModel.mPanoImageModel != null) {
                            Matrix matrix = new Matrix();
                            if (canvasModel.mPanoImageModel.mScale == 0.0f)
                                canvasModel.mPanoImageModel.mScale = 1.0f;
                            matrix.postScale(canvasModel.mPanoImageModel.mScale, canvasModel.mPanoImageModel.mScale);
                            matrix.postRotate(canvasModel.mPanoImageModel.mRoationDegres);
                            matrix.postTranslate(canvasModel.mPanoImageModel.mTransalteX, canvasModel.mPanoImageModel.mTransalteY);
                            if (canvasModel.mPanoImageModel.mXScale == 0.0f)
                                canvasModel.mPanoImageModel.mXScale = 1.0f;
                            richPathBitmapSticker.setXScale(canvasModel.mPanoImageModel.mXScale);
                            if (canvasModel.mPanoImageModel.mYscale == 0.0f)
                                canvasModel.mPanoImageModel.mYscale = 1.0f;
                            richPathBitmapSticker.setYScale(canvasModel.mPanoImageModel.mYscale);
                            if (canvasModel.mPanoImageModel.mXDistance == 0.0f)
                                canvasModel.mPanoImageModel.mXDistance = 1.0f;
                            richPathBitmapSticker.setXDistance(canvasModel.mPanoImageModel.mXDistance);
                            if (canvasModel.mPanoImageModel.mYDistance == 0.0f)
                                canvasModel.mPanoImageModel.mYDistance = 1.0f;
                            richPathBitmapSticker.setYDistance(canvasModel.mPanoImageModel.mYDistance);
                            mStickerView.addStickerWithatrix(richPathBitmapSticker, matrix,false);
                            mStickerList.add(richPathBitmapSticker);

                        } else {
                            mStickerView.addSticker(richPathBitmapSticker,false);
                            mStickerList.add(richPathBitmapSticker);
                        }
                        mImageCount++;
                    }
                } else if (canvasModel.mItemType.equals("sticker_png")) {
                    Bitmap bitmap = null;


                    // The image is decoded scaled to fit the current canvas size with its aspect
                    // kept. A null or empty URI leaves the bitmap null, and the sticker is still
                    // built and counted.
                    if (canvasModel.mImageUri != null && canvasModel.mImageUri.length() > 0)
                        bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(canvasModel.mImageUri), mCurrentWidth, mCurrentHeight);


                    if (canvasModel.mPanoImageModel != null) {
                        BitmapSticker sticker = new BitmapSticker(bitmap);


                        // Intensity is cast to int, so 75.9 is passed as 75. It is only applied
                        // when above 0.
                        if (canvasModel.mIntensity > 0)
                            sticker.setIntensity((int) (canvasModel.mIntensity));
                        Matrix matrix = new Matrix();
                        if (canvasModel.mPanoImageModel.mScale == 0.0f)
                            canvasModel.mPanoImageModel.mScale = 1.0f;
                        matrix.postScale(canvasModel.mPanoImageModel.mScale, canvasModel.mPanoImageModel.mScale);
                        matrix.postRotate(canvasModel.mPanoImageModel.mRoationDegres);
                        // Positions are rescaled only for assets whose sticker URL contains
                        // "Canvas+Assets" and only when opened from the template list. The new x
                        // and y scale then hold the width ratio and pass the zero checks below
                        // unchanged.
                        if (canvasModel.mStickerURL != null && canvasModel.mStickerURL.contains("Canvas+Assets") && isFromTemplateList) {
                            float oldWidthPer = (float) ((float) mCurrentWidth / (float) mBackgroundModelList.get(0).getLayout_width());
                            float newTranslateX = (float) ((float) (canvasModel.mPanoImageModel.mTransalteX * oldWidthPer));
                            float newTransalteY = (float) ((float) (canvasModel.mPanoImageModel.mTransalteY * oldWidthPer));
                            canvasModel.mPanoImageModel.mXScale = oldWidthPer;
                            canvasModel.mPanoImageModel.mYscale = oldWidthPer;
                            matrix.postTranslate(newTranslateX, newTransalteY);
                        } else matrix.postTranslate(canvasModel.mPanoImageModel.mTransalteX, canvasModel.mPanoImageModel.mTransalteY);
                        if (canvasModel.mPanoImageModel.mXScale == 0.0f)
                            canvasModel.mPanoImageModel.mXScale = 1.0f;
                        sticker.setXScale(canvasModel.mPanoImageModel.mXScale);
                        if (canvasModel.mPanoImageModel.mYscale == 0.0f)
                            canvasModel.mPanoImageModel.mYscale = 1.0f;
                        sticker.setYScale(canvasModel.mPanoImageModel.mYscale);
                        if (canvasModel.mPanoImageModel.mXDistance == 0.0f)
                            canvasModel.mPanoImageModel.mXDistance = 1.0f;
                        sticker.setXDistance(canvasModel.mPanoImageModel.mXDistance);
                        if (canvasModel.mPanoImageModel.mYDistance == 0.0f)
                            canvasModel.mPanoImageModel.mYDistance = 1.0f;
                        sticker.setYDistance(canvasModel.mPanoImageModel.mYDistance);
                        mStickerView.addStickerWithatrix(sticker, matrix,false);
                        mStickerList.add(sticker);


                    } else {
                        BitmapSticker sticker = new BitmapSticker(bitmap);
                        mStickerView.addSticker(sticker,false);
                        mStickerList.add(sticker);
                    }
                    mImageCount++;
                } else {
                    Bitmap bitmap = null;


                    if (canvasModel.mImageUri != null && canvasModel.mImageUri.length() > 0)
                        bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(canvasModel.mImageUri), mCurrentWidth, mCurrentHeight);
                    if (canvasModel.mPanoImageModel != null) {
                        BitmapSticker sticker = new BitmapSticker(bitmap);
                        Matrix matrix = new Matrix();
                        // Unlike the branches above, this branch applies scale and distance values
                        // only when they are positive, and never writes defaults back into the
                        // model.
                        if (canvasModel.mPanoImageModel.mScale > 0)
                            matrix.postScale(canvasModel.mPanoImageModel.mScale, canvasModel.mPanoImageModel.mScale);
                        matrix.postRotate(canvasModel.mPanoImageModel.mRoationDegres);
                        // This branch tests mServerUrl for "Canvas+Assets", while the sticker_png
                        // branch tests mStickerURL.
                        if (canvasModel.mServerUrl != null && canvasModel.mServerUrl.contains("Canvas+Assets") && isFromTemplateList) {
                            float oldWidthPer = (float) ((float) mCurrentWidth / (float) mBackgroundModelList.get(0).getLayout_width());
                            float newTranslateX = (float) ((float) (canvasModel.mPanoImageModel.mTransalteX * oldWidthPer));
                            float newTransalteY = (float) ((float) (canvasModel.mPanoImageModel.mTransalteY * oldWidthPer));
                            canvasModel.mPanoImageModel.mXScale = oldWidthPer;
                            canvasModel.mPanoImageModel.mYscale = oldWidthPer;
                            matrix.postTranslate(newTranslateX, newTransalteY);
                        } else matrix.postTranslate(canvasModel.mPanoImageModel.mTransalteX, canvasModel.mPanoImageModel.mTransalteY);
                        // Opening from the template list overwrites the stored intensity with 100
                        // in the model itself.
                        if (isFromTemplateList)
                            canvasModel.mIntensity = 100.0f;
                        sticker.setIntensity((int) (canvasModel.mIntensity));
                        if (canvasModel.mPanoImageModel.mXScale > 0)
                            sticker.setXScale(canvasModel.mPanoImageModel.mXScale);
                        if (canvasModel.mPanoImageModel.mYscale > 0)
                            sticker.setYScale(canvasModel.mPanoImageModel.mYscale);
                        if (canvasModel.mPanoImageModel.mXDistance > 0)
                            sticker.setXDistance(canvasModel.mPanoImageModel.mXDistance);
                        if (canvasModel.mPanoImageModel.mYDistance > 0)
                            sticker.setYDistance(canvasModel.mPanoImageModel.mYDistance);
                        mStickerView.addStickerWithatrix(sticker, matrix,false);
                        mStickerList.add(sticker);


                    } else {
                        BitmapSticker sticker = new BitmapSticker(bitmap);
                        mStickerView.addSticker(sticker,false);
                        mStickerList.add(sticker);
                    }
                    mImageCount++;
                }

            }
        }
        // The order here is model first, then the undo snapshot, then local storage.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Resolves every sticker and image item to a locally present URI on mUiInitHandler's thread.
     * Items that cannot be resolved are removed from mCanvasItemList, then setUpProject runs on
     * the UI thread. Text items are never checked or removed.
     */
    public void initiatingCanvas() {
        mUiInitHandler.post(new Runnable() {
            @Override
            public void run() {
                // Items whose image could not be resolved locally are dropped before building the canvas
                List<PanoCanvasModel> mStitchedSticker = new ArrayList<>();
                for (int i = 0; i < mCanvasItemList.size(); i++) {
                    PanoCanvasModel canvasModel = mCanvasItemList.get(i);
                    if (canvasModel.mItemType.equals("sticker")) {
                        // The URI is cleared before the lookup, so one that is no longer present
                        // cannot survive. mStickerURL is tried before mServerUrl. Vector stickers
                        // resolve through returnImageXmlUri.
                        if (canvasModel.mImageUri == null || !QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            canvasModel.mImageUri = null;
                            if (canvasModel.mStickerURL != null) {
                                Uri stitchedURi = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mStickerURL);
                                if (stitchedURi != null) {
                                    canvasModel.mImageUri = stitchedURi.toString();
                                }
                            } else if (canvasModel.mServerUrl != null) {
                                Uri stitchedURi = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mServerUrl);
                                if (stitchedURi != null) {
                                    canvasModel.mImageUri = stitchedURi.toString();
                                }
                            }
                            Log.e("dynaT", "sticker uri" + canvasModel.mImageUri);
                        }
                        if (canvasModel.mImageUri == null)
                            mStitchedSticker.add(canvasModel);
                    } else if (canvasModel.mItemType.equals("sticker_png")) {
                        // PNG stickers resolve through returnImageUri, again preferring
                        // mStickerURL over mServerUrl.
                        if (canvasModel.mImageUri == null || !QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            canvasModel.mImageUri = null;
                            if (canvasModel.mStickerURL != null) {
                                Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mStickerURL);
                                if (imageUri != null) {
                                    canvasModel.mImageUri = imageUri.toString();
                                }
                            } else if (canvasModel.mServerUrl != null) {
                                Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                if (imageUri != null) {
                                    canvasModel.mImageUri = imageUri.toString();
                                }
                            }
                            Log.e("dynaT", "uri sticker_png" + canvasModel.mImageUri);
                        }

                        if (canvasModel.mImageUri == null)
                            mStitchedSticker.add(canvasModel);
                    } else if (canvasModel.mItemType.equals("image")) {
                        // Image items fall back to mServerUrl only.
                        if (canvasModel.mImageUri == null || !QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            canvasModel.mImageUri = null;
                            if (canvasModel.mServerUrl != null) {
                                Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                if (imageUri != null) {
                                    canvasModel.mImageUri = imageUri.toString();
                                }
                            }
                        }
                        Log.e("dynaT", "uri image" + canvasModel.mImageUri);
                        if (canvasModel.mImageUri == null)
                            mStitchedSticker.add(canvasModel);
                    }
                }

                // Removal happens after the index loop, because removing inside it would shift the
                // list and skip the next item.
                if (mStitchedSticker.size() > 0) {
                    for (PanoCanvasModel item : mStitchedSticker) {
                        mCanvasItemList.remove(item);
                    }
                }
                // If the fragment has lost its activity by now, the canvas is not built, but the
                // unresolved items have already been removed from the list.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list skips setUpProject entirely, so no model save, undo
                            // entry or storage write happens.
                            if (mCanvasItemList.size() > 0)
                                setUpProject();
                        }
                    });

                }
            }
        });
    }

}
