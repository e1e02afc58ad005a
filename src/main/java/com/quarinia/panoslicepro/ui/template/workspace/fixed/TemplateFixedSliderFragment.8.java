package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.florent37.shapeofview.shapes.BubbleView;
import com.quarinia.obscura.model.FixedCanvasItem;
import com.quarinia.obscura.model.PanoCanvasModel;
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
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.quarinia.panoslicepro.utils.PanoMenuUtils;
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

public class TemplateFixedSliderFragment extends ImageBaseFragment implements
        CanvasImageControlAdapter.OnOptionSelectedListener,
        StickerBottomFragment.OnFragmentListene,
        StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack,
        InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas,
        NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener ,
        UndoRedoNavigator, HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener{

    public RelativeLayout mBGPanelContainer;
    private StickerView mStickerView;
    private List<FixedCanvasItem> mStickerList;
    public List<PanoCanvasModel> mCanvasItemList;
    private ImageView mDuplicateButton;
    private ImageView mMoveFrontButton;
    private ImageView mMoveBackButton;
    private LinearLayout mStickerMenuOptions;
    private BubbleView bubbleViewplus;

    private RelativeLayout mHomePanelContainer;
    private RelativeLayout mStickerMenuContainer;
    private LinearLayout mImagePanelContainer;
    private boolean isHomePanelHide;
    private int mSelectedPosition;
    private boolean isBgPanelOn;
    private CanvasImageControlAdapter mImageControlAdapter;
    private Sticker mActiveSticker;
    private EditText edSticker;

    public CoordinatorLayout textcoordinatorLayout;
    private NewTextFragment newTextFragment;
    private String mSelectedAspectRatioType;
    private int mCurrentWidth;
    private float progressChangedValue =100f;
    RichPathColorAdapter richPathColorAdapter;
    private RichPath[]richPaths;
    private HashMap<Integer, ArrayList<RichPath>> sameRichPaths ;
    private ArrayList<RichPath> uniqueRichPaths ;
    private boolean isAutoSaveShown;

    /**
     * Any touch outside a sticker drops every editing control and returns to the home panel. It
     * also clears the background-panel flag.
     */
    @Override
    public void onStickerTouchedOutside() {
        isHomePanelHide=false;
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);
        onclose();
        onClose();
        textcoordinatorLayout.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        isBgPanelOn = false;
    }

    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        // The state is captured before the gesture changes anything. This lets undo return to the
        // position the sticker had when it was touched.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerZoom(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        mActiveSticker = sticker;
        // The resulting position indexes mCanvasItemList below and in the other handlers, so both
        // lists must keep the same order.
        mSelectedPosition = mStickerList.indexOf(sticker);
        if( sticker instanceof TextSticker){
            if(newTextFragment != null) {
                SeekBar seekBar = (SeekBar) newTextFragment.getView().findViewById(R.id.fontSizeSeekbar);
                TextView tvText = (TextView) newTextFragment.getView().findViewById(R.id.fonstSizeTV);
                TextViewData data=mCanvasItemList.get(mSelectedPosition).mTextDataModel;
                data.setFonstSize( ((TextSticker) sticker).getFontSize());
                if(seekBar != null) {
                    // The font size is truncated for the seek bar and label, so 23.7 shows as 23.
                    // The model keeps the float.
                    seekBar.setProgress((int) data.getFonstSize());
                }
                if(tvText != null ) {
                    tvText.setText(String.valueOf((int) data.getFonstSize()));
                }
            }
        }
    }
    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        // The order matters: the view state goes into the model first, then that model is pushed
        // to undo and persisted. Reversing the steps would store the previous state.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerHorizontalScale(@Nullable Sticker sticker) {
        isBgPanelOn = false;
    }

    @Override
    public void onStickerVerticalScale(@Nullable Sticker sticker) {
        isBgPanelOn = false;
    }

    /**
     * After a rotation all panels are hidden and the image panel is removed before the state is
     * recorded.
     */
    @Override
    public void onStickerRotateFinished(@NonNull Sticker sticker) {
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        if (sticker instanceof TextSticker) {
            // The text sticker is refreshed from the model at mSelectedPosition, which must still
            // match the rotated sticker.
            updateContentTextSticker(mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        removeImagePanel();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onSnapPointDone(PointF position) {
        // Lays out two 1-pixel guide lines over the tile. The first spans the tile width at half
        // its height, so a 1080x1350 tile puts it at y = 675. The second spans the full height at
        // the snap point's x.
        int[] displayDomensions = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        View mVerticalSnapLine;
        mVerticalSnapLine = new View(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                displayDomensions[0], 1);
        int xCordinates = (int) (position.x - (mActiveSticker.getWidth() / 2));
        int yCordinates = displayDomensions[1] / 2;
        params.setMargins(xCordinates, yCordinates, 0, 0);
        mVerticalSnapLine.setLayoutParams(params);
        mVerticalSnapLine.setBackgroundColor(Color.BLUE);
        View mHorizontalSnapLine;
        mHorizontalSnapLine = new View(getActivity());
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                1, displayDomensions[1]);
        int xslop = (int) position.x;
        int yslop = 0;
        params2.setMargins(xslop, yslop, 0, 0);
        mHorizontalSnapLine.setLayoutParams(params2);
        mHorizontalSnapLine.setBackgroundColor(Color.BLUE);
    }

    @Override
    public void onStickerVerticalMovementFinished(@NonNull Sticker sticker) {
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerHorizontalMovementFinished(@NonNull Sticker sticker){
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        }

    /**
     * Chooses the control panel by sticker type. Bitmap stickers get the colour editor and text
     * stickers get the text panel. Other items get the image panel only when their type is
     * "mask_image" or "border_image"; otherwise the panels are left as they were. The sticker view
     * is marked selected in every case.
     */
    public void addImageControlUi() {
        removeallbubble();

        if (mActiveSticker instanceof RichPathBitmapSticker) {
            mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnStickerIconArray(), PanoMenuUtils.returnStickerMenuValueArray(getActivity()), "light", this,  getActivity());
            mDuplicateButton.setVisibility(View.VISIBLE);
            initStickerEditorFragment(0);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.VISIBLE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            mHomePanelContainer.setVisibility(View.INVISIBLE);

        } else if (mActiveSticker instanceof TextSticker) {

            mDuplicateButton.setVisibility(View.VISIBLE);
            newTextContainer();

            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.VISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            mHomePanelContainer.setVisibility(View.INVISIBLE);

        } else {
            FixedCanvasItem fixedCanvasItem = mStickerList.get(mSelectedPosition);
            // getCavasItemType() is dereferenced directly, so every item reaching this branch
            // needs a non-null type.
            if (fixedCanvasItem.getCavasItemType().equals("mask_image") || fixedCanvasItem.getCavasItemType().equals("border_image")) {
                mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnFixedTemplateImageIconArray(), PanoMenuUtils.returnFixedTemplateImageMenuValueArray(getActivity()), "light", this,  getActivity());
                mDuplicateButton.setVisibility(View.INVISIBLE);
                RecyclerView rvAspectList = new RecyclerView(getActivity());
                rvAspectList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rvAspectList.setAdapter(mImageControlAdapter);
                // Each call adds another RecyclerView to the image panel.
                mImagePanelContainer.addView(rvAspectList);
                mImagePanelContainer.setVisibility(View.VISIBLE);
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mHomePanelContainer.setVisibility(View.INVISIBLE);
            }
        }
        mStickerView.setIsSelected(true);

    }

    private View stickerFragment;
    private ImageView opacityImg, tickImg;
    /**
     * Rebuilds the colour editor from scratch on each call, clearing the menu container first so
     * only one editor is ever inflated. It casts mActiveSticker to RichPathBitmapSticker, so it
     * must only run when the active sticker is of that type, as addImageControlUi ensures. index
     * is passed to the colour adapter unchanged.
     */
    private void initStickerEditorFragment(int index) {
        mStickerMenuContainer.removeAllViews();
        stickerFragment = getLayoutInflater().inflate(R.layout.fragment_sticker_editor, null);
        stickerFragment.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStickerMenuContainer.addView(stickerFragment);

        mStickerMenuOptions = (LinearLayout) stickerFragment.findViewById(R.id.editorTool);
        mStickerMenuOptions.setVisibility(View.INVISIBLE);

        opacityImg = (ImageView) stickerFragment.findViewById(R.id.opacity_icon);
        tickImg = (ImageView) stickerFragment.findViewById(R.id.done_icon);


         int stickerID=mCanvasItemList.get(mSelectedPosition).mStickerID;

         richPaths = ((RichPathBitmapSticker)mActiveSticker).getRichPathDrawable().findAllRichPaths();

        ArrayList<RichPath> arr = new ArrayList<>(Arrays.asList(richPaths));

        // group the paths by fill colour, keeping the first path of each colour
        uniqueRichPaths = new ArrayList<>();
         sameRichPaths = new HashMap<>();
        // Example: paths filled red, blue, red give uniqueRichPaths [p0, p1] and sameRichPaths
        // {red: [p0, p2], blue: [p1]}. The adapter therefore lists each colour once, in first-seen
        // order.
        for (RichPath richPath: arr) {
            int color = richPath.getFillColor();
            if (!sameRichPaths.containsKey(color)) {
                uniqueRichPaths.add(richPath);
                ArrayList<RichPath> temp = new ArrayList<>();
                temp.add(richPath);
                sameRichPaths.put(color, temp);
            } else {
                sameRichPaths.get(color).add(richPath);
            }
        }

        richPathColorAdapter = new RichPathColorAdapter(getActivity(), uniqueRichPaths, index);
        richPathColorAdapter.setClickListener(this);

        RecyclerView recyclerView = stickerFragment.findViewById(R.id.color_icon_list);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getContext());
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);
        recyclerView.setAdapter(richPathColorAdapter);

        // Each click empties the options layout before inflating, so repeated clicks do not stack
        // seek bars.
        opacityImg.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                mStickerMenuOptions.setVisibility(View.VISIBLE);
                mStickerMenuOptions.removeAllViewsInLayout();
                View subView = getLayoutInflater().inflate(R.layout.opacity_seekbar_layout, null);
                subView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
                mStickerMenuOptions.addView(subView);

                // These lookups reach into subView because it now sits inside stickerFragment's
                // hierarchy.
                SeekBar seekBar = (SeekBar) stickerFragment.findViewById(R.id.opacitySeekbar);
                TextView tvText = (TextView) stickerFragment.findViewById(R.id.opacityText);

                tvText.setText(String.valueOf(100));
                // progressChangedValue is a fragment field starting at 100. The seek bar therefore
                // opens at the last opacity chosen, even after switching stickers.
                seekBar.setProgress((int) progressChangedValue);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        progressChangedValue = i;
                        tvText.setText(String.valueOf(i));
                        PanoCanvasModel data = mCanvasItemList.get(mSelectedPosition);
                        RichPathDrawable mRichPathDrawable = ((RichPathBitmapSticker) mActiveSticker).getRichPathDrawable();
                        RichPath[] itrrator = mRichPathDrawable.findAllRichPaths();
                        for (RichPath richPath : itrrator) {
                            richPath.setFillAlpha((float) progressChangedValue/100);
                            richPath.setFillAlpha((float)progressChangedValue/100);
                            richPath.setStrokeAlpha((float) progressChangedValue/100);
                        }

                        // rebuild the sticker bitmap with the new opacity
                        Bitmap btm = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), mRichPathDrawable);

                        RichPathBitmapSticker bitmapSticker = new RichPathBitmapSticker(btm,mRichPathDrawable);

                        data.mIntensity = progressChangedValue;
                        FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
                        fixedCanvasItem.setCavasItemType("sticker");
                        fixedCanvasItem.setSticker(bitmapSticker);
                        // mStickerList and mCanvasItemList are parallel lists indexed by
                        // mSelectedPosition. Both slots are written here so they stay in step.
                        mStickerList.set(mSelectedPosition, fixedCanvasItem);
                        mActiveSticker=bitmapSticker;
                        mStickerView.replace(mActiveSticker);
                        mStickerView.invalidate();
                        mCanvasItemList.set(mSelectedPosition, data);
                        progressChangedValue = i;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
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

        // Closes the colour editor, returns to the home panel and records the result as one undo
        // step.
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

    private void removeallbubble() {
         bubbleViewplus.setVisibility(View.INVISIBLE);
    }

    /**
     * Creates a fresh NewTextFragment each time and replaces whatever is in textControlMenu. The
     * "texttData" argument is only added when the item has a text model, so the fragment must
     * handle a missing key.
     */
    public void newTextContainer() {
        textcoordinatorLayout.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        newTextFragment = new NewTextFragment();
        Bundle args = new Bundle();
        if(mCanvasItemList.get(mSelectedPosition).mTextDataModel != null) {
            args.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        newTextFragment.setArguments(args);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.textControlMenu, newTextFragment);
        // commit() only schedules the transaction, so the fragment is not attached yet when its
        // listener is set below.
        fragmentTransaction.commit();
        newTextFragment.setmOnTextChangedCallBackListener(this);
        newTextFragment.setmOnTextChangedCallBackListener(this);

    }

    @Override
    public void onResume() {
        // The flag is cleared after showing, so the toast appears at most once each time it is
        // set.
        if(isAutoSaveShown){
            showToastMessage("Your Project will be Auto Saved");
            isAutoSaveShown = false;
        }
        super.onResume();
    }
}
