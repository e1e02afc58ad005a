package com.quarinia.panoslicepro.ui.canvas.core;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoHistoryModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.obscura.utils.common.UriSerializer;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;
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
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ImageHomeSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener, BackgroundAdapter.IBackgroundListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, BackgroundNavigator, HomeSliderNavigator, DefaultColorAdapter.IDefaultColorAdapterListener, DefaultGradientAdapter.IDefaultGradientAdapterListener, TextureAdapter.ITextureAdapterListener, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    private static final String TAG;

    private ImageView mUndo, mRedo;

    private RelativeLayout mBackgroundAppToolBar;
    private LinearLayout mBgPanelLayout;
    public List<PanoCanvasModel> mCanvasItemList;
    private List<BackgroundModel> mBackgroundModelList;

    private FrameLayout mGridRuler;
    private boolean isPreviewClicked;
    private int mSelectedPosition, mCurrentWidth, mImageCount;
    private String mSelectedAspectRatioType;

    private List<Sticker> mStickerList;
    private StickerView mStickerView;

    private List<ImageView> mBgViewList;
    private List<ImageView> mTrasparentViewList;
    //for identifire of canvas tiles
    private List<View> mBgLineList;
    private FrameLayout mCanvasIdentifier;
    private TextView reduce, expand;
    private CustomHorizontalScrollView mCanvasScrollView;

    private CanvasViewmodel mCanvasViewmodel;
    private Long mProjectId;
    private PanoCanvasModel mPanoCanvasModel;
    private TextViewData mUpdateTextViewData;

    /**
     * The top of undoStack is always the state currently drawn. Every path that loads or changes
     * the canvas pushes a snapshot after doing so.
     */
    private Stack<PanoHistoryModel> undoStack = new Stack<>();
    private Stack<PanoHistoryModel> redoStack = new Stack<>();

    private CardView mImageCard;
    private RelativeLayout mHomePanelContainer;
    private TextView mToastTV;
    private EditTextFragment editTextFragment;
    private List<View> mCanvasViewList;

    public void onBackButtonPressed() {
        ((CanvasActivity) getActivity()).onBackButtonPressed();
    }

    /**
     * The expand/collapse flag is set before resizing. Snap points, slide images and the buttons
     * are then rebuilt from the new tile count.
     */
    private void expandCanvas(){
        mStickerView.setmIsExpandOrCollapse(true);
        extendCanvas();
        updateSnapPoint();
        updateSlideImageView();
        enableExpandReduce();
    }

    private void reduceCanvas(int mSlicePosition){
        mStickerView.setmIsExpandOrCollapse(true);
        shrinkCanvas(mSlicePosition);
        updateSnapPoint();
        updateSlideImageView();
        enableExpandReduce();
    }

    @Override
    public void onToggleRulerLine(boolean isEnable) {
        /*
            @params: isEnable - define current button state
         */
        Log.d(TAG, "onToggleRulerLine isChecked = " + isEnable);
        this.mStickerView.setRulerLineOn(isEnable);
    }

    @Override
    public void onToggleAutoSnap(boolean isEnable) {
        /*
            @params: isEnable - define current button state
         */
        Log.d(TAG, "onToggleAutoSnap isChecked = " + isEnable);
        this.mStickerView.setAutoSnapOn(isEnable);
    }

    public void fetchUndoRedo() {
        mCanvasViewmodel.setUndoRedoNavigator(this);
        // With existing content, stored history is requested and arrives through the
        // UndoRedoNavigator callbacks. An empty project just gets a baseline entry at scroll 0.
        if (mCanvasItemList.size() > 0 || mBackgroundModelList.size() > 0) {
            mCanvasViewmodel.fetchAllUndoEntity(mProjectId);
        } else {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, 0);
            undoStack.push(panoHistoryModel);
        }

    }

    /**
     * The card spans all tiles. For example, 3 tiles of 300px give a 900px-wide card, and the
     * sticker layer gets the same size.
     */
    public void setCanvasDimension(int[] screenDims) {
        //set dimention of canvas tile into image card layout, so tile-images gets cropped accordingly
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(screenDims[0] * mBackgroundModelList.size(), screenDims[1]);
        layoutParam.gravity = Gravity.CENTER_VERTICAL;
        mImageCard.setLayoutParams(layoutParam);
        mStickerView.setLayoutParams(layoutParam);
    }

    /**
     * Same sizing as setCanvasDimension, but pinned to the top instead of centred vertically.
     */
    public void setCanvasDimensionForBGPanel(int[] screenDims) {
        //set dimention of canvas tile into image card layout, so tile-images gets cropped accordingly
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(screenDims[0] * mBackgroundModelList.size(), screenDims[1]);
        layoutParam.gravity = Gravity.TOP;
        mImageCard.setLayoutParams(layoutParam);
        mStickerView.setLayoutParams(layoutParam);
    }

    private void drawBackgroundModelData() {
        // Requires a non-empty list. The first model's aspect ratio type sets the size of every
        // tile.
        mSelectedAspectRatioType = mBackgroundModelList.get(0).getmAspectRatioType();
        int[] screenDims = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        int i = 1;
        for (BackgroundModel model : mBackgroundModelList) {
            ImageView backgroundImageView = new ImageView(getActivity());
            backgroundImageView.setLayoutParams(new LinearLayout.LayoutParams(screenDims[0], screenDims[1]));
            backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            backgroundImageView.setBackgroundColor(model.getmBackgroundColor());
            // Branch order sets priority: gradient, then texture resource, then texture URL. A
            // colour of 0 shows the transparent-canvas drawable, and any other colour is drawn on
            // its own.
            if (!model.isGradiantReset()) {
                int[] colors = model.getmGradiantArray();
                GradientDrawable gradDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                backgroundImageView.setImageDrawable(gradDrawable);
            } else if (model.getmTextureId() != 0) {
                // For a texture resource, an aspect ratio type not listed here leaves only the
                // background colour.
                switch (mSelectedAspectRatioType) {
                    case "Instagram Square":
                    case "Facebook Square":
                        backgroundImageView.setImageResource(model.getmTextureId());
                        break;
                    case "Instagram Portrait":
                    case "Instagram Story":
                    case "WhatsApp Story":
                    case "LinkedIn Story":
                    case "Facebook Story":
                        backgroundImageView.setImageResource(model.getmText_4_5_Icon());
                        break;
                    case "Instagram Landscape":
                        backgroundImageView.setImageResource(model.getmText_16_9_Icon());
                        break;
                }

            } else if (model.getmTextureUrl() != null) {
                Glide.with(getActivity()).load(model.getmTextureUrl()).into(backgroundImageView);
            } else if (model.getmBackgroundColor() == 0) {
                backgroundImageView.setImageDrawable(null);
                // Tracked so that transparent tiles can be found again later.
                backgroundImageView.setBackgroundResource(R.drawable.transparent_background_image_canvas);
                mTrasparentViewList.add(backgroundImageView);
            } else {
                backgroundImageView.setImageDrawable(null);
            }

            mBgPanelLayout.addView(backgroundImageView);
            mBgViewList.add(backgroundImageView);

            // Separators go only between tiles, so n tiles get n-1 lines, each 2dp wide. With 3
            // tiles 300px wide, lines sit at x=300 and x=600.
            if (mBackgroundModelList.size() > 1 && i < mBackgroundModelList.size()) {
                View canvasView = new View(getActivity());
                FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(2), screenDims[1]);
                layoutParam.setMargins(screenDims[0] * i, 0, 0, 0);
                canvasView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                canvasView.setLayoutParams(layoutParam);
                mBgLineList.add(canvasView);
                mCanvasIdentifier.addView(canvasView);
            }
            i++;
        }
        // The slice count is set before snap points and slide images are rebuilt from it.
        mStickerView.setSliceCount(mBackgroundModelList.size());
        updateSnapPoint();
        updateSlideImageView();
        setCanvasDimension(screenDims);
        mStickerView.setmTileWidth(screenDims[0]);
        mStickerView.setmTileHeight(screenDims[1]);
    }

    public void scrollCanvasView(int scrollX) {

        int[] screenDims = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        // -1 means scroll to the end: tile width times tile count.
        if (scrollX == -1) {
            mCanvasScrollView.smoothScrollTo(screenDims[0] * mBackgroundModelList.size(), screenDims[1]);
        } else {
            mCanvasScrollView.smoothScrollTo(scrollX, screenDims[1]);
        }
    }

    /**
     * Reduce is disabled at one tile, and expand at ten. Alpha 153 is 60% of 255, matching the 0.6
     * view alpha. Index 1 is the top compound drawable, so it must be set.
     */
    public void enableExpandReduce() {
        if (mBgViewList.size() <= 1) {
            reduce.setEnabled(false);
            Drawable[] reduceDrawables = reduce.getCompoundDrawables();
            reduceDrawables[1].setAlpha(153);
            reduce.setAlpha(0.6f);
        } else {
            reduce.setEnabled(true);
            Drawable[] drawables = reduce.getCompoundDrawables();
            drawables[1].setAlpha(255);
            reduce.setAlpha(1.0f);
        }

        if (mBgViewList.size() >= 10) {
            expand.setEnabled(false);
            Drawable[] expandDrawables = expand.getCompoundDrawables();
            expandDrawables[1].setAlpha(153);
            expand.setAlpha(0.6f);
        } else {
            expand.setEnabled(true);
            Drawable[] drawables = expand.getCompoundDrawables();
            drawables[1].setAlpha(255);
            expand.setAlpha(1.0f);
        }
    }

    /**
     * Undo needs at least two entries, because the single bottom entry is the state already on
     * screen.
     */
    public void enableUndoRedo() {
        if (undoStack.size() <= 1) {
            mUndo.setEnabled(false);
            mUndo.setImageResource(R.drawable.ic_undo_disable_white);
        } else {
            mUndo.setEnabled(true);
            mUndo.setImageResource(R.drawable.ic_undo_white);
        }

        if (redoStack.isEmpty()) {
            mRedo.setEnabled(false);
            mRedo.setImageResource(R.drawable.ic_redo_disable_white);
        } else {
            mRedo.setEnabled(true);
            mRedo.setImageResource(R.drawable.ic_redo_white);
        }
    }

    public void setCanvasItemList(List<PanoCanvasModel> mCanvasItemList) {
        this.mCanvasItemList = copyCanvasItemList(mCanvasItemList);
    }

    public void setBackgroundItemList(List<BackgroundModel> mBackgroundModelList) {
        this.mBackgroundModelList = copyBackgroundItemList(mBackgroundModelList);
    }

    public List<PanoCanvasModel> copyCanvasItemList(List<PanoCanvasModel> mCanvasItemList) {
        List<PanoCanvasModel> mCanvasModelList = new ArrayList<PanoCanvasModel>();

        // A model that fails to clone is skipped, so the copy can be shorter than the source.
        for (PanoCanvasModel canvasModel : mCanvasItemList) {
            try {
                mCanvasModelList.add((PanoCanvasModel) canvasModel.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }

        return mCanvasModelList;
    }

    private void showToastMessage(String message) {
        mToastTV.setText(message);
        mToastTV.setVisibility(View.VISIBLE);
        // A Handler made without a looper binds to the calling thread, so this must run on a
        // looper thread. The message hides after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mToastTV.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    public List<BackgroundModel> copyBackgroundItemList(List<BackgroundModel> mBackgroundModelList) {
        List<BackgroundModel> mBackgroundCopyModelList = new ArrayList<BackgroundModel>();

        for (BackgroundModel backgroundModel : mBackgroundModelList) {
            try {
                mBackgroundCopyModelList.add((BackgroundModel) backgroundModel.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }

        return mBackgroundCopyModelList;
    }

    /**
     * Snapshots are deep-copied lists, so later edits cannot alter history. Any new action empties
     * the redo stack. The snapshot is also stored as JSON, which needs the Uri adapter.
     */
    public void addCurrentStateToUndo() {
        try {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, mCanvasScrollView.getScrollX());

            undoStack.push(panoHistoryModel);
            redoStack.clear();
            enableUndoRedo();
            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();
            String undoString = gson.toJson(panoHistoryModel);

            UndoEntity undoEntity = new UndoEntity(mProjectId, undoString);
            mCanvasViewmodel.insertUndoEntity(undoEntity);
        } catch (OutOfMemoryError e) {

        }

    }

    /**
     * The bottom entry is the baseline and is never popped, and the top always mirrors what is on
     * screen. So undo moves the top to the redo stack and redraws from the entry below it. With 3
     * entries, undo leaves 2 and shows the second.
     */
    public void undo() {
        if (undoStack.size() > 1) {
            // Stickers are cleared first because that pass resets every background model.
            // clearCanvasBackground then removes those same models and their tile views.
            clearCanvasStickers();
            clearCanvasBackground();
            PanoHistoryModel panoHistoryModel = undoStack.pop();
            redoStack.push(panoHistoryModel);
            PanoHistoryModel newModel;
            if (undoStack.size() > 0) {
                newModel = undoStack.peek();
            } else {
                newModel = new PanoHistoryModel();
            }
            // The setters store clones. So the clearing and resetting that happen on the next edit
            // only touch working copies, not models held in either stack.
            setCanvasItemList(newModel.getCanvasItemList());
            setBackgroundItemList(newModel.getBackgroundModelList());
            drawBackgroundModelData();
            drawCanvasModelData();
            scrollCanvasView(newModel.getScrollViewX());
            enableUndoRedo();
            enableExpandReduce();
        }

    }

    public void redo() {
        if (redoStack.size() > 0) {
            clearCanvasStickers();
            clearCanvasBackground();
            // The entry moved back onto undoStack becomes its top, so the peek below returns that
            // same entry.
            PanoHistoryModel panoHistoryModel = redoStack.pop();
            undoStack.push(panoHistoryModel);
            PanoHistoryModel newModel;
            newModel = undoStack.peek();
            setCanvasItemList(newModel.getCanvasItemList());
            setBackgroundItemList(newModel.getBackgroundModelList());
            drawBackgroundModelData();
            drawCanvasModelData();
            scrollCanvasView(newModel.getScrollViewX());
            enableUndoRedo();
            enableExpandReduce();
        }
    }

    private void clearCanvasStickers() {
        mStickerView.removeAllStickers();
        for (ImageView bgImage : mBgViewList) {
            bgImage.setImageDrawable(null);
            bgImage.setBackgroundColor(Color.WHITE);
        }

        for (BackgroundModel backgroundModel : mBackgroundModelList) {
            backgroundModel.setmTextureId(0);
            backgroundModel.resetGradiantArray();
            backgroundModel.setmBackgroundColor(Color.WHITE);
        }
        mImageCount = 0;
        mCanvasViewList.clear();
        mCanvasItemList.clear();
        mStickerList.clear();
        mSelectedPosition = 0;
        hideImagePanel();
    }

    private void clearCanvasBackground() {

        // Tiles are removed from the end, one per pass. The separator list holds one fewer view
        // than there are tiles, hence the size guard. Each removed tile also drops two snap
        // points.
        int size = mBackgroundModelList.size();
        for (int i = 0; i < size; i++) {
            int lastIndex = mBgViewList.size() - 1;
            ImageView bgView = mBgViewList.get(lastIndex);
            mBackgroundModelList.remove(mBackgroundModelList.size() - 1);
            mBgPanelLayout.removeView(bgView);
            mBgViewList.remove(bgView);
            if (mBgLineList.size() > 0) {
                View lineView = mBgLineList.get(mBgLineList.size() - 1);
                mCanvasIdentifier.removeView(lineView);
                mBgLineList.remove(lineView);
            }
            mStickerView.setSliceCount(mBackgroundModelList.size());
            int[] screenDims = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);

            mStickerView.removeLastSnapPointsSpecifiedByCount(2);
            // While previewing, the scroll position is left as it is.
            if (!isPreviewClicked) {
                mCanvasScrollView.smoothScrollTo(screenDims[0] * mBackgroundModelList.size(), screenDims[1]);
            }
        }

        if (mTrasparentViewList != null)
            mTrasparentViewList.clear();
        mGridRuler.removeAllViews();
    }


    @Override
    public void getUndoRedoHistory(UndoRedoEntity undoRedoHist) {
        String undoHist = undoRedoHist.getUndoHistory();
        if (undoHist != null && !undoHist.isEmpty() && !undoHist.equals("default")) {
            Type undoType = new TypeToken<Stack<PanoHistoryModel>>() {
            }.getType();
            // An empty value or "default" means nothing was stored, and the current stack is kept.
            // Otherwise the whole stack is replaced by the stored one.
            undoStack = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create().fromJson(undoHist, undoType);
        }
        int scrollX = 0;
        if (!undoStack.isEmpty()) {
            PanoHistoryModel panoHistoryModel = undoStack.peek();
            scrollX = panoHistoryModel.getScrollViewX();
        }
        // The live state is pushed on top so the stack top matches the screen. It reuses the
        // scroll offset of the last restored entry.
        PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, scrollX);
        undoStack.push(panoHistoryModel);
        enableUndoRedo();
    }

    @Override
    public void initWithAllUndoEntity(List<UndoEntity> undoEntityList) {
        if (undoEntityList != null && undoEntityList.size() > 0) {
            // Stored entries are pushed in list order, so the last one ends up just below the
            // live-state entry pushed afterwards.
            for (UndoEntity undoEntity : undoEntityList) {
                String undoString = undoEntity.getUndoString();
                PanoHistoryModel panoHistoryModel = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create().fromJson(undoString, PanoHistoryModel.class);
                undoStack.push(panoHistoryModel);
            }
        }

        int scrollX = 0;
        if (!undoStack.isEmpty()) {
            PanoHistoryModel panoHistoryModel = undoStack.peek();
            scrollX = panoHistoryModel.getScrollViewX();
        }
        PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, scrollX);
        undoStack.push(panoHistoryModel);
        enableUndoRedo();
    }

    private void addText(TextViewData textViewData) {
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
        mBackgroundAppToolBar.setVisibility(View.INVISIBLE);
        editTextFragment = new EditTextFragment();
        editTextFragment.setmOnTextData(new EditTextFragment.onTextData() {
            @Override
            public void submitTextData(TextViewData mTextDataModel) {
                // Empty text is replaced by the placeholder string before anything is stored.
                if(mTextDataModel.getmContent()==null || TextUtils.isEmpty(mTextDataModel.getmContent())){
                    mTextDataModel.setmContent(getActivity().getString(R.string.enter_your_text_here));
                }
                mUpdateTextViewData = mTextDataModel;
                // a new sticker is added when no existing text was passed in, otherwise the selected one is updated
                if (textViewData == null) {
                    addTextSticker(mTextDataModel);
                    newTextContainer();
                } else {
                    mHomePanelContainer.setVisibility(View.INVISIBLE);
                    hideBackgroundPanel();
                    mBackgroundAppToolBar.setVisibility(View.INVISIBLE);
                    mCanvasItemList.get(mSelectedPosition).mTextDataModel = mTextDataModel;
                    updateContentTextSticker(mTextDataModel);
                }
                // The view state is written into the model before the snapshot, so undo captures
                // the edit. Only after that is the project persisted.
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                // Refreshed because the edit may have replaced the entry at the selected position.
                mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
            }

            @Override
            public void close() {
                editTextFragment.dismiss();
                onTextMenuClose();
            }
        });
        editTextFragment.show(getFragmentManager(), EditTextFragment.TAG);

    }

    private void touchListener(View bgPanelLayout) {
        mBgPanelLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masked action 0 is MotionEvent.ACTION_DOWN. Returning true claims the whole
                // gesture for this listener.
                if (event.getActionMasked() == 0) {
                    onClose();
                    onTextMenuClose();
                }
                return true;
            }
        });
    }

}
