package com.quarinia.panoslicepro.ui.canvas.core;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.obscura.utils.common.UriSerializer;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.data.model.api.ColorResponse;
import com.quarinia.panoslicepro.data.model.api.GradientData;
import com.quarinia.panoslicepro.data.model.api.GradientResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TextureImageGroup;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;
import com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity;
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
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImageHomeSliderFragment extends ImageBaseFragment
        implements CanvasImageControlAdapter.OnOptionSelectedListener, BackgroundAdapter.IBackgroundListener,
        StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, BackgroundNavigator, HomeSliderNavigator,
        DefaultColorAdapter.IDefaultColorAdapterListener, DefaultGradientAdapter.IDefaultGradientAdapterListener,
        TextureAdapter.ITextureAdapterListener, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {
    public List<PanoCanvasModel> mCanvasItemList;
    private BackgroundModel mBackgroundModel;
    private List<BackgroundModel> mBackgroundModelList;
    private CardView mImageCard;
    private int mSelectedBgPosition;
    private Uri uri = null;
    private String mSelectedAspectRatioType;
    private LinearLayout optionsPanel;

    private List<String> mRecentBGColorList = new ArrayList<>();
    private DefaultColorAdapter mRecentColorAdapter;
    private ColorResponse mColorResponse;

    private List<GradientData> mRecentBGGradientList = new ArrayList<>();
    private DefaultGradientAdapter mRecentGradientAdapter;
    private GradientResponse mGradientResponse;

    private List<TextureImageGroup> mRecentBGTextureList = new ArrayList<>();
    private TextureAdapter mRecentTextureAdapter;
    private ProjectCreateResponse mProjectCreateResponse;
    private int mSelectedColor;
    private boolean isTransparent;
    private Handler mUiInitHandler;
    private CanvasViewmodel mCanvasViewmodel;
    private TextureResponse mTextureresponse;

    /**
     * Resolves local image uris for the canvas items off the UI thread, drops the items whose image
     * can't be found, and then draws the remaining items on the UI thread.
     */
    public void initiatingCanvas() {
        mUiInitHandler.post(new Runnable() {
            @Override
            public void run() {
                List<PanoCanvasModel> deleteList = new ArrayList<>();
                for (int i = 0; i < mCanvasItemList.size(); i++) {
                    PanoCanvasModel canvasModel = mCanvasItemList.get(i);
                    if (getActivity() != null) {
                        // Items of any other type are kept without any image check.
                        if (canvasModel.mItemType.equals("sticker")) {
                            // A stored uri that still points to an image is kept as is. Only a
                            // missing or unreachable one goes through the fallbacks.
                            if (canvasModel.mImageUri != null && QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            } else {
                                // The uri is cleared before the fallbacks, so an item whose
                                // fallbacks yield nothing ends up with a null uri and is queued
                                // for removal below.
                                canvasModel.mImageUri = null;
                                // The sticker url takes priority. The server url is tried only
                                // when the sticker url is null, not when the sticker url fails to
                                // resolve.
                                if (canvasModel.mStickerURL != null) {
                                    // Plain "sticker" items resolve through returnImageXmlUri,
                                    // while "sticker_png" and "image" items use returnImageUri.
                                    Uri imgUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mStickerURL);
                                    if (imgUri != null)
                                        canvasModel.mImageUri = imgUri.toString();
                                } else if (canvasModel.mServerUrl != null) {
                                    Uri imgUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mServerUrl);
                                    if (imgUri != null)
                                        canvasModel.mImageUri = imgUri.toString();
                                }
                            }
                            if (canvasModel.mImageUri == null) deleteList.add(canvasModel);
                        } else if (canvasModel.mItemType.equals("sticker_png")) {
                            if (canvasModel.mImageUri != null && QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            } else {
                                canvasModel.mImageUri = null;
                                if (canvasModel.mStickerURL != null) {
                                    Uri imgUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mStickerURL);
                                    if (imgUri != null)
                                        canvasModel.mImageUri = imgUri.toString();
                                } else if (canvasModel.mServerUrl != null) {
                                    Uri imgUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                    if (imgUri != null)
                                        canvasModel.mImageUri = imgUri.toString();
                                }
                            }
                            if (canvasModel.mImageUri == null) deleteList.add(canvasModel);
                        } else if (canvasModel.mItemType.equals("image")) {
                            if (canvasModel.mImageUri != null && QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            } else {
                                canvasModel.mImageUri = null;
                                // "image" items have only the server url as a fallback.
                                if (canvasModel.mServerUrl != null) {
                                    Uri imgUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                    if (imgUri != null)
                                        canvasModel.mImageUri = imgUri.toString();
                                }
                            }
                            if (canvasModel.mImageUri == null) deleteList.add(canvasModel);
                        }
                    }
                }
                // Items are removed only after the loop, because removing inside the indexed loop
                // would shift later items down and skip the one after each removal.
                if (deleteList.size() > 0) {
                    for (PanoCanvasModel model : deleteList) {
                        mCanvasItemList.remove(model);
                    }
                }
                // If the activity has detached by now, nothing is drawn. The pruned list is still
                // kept in mItemList.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list after pruning skips drawCanvasModelData entirely.
                            if (mCanvasItemList.size() > 0) {
                                drawCanvasModelData();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void prepareCanvas(ProjectCreateResponse response) {
        mProjectCreateResponse = response;
        // When the project is transparent, its default color is replaced by 0, which is fully
        // transparent ARGB.
        mSelectedColor = response.getDefaultColor();
        isTransparent = response.isTransparent();
        if (isTransparent) {
            mSelectedColor = 0;
        }
        mImageCard.setBackground(null);
        // Null lists from the response become empty lists, so the size checks here and in the
        // click handlers need no null test.
        if (response.getCanvasItemList() != null) {
            mCanvasItemList = response.getCanvasItemList();
        } else mCanvasItemList = new ArrayList<>();

        if (response.getBackgroundModelList() != null) {
            mBackgroundModelList = response.getBackgroundModelList();
        } else mBackgroundModelList = new ArrayList<>();
        // The background is drawn before the items are resolved. Items are drawn later, from the
        // posted task.
        drawBackgroundModelData();
        // Items are resolved and drawn only when there are any. The undo/redo, snap and expand
        // steps run either way.
        if (mCanvasItemList.size() > 0) {
            initiatingCanvas();
        }
        fetchUndoRedo();
        updateSnapPoint();
        enableExpandReduce();
    }

    @Override
    public void updateBackground(TextureResponse response) {
        mTextureresponse = response;
        // The response is kept in the field whether or not the panel exists yet. The panel is
        // rebuilt only when it does.
        if (optionsPanel != null)
            initTextureBackgroundPanel(optionsPanel);
    }

    @Override
    public void updateColors(ColorResponse response) {
        mColorResponse = response;
        // The response is kept in the field whether or not the panel exists yet. The panel is
        // rebuilt only when it does.
        if (optionsPanel != null)
            initColorBackgroundPanel(optionsPanel);
    }

    @Override
    public void updateGradient(GradientResponse response) {
        mGradientResponse = response;
        // The response is kept in the field whether or not the panel exists yet. The panel is
        // rebuilt only when it does.
        if (optionsPanel != null)
            initGradiantBackgroundPanel(optionsPanel);
    }

    @Override
    public void updateRecentBackground(RecentBackgroundEntity recentBackgroundEntity) {
        Type colorListType = new TypeToken<List<String>>() {
        }.getType();
        Type gradientListType = new TypeToken<List<GradientData>>() {
        }.getType();
        Type textureListType = new TypeToken<List<TextureImageGroup>>() {
        }.getType();
        // Uri is abstract, so Gson can only create Uri values in this data through the registered
        // adapter.
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create();
        // These assignments replace the lists created with the fields, including their contents.
        mRecentBGColorList = gson.fromJson(recentBackgroundEntity.getRecentColorData(), colorListType);
        mRecentBGGradientList = gson.fromJson(recentBackgroundEntity.getRecentGradientData(), gradientListType);
        mRecentBGTextureList = gson.fromJson(recentBackgroundEntity.getRecentTextureData(), textureListType);
    }

    @Override
    public void handleError(Throwable error) {
    }

    @Override
    public void dismissRural() {

    }

    @Override
    public void onClickDefaultColor(String color) {
        // -2 means the change applies to every background
        if (mSelectedBgPosition == -2) {
            for (int i = 0; i < mBackgroundModelList.size(); i++) {
                BackgroundModel backgroundModel = mBackgroundModelList.get(i);
                backgroundModel.resetGradiantArray();
                backgroundModel.setmTextureUrl(null);
                // Color.parseColor throws on an unrecognised string. That happens before anything
                // is recorded in the recent list or saved.
                backgroundModel.setmBackgroundColor(Color.parseColor(color));
                updateImageBackground(backgroundModel, i);
            }
        } else {
            mBackgroundModel.resetGradiantArray();
            mBackgroundModel.setmTextureUrl(null);
            mBackgroundModel.setmBackgroundColor(Color.parseColor(color));
            updateImageBackground(mBackgroundModel, mSelectedBgPosition);
        }
        // The recent list keeps the newest first, holds no duplicates and is capped at 5. With
        // five entries, a new sixth color goes to the front and the oldest is dropped. A color
        // that is already present is not moved to the front.
        if (!mRecentBGColorList.contains(color)) {
            mRecentBGColorList.add(0, color);
            while (mRecentBGColorList.size() > 5) {
                mRecentBGColorList.remove(mRecentBGColorList.size() - 1);
            }
            mRecentColorAdapter.notifyDataSetChanged();
        }
        // Recents are saved on every click, even when the list did not change.
        saveRecentBackgroundData();
    }

    @Override
    public void onClickDefaultGradient(GradientData gradientData) {
        String gradientURL;
        // The gradient image is chosen by the canvas aspect ratio. An aspect ratio type not listed
        // here gives an empty url.
        switch (mSelectedAspectRatioType) {
            case "Instagram Square":
            case "Facebook Square":
                gradientURL = gradientData.getGradientImageData().get1x1();
                break;
            case "Instagram Portrait":
                gradientURL = gradientData.getGradientImageData().get4x5();
                break;
            case "Facebook Story":
            case "Instagram Story":
            case "LinkedIn Story":
            case "WhatsApp Story":
            case "Twitter Fleet":
                gradientURL = gradientData.getGradientImageData().get9x16();
                break;
            case "Instagram Landscape":
            case "Youtube Thumbnail":
                gradientURL = gradientData.getGradientImageData().get16x9();
                break;
            default:
                gradientURL = "";
                break;
        }
        Log.d("IHSF", "onClickDefaultGradient gradientURL = " + gradientURL);
        Log.d("IHSF", "onClickDefaultGradient aspect ratio type = " + mSelectedAspectRatioType);
        // -2 applies the gradient to every background. Otherwise only the selected model at
        // mSelectedBgPosition changes.
        if (mSelectedBgPosition == -2) {
            for (int i = 0; i < mBackgroundModelList.size(); i++) {
                BackgroundModel backgroundModel = mBackgroundModelList.get(i);
                // The gradient is applied as an image url stored in the texture url field.
                backgroundModel.setmTextureUrl(gradientURL);
                backgroundModel.resetGradiantArray();
                // The color and texture id are zeroed so the url becomes the only background
                // source for this model.
                backgroundModel.setmBackgroundColor(0);
                backgroundModel.setmTextureId(0);
                updateImageBackground(backgroundModel, i);
            }
        } else {
            mBackgroundModel.setmTextureUrl(gradientURL);
            mBackgroundModel.resetGradiantArray();
            mBackgroundModel.setmBackgroundColor(0);
            mBackgroundModel.setmTextureId(0);
            updateImageBackground(mBackgroundModel, mSelectedBgPosition);
        }
        // Duplicate detection relies on GradientData's own equality.
        if (!mRecentBGGradientList.contains(gradientData)) {
            mRecentBGGradientList.add(0, gradientData);
            while (mRecentBGGradientList.size() > 5) {
                mRecentBGGradientList.remove(mRecentBGGradientList.size() - 1);
            }
            mRecentGradientAdapter.notifyDataSetChanged();
        }
        saveRecentBackgroundData();
    }

    @Override
    public void onClickTexture(TextureImageGroup textureImageGroup) {
        String textureURL;
        // The texture image is chosen by the canvas aspect ratio. An aspect ratio type not listed
        // here gives an empty url.
        switch (mSelectedAspectRatioType) {
            case "Instagram Square":
            case "Facebook Square":
                textureURL = textureImageGroup.getImages().get1x1();
                break;
            case "Instagram Portrait":
                textureURL = textureImageGroup.getImages().get4x5();
                break;
            case "Facebook Story":
            case "Instagram Story":
            case "LinkedIn Story":
            case "WhatsApp Story":
            case "Twitter Fleet":
                textureURL = textureImageGroup.getImages().get4x5();
                break;
            case "Instagram Landscape":
            case "Youtube Thumbnail":
                textureURL = textureImageGroup.getImages().get16x9();
                break;
            default:
                textureURL = "";
                break;
        }
        Log.d("IHSF", "onClickDefaultGradient gradientURL = " + textureURL);
        Log.d("IHSF", "onClickDefaultGradient aspect ratio type = " + mSelectedAspectRatioType);
        // -2 applies the texture to every background. Otherwise only the selected model at
        // mSelectedBgPosition changes.
        if (mSelectedBgPosition == -2) {
            for (int i = 0; i < mBackgroundModelList.size(); i++) {
                BackgroundModel backgroundModel = mBackgroundModelList.get(i);
                backgroundModel.setmTextureUrl(textureURL);
                backgroundModel.resetGradiantArray();
                backgroundModel.setmBackgroundColor(0);
                backgroundModel.setmTextureId(0);
                updateImageBackground(backgroundModel, i);
            }
        } else {
            mBackgroundModel.setmTextureUrl(textureURL);
            mBackgroundModel.resetGradiantArray();
            mBackgroundModel.setmBackgroundColor(0);
            mBackgroundModel.setmTextureId(0);
            updateImageBackground(mBackgroundModel, mSelectedBgPosition);
        }
        // Duplicate detection relies on TextureImageGroup's own equality.
        if (!mRecentBGTextureList.contains(textureImageGroup)) {
            mRecentBGTextureList.add(0, textureImageGroup);
            while (mRecentBGTextureList.size() > 5) {
                mRecentBGTextureList.remove(mRecentBGTextureList.size() - 1);
            }
            mRecentTextureAdapter.notifyDataSetChanged();
        }
        saveRecentBackgroundData();
    }

    private void saveRecentBackgroundData() {
        // The id is always 1, so all recent colors, gradients and textures are held together as
        // one entity.
        RecentBackgroundEntity entity = new RecentBackgroundEntity(1L,
                new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mRecentBGColorList),
                new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mRecentBGGradientList),
                new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mRecentBGTextureList));
        mCanvasViewmodel.saveRecentBackgroundLocally(entity, 1L);
    }

    @Override
    public void onStickerReplaced(Sticker sticker) {

    }

    private void showRecentColorPanel() {

    }
}
