package com.quarinia.panoslicepro.ui.template.workspace.variable;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Editor for a template made of tiles laid side by side in a scrolling strip. Stickers sit on top,
 * and the undo history is also saved per project.
 */
public class TemplateDynamicSliderFragment extends ImageBaseFragment implements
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
        HomeSliderNavigator,
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener{

    private static final String TAG;

    private StickerView mStickerView;

    private TemplateDynamicViewModel mTemplateDynamicViewModel;

    private PanoCanvasModel mPanoCanvasModel;

    public List<PanoCanvasModel> mCanvasItemList;

    private List<BackgroundModel> mBackgroundModelList;

    public RelativeLayout mBGPanelContainer;

    private ImageView mUndo;

    private ImageView mRedo;

    /**
     * The top entry always mirrors the current canvas. undo() never pops the bottom entry, so the
     * stack keeps at least one snapshot once loading has finished.
     */
    private Stack<PanoHistoryModel> undoStack = new Stack<>();

    /**
     * Holds snapshots popped by undo. It is emptied whenever a new state is recorded, so redo only
     * replays a chain of undos with no edit in between.
     */
    private Stack<PanoHistoryModel> redoStack = new Stack<>();

    private RelativeLayout mHomePanelContainer;

    private CardView mImageCard;

    private List<Sticker> mStickerList;

    public CoordinatorLayout textcoordinatorLayout;

    private int mSelectedPosition;

    private EditTextFragment editTextFragment;

    private TextViewData mUpdateTextViewData;

    private List<ImageView> mBgViewList;

    private List<View> mBgLineList;

    private FrameLayout mCanvasIdentifier;

    private int mImageCount;

    private TextView mToastTV;

    private TextView mLockButton;

    private TextView mLockCloseButton;

    private TextView mPreview;

    private TextView mPreviewExit;

    private LinearLayout mScrollGuide;

    private boolean isLocked;

    private boolean isPreviewClicked;

    private String mSelectedAspectRatioType;

    private int mCurrentWidth;

    private List<View> mCanvasViewList;

    private boolean isHomePanelHide;

    private ArrayList<Integer> mRewardedPosition;

    private LinearLayout mImagePanelContainer;

    private CustomHorizontalScrollView mCanvasScrollView;

    private LinearLayout mBgPanelLayout;

    private RelativeLayout mStickerMenuContainer;

    private Long mProjectId;

    LinearLayout mSeekBarPanel;

    @Override
    public void onToggleRulerLine(boolean isChecked) {
        Log.d(TAG, "onToggleRulerLine isChecked = " + isChecked);
        mStickerView.setRulerLineOn(isChecked);
    }

    @Override
    public void onToggleAutoSnap(boolean isChecked) {
        Log.d(TAG, "onToggleAutoSnap isChecked = " + isChecked);
        mStickerView.setAutoSnapOn(isChecked);
    }

    public void fetchUndoRedo() {
        mTemplateDynamicViewModel.setUndoRedoNavigator(this);
        // With canvas content, history is loaded from storage and arrives later in
        // initWithAllUndoEntity. An empty canvas just records itself as the baseline with scroll
        // 0.
        if (mCanvasItemList.size() > 0 || mBackgroundModelList.size() > 0) {
            mTemplateDynamicViewModel.fetchAllUndoEntity(mProjectId);
        }
        else {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, 0);
            undoStack.push(panoHistoryModel);
        }
    }

    public void setCanvasDimension(int[] dimension) {
        // The card spans every tile. Example: tiles 1000 px wide with 3 backgrounds give a width
        // of 3000 px. The same params are shared by the card and the sticker view so they stay the
        // same size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimension[0] * mBackgroundModelList.size(), dimension[1]);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mImageCard.setLayoutParams(layoutParams);
        mStickerView.setLayoutParams(layoutParams);
    }

    private void drawBackgroundModelData() {
        int[] dimension = AspectRatioUtils.returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
        Log.e("dynamicT", "width"+dimension[0]+"height"+dimension[1]);
        ImageView backgroundImageView;
        View verticalLine;
        int i=1;
        for (BackgroundModel item : mBackgroundModelList) {
            backgroundImageView = new ImageView(getActivity());
            backgroundImageView.setLayoutParams(new LinearLayout.LayoutParams(dimension[0], dimension[1]));
            backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide
                    .with(getActivity())
                    .load(item.getmTextureUrl())
                    .into(backgroundImageView);
            mBgPanelLayout.addView(backgroundImageView);
            mBgViewList.add(backgroundImageView);
            // Only n-1 separators are drawn, one between each pair of tiles. With 3 tiles 1000 px
            // wide they start at x = 1000 and x = 2000.
            if(mBackgroundModelList.size()>1 && i <mBackgroundModelList.size()) {
                verticalLine = new View(getActivity());
                FrameLayout.LayoutParams lineLayoutParams = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(2.0F), dimension[1]);
                lineLayoutParams.setMargins(dimension[0] * i, 0, 0, 0);
                verticalLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
                verticalLine.setLayoutParams(lineLayoutParams);
                mBgLineList.add(verticalLine);
                mCanvasIdentifier.addView(verticalLine);
            }
            i++;
        }
        // The slice count and tile size go to the sticker view after the tiles are added, and its
        // size is set before the tile width and height.
        mStickerView.setSliceCount(mBackgroundModelList.size());
        updateSnapPoint();
        setCanvasDimension(dimension);
        mStickerView.setmTileWidth(dimension[0]);
        mStickerView.setmTileHeight(dimension[1]);
    }

    public void scrollCanvasView(int pozX) {
        int[] dimension = AspectRatioUtils.returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);

        // -1 asks for a scroll to the far end, which is the full strip width.
        if (pozX == -1)
            pozX = dimension[0] * mBackgroundModelList.size();

        mCanvasScrollView.smoothScrollTo(pozX, dimension[1]);
    }

    public void onBackButtonPressed() {
        ((TemplateDyamicCanvasActivity) getActivity()).onBackPressed();
    }

    public void enableUndoRedo() {
        // Undo is enabled only with two or more entries, matching the guard in undo().
        if (undoStack.size() <= 1) {
            mUndo.setEnabled(false);
            mUndo.setImageResource(R.drawable.ic_undo_disable_white);
        }
        else {
            mUndo.setEnabled(true);
            mUndo.setImageResource(R.drawable.ic_undo_white);
        }
        if (redoStack.isEmpty()) {
            mRedo.setEnabled(false);
            mRedo.setImageResource(R.drawable.ic_redo_disable_white);
        }
        else {
            mRedo.setEnabled(true);
            mRedo.setImageResource(R.drawable.ic_redo_white);
        }
    }

    public void setCanvasItemList(List<PanoCanvasModel> mCanvasItemList) {
        // Stores a fresh list of clones, so the history entry's own list is never the one edited.
        this.mCanvasItemList = copyCanvasItemList(mCanvasItemList);
    }

    public void setBackgroundItemList(List<BackgroundModel> mBackgroundModelList) {
        this.mBackgroundModelList = copyBackgroundItemList(mBackgroundModelList);
    }

    /**
     * Items whose clone fails are dropped after logging, so the copy can be shorter than the
     * original.
     */
    public List<PanoCanvasModel> copyCanvasItemList(List<PanoCanvasModel> original) {
        List<PanoCanvasModel> copy = new ArrayList<PanoCanvasModel>();
        for (PanoCanvasModel item : original) {
            try {
                copy.add((PanoCanvasModel) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copy;
    }

    private void showToastMessage(String message) {
        mToastTV.setText(message);
        mToastTV.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mToastTV.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    /**
     * Same rule as copyCanvasItemList: a background that cannot be cloned is left out.
     */
    public List<BackgroundModel> copyBackgroundItemList(List<BackgroundModel> original) {
        List<BackgroundModel> copy = new ArrayList<BackgroundModel>();

        for (BackgroundModel item : original) {
            try {
                copy.add((BackgroundModel) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copy;
    }

    public void addCurrentStateToUndo() {
        try {
            // Item and background lists are cloned, so edits made after this point do not reach
            // the pushed snapshot's lists.
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, mCanvasScrollView.getScrollX());
            undoStack.push(panoHistoryModel);
            // A new edit starts a new branch, so states undone earlier can no longer be redone.
            redoStack.clear();
            enableUndoRedo();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Uri.class, new UriSerializer())
                    .create();
            // Each snapshot is also stored for the project as JSON. The Uri adapter is needed
            // because Gson has no built-in form for Uri.
            UndoEntity undoEntity = new UndoEntity(mProjectId, gson.toJson(panoHistoryModel));
            mTemplateDynamicViewModel.insertUndoEntity(undoEntity);
        } catch (OutOfMemoryError error) {

        }
    }

    public void undo() {
        // Undo needs two entries, because the bottom one is the baseline and the new top is the
        // state restored.
        if (undoStack.size() > 1) {
            clearCanvasStickers();
            PanoHistoryModel undoItem;
            // The current state moves to redo, and the entry below it becomes the state shown.
            PanoHistoryModel trashItem = undoStack.pop();
            redoStack.push(trashItem);
            if (undoStack.size() > 0) {
                undoItem = undoStack.peek();
            }
            else {
                undoItem =  new PanoHistoryModel();
            }

            // Only the canvas items and the scroll position are restored; the background list
            // stays as it is.
            setCanvasItemList(undoItem.getCanvasItemList());
            drawCanvasModelData();
            scrollCanvasView(undoItem.getScrollViewX());
            enableUndoRedo();
        }
    }

    public void redo() {
        if (redoStack.size() > 0) {
            clearCanvasStickers();
            PanoHistoryModel redoItem = redoStack.pop();
            undoStack.push(redoItem);
            // This peeks the entry just pushed, so redo redraws the snapshot it moved back.
            PanoHistoryModel earlierItem = undoStack.peek();
            setCanvasItemList(earlierItem.getCanvasItemList());
            drawCanvasModelData();
            scrollCanvasView(earlierItem.getScrollViewX());
            enableUndoRedo();
        }
    }

    /**
     * Resets the item count and selection to 0 along with the lists, so the redraw that follows
     * starts numbering from scratch.
     */
    private void clearCanvasStickers() {
        mStickerView.removeAllStickers();
        mImageCount = 0;
        mCanvasViewList.clear();
        mCanvasItemList.clear();
        mStickerList.clear();
        mSelectedPosition = 0;
        hideImagePanel();
    }

    @Override
    public void getUndoRedoHistory(UndoRedoEntity entity) {
        String value = entity.getUndoHistory();
        if(value != null && !value.isEmpty()) {
            // "default" marks a record with no stored history, so the existing stack is kept.
            if (!value.equals("default")) {
                Type type = new TypeToken<Stack<PanoHistoryModel>>() {
                }.getType();
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Uri.class, new UriDeserializer())
                        .create();
                // This replaces the whole stack, not appends to it.
                undoStack = gson.fromJson(value, type);

            }
        }
        int position = 0;
        if (!undoStack.isEmpty()) {
            position = undoStack.peek().getScrollViewX();
        }
        // The live canvas is always pushed last, so it sits on top, above any restored history.
        PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, position);
        undoStack.push(panoHistoryModel);
        enableUndoRedo();
    }

    @Override
    public void initWithAllUndoEntity(final List<UndoEntity> undoEntities) {
        if (undoEntities != null && undoEntities.size() > 0) {
            // Entities are pushed in list order, so the last one becomes the top before the live
            // state goes on it.
            for (UndoEntity undoEntity: undoEntities
            ) {
                String value = undoEntity.getUndoString();
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Uri.class, new UriDeserializer())
                        .create();
                PanoHistoryModel panoHistoryModel = gson.fromJson(value, PanoHistoryModel.class);
                undoStack.push(panoHistoryModel);
            }
        }
        // The live snapshot reuses the scroll position of the newest restored entry, or 0 when
        // nothing was restored.
        int position = 0;
        if (!undoStack.isEmpty()) {
            position = undoStack.peek().getScrollViewX();
        }
        PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, position);
        undoStack.push(panoHistoryModel);
        enableUndoRedo();
    }

    private void addText(TextViewData textData) {
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        editTextFragment = new EditTextFragment();

        editTextFragment.setmOnTextData(new EditTextFragment.onTextData() {
            @Override
            public void submitTextData(TextViewData mTextDataModel) {
                // Empty or null text gets a placeholder, so a text sticker is never left without
                // content.
                if (mTextDataModel.getmContent() == null || TextUtils.isEmpty(mTextDataModel.getmContent())) {
                    mTextDataModel.setmContent("Enter Your Text Here");
                }
                mUpdateTextViewData = mTextDataModel;
                // No existing text means a new text sticker is created
                if (textData == null) {
                    addTextSticker(mTextDataModel);
                    newTextContainer();
                }
                else {
                    mHomePanelContainer.setVisibility(View.INVISIBLE);
                    mBGPanelContainer.setVisibility(View.INVISIBLE);
                    mCanvasItemList.get(mSelectedPosition).mTextDataModel = mTextDataModel;
                    updateContentTextSticker(mTextDataModel);
                }
                // View state is written into the models before the snapshot is taken, so the undo
                // entry matches what is on screen.
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                // Re-read after the undo push, so this points at the item now at the selected
                // position.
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

    private void touchListener(View view) {

        mBgPanelLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    onClose();
                    onTextMenuClose();
                }
                // Returning true consumes every touch on the background panel. A new press closes
                // any open sticker or text menu.
                return true;
            }
        });
    }

    @Override
    public void removeWatermark() {
        // Paid users get no prompt here.
        if (!mTemplateDynamicViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", "remove watermark");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        }
    }

    private void handleLock() {
        // Each call flips the lock, and the sticker view is told the new state after the buttons
        // and message change.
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
        mStickerView.lockImages(isLocked);

    }

    private void handlePreview() {
        int[] dimension = AspectRatioUtils.returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);

        // A true flag means preview is already on, so this branch leaves it and restores full
        // scale.
        if (isPreviewClicked) {
            isPreviewClicked = false;
            mImageCard.setScaleY(1f);
            mImageCard.setScaleX(1f);
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.INVISIBLE);
            mPreviewExit.setVisibility(View.VISIBLE);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            mCanvasScrollView.smoothScrollTo(0, 0);
            } else {
            float scrollX;
            isPreviewClicked = true;
            if (mBackgroundModelList.size() > 1) {
                // Scaling by 1/n makes all n tiles together as wide as one tile.
                mImageCard.setScaleY(1f / (float) mBackgroundModelList.size());
                mImageCard.setScaleX(1f / (float) mBackgroundModelList.size());
                scrollX = dimension[0] * mBackgroundModelList.size();
                // This is the left edge of the shrunken card, since scaling is about the view's
                // centre. Example: 3 tiles of 1000 px give a card 3000 px wide; 1500 - 500 = 1000,
                // so the 1000 px wide scaled strip fills the viewport.
                int startingPosition = (int) (scrollX / 2f - scrollX / (mBackgroundModelList.size() * 2f));
                mCanvasScrollView.smoothScrollTo(startingPosition, dimension[0]);
            }
            else {
                // A single tile has nothing to bring into view, so it only shrinks to 70% with no
                // scroll.
                mImageCard.setScaleY(.7f);
                mImageCard.setScaleX(.7f);
            }
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.VISIBLE);
            mPreviewExit.setVisibility(View.INVISIBLE);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void hideImagePanel(){
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mSeekBarPanel.setVisibility(View.INVISIBLE);
    }
    public void goToPremium() {
        Bundle bundle = new Bundle();
        bundle.putString("payment_init", "template dynamic");
        startActivity(PaymentActivity.newInent(getActivity(), bundle));
    }

    @Override
    public void optionSelected(String option) {
        // The seek bar is hidden for every option, including ones this switch does not handle.
        mSeekBarPanel.setVisibility(View.INVISIBLE);

        switch (option) {
            case "Image Ratio":
            case "Tweak":
            case "Effects":
            case "Filter":
            case "Mask":
            case "ASPECT RATIO":
            case "BG Removal":
            case "Eraser":
                // These modes need at least one item on the canvas. Items of type "overlay" are
                // refused with a message.
                if (mCanvasItemList.size() > 0) {
                    if ("overlay".equals(mCanvasItemList.get(mSelectedPosition).mItemType)) {
                        Toast.makeText(getActivity(), (option + getActivity().getString(R.string.not_allowed_for_shapes)), Toast.LENGTH_LONG).show();
                    } else {
                        saveCurrentVIewStateToModel();
                        saveStatusToLocalStorage();
                        // The current aspect ratio is stored on the first background before
                        // handing off, so the background list must not be empty here.
                        mBackgroundModelList.get(0).setmAspectRatioType(mSelectedAspectRatioType);
                        mImageContentChangeListener.onModeChange(mCanvasItemList, option, mSelectedPosition, mBackgroundModelList, mRewardedPosition);
                    }
                } else {
                    showSnackBar("Please add an image to canvas");
                }
                break;
            case "Replace":
                // The flag is set before the gallery opens.
                isHomePanelHide = true;
                newGalleryIntent();
                break;
            case "Opacity":
                handleImageOpacity();
                break;
            default:
                break;
        }
    }
}
