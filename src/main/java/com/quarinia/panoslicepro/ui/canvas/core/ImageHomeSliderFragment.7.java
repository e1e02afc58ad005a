package com.quarinia.panoslicepro.ui.canvas.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.utils.SharedPreferncesUtils;
import com.quarinia.obscura.view.adapter.common.ColorAdapter;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.data.model.api.ColorResponse;
import com.quarinia.panoslicepro.data.model.api.GradientData;
import com.quarinia.panoslicepro.data.model.api.GradientResponse;
import com.quarinia.panoslicepro.data.model.api.GradientResponseData;
import com.quarinia.panoslicepro.data.model.api.TextureImageGroup;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundNavigator;
import com.quarinia.panoslicepro.ui.canvas.background.DefaultColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.DefaultGradientAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.TextureAdap;
import com.quarinia.panoslicepro.ui.canvas.background.TextureAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.TextureCategoryAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.RichPathColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;
import com.quarinia.panoslicepro.ui.gallery.InternalGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.utils.PanoMenuUtils;
import com.xiaopo.flying.sticker.StickerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment behind the canvas background panels. It applies the chosen color, gradient, texture or
 * texture URL to one background view and saves the canvas after every change.
 */
public class ImageHomeSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener, BackgroundAdapter.IBackgroundListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, BackgroundNavigator, HomeSliderNavigator, DefaultColorAdapter.IDefaultColorAdapterListener, DefaultGradientAdapter.IDefaultGradientAdapterListener, TextureAdapter.ITextureAdapterListener, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    private DefaultColorAdapter mdefaultColorAdapter, mRecentColorAdapter;
    private DefaultGradientAdapter mRecentGradientAdapter, mDefaultGradientAdapter;
    private List<String> mRecentBGColorList = new ArrayList<>();
    private List<GradientData> mRecentBGGradientList = new ArrayList<>();
    private List<TextureImageGroup> mRecentBGTextureList = new ArrayList<>();
    private TextureResponse mTextureresponse;
    private GradientResponse mGradientResponse;
    private ColorResponse mColorResponse;
    private TextureAdap mTextureAdapter;
    private BackgroundModel mBackgroundModel;
    private TextureCategoryAdapter mTextureCategoryAdapter;
    private TextureAdapter mRecentTextureAdapter;
    private String mSelectedAspectRatioType;
    private int mSelectedBgPosition;
    private boolean isTransparent;
    private List<ImageView> mTrasparentViewList;
    private CanvasViewmodel mCanvasViewmodel;
    private List<ImageView> mBgViewList;
    private RelativeLayout mHomePanelContainer;
    public RelativeLayout mBGPanelContainer;
    private LinearLayout mImagePanelContainer;


    /**
     * Swaps the home panel for the background panel and opens on the texture tab. INVISIBLE keeps
     * the home panel's layout space. The new panel is appended to mBGPanelContainer without
     * removing any earlier child.
     */
    private void initColorHomePanel() {
        removeallbubble();
        mImagePanelContainer.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        // Inflating with a null parent ignores the layout params of the root, so the added view
        // gets the container's default params.
        final View panel_control_home = getLayoutInflater().inflate(R.layout.panel_control_home, null);
        final LinearLayout textureColorLayout = panel_control_home.findViewById(R.id.textureColorLayout);
        final TextView textColorTV = panel_control_home.findViewById(R.id.textColorTV);
        final View textColorDivider = panel_control_home.findViewById(R.id.textColorDivider);
        final LinearLayout gradiantLayout = panel_control_home.findViewById(R.id.gradiantLayout);
        final TextView gradiantTV = panel_control_home.findViewById(R.id.gradiantTV);
        final View gradiantDivider = panel_control_home.findViewById(R.id.gradiantDivider);
        final LinearLayout optionPanel = (LinearLayout) panel_control_home.findViewById(R.id.optionPanel);
        textureColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTextureListPanel(optionPanel);
                // Black marks the active tab. #40000000 is black at 0x40 alpha, about 25% opacity,
                // and marks the inactive tab.
                textColorTV.setTextColor(Color.parseColor("#000000"));
                textColorDivider.setBackgroundColor(Color.parseColor("#000000"));
                gradiantTV.setTextColor(Color.parseColor("#40000000"));
                gradiantDivider.setBackgroundColor(Color.parseColor("#40000000"));
            }
        });
        gradiantLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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
        mBGPanelContainer.addView(panel_control_home);
    }

    /**
     * Builds the recent, default and palette color grids at 5 columns each. mColorResponse must
     * already be loaded, or getData() fails.
     */
    private void initColorBackgroundPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();
        final View background_color_select = getLayoutInflater().inflate(R.layout.background_color_select, null);
        mRecentColorAdapter = new DefaultColorAdapter(mRecentBGColorList, this);
        GridLayoutManager mRecentBGColorLayoutManager = new GridLayoutManager(getActivity(), 5);
        RecyclerView recentColorRecycler = (RecyclerView) background_color_select.findViewById(R.id.recentColorRecycler);

        recentColorRecycler.setLayoutManager(mRecentBGColorLayoutManager);
        recentColorRecycler.setAdapter(mRecentColorAdapter);
        mRecentColorAdapter.notifyDataSetChanged();

        mdefaultColorAdapter = new DefaultColorAdapter(mColorResponse.getData().getColors(), this);
        GridLayoutManager mBackgroundLayoutManager = new GridLayoutManager(getActivity(), 5);
        RecyclerView defaultColorRecycler = (RecyclerView) background_color_select.findViewById(R.id.defaultColorRecycler);
        defaultColorRecycler.setLayoutManager(mBackgroundLayoutManager);
        defaultColorRecycler.setAdapter(mdefaultColorAdapter);
        mdefaultColorAdapter.notifyDataSetChanged();

        // All palettes are flattened into one grid. For example, two palettes of 5 colors become
        // 10 cells, which is 2 rows of 5.
        List<String> colorArray = new ArrayList<>();
        for(List<String> colors : mColorResponse.getData().getPalettes()){
            colorArray.addAll(colors);
        }

        // This reassigns the field, so afterwards mdefaultColorAdapter refers to the palette
        // adapter. The default-colors adapter is then reachable only through its RecyclerView.
        mdefaultColorAdapter = new DefaultColorAdapter(colorArray, this);
        GridLayoutManager mpaletteColorLayoutManager = new GridLayoutManager(getActivity(), 5);
        RecyclerView paletteColorRecycler = (RecyclerView) background_color_select.findViewById(R.id.paletteColorRecycler);
        paletteColorRecycler.setLayoutManager(mpaletteColorLayoutManager);
        paletteColorRecycler.setAdapter(mdefaultColorAdapter);
        mdefaultColorAdapter.notifyDataSetChanged();
        optionPanel.addView(background_color_select);

    }

    /**
     * mGradientResponse must already be loaded. The gradient groups are flattened into one
     * 5-column grid after the recent gradients.
     */
    private void initGradiantBackgroundPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();

        final View background_gradient_select = getLayoutInflater().inflate(R.layout.background_gradient_select, null);
        mRecentGradientAdapter = new DefaultGradientAdapter(mRecentBGGradientList, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        RecyclerView recentGradientRecycler = (RecyclerView) background_gradient_select.findViewById(R.id.recentGradientRecycler);
        recentGradientRecycler.setLayoutManager(gridLayoutManager);
        recentGradientRecycler.setAdapter(mRecentGradientAdapter);
        mRecentGradientAdapter.notifyDataSetChanged();

        List<GradientData> colorArray = new ArrayList<>();
        for(GradientResponseData gradientData : mGradientResponse.getData()){
            colorArray.addAll(gradientData.getGradientData());
        }
        mDefaultGradientAdapter = new DefaultGradientAdapter(colorArray, this);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 5);
        RecyclerView defaultGradientRecycler = (RecyclerView) background_gradient_select.findViewById(R.id.defaultGradientRecycler);
        defaultGradientRecycler.setLayoutManager(gridLayoutManager1);
        defaultGradientRecycler.setAdapter(mDefaultGradientAdapter);
        mDefaultGradientAdapter.notifyDataSetChanged();
        optionPanel.addView(background_gradient_select);
    }

    /**
     * mTextureresponse must already be loaded. The recent list is passed to the adapter as the
     * same list object held in mRecentBGTextureList.
     */
    private void initTextureBackgroundPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();
        final View background_texture_select = getLayoutInflater().inflate(R.layout.background_texture_select, null);
        mRecentTextureAdapter = new TextureAdapter(mRecentBGTextureList, this);
        RecyclerView recentTextureRecycler = (RecyclerView) background_texture_select.findViewById(R.id.recentTextureRecycler);
        recentTextureRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recentTextureRecycler.setAdapter(mRecentTextureAdapter);
        mRecentTextureAdapter.notifyDataSetChanged();

        mTextureCategoryAdapter = new TextureCategoryAdapter(mTextureresponse.getData().getStringCategories(),mTextureresponse.getData().getTextureCollection(),this);
        RecyclerView textureCategoryRecycler = (RecyclerView) background_texture_select.findViewById(R.id.textureCategoryRecycler);
        textureCategoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        textureCategoryRecycler.setAdapter(mTextureCategoryAdapter);
        mTextureCategoryAdapter.notifyDataSetChanged();
        optionPanel.addView(background_texture_select);
    }

    /**
     * Builds a two-stop gradient picker. The first row sets stop 0 and the second row sets stop 1.
     */
    private void initGradiantListPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();
        final View panel_gradient_select = getLayoutInflater().inflate(R.layout.panel_gradient_select, null);


        RecyclerView firstRecycler = (RecyclerView) panel_gradient_select.findViewById(R.id.firstRecycler);
        firstRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        firstRecycler.setAdapter(new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // A gradient replaces any texture id. The opaque white background then sits under
                // the gradient drawable.
                mBackgroundModel.setmTextureId(0);
                mBackgroundModel.setmBackgroundColor(0xffffffff);

                mBackgroundModel.setGradiantColor(color, 0);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        }));


        RecyclerView secondRecycler = (RecyclerView) panel_gradient_select.findViewById(R.id.secondRecycler);
        secondRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        secondRecycler.setAdapter(new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                mBackgroundModel.setmTextureId(0);
                mBackgroundModel.setmBackgroundColor(0xffffffff);

                mBackgroundModel.setGradiantColor(color, 1);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        }));
        ImageView tickButton = (ImageView) panel_gradient_select.findViewById(R.id.tickButton);
        tickButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The order matters: the view state is written to the model before the undo
                // snapshot is taken, so the snapshot holds the confirmed background.
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                showBackgroundPanel();
            }
        });
        optionPanel.addView(panel_gradient_select);

    }

    private void initTextureListPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();


        int[] textureDrawable = PanoMenuUtils.return_1_1_textureArray();
        int[] text_Icon = PanoMenuUtils.returnIonArray();
        int[] textMask_Icon = PanoMenuUtils.returnMaskIonArray();
        PanoMenuUtils.returnPlayIonArray();

        // pick the texture set that matches the canvas aspect ratio
        switch (mSelectedAspectRatioType) {
            case "1:1":
                textureDrawable = PanoMenuUtils.return_1_1_textureArray();
                break;
            case "4:5":
                textureDrawable = PanoMenuUtils.return_4_5_textureArray();
                break;
            case "16:9":
                textureDrawable = PanoMenuUtils.return_16_9_textureArray();
                break;
        }

        final View panel_texture_select = getLayoutInflater().inflate(R.layout.panel_texture_select, null);
        RecyclerView textureRecycler = (RecyclerView) panel_texture_select.findViewById(R.id.textureRecycler);

        textureRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTextureAdapter = new TextureAdap(mBackgroundModel.getmBackgroundColor(), new TextureAdap.OnTextureSelectionListener() {
            @Override
            public void onTextureSelected(int color, int position) {

                // A color of 0 clears the texture. Only positions 0 to 3 have bundled textures. At
                // those positions the same index is stored for the 4:5, 16:9 and 1:1 arrays. A
                // nonzero color at a higher position leaves the texture ids unchanged.
                if (color != 0) {
                    if (position <= 3) {
                        mBackgroundModel.setmText_4_5_Icon(PanoMenuUtils.return_4_5_textureArray()[position]);
                        mBackgroundModel.setmText_16_9_Icon(PanoMenuUtils.return_16_9_textureArray()[position]);
                        mBackgroundModel.setmTextureId(PanoMenuUtils.return_1_1_textureArray()[position]);
                    }


                } else {
                    mBackgroundModel.setmTextureId(0);
                }
                // The gradient is reset and the URL cleared so that updateImageBackground reaches
                // the texture id branch. If the id is 0, it falls through to the solid color.
                mBackgroundModel.resetGradiantArray();
                mBackgroundModel.setmTextureUrl(null);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }

            @Override
            public void launchPaymentActivity() {
                Bundle bundle = new Bundle();
                bundle.putString("payment_init", "texture payment");
                startActivity(PaymentActivity.newInent(getActivity(), bundle));
            }

            @Override
            public void textureUrlSelected(String textureUrl) {
                // The gradient, color and texture id are all cleared because updateImageBackground
                // only reaches the URL branch when the gradient is reset and the texture id is 0.
                // Color 0 leaves the area under the loading image transparent.
                mBackgroundModel.setmTextureUrl(textureUrl);
                mBackgroundModel.resetGradiantArray();
                mBackgroundModel.setmBackgroundColor(0);
                mBackgroundModel.setmTextureId(0);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }


        }, textureDrawable, text_Icon, textMask_Icon, mCanvasViewmodel.getTextureUrl(),mCanvasViewmodel.isPaidUser());
        textureRecycler.setAdapter(mTextureAdapter);


        RecyclerView solidColorRecycler = (RecyclerView) panel_texture_select.findViewById(R.id.solidColorRecycler);
        solidColorRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        solidColorRecycler.setAdapter(new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // The texture id and URL are not cleared here. updateImageBackground checks both
                // before the solid color, so a texture that is already set still takes precedence.
                mBackgroundModel.setmBackgroundColor(color);
                mBackgroundModel.resetGradiantArray();

                // The texture adapter is told the new color so its items can redraw with it.
                mTextureAdapter.setmColor(color);

                mTextureAdapter.notifyDataSetChanged();
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        }));
        ImageView tickButton = (ImageView) panel_texture_select.findViewById(R.id.tickButton);
        tickButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                showBackgroundPanel();
            }
        });
        optionPanel.addView(panel_texture_select);

    }

    /**
     * Decides what the background view at position shows. A gradient comes first, then a bundled
     * texture id, then a texture URL, then the solid color. The background color is always set
     * first and sits under any image drawable. position must be a valid index into mBgViewList.
     */
    private void updateImageBackground(BackgroundModel model, int position) {
        HashMap<String, String> eventParam = new HashMap<>();
        ImageView view = mBgViewList.get(position);
        mBgViewList.get(position).setBackgroundColor(model.getmBackgroundColor());
        // Every selection handler calls resetGradiantArray unless it sets a gradient stop. That is
        // what lets the texture and color branches below run.
        if (!model.isGradiantReset()) {
            int[] gradiantArray = model.getmGradiantArray();
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradiantArray);
            mBgViewList.get(position).setImageDrawable(gradientDrawable);
            if (isTransparent) {
                // List.remove(Object) returns false and changes nothing if the view was not in the
                // list, so calling this more than once does no harm.
                mTrasparentViewList.remove(view);
            }
        } else {
            if (model.getmTextureId() != 0) {
                mBgViewList.get(position).setImageResource(model.getmTextureId());
                if (isTransparent) {
                    mTrasparentViewList.remove(view);
                }
                eventParam.put("type", "texture");

            } else {
                if (model.getmTextureUrl() != null) {
                    showProgressBar();
                    // The load runs asynchronously, but the view leaves the transparent list right
                    // away, before the image arrives. Both callbacks return false, so Glide still
                    // handles the result itself. The progress bar is hidden on success and on
                    // failure.
                    Glide.with(getActivity()).load(model.getmTextureUrl()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hideProgressBar();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            hideProgressBar();
                            return false;
                        }
                    }).into(mBgViewList.get(position));
                    if (isTransparent) {
                        mTrasparentViewList.remove(view);
                    }
                } else {
                    eventParam.put("type", "color0");
                    mBgViewList.get(position).setImageDrawable(null);
                    AppEventLog.getsInstance().logEvents(eventParam, "bg_event");
                    // A color of 0 is fully transparent. The checkerboard drawable then replaces
                    // the background color set above, and the view stays in the transparent list.
                    if (model.getmBackgroundColor() == 0) {
                        view.setBackgroundResource(R.drawable.transparent_background_image_canvas);
                    } else {
                        if (isTransparent) {
                            mTrasparentViewList.remove(view);
                        }

                    }


                }


            }
        }
        // Every background change is saved and marked as a draft, but none is pushed to undo. Only
        // the tick buttons push an undo step.
        saveCurrentVIewStateToModel();
        saveStatusToLocalStorage();
        SharedPreferncesUtils.insertItemIntoPref(getActivity(), "isDraftExist", true);
    }

}
