package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.FixedCanvasItem;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoHistoryModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.common.UriSerializer;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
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
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class TemplateFixedSliderFragment extends ImageBaseFragment
        implements CanvasImageControlAdapter.OnOptionSelectedListener,
        StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator,
        HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    private static final String TAG = TemplateFixedSliderFragment.class.getSimpleName();
    private String mSelectedAspectRatioType;

    private StickerView mStickerView;
    private Long mProjectId;

    public RelativeLayout mBGPanelContainer;
    private PanoCanvasModel mPanoCanvasModel;
    private int mImageCount = 0;
    private List<FixedCanvasItem> mStickerList;
    public List<PanoCanvasModel> mCanvasItemList;
    /**
     * Index into mCanvasItemList of the item being edited.
     */
    private int mSelectedPosition;
    private Sticker mActiveSticker = null;
    private List<BackgroundModel> mBackgroundModelList;

    private TemplateFixedViewModel mTemplateFixedViewModel;
    /**
     * The top of the undo stack is the current state, and the bottom is the baseline.
     */
    private Stack<PanoHistoryModel> undoStack = new Stack<>();
    private Stack<PanoHistoryModel> redoStack = new Stack<>();
    private Uri uri = null;

    private ImageView mUndo;
    private ImageView mRedo;
    private int mCurrentWidth;
    public CoordinatorLayout textcoordinatorLayout;
    private TextViewData mUpdateTextViewData;
    private EditTextFragment editTextFragment;

    private void duplicateText() {
        PanoCanvasModel selectedModel = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel duplicateModel = new PanoCanvasModel();
        duplicateModel.mItemType = "text";
        duplicateModel.setLayout_height(selectedModel.getLayout_height());
        duplicateModel.setLayout_width(selectedModel.getLayout_width());
        try {
            // Cloning gives the copy its own text data, so editing one sticker does not change the
            // other. Clone is the only call that throws here, and it runs before anything is
            // added, so a failed clone leaves the canvas unchanged.
            duplicateModel.mTextDataModel = (TextViewData) selectedModel.mTextDataModel.clone();
            TextViewData textViewData = duplicateModel.mTextDataModel;

            TextSticker textSticker;
            // A stored width above 0 means a sized sticker was saved; otherwise the sticker's
            // default size is used.
            if (duplicateModel.getLayout_width() > 0) {
                textSticker = new TextSticker(getActivity(), duplicateModel.getLayout_width(),
                        duplicateModel.getLayout_height());
            } else {
                textSticker = new TextSticker(getActivity());
            }
            textSticker.setText(textViewData.getmContent());
            textSticker.setTextAlign(textViewData.getFontAllignment());
            textSticker.setTextColor(textViewData.getBgColor());
            textSticker.setItalic(textViewData.isItalicSelected());
            textSticker.setUnderLine(textViewData.isUnderLneSelected());
            textSticker.setBold(textViewData.isBoldSelected);
            // The stored spacing is in hundredths: a stored value of 50 becomes 0.5.
            textSticker.setLetterSpacing(textViewData.getFontSpace() / 100.0F);
            textSticker.setLineSpacing(textViewData.getFontLineSpace(), 1.0F);
            // With no stored font path, the copy uses the fragment's default font uri.
            textSticker.setTypeface(textViewData.getFontPath() != null
                    ? Typeface.createFromFile(textViewData.getFontPath())
                    : Typeface.createFromFile(uri.toString()));
            textSticker.setTextStrikeThrough(textViewData.isStrikeSelected());

            // Place the copy slightly below the original
            Matrix matrix = new Matrix();
            matrix.postScale(textViewData.mScaleX, textViewData.mScaleY);
            matrix.postRotate(textViewData.mRoationDegres);
            matrix.postTranslate(textViewData.mTransalteX, textViewData.mTransalteY + 100.0F);
            textSticker.setXScale(textViewData.mXScale);
            textSticker.setYScale(textViewData.mYscale);
            textSticker.setXDistance(textViewData.mXDistance);
            textSticker.setYDistance(textViewData.mYDistance);
            // Dividing by mScale gives the size before sticker scaling: a stored size of 40 at
            // scale 2 gives 20. An mScale of 0 would make this infinite.
            textSticker.setFontSizeWithoutScale(textViewData.getFonstSize() / textViewData.mScale);

            mStickerView.addStickerWithatrix(textSticker, matrix);
            textSticker.drawFontOnTextContentChange(false);

            FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
            fixedCanvasItem.setCavasItemType("text");
            fixedCanvasItem.setSticker(textSticker);
            mStickerList.add(fixedCanvasItem);
            mImageCount++;
            mActiveSticker = textSticker;
            // The copy goes to the end of the list, and selection moves to it before the state is
            // saved and recorded.
            mCanvasItemList.add(duplicateModel);
            mSelectedPosition = mCanvasItemList.size() - 1;
            // The order is: sync view state into the model, then push undo, then persist. The
            // snapshot pushed to undo must include the new item.
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        } catch (CloneNotSupportedException e) {
        }
    }

    /**
     * A null data means a new text sticker is created. Otherwise the submitted text replaces the
     * text data of the currently selected item.
     */
    private void addText(TextViewData data) {
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);

        editTextFragment = new EditTextFragment();
        editTextFragment.setmOnTextData(new EditTextFragment.onTextData() {
            @Override
            public void submitTextData(TextViewData textViewData) {
                // Empty content is replaced with a placeholder so the sticker is never blank.
                if (textViewData.getmContent() == null ||
                        TextUtils.isEmpty(textViewData.getmContent())) {
                    textViewData.setmContent("Enter Your Text Here");
                }


                mUpdateTextViewData = textViewData;

                if (data == null) {
                    addTextSticker(textViewData);
                    newTextContainer();
                } else {
                    mHomePanelContainer.setVisibility(View.INVISIBLE);
                    mBGPanelContainer.setVisibility(View.INVISIBLE);
                    mCanvasItemList.get(mSelectedPosition).mTextDataModel = textViewData;
                    updateContentTextSticker(textViewData);
                }
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                // The selected item's model is cached after saving, so it reflects the submitted
                // text.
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

    public void onTextMenuClose() {
        textcoordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
    }

    public void updateContentTextSticker(TextViewData textViewData) {
        if (textViewData == null) {
            textViewData = new TextViewData();

            Typeface typeface = Typeface.createFromFile(uri.toString());
            textViewData.setFontPath(uri.toString());
            textViewData.setFontType(String.valueOf(typeface));
            textViewData.setFontLineSpace(1);
            textViewData.setFontSpace(1);
            textViewData.setBgColor(0xff000000);
            textViewData.setFonstSize(20f);
        }

        // The dialog gets the selected item's text data only when that item has some. The result
        // comes back through this fragment's onTextData callbacks.
        Bundle bundle = new Bundle();
        if (mCanvasItemList.get(mSelectedPosition).mTextDataModel != null) {
            bundle.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        editTextFragment = new EditTextFragment();
        editTextFragment.setArguments(bundle);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        editTextFragment.setmOnTextData(this);
        editTextFragment.show(getFragmentManager(), EditTextFragment.TAG);
    }

    /**
     * Whatever font, colour, size, spacing, alignment and scale the caller set is replaced with
     * fixed defaults. Only the content is kept.
     */
    private void addTextSticker(TextViewData textViewData) {
        PanoCanvasModel panoCanvasModel = new PanoCanvasModel();
        final TextSticker textSticker = new TextSticker(getActivity());
        textSticker.setText(textViewData.getmContent());
        Typeface typeface = Typeface.createFromFile(uri.toString());
        textSticker.setTypeface(typeface);

        panoCanvasModel.mTextDataModel = textViewData;
        panoCanvasModel.mItemType = "text";

        textViewData.setFontType(uri.toString());
        textViewData.setFontPath(uri.toString());
        textViewData.setBgColor(0xff000000);
        textViewData.setFonstSize(22f);
        textViewData.setFontLineSpace(1);
        textViewData.setFontSpace(1);
        textViewData.setFontAllignment(Layout.Alignment.ALIGN_CENTER);

        textSticker.setMaxTextSize(textViewData.getFonstSize());
        textSticker.setTextAlign(textViewData.getFontAllignment());
        textSticker.setTextColor(textViewData.getBgColor());
        textSticker.setLineSpacing(textViewData.getFontLineSpace(), 1.0f);

        textSticker.setLetterSpacing((float) textViewData.getFontSpace() / 100);
        textSticker.setTextStrikeThrough(textViewData.isStrikeSelected());

        Matrix matrix = new Matrix();
        // The scale is reset to 1 so the stored model matches the unscaled matrix built below.
        textViewData.mScale = 1;
        matrix.postScale(textViewData.mScale, textViewData.mScale);
        matrix.postRotate(textViewData.mRoationDegres);
        matrix.postTranslate(textViewData.mTransalteX, textViewData.mTransalteY);
        textViewData.mXScale = 1;
        textSticker.setXScale(textViewData.mXScale);
        textViewData.mYscale = 1;
        textSticker.setYScale(textViewData.mYscale);
        textViewData.mXDistance = 1;
        textSticker.setXDistance(textViewData.mXDistance);
        textViewData.mYDistance = 1;
        textSticker.setYDistance(textViewData.mYDistance);

        mStickerView.addStickerWithatrix(textSticker, matrix, true);
        textSticker.drawFont();
        mStickerView.setStickerPosition(textSticker, 1);

        mActiveSticker = textSticker;
        mStickerView.setIsSelected(true);

        mCanvasItemList.add(panoCanvasModel);

        FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
        // Text added here is recorded as type "sticker". duplicateText records its copies as
        // "text".
        fixedCanvasItem.setCavasItemType("sticker");
        fixedCanvasItem.setSticker(textSticker);
        mStickerList.add(fixedCanvasItem);
        // The new item is the last in mCanvasItemList, so it becomes the selected position.
        mSelectedPosition = mCanvasItemList.size() - 1;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void removeWatermark() {
        // Paid users get no action here; everyone else is sent to the payment screen.
        if (!mTemplateFixedViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", "remove watermark");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        }
    }


    private boolean isLocked;

    /**
     * Each call flips the lock. The lock and unlock buttons swap visibility so only the action
     * that is available is shown.
     */
    private void handleLock() {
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

    private TextView mToastTV;

    private TextView mPreviewExit;
    private TextView mPreview;
    private boolean isPreviewClicked;
    private TextView mLockCloseButton;
    private TextView mLockButton;
    private LinearLayout mScrollGuide;
    private RelativeLayout mStickerMenuContainer;
    private LinearLayout mImagePanelContainer;
    private RelativeLayout mHomePanelContainer;
    private CardView mImageCard;
    private CustomHorizontalScrollView mCanvasScrollView;


    private void handlePreview() {
        int[] previewDimension = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        // When the flag is set, this branch turns preview off by restoring scale 1 and scrolling
        // back to the start. The else branch turns preview on.
        if (isPreviewClicked) {
            isPreviewClicked = false;
            mImageCard.setScaleY(1.0F);
            mImageCard.setScaleX(1.0F);
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.INVISIBLE);
            mPreviewExit.setVisibility(View.VISIBLE);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            mCanvasScrollView.smoothScrollTo(0, 0);
        } else {
            isPreviewClicked = true;
            if (mBackgroundModelList.size() > 1) {
                // Scaling by 1/n makes a canvas of n tiles fit roughly the width of one tile.
                mImageCard.setScaleY(1F / mBackgroundModelList.size());
                mImageCard.setScaleX(1F / mBackgroundModelList.size());
                int scrollViewWidth = previewDimension[0] * mBackgroundModelList.size();
                // This centres the scaled canvas in the viewport, which works out to tile width ×
                // (n − 1) / 2. Example: tile width 1000 and 3 backgrounds give a width of 3000,
                // and 1500 − 3000/6 = 1000.
                int scrollTo = (int) ((float) scrollViewWidth / 2 - (float) scrollViewWidth / (mBackgroundModelList.size() * 2));
                mCanvasScrollView.smoothScrollTo(scrollTo, previewDimension[0]);
            } else {
                // A single tile is shrunk to a fixed 0.7 instead of 1/n.
                mImageCard.setScaleY(0.7F);
                mImageCard.setScaleX(0.7F);
            }
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.VISIBLE);
            mPreviewExit.setVisibility(View.INVISIBLE);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
        }
    }


    private void hideImagePanel() {
        mImagePanelContainer.setVisibility(View.INVISIBLE);
    }

    public void goToPremium() {
        Bundle bundle = new Bundle();
        bundle.putString("payment_init", "template fix");
        startActivity(PaymentActivity.newInent(getActivity(), bundle));

    }

    /**
     * If the project already has items or backgrounds, history is loaded from stored undo
     * entities. Otherwise a baseline with scroll 0 is pushed so undo has a floor to stop at.
     */
    public void fetchUndoRedo() {
        mTemplateFixedViewModel.setUndoRedoNavigator(this);
        if (mCanvasItemList.size() > 0 || mBackgroundModelList.size() > 0) {
            mTemplateFixedViewModel.fetchAllUndoEntity(mProjectId);
        } else {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList),
                    mSelectedPosition, 0);
            undoStack.push(panoHistoryModel);
        }
    }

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

    public void setCanvasDimension(int[] dimension) {
        // The canvas is as wide as one tile times the number of backgrounds. An empty background
        // list gives zero width. The card and the sticker view share the same params so sticker
        // coordinates line up with the card.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimension[0] * mBackgroundModelList.size(),
                dimension[1]);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mImageCard.setLayoutParams(layoutParams);
        mStickerView.setLayoutParams(layoutParams);
    }

    public void enableUndoRedo() {
        // Undo stays disabled with one entry, since that entry is the baseline and undo() never
        // pops it.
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


    public void setCanvasItemList(List<PanoCanvasModel> panoCanvasItemList) {
        mCanvasItemList = copyCanvasItemList(panoCanvasItemList);
    }

    public void setBackgroundItemList(List<BackgroundModel> backgoundItemList) {
        mBackgroundModelList = copyBackgroundItemList(backgoundItemList);
    }

    /**
     * Items whose clone fails are left out, so the copy can be shorter than the source. The order
     * is preserved.
     */
    public List<PanoCanvasModel> copyCanvasItemList(List<PanoCanvasModel> canvasItemList) {
        List<PanoCanvasModel> copyCanvasItemList = new ArrayList<>();
        for (PanoCanvasModel panoCanvasModel : canvasItemList) {
            try {
                PanoCanvasModel copyPanoCanvasModel = (PanoCanvasModel) panoCanvasModel.clone();
                copyCanvasItemList.add(copyPanoCanvasModel);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copyCanvasItemList;
    }

    /**
     * The message hides itself after 2000 ms.
     */
    private void showToastMessage(String message) {
        mToastTV.setText(message);
        mToastTV.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mToastTV.setVisibility(View.INVISIBLE);
            }
        },2000);

    }

    /**
     * As with canvas items, backgrounds that fail to clone are left out of the copy.
     */
    public List<BackgroundModel> copyBackgroundItemList(List<BackgroundModel> backgoundItemList) {
        List<BackgroundModel> copyBackgoundItemList = new ArrayList<>();
        for (BackgroundModel backgroundModel : backgoundItemList) {
            try {
                BackgroundModel copyBackgroundModel = (BackgroundModel) backgroundModel.clone();
                copyBackgoundItemList.add(copyBackgroundModel);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copyBackgoundItemList;
    }


    /**
     * Each recorded state holds cloned lists, so later edits cannot change it. Any new edit clears
     * the redo stack, because states undone earlier no longer follow from the current one. The
     * same snapshot is written as JSON (with a Uri adapter) under the project id, which
     * fetchUndoRedo uses to reload history.
     */
    public void addCurrentStateToUndo() {
        try {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList),
                    mSelectedPosition, mCanvasScrollView.getScrollX());
            undoStack.push(panoHistoryModel);
            redoStack.clear();
            enableUndoRedo();
            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();
            String jsonString = gson.toJson(panoHistoryModel);
            UndoEntity undoEntity = new UndoEntity(mProjectId, jsonString);
            mTemplateFixedViewModel.insertUndoEntity(undoEntity);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Undo needs at least two entries because the bottom entry is the baseline state and is never
     * popped. The popped top is the current state and moves to the redo stack. The canvas is then
     * rebuilt from the entry now on top, which is the state before the last edit.
     */
    public void undo() {
        if (undoStack.size() > 1) {
            clearCanvasStickers();
            PanoHistoryModel currentPanoModel = undoStack.pop();
            redoStack.push(currentPanoModel);
            PanoHistoryModel panoHistoryModel;
            if (undoStack.size() > 0) {
                panoHistoryModel = undoStack.peek();
            } else {
                panoHistoryModel = new PanoHistoryModel();
            }
            // The setters store clones, so later edits to the canvas do not change the history
            // entry still held on the undo stack.
            setCanvasItemList(panoHistoryModel.getCanvasItemList());
            setBackgroundItemList(panoHistoryModel.getBackgroundModelList());
            drawCanvasModelData();
            scrollCanvasView(panoHistoryModel.getScrollViewX());
            enableUndoRedo();
        }
    }
}
