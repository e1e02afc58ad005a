package com.quarinia.panoslicepro.ui.template.workspace.variable;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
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
import com.quarinia.obscura.view.adapter.common.ColorAdapter;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.TextureAdap;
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
import com.quarinia.panoslicepro.utils.PanoMenuUtils;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.richpath.RichPath;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TemplateDynamicSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener,
        BackgroundAdapter.IBackgroundListener,
        StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    public RelativeLayout mBGPanelContainer;
    private RelativeLayout mHomePanelContainer;
    private LinearLayout mImagePanelContainer;
    private RelativeLayout mStickerMenuContainer;
    public List<PanoCanvasModel> mCanvasItemList;
    private StickerView mStickerView;
    private List<Sticker> mStickerList;
    private Sticker mActiveSticker;
    RichPathColorAdapter richPathColorAdapter;
    private RichPath[] richPaths;
    private ArrayList<RichPath> uniqueRichPaths;
    private HashMap<Integer, ArrayList<RichPath>> sameRichPaths;
    private LinearLayout mStickerMenuOptions;
    private String mSelectedAspectRatioType;
    private BackgroundModel mBackgroundModel;
    private ImageView opacityImg, tickImg;
    private View stickerFragment;
    private float progressChangedValue = 100;
    private int mSelectedBgPosition;
    private int mSelectedPosition;
    private TextureAdap mTextureAdapter;

    private TemplateDynamicViewModel mTemplateDynamicViewModel;

    /**
     * Precondition: mActiveSticker is a RichPathBitmapSticker, or the cast throws
     * ClassCastException, and mSelectedPosition is a valid index into mCanvasItemList. Any editor
     * view already in mStickerMenuContainer is dropped and rebuilt.
     */
    private void initStickerEditorFragment(int selectedColorIndex) {
        mStickerMenuContainer.removeAllViews();
        stickerFragment = getLayoutInflater().inflate(R.layout.fragment_sticker_editor, null);
        stickerFragment.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStickerMenuContainer.addView(stickerFragment);
        mStickerMenuOptions = (LinearLayout) stickerFragment.findViewById(R.id.editorTool);
        mStickerMenuOptions.setVisibility(View.INVISIBLE);
        opacityImg = (ImageView) stickerFragment.findViewById(R.id.opacity_icon);
        tickImg = (ImageView) stickerFragment.findViewById(R.id.done_icon);
        int id = mCanvasItemList.get(mSelectedPosition).mStickerID;
        richPaths = (((RichPathBitmapSticker) mActiveSticker).getRichPathDrawable().findAllRichPaths());
        ArrayList<RichPath> richPathList = new ArrayList<>(Arrays.asList(richPaths));
        uniqueRichPaths = new ArrayList<>();
        sameRichPaths = new HashMap<>();
        // Group the sticker's paths by fill colour; the first path of each colour is listed in the palette
        for (RichPath richPath : richPathList) {
            // The map is keyed by boxed fill colour, so paths with the same colour share one list.
            // Paths coloured A, B, A give uniqueRichPaths [p0, p1] and a map of A to [p0, p2] and
            // B to [p1], in drawing order.
            if (!sameRichPaths.containsKey(richPath.getFillColor())) {
                uniqueRichPaths.add(richPath);
                ArrayList<RichPath> richPaths = new ArrayList<>();
                richPaths.add(richPath);
                sameRichPaths.put(richPath.getFillColor(), richPaths);
            } else {
                sameRichPaths.get(richPath.getFillColor()).add(richPath);
            }
        }
        // The palette gets one entry per distinct fill colour, not one per path.
        richPathColorAdapter = new RichPathColorAdapter(getActivity(), uniqueRichPaths, selectedColorIndex);
        richPathColorAdapter.setClickListener(this);
        RecyclerView colorRecycleView = (RecyclerView) stickerFragment.findViewById(R.id.color_icon_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecycleView.setLayoutManager(layoutManager);
        colorRecycleView.setAdapter(richPathColorAdapter);
        opacityImg.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                mStickerMenuOptions.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated taps from stacking several seekbar layouts.
                mStickerMenuOptions.removeAllViewsInLayout();
                View opacityView = getLayoutInflater().inflate(R.layout.opacity_seekbar_layout, null);
                // The height is 500 pixels, not density-independent units.
                opacityView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
                mStickerMenuOptions.addView(opacityView);
                // These lookups go through stickerFragment because opacityView has just been added
                // inside it, through mStickerMenuOptions.
                SeekBar opacitySeekbar = (SeekBar) stickerFragment.findViewById(R.id.opacitySeekbar);
                TextView opacityText = (TextView) stickerFragment.findViewById(R.id.opacityText);
                opacityText.setText(String.valueOf(100));
                opacitySeekbar.setProgress((int) progressChangedValue);
                opacitySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Alpha is progress divided by 100 in float arithmetic, so progress 40
                        // gives 0.4f for fill and stroke.
                        progressChangedValue = progress;
                        String progressText = String.valueOf(progress);
                        opacityText.setText(progressText);
                        PanoCanvasModel mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
                        RichPathDrawable richPathDrawable = ((RichPathBitmapSticker) mActiveSticker).getRichPathDrawable();
                        RichPath[] richPaths = richPathDrawable.findAllRichPaths();
                        for (RichPath richPath : richPaths) {
                            richPath.setFillAlpha(progressChangedValue / 100);
                            richPath.setFillAlpha(progressChangedValue / 100);
                            richPath.setStrokeAlpha(progressChangedValue / 100);
                        }
                        // The bitmap is rendered again from the changed drawable and wrapped in a
                        // new sticker. That sticker replaces the old one at mSelectedPosition in
                        // mStickerList and in the view, so mStickerList and mCanvasItemList must
                        // stay index-aligned.
                        Bitmap mBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), richPathDrawable);
                        RichPathBitmapSticker mBitmapSticker = new RichPathBitmapSticker(mBitmap, richPathDrawable);
                        // mIntensity keeps the raw progress value, for example 40, not the 0.4
                        // fraction.
                        mPanoCanvasModel.mIntensity = progressChangedValue;
                        mStickerList.set(mSelectedPosition, mBitmapSticker);
                        mActiveSticker = mBitmapSticker;
                        mStickerView.replace(mActiveSticker);
                        mStickerView.invalidate();
                        mCanvasItemList.set(mSelectedPosition, mPanoCanvasModel);
                        progressChangedValue = progress;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Undo and persistence run only on release, so one drag makes one undo
                        // entry instead of one per progress step. The view state is written to the
                        // model first, so the snapshot and the stored copy include the new
                        // opacity.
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
                // Leaves the sticker editor, returns to the home panel, then commits in the same
                // order as the other confirm buttons: model, undo, storage.
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                removeImagePanel();
                mHomePanelContainer.setVisibility(View.VISIBLE);
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
            }
        });
    }

    /**
     * Opens the background panel with the texture tab selected. The active tab shows in black and
     * the inactive one in #40000000, black at 0x40 alpha, about 25%.
     */
    private void initColorHomePanel() {
        removeallbubble();
        mImagePanelContainer.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        View mContentView = getLayoutInflater().inflate(R.layout.panel_control_home, null);
        LinearLayout textureColorLayout = (LinearLayout) mContentView.findViewById(R.id.textureColorLayout);
        TextView textColorTV = (TextView) mContentView.findViewById(R.id.textColorTV);
        View textColorDivider = (View) mContentView.findViewById(R.id.textColorDivider);
        LinearLayout gradientLayout = (LinearLayout) mContentView.findViewById(R.id.gradiantLayout);
        TextView gradiantTV = (TextView) mContentView.findViewById(R.id.gradiantTV);
        View gradiantDivider = (View) mContentView.findViewById(R.id.gradiantDivider);
        final LinearLayout optionPanel = (LinearLayout) mContentView.findViewById(R.id.optionPanel);

        textureColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTextureListPanel(optionPanel);
                textColorTV.setTextColor(Color.parseColor("#000000"));
                textColorDivider.setBackgroundColor(Color.parseColor("#000000"));
                gradiantTV.setTextColor(Color.parseColor("#40000000"));
                gradiantDivider.setBackgroundColor(Color.parseColor("#40000000"));
            }
        });

        gradientLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initGradiantListPanel(optionPanel);
                textColorTV.setTextColor(Color.parseColor("#40000000"));
                textColorDivider.setBackgroundColor(Color.parseColor("#40000000"));
                gradiantTV.setTextColor(Color.parseColor("#000000"));
                gradiantDivider.setBackgroundColor(Color.parseColor("#000000"));
            }
        });
        initTextureListPanel(optionPanel);
        textColorTV.setTextColor(Color.parseColor("#000000"));
        textColorDivider.setBackgroundColor(Color.parseColor("#000000"));
        gradiantTV.setTextColor(Color.parseColor("#40000000"));
        gradiantDivider.setBackgroundColor(Color.parseColor("#40000000"));
        mBGPanelContainer.addView(mContentView);
    }

    /**
     * Gradient changes are shown at once through updateImageBackground, but they are only written
     * to undo and storage when the tick is pressed.
     */
    private void initGradiantListPanel(LinearLayout optionPanel) {
        // The option panel holds one tab's content at a time, so the previous tab is removed
        // before this one is added.
        optionPanel.removeAllViews();
        View mContentView = getLayoutInflater().inflate(R.layout.panel_gradient_select, null);
        RecyclerView firstRecycler = (RecyclerView) mContentView.findViewById(R.id.firstRecycler);
        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        firstRecycler.setLayoutManager(firstLayoutManager);
        ColorAdapter gradiantOneAdapter = new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // Picking a gradient stop clears any texture and sets the base colour to white.
                // Index 0 is the first stop and index 1 the second.
                mBackgroundModel.setmTextureId(0);
                mBackgroundModel.setmBackgroundColor(Color.WHITE);
                mBackgroundModel.setGradiantColor(color, 0);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        });
        firstRecycler.setAdapter(gradiantOneAdapter);
        RecyclerView secondRecycler = (RecyclerView) mContentView.findViewById(R.id.secondRecycler);
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        secondRecycler.setLayoutManager(secondLayoutManager);
        ColorAdapter gradiantTwoAdapter = new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                mBackgroundModel.setmTextureId(0);
                mBackgroundModel.setmBackgroundColor(Color.WHITE);
                mBackgroundModel.setGradiantColor(color, 1);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        });
        secondRecycler.setAdapter(gradiantTwoAdapter);
        ImageView tickButton = (ImageView) mContentView.findViewById(R.id.tickButton);
        tickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                showBackgroundPanel();
            }
        });
        optionPanel.addView(mContentView);
    }

    /**
     * Builds the texture tab from the texture arrays for the current aspect ratio, with a solid
     * colour row below it. Selections change mBackgroundModel right away, and the tick commits
     * them.
     */
    private void initTextureListPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();
        int[] textureIdArray = PanoMenuUtils.return_1_1_textureArray();
        int[] textureIconArray = PanoMenuUtils.returnIonArray();
        int[] textureMaskIconArray = PanoMenuUtils.returnMaskIonArray();
        PanoMenuUtils.returnPlayIonArray();
        // An aspect ratio not listed keeps the 1:1 texture array set above. A null
        // mSelectedAspectRatioType throws NullPointerException at this switch.
        switch (mSelectedAspectRatioType) {
            case "1:1":
                textureIdArray = PanoMenuUtils.return_1_1_textureArray();
                break;
            case "4:5":
                textureIdArray = PanoMenuUtils.return_4_5_textureArray();
                break;
            case "16:9":
                textureIdArray = PanoMenuUtils.return_16_9_textureArray();
                break;
        }
        View mContentView = getLayoutInflater().inflate(R.layout.panel_texture_select, null);
        RecyclerView firstRecycler = (RecyclerView) mContentView.findViewById(R.id.textureRecycler);
        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        firstRecycler.setLayoutManager(firstLayoutManager);
        mTextureAdapter = new TextureAdap(mBackgroundModel.getmBackgroundColor(), new TextureAdap.OnTextureSelectionListener() {
            @Override
            public void onTextureSelected(int textureId, int textureINdex) {
                // A non-zero id at index 0 to 3 sets the texture for all three aspect ratios from
                // the same index, so the 1:1, 4:5 and 16:9 arrays must keep the same order. A
                // non-zero id past index 3 leaves the texture ids unchanged but still clears the
                // gradient and URL below.
                if (textureId != 0) {
                    if (textureINdex <= 3) {
                        mBackgroundModel.setmText_4_5_Icon(PanoMenuUtils.return_4_5_textureArray()[textureINdex]);
                        mBackgroundModel.setmText_16_9_Icon(PanoMenuUtils.return_16_9_textureArray()[textureINdex]);
                        mBackgroundModel.setmTextureId(PanoMenuUtils.return_1_1_textureArray()[textureINdex]);
                    }
                } else {
                    mBackgroundModel.setmTextureId(0);
                }
                // Any texture or "none" choice drops the gradient and the URL texture, so only one
                // background kind stays set.
                mBackgroundModel.resetGradiantArray();
                mBackgroundModel.setmTextureUrl(null);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }

            @Override
            public void launchPaymentActivity() {
                Bundle mBundle = new Bundle();
                mBundle.putString("payment_init", "texture payment");
                startActivity(PaymentActivity.newInent(getActivity(), mBundle));
            }

            @Override
            public void textureUrlSelected(String url) {
                mBackgroundModel.setmTextureUrl(url);
                mBackgroundModel.resetGradiantArray();
                mBackgroundModel.setmBackgroundColor(Color.TRANSPARENT);
                mBackgroundModel.setmTextureId(0);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        }, textureIdArray, textureIconArray, textureMaskIconArray, mTemplateDynamicViewModel.getTextureUrl(), mTemplateDynamicViewModel.isPaidUser());
        firstRecycler.setAdapter(mTextureAdapter);
        RecyclerView secondRecycler = (RecyclerView) mContentView.findViewById(R.id.solidColorRecycler);
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        secondRecycler.setLayoutManager(secondLayoutManager);
        ColorAdapter mColorAdapter = new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // A solid colour keeps any selected texture id. The texture adapter takes the
                // colour and rebinds every item, so its previews match the new background.
                mBackgroundModel.setmBackgroundColor(color);
                mBackgroundModel.resetGradiantArray();
                mTextureAdapter.setmColor(color);
                mTextureAdapter.notifyDataSetChanged();
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);

            }
        });
        secondRecycler.setAdapter(mColorAdapter);
        ImageView tickButton = (ImageView) mContentView.findViewById(R.id.tickButton);
        tickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                showBackgroundPanel();
            }
        });
        optionPanel.addView(mContentView);
    }
}
