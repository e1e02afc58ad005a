package com.quarinia.panoslicepro.ui.canvas.core;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoImageModel;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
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
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.richpath.RichPath;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Canvas editing fragment. It keeps stickers on the StickerView in step with their PanoCanvasModel
 * entries, and it is the callback target for the background, sticker, text, gallery and undo
 * components.
 */
public class ImageHomeSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener, BackgroundAdapter.IBackgroundListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, BackgroundNavigator, HomeSliderNavigator, DefaultColorAdapter.IDefaultColorAdapterListener, DefaultGradientAdapter.IDefaultGradientAdapterListener, TextureAdapter.ITextureAdapterListener, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    private RelativeLayout mHomePanelContainer;

    private StickerView mStickerView;

    /**
     * Sticker currently being edited; the opacity handlers read and replace it.
     */
    private Sticker mActiveSticker;
    private int mSelectedPosition;

    private List<View> mCanvasViewList;
    private List<ImageView> mBgViewList;


    private RelativeLayout mStickerMenuContainer;
    private View stickerFragment;

    private int mSelectedColor;
    private boolean isTransparent;


    /**
     * Indexed in step with mStickerList; mSelectedPosition indexes both.
     */
    public List<PanoCanvasModel> mCanvasItemList;

    private List<BackgroundModel> mBackgroundModelList;
    private BackgroundModel mBackgroundModel;


    private int mImageCount;
    /**
     * Filled by initStickerEditorFragment: one representative path per fill colour, and every path
     * of each colour keyed by that colour.
     */
    private ArrayList<RichPath> uniqueRichPaths;
    private HashMap<Integer, ArrayList<RichPath>> sameRichPaths;
    private RichPath[] richPaths;

    private List<Sticker> mStickerList;


    private LinearLayout mStickerMenuOptions;
    private ImageView opacityImg;
    private ImageView tickImg;

    TextView mFilterProgressTV;
    SeekBar mFilterSeekBar;
    LinearLayout mSeekBarPanel;
    RichPathColorAdapter richPathColorAdapter;


    /**
     * Last opacity percentage, from 0 to 100, shared across openings of the opacity slider.
     */
    private float progressChangedValue = 100;

    /**
     * Copies each sticker's live transform into its canvas model before undo snapshots or saving.
     * The copy is skipped when either list is null or empty. Stickers that are neither image nor
     * text leave their model untouched.
     */
    private void saveCurrentVIewStateToModel() {
        if (mCanvasItemList != null && mStickerList != null && mCanvasItemList.size() > 0 && mStickerList.size() > 0) {
            // mStickerList and mCanvasItemList are parallel lists: sticker i is stored in model i.
            // The loop is bounded by the sticker list only, so a canvas list shorter than the
            // sticker list throws here.
            for (int canvasIndex = 0; canvasIndex < mStickerList.size(); canvasIndex++) {
                Sticker currentCanvas = mStickerList.get(canvasIndex);
                PanoCanvasModel currentModel = mCanvasItemList.get(canvasIndex);

                if (currentCanvas instanceof BitmapSticker) {
                    // Image models are created on demand, so a first save of a new image sticker
                    // still has somewhere to write.
                    if (currentModel.mPanoImageModel == null)
                        currentModel.mPanoImageModel = new PanoImageModel();


                    currentModel.mPanoImageModel.mRoationDegres = currentCanvas.getCurrentAngle();
                    // A NaN or infinite scale is stored as 1, the identity scale, so a bad value
                    // cannot be saved and restored later. The same fallback applies to each scale
                    // and distance field below.
                    if (Float.isInfinite(currentCanvas.getCurrentScale()) || Float.isNaN(currentCanvas.getCurrentScale()))
                        currentModel.mPanoImageModel.mScale = 1;
                    else
                        currentModel.mPanoImageModel.mScale = currentCanvas.getCurrentScale();
                    currentModel.mPanoImageModel.mIsFlip = currentCanvas.isFlippedHorizontally();


                    Matrix trMatrix = currentCanvas.getMatrix();
                    float mFloats[] = new float[9];
                    trMatrix.getValues(mFloats);

                    // Android Matrix values are row-major, so index 2 is the x translation, 5 the
                    // y translation, 0 the x scale and 4 the y scale. Under rotation, indices 0
                    // and 4 also carry the cosine of the angle. For example, scale 2 at 90 degrees
                    // stores roughly 0, not 2.
                    currentModel.mPanoImageModel.mTransalteX = mFloats[2];
                    currentModel.mPanoImageModel.mTransalteY = mFloats[5];
                    currentModel.mPanoImageModel.mScaleX = mFloats[0];
                    currentModel.mPanoImageModel.mScaleY = mFloats[4];

                    if (Float.isInfinite(currentCanvas.getXScale()) || Float.isNaN(currentCanvas.getXScale()))
                        currentModel.mPanoImageModel.mXScale = 1;
                    else
                        currentModel.mPanoImageModel.mXScale = currentCanvas.getXScale();

                    if (Float.isInfinite(currentCanvas.getYScale()) || Float.isNaN(currentCanvas.getYScale()))
                        currentModel.mPanoImageModel.mYscale = 1;
                    else
                        currentModel.mPanoImageModel.mYscale = currentCanvas.getYScale();

                    if (Float.isInfinite(currentCanvas.getXDistance()) || Float.isNaN(currentCanvas.getXDistance()))
                        currentModel.mPanoImageModel.mXDistance = 1;
                    else
                        currentModel.mPanoImageModel.mXDistance = currentCanvas.getXDistance();

                    if (Float.isInfinite(currentCanvas.getYDistance()) || Float.isNaN(currentCanvas.getYDistance()))
                        currentModel.mPanoImageModel.mYDistance = 1;
                    else
                        currentModel.mPanoImageModel.mYDistance = currentCanvas.getYDistance();


                    PointF pointF = currentCanvas.getCenterPoint();

                    currentModel.mPanoImageModel.mCenterPointX = pointF.x;
                    currentModel.mPanoImageModel.mCenterPointY = pointF.y;


                } else if (currentCanvas instanceof RichPathBitmapSticker) {
                    if (currentModel.mPanoImageModel == null)
                        currentModel.mPanoImageModel = new PanoImageModel();


                    currentModel.mPanoImageModel.mRoationDegres = currentCanvas.getCurrentAngle();
                    if (Float.isInfinite(currentCanvas.getCurrentScale()) || Float.isNaN(currentCanvas.getCurrentScale()))
                        currentModel.mPanoImageModel.mScale = 1;
                    else
                      currentModel.mPanoImageModel.mScale = currentCanvas.getCurrentScale();

                    currentModel.mPanoImageModel.mIsFlip = currentCanvas.isFlippedHorizontally();

                    Matrix trMatrix = currentCanvas.getMatrix();
                    float mFloats[] = new float[9];
                    trMatrix.getValues(mFloats);

                    currentModel.mPanoImageModel.mTransalteX = mFloats[2];
                    currentModel.mPanoImageModel.mTransalteY = mFloats[5];
                    currentModel.mPanoImageModel.mScaleX = mFloats[0];
                    currentModel.mPanoImageModel.mScaleY = mFloats[4];

                    if (Float.isInfinite(currentCanvas.getXScale()) || Float.isNaN(currentCanvas.getXScale()))
                        currentModel.mPanoImageModel.mXScale = 1;
                    else
                      currentModel.mPanoImageModel.mXScale = currentCanvas.getXScale();

                    if (Float.isInfinite(currentCanvas.getYScale()) || Float.isNaN(currentCanvas.getYScale()))
                        currentModel.mPanoImageModel.mYscale = 1;
                     else
                      currentModel.mPanoImageModel.mYscale = currentCanvas.getYScale();

                    if (Float.isInfinite(currentCanvas.getXDistance()) || Float.isNaN(currentCanvas.getXDistance()))
                        currentModel.mPanoImageModel.mXDistance = 1;
                    else
                      currentModel.mPanoImageModel.mXDistance = currentCanvas.getXDistance();

                    if (Float.isInfinite(currentCanvas.getYDistance()) || Float.isNaN(currentCanvas.getYDistance()))
                        currentModel.mPanoImageModel.mYDistance = 1;
                    else
                      currentModel.mPanoImageModel.mYDistance = currentCanvas.getYDistance();


                    PointF pointF = currentCanvas.getCenterPoint();

                    currentModel.mPanoImageModel.mCenterPointX = pointF.x;
                    currentModel.mPanoImageModel.mCenterPointY = pointF.y;

                } else if (currentCanvas instanceof TextSticker) {

                    TextSticker textSticker = (TextSticker) currentCanvas;

                    // A font size that is not finite is stored as 22 instead.
                    if (Float.isInfinite(textSticker.getFontSize()) || Float.isNaN(textSticker.getFontSize()))
                        currentModel.mTextDataModel.fonstSize = (float) 22;
                    else
                      currentModel.mTextDataModel.fonstSize = textSticker.getFontSize();
                    currentModel.mTextDataModel.mRoationDegres = currentCanvas.getCurrentAngle();
                    if (Float.isInfinite(currentCanvas.getCurrentScale()) || Float.isNaN(currentCanvas.getCurrentScale()))
                        currentModel.mTextDataModel.mScale = 1;
                    else
                      currentModel.mTextDataModel.mScale = currentCanvas.getCurrentScale();
                    currentModel.mTextDataModel.mIsFlip = currentCanvas.isFlippedHorizontally();


                    Matrix trMatrix = currentCanvas.getMatrix();
                    float mFloats[] = new float[9];
                    trMatrix.getValues(mFloats);

                    currentModel.mTextDataModel.mTransalteX = mFloats[2];
                    currentModel.mTextDataModel.mTransalteY = mFloats[5];
                    currentModel.mTextDataModel.mScaleX = mFloats[0];
                    currentModel.mTextDataModel.mScaleY = mFloats[4];

                    if (Float.isInfinite(currentCanvas.getXScale()) || Float.isNaN(currentCanvas.getXScale()))
                        currentModel.mTextDataModel.mXScale = 1;
                    else
                      currentModel.mTextDataModel.mXScale = currentCanvas.getXScale();

                    if (Float.isInfinite(currentCanvas.getYScale()) || Float.isNaN(currentCanvas.getYScale()))
                        currentModel.mTextDataModel.mYscale = 1;
                    else
                      currentModel.mTextDataModel.mYscale = currentCanvas.getYScale();

                    if (Float.isInfinite(currentCanvas.getXDistance()) || Float.isNaN(currentCanvas.getXDistance()))
                        currentModel.mTextDataModel.mXDistance = 1;
                    else
                      currentModel.mTextDataModel.mXDistance = currentCanvas.getXDistance();

                    if (Float.isInfinite(currentCanvas.getYDistance()) || Float.isNaN(currentCanvas.getYDistance()))
                        currentModel.mTextDataModel.mYDistance = 1;
                    else
                      currentModel.mTextDataModel.mYDistance = currentCanvas.getYDistance();

                    PointF pointF = currentCanvas.getCenterPoint();
                    currentModel.mTextDataModel.mCenterPointX = pointF.x;
                    currentModel.mTextDataModel.mCenterPointY = pointF.y;
                }

            }
        }
    }

  private void clearCanVas() {
    mStickerView.removeAllStickers();
    showSnackBar("Canvas is cleared");
    for (ImageView mView : mBgViewList) {
      mView.setImageDrawable(null);
      if (isTransparent) {
        mView.setBackgroundColor(Color.TRANSPARENT);
        mView.setBackgroundResource(R.drawable.transparent_background_image_canvas);
      } else {
        mView.setBackgroundColor(mSelectedColor);
      }
    }
    // Each background model loses its texture and gradient, so only a flat colour remains. That
    // colour is transparent or the selected colour, matching the views above.
    for (BackgroundModel model : mBackgroundModelList) {
      model.setmTextureId(0);
      model.resetGradiantArray();
      if (isTransparent) {
        model.setmBackgroundColor(Color.TRANSPARENT);
      } else {
        model.setmBackgroundColor(mSelectedColor);
      }
    }
    // All parallel lists and the image count are reset together, and the selection goes back to 0
    // because no item remains.
    mImageCount = 0;
    mCanvasViewList.clear();
    mCanvasItemList.clear();
    mStickerList.clear();
    mSelectedPosition = 0;
    AppEventLog.getsInstance().logEvents(null, "clear_canvas");


    // The image panel is hidden because no sticker is left to edit.
    hideImagePanel();
  }

  private void showBackgroundColorPopup(BackgroundModel backgroundModel, int mPosition) {
        // The chosen model is kept in a field so the colour panel built next applies its result to
        // this background.
        mBackgroundModel = backgroundModel;
        initColorHomePanel();
    }

    public void handleImageOpacity() {
        mFilterSeekBar.setVisibility(View.VISIBLE);
        if (mSeekBarPanel != null)
            mSeekBarPanel.setVisibility(View.VISIBLE);
        int value = 100;
        PanoCanvasModel model = mCanvasItemList.get(mSelectedPosition);
        // An intensity of -1 means none was set, and the slider shows full 100. Other values are
        // truncated to int for display.
        if (model.mIntensity != -1)
            value = (int) model.mIntensity;
        mFilterSeekBar.setProgress(value);
        mFilterProgressTV.setText(value + "");
    }

    private void initStickerEditorFragment(int uniqueColorID) {
        // Rebuilds the sticker editor from scratch each time, so views from a previous sticker
        // never remain.
        mStickerMenuContainer.removeAllViews();
        stickerFragment = getLayoutInflater().inflate(R.layout.fragment_sticker_editor, null);
        stickerFragment.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStickerMenuContainer.addView(stickerFragment);
        mStickerMenuOptions = (LinearLayout) stickerFragment.findViewById(R.id.editorTool);
        // Kept invisible until the opacity button is pressed.
        mStickerMenuOptions.setVisibility(View.INVISIBLE);
        opacityImg = (ImageView) stickerFragment.findViewById(R.id.opacity_icon);
        tickImg = (ImageView) stickerFragment.findViewById(R.id.done_icon);
        PanoCanvasModel panoCanvasModel = mCanvasItemList.get(mSelectedPosition);
        int stickerID = panoCanvasModel.mStickerID;

        // This editor is only for path-based stickers. Any other type of active sticker throws
        // ClassCastException here.
        RichPathBitmapSticker sticker = (RichPathBitmapSticker) mActiveSticker;
        RichPath rpArray[] = sticker.getRichPathDrawable().findAllRichPaths();
        richPaths = rpArray;
        ArrayList<RichPath> mLooserichPath = new ArrayList<>(Arrays.asList(rpArray));
        uniqueRichPaths = new ArrayList<>();
        sameRichPaths = new HashMap<>();

        // Group paths by fill color; the first path of each color represents it in the color list.
        for (RichPath rp : mLooserichPath) {
            int mColor = rp.getFillColor();
            if (!sameRichPaths.containsKey(mColor)) {
                uniqueRichPaths.add(rp);
                ArrayList<RichPath> temp = new ArrayList<>();
                temp.add(rp);
                sameRichPaths.put(mColor, temp);
            } else {
                sameRichPaths.get(mColor).add(rp);
            }
        }

        richPathColorAdapter = new RichPathColorAdapter(getActivity(), uniqueRichPaths, uniqueColorID);
        richPathColorAdapter.setClickListener(ImageHomeSliderFragment.this);
        RecyclerView recyclerView = (RecyclerView) stickerFragment.findViewById(R.id.color_icon_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(richPathColorAdapter);

        opacityImg.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                mStickerMenuOptions.setVisibility(View.VISIBLE);
                // Old option views are cleared before the slider is added, so repeated taps do not
                // stack sliders.
                mStickerMenuOptions.removeAllViewsInLayout();
                View opacitySeekAdapter = getLayoutInflater().inflate(R.layout.opacity_seekbar_layout, null);
                // LayoutParams sizes are in pixels, so this panel is 500 px tall whatever the
                // screen density.
                opacitySeekAdapter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
                mStickerMenuOptions.addView(opacitySeekAdapter);
                SeekBar opacityBar = (SeekBar) stickerFragment.findViewById(R.id.opacitySeekbar);
                TextView opacityText = (TextView) stickerFragment.findViewById(R.id.opacityText);
                int progress = 100;
                opacityText.setText(String.valueOf(progress));
                // progressChangedValue is a field, so reopening the slider resumes at the last
                // chosen opacity. It starts at 100.
                opacityBar.setProgress((int) progressChangedValue);
                opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        progressChangedValue = progress;
                        if (mActiveSticker instanceof RichPathBitmapSticker) {
                            String progressText = String.valueOf(progress);
                            opacityText.setText(progressText);
                            PanoCanvasModel panoCanvasModel = mCanvasItemList.get(mSelectedPosition);
                            RichPathBitmapSticker sticker = (RichPathBitmapSticker) mActiveSticker;
                            RichPathDrawable drawable = sticker.getRichPathDrawable();
                            RichPath rpArray[] = drawable.findAllRichPaths();
                            for (RichPath rp : rpArray) {
                                // progressChangedValue is a float, so this division stays
                                // fractional: progress 50 gives alpha 0.5. With integer operands
                                // every value below 100 would become 0 and the sticker would
                                // vanish.
                                rp.setFillAlpha((progressChangedValue / 100));
                                rp.setFillAlpha((progressChangedValue / 100));
                                rp.setStrokeAlpha((progressChangedValue / 100));
                            }

                            // Changing path alpha alone does not change the bitmap already drawn
                            // for this sticker. A new bitmap is rendered from the drawable and
                            // wrapped in a fresh sticker so the new opacity shows on the canvas.
                            Bitmap output = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), drawable);
                            RichPathBitmapSticker sticker1 = new RichPathBitmapSticker(output, drawable);
                            panoCanvasModel.mIntensity = progress;

                            // The new sticker goes into mStickerList at the same index and also
                            // becomes mActiveSticker. This keeps the list, the active reference
                            // and the sticker view pointing at the same object.
                            mStickerList.set(mSelectedPosition, sticker1);
                            mActiveSticker = sticker1;
                            mStickerView.replace(mActiveSticker);
                            mStickerView.invalidate();
                            mCanvasItemList.set(mSelectedPosition, panoCanvasModel);

                        } else if (mActiveSticker instanceof BitmapSticker) {
                            PanoCanvasModel panoCanvasModel = mCanvasItemList.get(mSelectedPosition);
                            panoCanvasModel.mIntensity = progress;
                            // The sticker is read from mStickerList at the selected index, on the
                            // assumption that it is the active one. Only the intensity changes, so
                            // the existing bitmap sticker is kept.
                            BitmapSticker sticker = (BitmapSticker) mStickerList.get(mSelectedPosition);
                            sticker.setIntensity((int) panoCanvasModel.mIntensity);
                            mStickerView.invalidate();
                        }
                        progressChangedValue = progress;
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Saving happens once, when the drag ends, so a single drag makes one undo
                    // entry rather than one per progress step. The model is updated before the
                    // undo snapshot so the snapshot holds the latest transforms.
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        saveCurrentVIewStateToModel();
                        addCurrentStateToUndo();
                        saveStatusToLocalStorage();
                    }

                });
                opacityImg.setImageResource(R.drawable.ic_opacity);
                opacityImg.setBackgroundResource(R.drawable.ic_group_723);
            }
        });
        tickImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                removeImagePanel();
                mHomePanelContainer.setVisibility(View.VISIBLE);
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();

            }
        });
    }
}
