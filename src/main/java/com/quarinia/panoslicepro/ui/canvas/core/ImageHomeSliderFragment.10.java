package com.quarinia.panoslicepro.ui.canvas.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.adapter.common.ColorAdapter;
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
import java.util.List;

/**
 * Hosts the canvas editor. mCanvasItemList is the saved model and mStickerList holds the stickers
 * drawn from it, and both are indexed by mSelectedPosition.
 */
public class ImageHomeSliderFragment extends ImageBaseFragment
        implements CanvasImageControlAdapter.OnOptionSelectedListener, BackgroundAdapter.IBackgroundListener,
        StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener
        , InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, BackgroundNavigator, HomeSliderNavigator, DefaultColorAdapter.IDefaultColorAdapterListener,
        DefaultGradientAdapter.IDefaultGradientAdapterListener, TextureAdapter.ITextureAdapterListener, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {


    private EditTextFragment editTextFragment;


    private List<Sticker> mStickerList;
    private int mImageCount;
    /**
     * Index into both mCanvasItemList and mStickerList for the item being edited.
     */
    private int mSelectedPosition;
    private int mCurrentHeight;
    /**
     * Width and height bounds passed when scaling bitmaps for image stickers.
     */
    private int mCurrentWidth;
    private View stickerFragment;

    private RelativeLayout mHomePanelContainer;

    private Sticker mActiveSticker;
    private LinearLayout mStickerMenuOptions;

    public List<PanoCanvasModel> mCanvasItemList;

    private PanoCanvasModel mPanoCanvasModel;
    /**
     * Path of the fallback font file, used when text data carries no font path.
     */
    private Uri uri = null;

    private StickerView mStickerView;

    private ImageView opacityImg;

    @Override
    public void onTextContentChange(TextViewData mTextDataModel, boolean shouldRedraw) {

        ((TextSticker) mActiveSticker).setText(mTextDataModel.getmContent());

        // The selected sticker and the model at mSelectedPosition must describe the same item,
        // because each property below is written to both.
        mCanvasItemList.get(mSelectedPosition).mTextDataModel = mTextDataModel;



        Typeface mTypeface = null;
        if (mTextDataModel.getFontPath() != null) {
            mTypeface = Typeface.createFromFile(mTextDataModel.getFontPath());
        } else {
            // With no font path in the text data, the font file named by the uri field is used
            // instead.
            mTypeface = Typeface.createFromFile(uri.toString());
        }


        ((TextSticker) mActiveSticker).setTypeface(mTypeface);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontSpace(mTextDataModel.getFontSpace());
        // Letter spacing is stored as a whole percentage. A stored 50 is passed as 0.5.
        float fontSpace = (float) mTextDataModel.getFontSpace();
        ((TextSticker) mActiveSticker).setLetterSpacing(fontSpace / 100);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFonstSize(mTextDataModel.getFonstSize());
        ((TextSticker) mActiveSticker).setMaxTextSize(mTextDataModel.getFonstSize());
        ((TextSticker) mActiveSticker).setFontSizeWithoutScale(mTextDataModel.getFonstSize() / mTextDataModel.mScale);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setBgColor(mTextDataModel.getBgColor());
        ((TextSticker) mActiveSticker).setTextColor(mTextDataModel.getBgColor());


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontAllignment(mTextDataModel.getFontAllignment());
        ((TextSticker) mActiveSticker).setTextAlign(mTextDataModel.getFontAllignment());


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setBoldSelected(mTextDataModel.isBoldSelected);
        ((TextSticker) mActiveSticker).setBold(mTextDataModel.isBoldSelected);

        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setItalicSelected(mTextDataModel.isItalicSelected);
        ((TextSticker) mActiveSticker).setItalic(mTextDataModel.isItalicSelected);

        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setStrikeSelected(mTextDataModel.isStrikeSelected);
        ((TextSticker) mActiveSticker).setTextStrikeThrough(mTextDataModel.isStrikeSelected);

        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontLineSpace(mTextDataModel.getFontLineSpace());
        ((TextSticker) mActiveSticker).setLineSpacing(mTextDataModel.getFontLineSpace(), 1.0f);

        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setUnderLneSelected(mTextDataModel.isUnderLneSelected);
        ((TextSticker) mActiveSticker).setUnderLine(mTextDataModel.isUnderLneSelected);


        ((TextSticker) mActiveSticker).drawFontOnTextContentChange(shouldRedraw);
        // The view state is copied into the model before the undo snapshot and the local save are
        // taken, so both include this edit.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
        mStickerView.invalidate();


    }


    @Override
    /**
     * Called when an item of the sticker path list is clicked; opens the color panel for it.
     */
    public void onItemClick(View view, final int position) {
        // The opacity button is reset to its default icon and background whenever a path is
        // picked.
        opacityImg.setImageResource(R.drawable.ic_opacity1);
        opacityImg.setBackgroundColor(Color.BLACK);

        initColorPanel(position);
    }

    public void initColorPanel(final int position){
        mStickerMenuOptions.setVisibility(View.VISIBLE);
        // Clearing the container first keeps at most one colour panel in it.
        mStickerMenuOptions.removeAllViewsInLayout();

        View view = getLayoutInflater().inflate(R.layout.color_recycler_layout, null);
        // Layout params are in pixels, so the panel is a fixed 500 px tall on every screen
        // density.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        mStickerMenuOptions.addView(view);

        // The recycler is looked up through stickerFragment, so the panel just added must sit
        // inside that view's hierarchy.
        RecyclerView stickerColorRecycler = (RecyclerView) stickerFragment.findViewById(R.id.stickerColorRecycler);
        stickerColorRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));


        stickerColorRecycler.setAdapter(new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onColorSelected(int color) {
                // position is captured when the panel opens, so each chosen colour goes to the
                // path that was clicked.
                onPathColorUpdated(color, position);

            }
        }));
    }

    @Override
    public void closeFragment() {
        // This reopens the editor with the text data of the selected item.
        updateContentTextSticker(mCanvasItemList.get(mSelectedPosition).mTextDataModel);
    }

    @Override
    public void closeBottomSheet() {
        onTextMenuClose();
    }

    public void updateContentTextSticker(TextViewData dataModel) {
        if (dataModel == null) {
            dataModel = new TextViewData();
            Typeface mTypeface = Typeface.createFromFile(uri.toString());
            dataModel.setFontPath(uri.toString());
            dataModel.setFontType(String.valueOf(mTypeface));
            dataModel.setFontLineSpace(1);
            dataModel.setFontSpace(1);

            dataModel.setBgColor(Color.BLACK);
            dataModel.setFonstSize(20);

        }
        Bundle dataBundle = new Bundle();

        // When the selected item has no text data yet, the editor gets an empty bundle.
        if (mCanvasItemList.get(mSelectedPosition).mTextDataModel != null) {
            dataBundle.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        editTextFragment = new EditTextFragment();
        editTextFragment.setArguments(dataBundle);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
        // This registers the callback so that submitTextData and close reach this fragment.
        editTextFragment.setmOnTextData(this);
        editTextFragment.show(getFragmentManager(), EditTextFragment.TAG);
    }


    @Override
    public void submitTextData(TextViewData textData) {

        // The local cast shadows the field. this.mActiveSticker is the field, used for the replace
        // call.
        TextSticker mActiveSticker = ((TextSticker) this.mActiveSticker);
        mActiveSticker.setText(textData.getmContent());
        mStickerView.replace(this.mActiveSticker);

        // Text is resized after the sticker is replaced in the view with its new content.
        mActiveSticker.resizeText();

        mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
        mPanoCanvasModel.mTextDataModel = textData;

        mStickerView.invalidate();

        newTextContainer();


    }

    @Override
    public void close() {
        // editTextFragment is only assigned in updateContentTextSticker, so that has to run before
        // close is called.
        editTextFragment.dismiss();
        onTextMenuClose();
    }


    private void navigateToPayment() {
        Bundle bundle = new Bundle();
        // "canvas" tells the payment screen which flow started it.
        bundle.putString("payment_init", "canvas");
        startActivity(PaymentActivity.newInent(getActivity(), bundle));
    }


    /**
     * Draw Canvas model Data back in to the canvas again
     */

    public void drawCanvasModelData() {
        Log.e("canvaT", "draw canvas model" + mCanvasItemList.size());

        // Stickers are added to the view and to mStickerList in the same order as mCanvasItemList.
        for (int i = 0; i < mCanvasItemList.size(); i++) {
            PanoCanvasModel canvaObject = mCanvasItemList.get(i);
            // mItemType picks how an item is rebuilt. "text" builds a TextSticker, "sticker" a
            // recoloured vector sticker, "sticker_png" a downloaded bitmap, and any other value a
            // plain bitmap read from mImageUri.
            if (canvaObject.mItemType.equals("text")) {
                TextViewData textData = canvaObject.mTextDataModel;


                TextSticker textSticker = new TextSticker(getActivity());
                textSticker.setText(textData.getmContent());

                textSticker.setMaxTextSize(textData.getFonstSize());
                textSticker.setTextAlign(textData.getFontAllignment());
                textSticker.setTextColor(textData.getBgColor());
                textSticker.setItalic(textData.isItalicSelected());
                textSticker.setUnderLine(textData.isUnderLneSelected());
                textSticker.setBold(textData.isBoldSelected());
                textSticker.setLineSpacing(textData.getFontLineSpace(), 1f);
                textSticker.setLetterSpacing(textData.getFontSpace() / 100.0f);
                if (textData.getFontPath() != null) {
                    textSticker.setTypeface(Typeface.createFromFile(textData.getFontPath()));
                }
                textSticker.setTextStrikeThrough(textData.isStrikeSelected());

                // postScale, postRotate and postTranslate are applied in this order. Scaling and
                // rotation happen about the origin, and the translation is added last, unscaled.
                textSticker.setFontSizeWithoutScale(textData.getFonstSize() / canvaObject.mTextDataModel.mScale);
                Matrix textStickerMatrix = new Matrix();
                textStickerMatrix.postScale(canvaObject.mTextDataModel.mScale, canvaObject.mTextDataModel.mScale);
                textStickerMatrix.postRotate(canvaObject.mTextDataModel.mRoationDegres);
                textStickerMatrix.postTranslate(canvaObject.mTextDataModel.mTransalteX, canvaObject.mTextDataModel.mTransalteY);
                textSticker.setXScale(canvaObject.mTextDataModel.mXScale);
                textSticker.setYScale(canvaObject.mTextDataModel.mYscale);
                textSticker.setXDistance(canvaObject.mTextDataModel.mXDistance);
                textSticker.setYDistance(canvaObject.mTextDataModel.mYDistance);
                mStickerView.addStickerWithatrix(textSticker, textStickerMatrix);
                mStickerList.add(textSticker);
                textSticker.drawFontOnTextContentChange(false);


            } else {
                if (canvaObject.mItemType.equals("sticker")) {
                    // Rich Path
                    RichPathParser richPathParser = new RichPathParser();
                    RichPathDrawable richPathDrawable = null;


                    // A missing URI leaves the drawable null. The item then adds no sticker and
                    // does not raise mImageCount.
                    if (canvaObject.mImageUri != null) {
                        richPathDrawable = richPathParser
                                .getRichPathDrawableFromUri(getActivity(), Uri.parse(canvaObject.mImageUri));
                    }


                    if (richPathDrawable != null) {
                        // Replace the rich path color with updated pathColor
                        for (RichPath richPath : richPathDrawable.findAllRichPathsAsList()) {

                            // Filled paths get the fill color updated, otherwise stroked paths get the stroke color
                            if (richPath.getFillColor() != 0) {
                                // The stored path colour update is combined with the path's
                                // original colour, so the same stored value gives a result
                                // relative to each path.
                                richPath.setFillColor(RichPathHelperUtils
                                        .retunUpdatedColor(canvaObject.mStickerDataModel.getPathColorUpdate(), richPath.getFillColor()));

                            } else if (richPath.getStrokeColor() != 0) {
                                richPath.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(canvaObject.mStickerDataModel.getPathColorUpdate(),
                                        richPath.getStrokeColor()));
                            }
                        }


                        // mIntensity is a percentage turned into a 0..1 alpha, so 50 gives 0.5. At
                        // zero or below, the drawable keeps its own path alphas.
                        if (canvaObject.mIntensity > 0) {

                            for (RichPath richPath : richPathDrawable.findAllRichPathsAsList()) {
                                richPath.setFillAlpha(canvaObject.mIntensity / 100);
                                richPath.setFillAlpha(canvaObject.mIntensity / 100);
                                richPath.setStrokeAlpha(canvaObject.mIntensity / 100);
                            }

                        }
                        Bitmap bitmap = ImageUtilsHelper
                                .getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);
                        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(bitmap,
                                richPathDrawable);
                        if (canvaObject.mPanoImageModel != null) {
                            Matrix stickerObjectMAtrix = new Matrix();
                            stickerObjectMAtrix.postScale(canvaObject.mPanoImageModel.mScale, canvaObject.mPanoImageModel.mScale);
                            stickerObjectMAtrix.postRotate(canvaObject.mPanoImageModel.mRoationDegres);
                            stickerObjectMAtrix.postTranslate(canvaObject.mPanoImageModel.mTransalteX, canvaObject.mPanoImageModel.mTransalteY);
                            richPathBitmapSticker.setXScale(canvaObject.mPanoImageModel.mXScale);
                            richPathBitmapSticker.setYScale(canvaObject.mPanoImageModel.mYscale);
                            richPathBitmapSticker.setXDistance(canvaObject.mPanoImageModel.mXDistance);
                            richPathBitmapSticker.setYDistance(canvaObject.mPanoImageModel.mYDistance);
                            mStickerView.addStickerWithatrix(richPathBitmapSticker, stickerObjectMAtrix);
                            mStickerList.add(richPathBitmapSticker);


                        } else {
                            mStickerView.addSticker(richPathBitmapSticker);
                            mStickerList.add(richPathBitmapSticker);

                        }
                        // mImageCount counts only non-text items that were actually added.
                        mImageCount++;
                    }
                } else if (canvaObject.mItemType.equals("sticker_png")) {
                    // Server Sticker
                    Bitmap bitmap;
                    // If the local copy still exists, it is used as is. Otherwise the stale URI is
                    // dropped and re-resolved, from mStickerURL first and mServerUrl only when
                    // there is no sticker URL.
                    if (canvaObject.mImageUri != null && QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvaObject.mImageUri))) {

                    } else {
                        canvaObject.mImageUri = null;
                        if (canvaObject.mStickerURL != null) {
                            Uri tempUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvaObject.mStickerURL);
                            if (tempUri != null) {
                                canvaObject.mImageUri = tempUri.toString();
                            }
                        } else if (canvaObject.mServerUrl != null) {
                            Uri tempUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvaObject.mServerUrl);
                            if (tempUri != null) {
                                canvaObject.mImageUri = tempUri.toString();
                            }
                        }


                    }


                    bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(canvaObject.mImageUri), mCurrentWidth, mCurrentHeight);

                    if (canvaObject.mPanoImageModel != null) {
                        BitmapSticker bitmapSticker = new BitmapSticker(bitmap, true);


                        Matrix stickerObjectMAtrix = new Matrix();
                        // A stored zero counts as "unset". Scale, X/Y scale and X/Y distance are
                        // reset to 1.0 and written back into the model, so the next save keeps the
                        // defaults.
                        if (canvaObject.mPanoImageModel.mScale == 0) {
                            canvaObject.mPanoImageModel.mScale = 1.0f;
                        }
                        stickerObjectMAtrix.postScale(canvaObject.mPanoImageModel.mScale, canvaObject.mPanoImageModel.mScale);

                        // Only positive angles are applied, so zero and negative rotations leave
                        // the matrix unrotated.
                        if (canvaObject.mPanoImageModel.mRoationDegres > 0) {
                            stickerObjectMAtrix.postRotate(canvaObject.mPanoImageModel.mRoationDegres);
                        }
                        stickerObjectMAtrix.postTranslate(canvaObject.mPanoImageModel.mTransalteX, canvaObject.mPanoImageModel.mTransalteY);
                        if (canvaObject.mPanoImageModel.mXScale == 0) {
                            canvaObject.mPanoImageModel.mXScale = 1.0f;
                        }
                        bitmapSticker.setXScale(canvaObject.mPanoImageModel.mXScale);
                        if (canvaObject.mPanoImageModel.mYscale == 0) {
                            canvaObject.mPanoImageModel.mYscale = 1.0f;
                        }
                        bitmapSticker.setYScale(canvaObject.mPanoImageModel.mYscale);

                        if (canvaObject.mPanoImageModel.mXDistance == 0) {
                            canvaObject.mPanoImageModel.mXDistance = 1.0f;
                        }
                        bitmapSticker.setXDistance(canvaObject.mPanoImageModel.mXDistance);

                        if (canvaObject.mPanoImageModel.mYDistance == 0) {
                            canvaObject.mPanoImageModel.mYDistance = 1.0f;

                        }
                        bitmapSticker.setYDistance(canvaObject.mPanoImageModel.mYDistance);


                        mStickerView.addStickerWithatrix(bitmapSticker, stickerObjectMAtrix);
                        mStickerList.add(bitmapSticker);


                    } else {

                        BitmapSticker bitmapSticker = new BitmapSticker(bitmap, true);

                        mStickerView.addSticker(bitmapSticker);
                        mStickerList.add(bitmapSticker);

                    }
                    mImageCount++;


                } else {
                    Bitmap bitmap;

                    bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(canvaObject.mImageUri), mCurrentWidth, mCurrentHeight);

                    if (canvaObject.mPanoImageModel != null) {
                        // Simple bitmap sticker
                        BitmapSticker bitmapSticker = new BitmapSticker(bitmap);

                        // The intensity is truncated to an int before it is passed on, so 49.9
                        // becomes 49.
                        int intensityAlpha = (int) canvaObject.mIntensity;
                        bitmapSticker.setIntensity(intensityAlpha);


                        Matrix stickerObjectMAtrix = new Matrix();


                        // Here the stored transform values are used without the zero-to-1.0
                        // defaults of the "sticker_png" branch.
                        stickerObjectMAtrix.postScale(canvaObject.mPanoImageModel.mScale, canvaObject.mPanoImageModel.mScale);
                        stickerObjectMAtrix.postRotate(canvaObject.mPanoImageModel.mRoationDegres);
                        stickerObjectMAtrix.postTranslate(canvaObject.mPanoImageModel.mTransalteX, canvaObject.mPanoImageModel.mTransalteY);

                        bitmapSticker.setXScale(canvaObject.mPanoImageModel.mXScale);
                        bitmapSticker.setYScale(canvaObject.mPanoImageModel.mYscale);
                        bitmapSticker.setXDistance(canvaObject.mPanoImageModel.mXDistance);
                        bitmapSticker.setYDistance(canvaObject.mPanoImageModel.mYDistance);


                        mStickerView.addStickerWithatrix(bitmapSticker, stickerObjectMAtrix);

                        mStickerList.add(bitmapSticker);
                    } else {
                        BitmapSticker bitmapSticker = new BitmapSticker(bitmap);

                        mStickerView.addSticker(bitmapSticker);
                        mStickerList.add(bitmapSticker);

                    }
                    mImageCount++;
                }
            }

        }

        // After a rebuild, the last item in the list becomes the selected one. An empty list
        // leaves the selection unchanged.
        if (mCanvasItemList.size() > 0) {
            mSelectedPosition = mCanvasItemList.size() - 1;
            // mStickerList is indexed with the canvas item position, so this assumes mStickerList
            // was empty on entry and every canvas item appended exactly one sticker in the same
            // order. A "sticker" item whose drawable fails to load adds nothing, and the indices
            // then no longer line up.
            mActiveSticker = mStickerList.get(mSelectedPosition);
        }

    }

}
