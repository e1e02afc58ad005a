package com.quarinia.panoslicepro.ui.template.workspace.variable;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
 * Template slide editor that rebuilds its stickers from PanoCanvasModel items and keeps those
 * items in sync with text, color and transform edits.
 */
public class TemplateDynamicSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener,
        BackgroundAdapter.IBackgroundListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack,
        InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, HomeSliderNavigator,
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    public RelativeLayout mBGPanelContainer;
    private RelativeLayout mHomePanelContainer;
    private ImageView opacityImg;
    private View stickerFragment;
    private LinearLayout mStickerMenuOptions;
    private StickerView mStickerView;
    private Sticker mActiveSticker;
    /**
     * Bounds used when scaling item bitmaps.
     */
    private int mCurrentWidth, mCurrentHeight;
    private PanoCanvasModel mPanoCanvasModel;
    /**
     * One entry per item on the slide. mSelectedPosition indexes this list.
     */
    public List<PanoCanvasModel> mCanvasItemList;
    private int mSelectedPosition = 0;
    private int mImageCount = 0;
    /**
     * Intended to run parallel to mCanvasItemList, one sticker per item in the same order.
     */
    private List<Sticker> mStickerList;
    /**
     * Path of the fallback font file used when text data has no font path.
     */
    private Uri uri = null;
    private EditTextFragment editTextFragment;



    /**
     * Applies an edit from the text dialog to both the selected model item and the active sticker.
     * mActiveSticker must be a TextSticker.
     */
    @Override
    public void onTextContentChange(final TextViewData mTextDataModel, boolean shouldUpdate) {
        (((TextSticker) mActiveSticker)).setText(mTextDataModel.getmContent());
        // The incoming object becomes the model's text data, so the model and the sticker are
        // updated from the same values.
        mCanvasItemList.get(mSelectedPosition).mTextDataModel = mTextDataModel;
        Typeface tf = null;
        // Without a font path, the fallback font file at uri is used, so uri has to be set before
        // any text is drawn.
        if (mTextDataModel.getFontPath() != null)
            tf = Typeface.createFromFile(mTextDataModel.getFontPath());
        else
            tf = Typeface.createFromFile(uri.toString());

        (((TextSticker) mActiveSticker)).setTypeface(tf);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontSpace(mTextDataModel.getFontSpace());
        // The stored spacing is on a 0–100 scale. Example: 50 becomes a letter spacing of 0.5.
        float space = (mTextDataModel.getFontSpace() / 100f);
        (((TextSticker) mActiveSticker)).setLetterSpacing(space);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFonstSize(mTextDataModel.getFonstSize());
        (((TextSticker) mActiveSticker)).setMaxTextSize(mTextDataModel.getFonstSize());

        (((TextSticker) mActiveSticker)).setFontSizeWithoutScale(mTextDataModel.getFonstSize() / mTextDataModel.mScale);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setBgColor(mTextDataModel.getBgColor());
        (((TextSticker) mActiveSticker)).setTextColor(mTextDataModel.getBgColor());


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontAllignment(mTextDataModel.getFontAllignment());
        (((TextSticker) mActiveSticker)).setTextAlign(mTextDataModel.getFontAllignment());


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setBoldSelected(mTextDataModel.isBoldSelected);
        (((TextSticker) mActiveSticker)).setBold(mTextDataModel.isBoldSelected);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setItalicSelected(mTextDataModel.isItalicSelected);
        (((TextSticker) mActiveSticker)).setItalic(mTextDataModel.isItalicSelected);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setStrikeSelected(mTextDataModel.isStrikeSelected);
        (((TextSticker) mActiveSticker)).setTextStrikeThrough(mTextDataModel.isStrikeSelected);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontLineSpace(mTextDataModel.getFontLineSpace());
        (((TextSticker) mActiveSticker)).setLineSpacing(mTextDataModel.getFontLineSpace(), 1f);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setUnderLneSelected(mTextDataModel.isUnderLneSelected);
        (((TextSticker) mActiveSticker)).setUnderLine(mTextDataModel.isUnderLneSelected);


        (((TextSticker) mActiveSticker)).drawFontOnTextContentChange(shouldUpdate);


        // The view state is written into the model before the undo entry and the local save are
        // made, then the view is redrawn.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();


        mStickerView.invalidate();


    }


    @Override
    public void onItemClick(final View view, final int position) {
        opacityImg.setImageResource(R.drawable.ic_opacity1);
        opacityImg.setBackgroundColor(Color.BLACK);

        initColorPanel(position);

    }

    /**
     * Shows a 5-column color grid, and each color pick recolors the path at position.
     */
    public void initColorPanel(final int position) {
        mStickerMenuOptions.setVisibility(View.VISIBLE);
        // Clears any panel shown before, so only one color grid is present at a time.
        mStickerMenuOptions.removeAllViewsInLayout();

        View view = getLayoutInflater().inflate(R.layout.color_recycler_layout, null);
        // Fixed height of 500 px, full width.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        view.setLayoutParams(lp);
        mStickerMenuOptions.addView(view);

        // The lookup goes through stickerFragment, so it finds the recycler only if
        // mStickerMenuOptions sits inside stickerFragment.
        RecyclerView rv = stickerFragment.findViewById(R.id.stickerColorRecycler);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ColorAdapter adapter = new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onColorSelected(int color) {
                // position is captured here, so the chosen color goes to the path that was
                // clicked.
                onPathColorUpdated(color, position);
            }
        });
        rv.setAdapter(adapter);

    }

    @Override
    public void closeFragment() {
        // Reopens the text dialog with the selected item's current text data.
        updateContentTextSticker(mCanvasItemList.get(mSelectedPosition).mTextDataModel);

    }

    @Override
    public void closeBottomSheet() {
        this.onTextMenuClose();
    }


    public void updateContentTextSticker(TextViewData data) {


        if (data == null) {
            data = new TextViewData();
            Typeface tf = Typeface.createFromFile(uri.toString());
            data.setFontPath(uri.toString());
            data.setFontType(String.valueOf(tf));
            data.setFontLineSpace(1);
            data.setFontSpace(1);
            data.setBgColor(Color.BLACK);
            data.setFonstSize(20);

        }

        Bundle args = new Bundle();
        // Without text data on the selected item, the dialog gets no "texttData" argument.
        if (mCanvasItemList.get(mSelectedPosition).mTextDataModel != null)
            args.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        editTextFragment = new EditTextFragment();
        editTextFragment.setArguments(args);
        // Both panels are hidden while the text dialog is open.
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        // The callback is set before show() so submitTextData and close reach this fragment.
        editTextFragment.setmOnTextData(this);

        editTextFragment.show(getFragmentManager(), EditTextFragment.TAG);

    }


    @Override
    public void submitTextData(TextViewData mTextDataModel) {


        TextSticker mActiveSticker1 = (TextSticker) mActiveSticker;
        mActiveSticker1.setText(mTextDataModel.getmContent());

        // The sticker is replaced in the view before resizeText, and the model is updated after
        // it.
        mStickerView.replace(mActiveSticker);
        (((TextSticker) mActiveSticker1)).resizeText();
        mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);

        mPanoCanvasModel.mTextDataModel = mTextDataModel;
        mStickerView.invalidate();
        newTextContainer();


    }

    @Override
    public void close() {
        // editTextFragment is only assigned by updateContentTextSticker, so that must have run
        // first.
        editTextFragment.dismiss();

        onTextMenuClose();

    }

    private void navigateToPayment() {

        Bundle bundle = new Bundle();
        // Tells the payment screen that it was opened from the canvas.
        bundle.putString("payment_init", "canvas");
        startActivity(PaymentActivity.newInent(getActivity(), bundle));


    }

    /**
     * Rebuilds every sticker from mCanvasItemList in list order, adding each one to mStickerView
     * and to mStickerList.
     */
    public void drawCanvasModelData() {

        for (int i = 0; i < mCanvasItemList.size(); i++) {

            final PanoCanvasModel mCanvasModel = mCanvasItemList.get(i);

            if (mCanvasModel.mItemType.equals("text")) {

                TextViewData mTextDataModel = mCanvasModel.mTextDataModel;
                TextSticker mTextSticker = null;

                // A saved layout size is used only when it is positive. Otherwise the sticker uses
                // its default size.
                if (mCanvasModel.getLayout_width() > 0) {
                    mTextSticker = new TextSticker(getActivity(), mCanvasModel.getLayout_width(),
                            mCanvasModel.getLayout_height());
                } else {
                    mTextSticker = new TextSticker(getActivity());
                }


                mTextSticker.setText(mTextDataModel.getmContent());
                mTextSticker.setMaxTextSize(mTextDataModel.getFonstSize());
                mTextSticker.setTextAlign(mTextDataModel.getFontAllignment());
                mTextSticker.setTextColor(mTextDataModel.getBgColor());
                mTextSticker.setItalic(mTextDataModel.isItalicSelected());
                mTextSticker.setUnderLine(mTextDataModel.isUnderLneSelected());
                mTextSticker.setBold(mTextDataModel.isBoldSelected());
                mTextSticker.setLineSpacing(mTextDataModel.getFontLineSpace(), 1f);


                mTextSticker.setLetterSpacing(mTextDataModel.getFontSpace() / 100f);
                if (mTextDataModel.getFontPath() != null) {
                    Typeface tf = Typeface.createFromFile(mTextDataModel.getFontPath());

                    mTextSticker.setTypeface(tf);

                } else {
                    Typeface tf = Typeface.createFromFile(uri.toString());

                    mTextSticker.setTypeface(tf);
                }


                mTextSticker.setTextStrikeThrough(mTextDataModel.isStrikeSelected());


                // Scale and rotate are applied about the origin before the translate, so the
                // sticker lands at its saved position. Example: scale 2, rotate 90, translate
                // (100, 50) maps the point (10, 0) to (20, 0), then (0, 20), then (100, 70).
                Matrix matri = new Matrix();
                // A zero here means the value was never set. It is replaced by 1 and written back
                // into the model, so later saves store the normalized value.
                if (mCanvasModel.mTextDataModel.mScale == 0)
                    mCanvasModel.mTextDataModel.mScale = 1f;
                matri.postScale(mCanvasModel.mTextDataModel.mScale, mCanvasModel.mTextDataModel.mScale);
                matri.postRotate(mCanvasModel.mTextDataModel.mRoationDegres);
                matri.postTranslate(mCanvasModel.mTextDataModel.mTransalteX, mCanvasModel.mTextDataModel.mTransalteY);

                if (mCanvasModel.mTextDataModel.mXScale == 0)
                    mCanvasModel.mTextDataModel.mXScale = 1f;
                mTextSticker.setXScale(mCanvasModel.mTextDataModel.mXScale);

                if (mCanvasModel.mTextDataModel.mYscale == 0)
                    mCanvasModel.mTextDataModel.mYscale = 1f;
                mTextSticker.setYScale(mCanvasModel.mTextDataModel.mYscale);

                if (mCanvasModel.mTextDataModel.mXDistance == 0)
                    mCanvasModel.mTextDataModel.mXDistance = 1f;
                mTextSticker.setXDistance(mCanvasModel.mTextDataModel.mXDistance);

                if (mCanvasModel.mTextDataModel.mYDistance == 0)
                    mCanvasModel.mTextDataModel.mYDistance = 1f;
                mTextSticker.setYDistance(mCanvasModel.mTextDataModel.mYDistance);

                if (mCanvasModel.mTextDataModel.mScale == 0)
                    mCanvasModel.mTextDataModel.mScale = 1f;

                // The matrix above already applies mScale, so the base size is divided by it.
                // Example: a stored size of 40 at scale 2 gives a base of 20, which the matrix
                // draws at 40.
                mTextSticker.setFontSizeWithoutScale(mTextDataModel.getFonstSize() / mCanvasModel.mTextDataModel.mScale);


                // This is added before drawFontOnTextContentChange(false) renders the text.
                mStickerView.addStickerWithatrix(mTextSticker, matri);


                mStickerList.add(mTextSticker);
                mTextSticker.drawFontOnTextContentChange(false);


            } else if (mCanvasModel.mItemType.equals("sticker")) {
                RichPathParser mRichPathParser = new RichPathParser();
                RichPathDrawable mRichPathDrawable = null;
                if (mCanvasModel.mImageUri != null) {
                    mRichPathDrawable = mRichPathParser.getRichPathDrawableFromUri(getActivity(), Uri.parse(mCanvasModel.mImageUri));
                }
                if (mRichPathDrawable != null) {

                    if (mRichPathDrawable != null) {
                        for (RichPath path : mRichPathDrawable.findAllRichPathsAsList()) {
                            // Non-transparent fills are recolored. Otherwise a non-transparent
                            // stroke is recolored, and paths with both transparent stay as they
                            // are.
                            if (path.getFillColor() != Color.TRANSPARENT) {
                                path.setFillColor(RichPathHelperUtils.retunUpdatedColor(mCanvasModel.mStickerDataModel.getPathColorUpdate(), path.getFillColor()));

                            } else if (path.getStrokeColor() != Color.TRANSPARENT) {
                                path.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(mCanvasModel.mStickerDataModel.getPathColorUpdate(), path.getStrokeColor()));
                            }

                        }
                    }

                    // Intensity is on a 0–100 scale and is divided by 100 to get path alpha. At 0
                    // or below, the drawable keeps its own alphas.
                    if (mCanvasModel.mIntensity > 0) {
                        for (RichPath path : mRichPathDrawable.findAllRichPathsAsList()) {
                            path.setFillAlpha(mCanvasModel.mIntensity / 100);
                            path.setFillAlpha(mCanvasModel.mIntensity / 100);
                            path.setStrokeAlpha(mCanvasModel.mIntensity / 100);
                        }
                    }


                    // The bitmap is rendered after recoloring and alpha, so it shows both. The
                    // sticker also keeps the drawable.
                    Bitmap mBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), mRichPathDrawable);
                    RichPathBitmapSticker mSticker = new RichPathBitmapSticker(mBitmap, mRichPathDrawable);
                    // Without a placement model, the sticker is added at its default position and
                    // transform.
                    if (mCanvasModel.mPanoImageModel != null) {
                        Matrix matri = new Matrix();
                        if (mCanvasModel.mPanoImageModel.mScale == 0)
                            mCanvasModel.mPanoImageModel.mScale = 1f;
                        matri.postScale(mCanvasModel.mPanoImageModel.mScale, mCanvasModel.mPanoImageModel.mScale);
                        matri.postRotate(mCanvasModel.mPanoImageModel.mRoationDegres);
                        matri.postTranslate(mCanvasModel.mPanoImageModel.mTransalteX, mCanvasModel.mPanoImageModel.mTransalteY);

                        if (mCanvasModel.mPanoImageModel.mXScale == 0)
                            mCanvasModel.mPanoImageModel.mXScale = 1f;
                        mSticker.setXScale(mCanvasModel.mPanoImageModel.mXScale);

                        if (mCanvasModel.mPanoImageModel.mYscale == 0)
                            mCanvasModel.mPanoImageModel.mYscale = 1f;
                        mSticker.setYScale(mCanvasModel.mPanoImageModel.mYscale);

                        if (mCanvasModel.mPanoImageModel.mXDistance == 0)
                            mCanvasModel.mPanoImageModel.mXDistance = 1f;
                        mSticker.setXDistance(mCanvasModel.mPanoImageModel.mXDistance);

                        if (mCanvasModel.mPanoImageModel.mYDistance == 0)
                            mCanvasModel.mPanoImageModel.mYDistance = 1f;
                        mSticker.setYDistance(mCanvasModel.mPanoImageModel.mYDistance);

                        mStickerView.addStickerWithatrix(mSticker, matri);
                        mStickerList.add(mSticker);


                    } else {
                        mStickerView.addSticker(mSticker);
                        mStickerList.add(mSticker);

                    }
                    // mImageCount counts image and sticker items only. Text items never increment
                    // it.
                    mImageCount++;

                }
            } else if (mCanvasModel.mItemType.equals("sticker_png")) {
                Bitmap mBitmap;

                // A local file that is missing or gone is re-fetched from mStickerURL, or else
                // from mServerUrl. Any URI that resolves is written back into the model.
                if (mCanvasModel.mImageUri == null || !QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(mCanvasModel.mImageUri))) {

                    mCanvasModel.mImageUri = null;
                    if (mCanvasModel.mStickerURL != null) {
                        Uri mUri = QuariNiaImageUtils.returnImageUri(getActivity(), mCanvasModel.mStickerURL);
                        if (mUri != null)
                            mCanvasModel.mImageUri = mUri.toString();
                    } else if (mCanvasModel.mServerUrl != null) {
                        Uri mUri = QuariNiaImageUtils.returnImageUri(getActivity(), mCanvasModel.mServerUrl);
                        if (mUri != null)
                            mCanvasModel.mImageUri = mUri.toString();
                    }

                }

                // The bitmap is scaled to fit within mCurrentWidth by mCurrentHeight while keeping
                // its aspect ratio.
                mBitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(mCanvasModel.mImageUri), mCurrentWidth, mCurrentHeight);


                if (mCanvasModel.mPanoImageModel != null) {

                    BitmapSticker mSticker = new BitmapSticker(mBitmap, true);
                    mSticker.setIntensity((int) mCanvasModel.mIntensity);
                    Matrix matri = new Matrix();
                    if (mCanvasModel.mPanoImageModel.mScale == 0)
                        mCanvasModel.mPanoImageModel.mScale = 1f;
                    matri.postScale(mCanvasModel.mPanoImageModel.mScale, mCanvasModel.mPanoImageModel.mScale);
                    matri.postRotate(mCanvasModel.mPanoImageModel.mRoationDegres);
                    matri.postTranslate(mCanvasModel.mPanoImageModel.mTransalteX, mCanvasModel.mPanoImageModel.mTransalteY);

                    if (mCanvasModel.mPanoImageModel.mXScale == 0)
                        mCanvasModel.mPanoImageModel.mXScale = 1f;
                    mSticker.setXScale(mCanvasModel.mPanoImageModel.mXScale);

                    if (mCanvasModel.mPanoImageModel.mYscale == 0)
                        mCanvasModel.mPanoImageModel.mYscale = 1f;
                    mSticker.setYScale(mCanvasModel.mPanoImageModel.mYscale);

                    if (mCanvasModel.mPanoImageModel.mXDistance == 0)
                        mCanvasModel.mPanoImageModel.mXDistance = 1f;
                    mSticker.setXDistance(mCanvasModel.mPanoImageModel.mXDistance);

                    if (mCanvasModel.mPanoImageModel.mYDistance == 0)
                        mCanvasModel.mPanoImageModel.mYDistance = 1f;
                    mSticker.setYDistance(mCanvasModel.mPanoImageModel.mYDistance);

                    mStickerView.addStickerWithatrix(mSticker, matri);
                    mStickerList.add(mSticker);


                } else {
                    BitmapSticker mSticker = new BitmapSticker(mBitmap, true);
                    mStickerView.addSticker(mSticker);
                    mStickerList.add(mSticker);

                }

                mImageCount++;


            } else {

                Bitmap mBitmap;

                mBitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(mCanvasModel.mImageUri), mCurrentWidth, mCurrentHeight);


                if (mCanvasModel.mPanoImageModel != null) {

                    BitmapSticker mSticker = new BitmapSticker(mBitmap);
                    mSticker.setIntensity((int) mCanvasModel.mIntensity);
                    Matrix matri = new Matrix();
                    if (mCanvasModel.mPanoImageModel.mScale == 0)
                        mCanvasModel.mPanoImageModel.mScale = 1f;
                    matri.postScale(mCanvasModel.mPanoImageModel.mScale, mCanvasModel.mPanoImageModel.mScale);
                    matri.postRotate(mCanvasModel.mPanoImageModel.mRoationDegres);
                    matri.postTranslate(mCanvasModel.mPanoImageModel.mTransalteX, mCanvasModel.mPanoImageModel.mTransalteY);

                    if (mCanvasModel.mPanoImageModel.mXScale == 0)
                        mCanvasModel.mPanoImageModel.mXScale = 1f;
                    mSticker.setXScale(mCanvasModel.mPanoImageModel.mXScale);

                    if (mCanvasModel.mPanoImageModel.mYscale == 0)
                        mCanvasModel.mPanoImageModel.mYscale = 1f;
                    mSticker.setYScale(mCanvasModel.mPanoImageModel.mYscale);

                    if (mCanvasModel.mPanoImageModel.mXDistance == 0)
                        mCanvasModel.mPanoImageModel.mXDistance = 1f;
                    mSticker.setXDistance(mCanvasModel.mPanoImageModel.mXDistance);

                    if (mCanvasModel.mPanoImageModel.mYDistance == 0)
                        mCanvasModel.mPanoImageModel.mYDistance = 1f;
                    mSticker.setYDistance(mCanvasModel.mPanoImageModel.mYDistance);

                    mStickerView.addStickerWithatrix(mSticker, matri);
                    mStickerList.add(mSticker);


                } else {
                    BitmapSticker mSticker = new BitmapSticker(mBitmap);
                    mStickerView.addSticker(mSticker);
                    mStickerList.add(mSticker);

                }

                mImageCount++;
            }


        }
        if (mCanvasItemList.size() > 0) {

            mSelectedPosition = mCanvasItemList.size() - 1;
            // This assumes mStickerList holds one sticker per model item, in the same order, so
            // the last model item maps to the last sticker. A "sticker" item whose drawable fails
            // to load adds no sticker and shifts that mapping.
            mActiveSticker = mStickerList.get(mSelectedPosition);

        }

    }


}
