package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.BorderImageData;
import com.quarinia.obscura.model.FixedCanvasItem;
import com.quarinia.obscura.model.MaskImageData;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.QuariNiaFileUtils;
import com.quarinia.obscura.view.custom.BoderImageView;
import com.quarinia.obscura.view.custom.MaskImageLayout;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasImageControlAdapter;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasMoreOptionBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.core.HomeSliderNavigator;
import com.quarinia.panoslicepro.ui.canvas.core.UndoRedoNavigator;
import com.quarinia.panoslicepro.ui.canvas.sticker.RichPathColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;
import com.quarinia.panoslicepro.ui.gallery.InternalGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.ViewPagerAdapter;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fixed-template workspace. It builds canvas views from template JSON, keeps stickers and canvas
 * items in parallel lists, and renders the card to a bitmap that is handed on for cropping.
 */
public class TemplateFixedSliderFragment extends ImageBaseFragment implements
        CanvasImageControlAdapter.OnOptionSelectedListener,
        StickerBottomFragment.OnFragmentListene,
        StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack,
        InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas,
        NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener,
        UndoRedoNavigator, HomeSliderNavigator,
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    private RelativeLayout relativeLayout;
    public RelativeLayout mBGPanelContainer;
    private LinearLayout mImagePanelContainer;
    private RelativeLayout mHomePanelContainer;
    private RelativeLayout mStickerMenuContainer;
    public CoordinatorLayout coordinatorLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    private InternalGalleryFragment mInternalGalleryFragment;
    private PexelGalleryFragment mPexelGalleryFragment;
    private TabLayout mtabLayout;
    private ViewPager mviewPager;
    private CardView mImageCard;
    private FrameLayout mCanvasIdentifier, mGridRuler;
    private ProjectCreateResponse mProjectCreateResponse;
    private String mSelectedAspectRatioType;

    /**
     * Indexed together with mStickerList. clearStickerData removes the same index from both lists,
     * so the two must stay the same length and order.
     */
    public List<PanoCanvasModel> mCanvasItemList;
    private List<FixedCanvasItem> mStickerList;
    private List<ImageView> mTrasparentViewList;
    private StickerView mStickerView;
    private StickerView stickerView;
    private com.xiaopo.flying.sticker.Sticker mActiveSticker;
    /**
     * Index into mStickerList and mCanvasItemList. After a delete it points at the last item, or
     * -1 once both lists are empty.
     */
    private int mSelectedPosition;
    private Context mContext;
    private Handler mImageHandler;
    private ProgressDialog mProgresDialog;
    private ProgressBar mProgressBar;
    private boolean isTransparent;
    private boolean isHomePanelHide;
    private int mImageCount;
    private List<BackgroundModel> mBackgroundModelList;
    private LinearLayout mBgPanelLayout;

    /**
     * isHomePanelHide is set to true before the sheet expands, so the STATE_HIDDEN callback below
     * leaves the home panel hidden until a sticker click sets the flag back to false.
     */
    private void newGalleryIntent() {
        isHomePanelHide = true;
        coordinatorLayout.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mInternalGalleryFragment = new InternalGalleryFragment();
        mInternalGalleryFragment.markIsFromTemplate();
        mPexelGalleryFragment = new PexelGalleryFragment();
        mtabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorWhite));
        mtabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        mtabLayout.setTabTextColors(ColorStateList.valueOf(Color.WHITE));
        mtabLayout.setupWithViewPager(mviewPager);

        // Tab order is Gallery first, then Pexels. The tab titles come from the adapter set on the
        // pager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), 2);
        adapter.addFragment(mInternalGalleryFragment, "Gallery");
        adapter.addFragment(mPexelGalleryFragment, "Pexels");
        mviewPager.setAdapter(adapter);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    // The home panel is restored only when the sheet is hidden and isHomePanelHide
                    // is false.
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        if (!isHomePanelHide) {
                            coordinatorLayout.setVisibility(View.GONE);
                            mHomePanelContainer.setVisibility(View.VISIBLE);
                            mBGPanelContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        mInternalGalleryFragment.setmOnImageCallback(this);
        mInternalGalleryFragment.setMonCloseCallBack(this);
        mPexelGalleryFragment.setMonImageClickCanvas(this);

    }

    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * The dialog is reused while it is non-null. hideProgressDialog nulls it, so the next call
     * builds a new one against the current activity.
     */
    private void showProgressDialog() {
        if (mProgresDialog == null) {
            mProgresDialog = new ProgressDialog(getActivity());
        }

        mProgresDialog.setTitle("Preparing preview");
        mProgresDialog.setMessage("We are preparing your preview. Please Wait for some time");
        mProgresDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgresDialog != null) {
            mProgresDialog.dismiss();
            mProgresDialog = null;
        }
    }

    /**
     * The order matters here. Compat padding, sticker icons, the canvas identifier, the grid ruler
     * and the transparent placeholders are all removed before drawing, otherwise they would be
     * captured in the exported bitmap.
     */
    private void saveImage() {
        showProgressDialog();
        mImageCard.setUseCompatPadding(false);
        mStickerView.resetIcons();
        mCanvasIdentifier.setVisibility(View.INVISIBLE);
        mGridRuler.setVisibility(View.INVISIBLE);
        if (isTransparent) {
            for (ImageView imageView : mTrasparentViewList) {
                imageView.setBackground(null);
                imageView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // ARGB_8888 keeps the alpha channel that the PNG path needs. The card must already be laid
        // out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(mImageCard.getWidth(), mImageCard.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas bitmapCanvas = new Canvas(bitmap);
        Log.e("slideT", "width" + mImageCard.getWidth() + "height" + mImageCard.getHeight());
        Log.e("slideT", "bitmap-->width" + mImageCard.getWidth() + "height" + mImageCard.getHeight());
        Paint paint = new Paint();
        paint.setDither(true);
        // Drawing happens at once on the calling thread. Only the file writing is deferred.
        mImageCard.draw(bitmapCanvas);
        saveBitmap(bitmap);
    }

    /**
     * Writing runs 100 ms later on mImageHandler. Transparent canvases are saved as PNG to keep
     * alpha, and all others as JPEG at quality 100. Files go to the cache folder "QuariNia",
     * named like quarinia_<millis>.png.
     */
    private void saveBitmap(Bitmap bitmap) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    File externalRootDir = getActivity().getCacheDir();
                    File sdCardDirectory = new File(externalRootDir, "QuariNia");
                    if (!sdCardDirectory.exists()) {
                        sdCardDirectory.mkdirs();
                    }
                    Calendar calendar = Calendar.getInstance();
                    long currentMillis = calendar.getTimeInMillis();
                    File file;
                    if (isTransparent) {
                        file = new File(sdCardDirectory, "quarinia_" + currentMillis + ".png");
                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } else {
                        file = new File(sdCardDirectory, "quarinia_" + currentMillis + ".jpeg");
                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    }
                    // The authority must match a FileProvider declared for the app, and the file
                    // must sit under one of its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(
                            getActivity(),
                            "com.quarinia.panoslicepro.fileprovider",
                            file);
                    // Recycle only after compress has finished, because the bitmap cannot be used
                    // afterwards.
                    bitmap.recycle();
                    hideProgressDialog();
                    // Needs mImageContentChangeListener and mProjectCreateResponse to be set
                    // before a save is started.
                    mImageContentChangeListener.cropImage(uri, mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());
                } catch (IOException ex) {
                    if (isTransparent) {
                        String outPutFileName = QuariNiaFileUtils.returnOutPutPngFileName();
                        //Write file
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                        final File file = QuariNiaFileUtils.writeImageIntoAppDirectory(bitmap, outPutFileName);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(file.getAbsolutePath(), mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());
                    } else {
                        String outPutFileName = QuariNiaFileUtils.returnOutPutFileName();
                        //Write file
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

                        final File file = QuariNiaFileUtils.writeImageIntoAppDirectory(bitmap, outPutFileName);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(file.getAbsolutePath(), mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());
                    }
                    hideProgressDialog();
                }
            }
        };

        mImageHandler.postDelayed(runnable, 100);
    }

    @SuppressLint("SetTextI18n")
    public void convert(String json) throws JSONException {
        JSONObject jsnobject = new JSONObject(json);
        jsnobject.getJSONObject("parent");
        JSONArray backGroundImagesJson = jsnobject.optJSONArray("background");
        if (backGroundImagesJson != null) {
            // Entries are appended rather than reset, so calling convert again adds more
            // backgrounds.
            if (mBackgroundModelList == null) {
                mBackgroundModelList = new ArrayList<>();
            }
            for (int m = 0; m < backGroundImagesJson.length(); m++) {
                //Initialize background Panel
                BackgroundModel backgroundModel = new BackgroundModel();
                backgroundModel.setmTextureUrl(backGroundImagesJson.getString(m));
                mBackgroundModelList.add(backgroundModel);

                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1250 , 750);
                mBgPanelLayout.addView(imageView);
                Glide.with(getActivity()).load(backgroundModel.getmTextureUrl()).into(imageView);

            }
        }
        JSONArray borderImageJsonArray = jsnobject.optJSONArray("BorderImageView");
        if (borderImageJsonArray != null ) {
            for (int b = 0; b < borderImageJsonArray.length(); b++) {
                // Each element is read as a string and handed to Gson. JSONArray.getString turns
                // an object element into its JSON text.
                BorderImageData borderImageData = new Gson().fromJson(borderImageJsonArray.getString(b), BorderImageData.class);
                BoderImageView boderImageView = new BoderImageView(getActivity(),
                        ScreenUtils.dpToPx(borderImageData.getBorderWidth()),
                        borderImageData.getBorderColor(),
                        ScreenUtils.dpToPx(borderImageData.getLayoutWidth()),
                        ScreenUtils.dpToPx(borderImageData.getLayoutHeight()));
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                        borderImageData.getLayoutWidth(),
                        borderImageData.getLayoutHeight());
                relativeLayoutParams.setMargins(borderImageData.getLayoutMarginStart(), borderImageData.getLayoutMarginTop(), 0, 0);
                boderImageView.setLayoutParams(relativeLayoutParams);
                Glide.with(getActivity()).load(borderImageData.getSrc()).into(boderImageView);
                relativeLayout.addView(boderImageView);
            }
        }

        JSONArray maskImageJsonArray = jsnobject.optJSONArray("MaskImageLayout");
        if (maskImageJsonArray != null) {
            for (int c = 0; c < maskImageJsonArray.length(); c++) {
                MaskImageData maskImageData = new Gson().fromJson(maskImageJsonArray.getString(c), MaskImageData.class);
                MaskImageLayout maskImageLayout = new MaskImageLayout(getActivity());
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                        maskImageData.getLayoutWidth(),
                        maskImageData.getLayoutHeight());
                relativeLayoutParams.setMargins(maskImageData.getLayoutMarginStart(), maskImageData.getLayoutMarginTop(), 0, 0);
                maskImageLayout.setLayoutParams(relativeLayoutParams);
                maskImageLayout.addActualImagePlusServerUrl(maskImageData.getUrl());
                maskImageLayout.addMaskImageServerUrl(maskImageData.getMaskUrl());
                relativeLayout.addView(maskImageLayout);
            }
        }

        // The array must exist even when it holds no stickers.
        if (jsnobject.getJSONArray("Stickerview").length() > 0) {
            JSONArray jsarray = jsnobject.getJSONArray("Stickerview");
            ArrayList<JSONObject> jsonObjects = new ArrayList<JSONObject>();
            for (int i = 0; i < jsarray.length(); i++) {
                jsonObjects.add(jsarray.getJSONObject(i));
            }
            for (int i = 0; i < jsarray.length(); i++) {
                initializeStickerViews(jsonObjects.get(i));
            }
        }

        JSONArray jsonArray = jsnobject.getJSONArray("Imageview");
        ArrayList<JSONObject> jsonObjects = new ArrayList<JSONObject>();
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObjects.add(jsonArray.getJSONObject(i));
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            initializeImageViews(jsonObjects.get(i));
        }
    }

    //    Initialize Stickers
    @SuppressLint("ResourceAsColor")
    private void initializeStickerViews(JSONObject jsonObject) {
        TextSticker textSticker = new TextSticker(getContext());
        stickerView.addSticker(textSticker, 1);
        textSticker.setText("Hey Move me!");
        textSticker.setTextColor(R.color.white);
        textSticker.drawFont();
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        stickerView.invalidate();
    }

    private void initializeParent(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("background")) {
            String url = jsonObject.getString("background");
            new ImgDownloaderAsync(url, relativeLayout, mContext, "parent").execute();
        }
    }

    private void initializeImageViews(JSONObject jsonObject) throws JSONException {
        Log.d("ImageAdded", "Called");

        ImageView imageView = new ImageView(getContext());
        if (jsonObject.has("background")) {
            String url = jsonObject.getString("background");
            new ImgDownloaderAsync(url, imageView, mContext, "image").execute();
        }

        // layout_width is read only when layout_height is present. A missing key throws
        // JSONException, and a non-numeric value throws NumberFormatException.
        if (jsonObject.has("layout_height")) {
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(Integer.parseInt(jsonObject.getString("layout_width")),
                    Integer.parseInt(jsonObject.getString("layout_height")));
            imageView.setLayoutParams(layoutParams);
        }
        // The margins are written onto the params created above, so an entry with layout_marginTop
        // also needs layout_height.
        if (jsonObject.has("layout_marginTop")) {

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            margin.setMargins(Integer.parseInt(jsonObject.getString("layout_marginStart")),
                    Integer.parseInt(jsonObject.getString("layout_marginTop")),
                    0,
                    0);

        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), getActivity().getString(R.string.image_added), Toast.LENGTH_SHORT).show();
            }
        });
        relativeLayout.addView(imageView, imageView.getLayoutParams());
    }

    /**
     * A null source or the literal text "null" gives 0, which is fully transparent.
     */
    private int getAttributeColor(String src) {
        if (src != null) {
            if (src.equals("null")) {
                return 0;
            }
        }
        return src != null ? getColorFromString(src) : 0;
    }

    /**
     * The first character is taken to be '#'. #RRGGBB and #AARRGGBB are parsed as they are. #RGB
     * doubles each digit, e.g. "#1a3" becomes "#11aa33". A single digit fills all eight places,
     * e.g. "#f" becomes "#ffffffff". Any other length returns 0.
     */
    public static int getColorFromString(String color) {
        if (color.length() == 7 || color.length() == 9) {
            return Color.parseColor(color);
        } else if (color.length() == 4)
            return Color.parseColor("#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2) + color.charAt(3) + color.charAt(3));
        else if (color.length() == 2)
            return Color.parseColor("#" + color.charAt(1) + color.charAt(1) + color.charAt(1) + color.charAt(1) + color.charAt(1) + color.charAt(1) + color.charAt(1) + color.charAt(1));
        return 0;
    }

    private void removeImagePanel() {
        mImagePanelContainer.removeAllViews();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStickerClicked(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
        mActiveSticker = sticker;
        for (FixedCanvasItem fixedCanvasItem : mStickerList) {
            if (fixedCanvasItem.getSticker() == sticker) {
                mSelectedPosition = mStickerList.indexOf(fixedCanvasItem);
            }
        }
        removeImagePanel();
        addImageControlUi();
        // Setting this to false lets the bottom-sheet hidden callback bring the home panel back.
        isHomePanelHide = false;
    }

    @Override
    public void onStickerReplaced(com.xiaopo.flying.sticker.Sticker sticker) {
        mActiveSticker = sticker;
        for (FixedCanvasItem fixedCanvasItem : mStickerList) {
            if (fixedCanvasItem.getSticker() == sticker) {
                mSelectedPosition = mStickerList.indexOf(fixedCanvasItem);
            }
        }
        removeImagePanel();
        addImageControlUi();
    }

    @Override
    public void onStickerDeleted(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
        clearStickerData(sticker);
        onTextMenuClose();
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Falls back to mSelectedPosition when the sticker is not found in mStickerList. mImageCount
     * counts only bitmap stickers.
     */
    private void clearStickerData(Sticker sticker) {
        mStickerView.remove(sticker);
        if (sticker instanceof BitmapSticker) {

            mImageCount--;
        }
        int deletePosition = mSelectedPosition;
        for (FixedCanvasItem fixedCanvasItem : mStickerList) {
            if (fixedCanvasItem.getSticker() == sticker) {
                deletePosition = mStickerList.indexOf(fixedCanvasItem);
            }
        }
        mStickerList.remove(deletePosition);
        mCanvasItemList.remove(deletePosition);
        mSelectedPosition = mCanvasItemList.size() - 1;
        hideImagePanel();
    }

    @Override
    public void onStickerDragFinished(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

}
