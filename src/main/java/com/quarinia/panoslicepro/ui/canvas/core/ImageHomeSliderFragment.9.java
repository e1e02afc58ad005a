package com.quarinia.panoslicepro.ui.canvas.core;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import com.github.florent37.shapeofview.shapes.BubbleView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PathColorUpdateModel;
import com.quarinia.obscura.model.StickerDataModel;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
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
import com.quarinia.panoslicepro.ui.gallery.ViewPagerAdapter;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.richpath.RichPath;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Home canvas screen. mCanvasItemList and mStickerList are kept index-aligned: every add or
 * replace touches both at the same index, and mSelectedPosition indexes both lists.
 */
public class ImageHomeSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener,
        BackgroundAdapter.IBackgroundListener,
        StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack
        , PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator
        , BackgroundNavigator, HomeSliderNavigator, DefaultColorAdapter.IDefaultColorAdapterListener,
        DefaultGradientAdapter.IDefaultGradientAdapterListener, TextureAdapter.ITextureAdapterListener
        ,CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {
    private Uri uri = null;
    private StickerView mStickerView;
    public List<PanoCanvasModel> mCanvasItemList;
    private int mCurrentWidth, mCurrentHeight;
    private Sticker mActiveSticker;
    public BottomSheetBehavior bottomSheetBehavior;
    public CoordinatorLayout coordinatorLayout;
    public CoordinatorLayout textcoordinatorLayout;
    private int mSelectedPosition;
    private BubbleView bubbleViewplus, bubbleViewgslides, bubbleViewratio, bubbleViewgrid;
    private RelativeLayout mHomePanelContainer;
    private InternalGalleryFragment mInternalGalleryFragment;
    private PexelGalleryFragment mPexelGalleryFragment;
    private String mSelectedAspectRatioType;
    private NewTextFragment newTextFragment;
    private Handler mStickerHandler;
    private int mImageCount = 0;
    private int mSelectedColor;
    private List<Sticker> mStickerList;
    private List<BackgroundModel>mBackgroundModelList;
    private TabLayout mtabLayout;
    private ViewPager mviewPager;
    private ImageView mWatermarkView;
    RichPathColorAdapter richPathColorAdapter;

    /**
     * Adds a vector sticker as a new canvas item and selects it. Its distinct colours are recorded
     * so the recolour palette can map them later.
     */
    public void updateCurrentCanvasModel(@NonNull Uri uri, String serverUrl, RichPathDrawable richPathDrawable) {
        PanoCanvasModel canvasModel = new PanoCanvasModel();
        canvasModel.mItemType = "sticker";
        canvasModel.mStickerDataModel=new StickerDataModel();
        canvasModel.mBackgroundColor = mSelectedColor;
        canvasModel.mImageUri = uri.toString();
        canvasModel.mOriginalUri = uri.toString();
        canvasModel.mServerUrl = serverUrl;
        canvasModel.mStickerURL=serverUrl;

        List<RichPath> richPathList = richPathDrawable.findAllRichPathsAsList();
        List<Integer>integerList=new ArrayList<>();
        List<PathColorUpdateModel>pathColorUpdateModelList=new ArrayList<>();
        // Collects each distinct path colour once, taking fill before stroke. A path whose fill
        // and stroke are both 0 adds nothing. For example, fills red, red, 0 (stroke blue) give
        // the list [red, blue].
        for (RichPath richPath : richPathList) {
                PathColorUpdateModel pathColorUpdateModel=new PathColorUpdateModel();
                if (richPath.getFillColor() != 0) {
                        boolean isColorExist=CommonUtils.isColorExist(integerList,richPath.getFillColor());
                        if (!isColorExist){
                            pathColorUpdateModel.setOldColor(richPath.getFillColor());
                            integerList.add(richPath.getFillColor());
                            // A newColor of 0 marks the colour as not yet recoloured;
                            // onPathColorUpdated relies on this.
                            pathColorUpdateModel.setNewColor(0);
                            pathColorUpdateModelList.add(pathColorUpdateModel);
                        }

                } else if (richPath.getStrokeColor() != 0) {
                    boolean isColorExist=CommonUtils.isColorExist(integerList,richPath.getStrokeColor());
                    if (!isColorExist){
                        pathColorUpdateModel.setOldColor(richPath.getStrokeColor());
                        integerList.add(richPath.getStrokeColor());
                        pathColorUpdateModel.setNewColor(0);
                        pathColorUpdateModelList.add(pathColorUpdateModel);
                    }

                }

        }
        canvasModel.mStickerDataModel.setStickerColor(integerList);
        canvasModel.mStickerDataModel.setPathColorUpdate(pathColorUpdateModelList);
        Bitmap stickerBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);
        // The sticker keeps its drawable so later recolours can redraw it.
        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(stickerBitmap, richPathDrawable);
        mStickerView.addSticker(richPathBitmapSticker);
        mStickerList.add(richPathBitmapSticker);
        mImageCount++;
        mStickerView.setSliceCount(mBackgroundModelList.size());
        mCanvasItemList.add(canvasModel);
        // Relies on the two lists having grown together, so the new sticker sits at the new last
        // index.
        mSelectedPosition = mCanvasItemList.size() - 1;
        mActiveSticker = mStickerList.get(mSelectedPosition);
        mStickerView.bringToFront();
        // Snap points, view state, undo and local save run after both lists are updated, so they
        // see the new item.
        updateSnapPoint();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }


    public void removeallbubble() {

        bubbleViewgrid.setVisibility(View.INVISIBLE);
        bubbleViewgslides.setVisibility(View.INVISIBLE);
        bubbleViewplus.setVisibility(View.INVISIBLE);
        bubbleViewratio.setVisibility(View.INVISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onPathColorUpdated(int updatedColor, int position) {
        PanoCanvasModel canvasModel = mCanvasItemList.get(mSelectedPosition);
        RichPathDrawable richPathDrawable = ((RichPathBitmapSticker) mActiveSticker).getRichPathDrawable();

        ArrayList<RichPath> richPathList = new ArrayList<>();
        richPathList.addAll(Arrays.asList(richPathDrawable.findAllRichPaths()));
        ArrayList<RichPath> richPaths = new ArrayList<>();
        // Paths are grouped by fill colour only. richPaths keeps the first path of each colour in
        // encounter order, and that order is what position indexes, so it must match the adapter's
        // swatch order.
        HashMap<Integer, ArrayList<RichPath>> richPathHashMap = new HashMap<>();
        for (RichPath richPath : richPathList) {
            int Round = richPath.getFillColor();
            if (!richPathHashMap.containsKey(Round)) {
                richPaths.add(richPath);
                ArrayList<RichPath> rtNum = new ArrayList<>();
                rtNum.add(richPath);
                richPathHashMap.put(Round, rtNum);
            } else {
                ArrayList<RichPath> rtNum = richPathHashMap.get(Round);
                rtNum.add(richPath);
            }

        }

        // A position outside richPaths throws IndexOutOfBoundsException.
        ArrayList<RichPath> selectedRichPathList = richPathHashMap.get(richPaths.get(position).getFillColor());
        // parseColor("#00000000") is 0, so transparentColor is "0" and both comparisons below test
        // for a fill colour of 0.
        String colorTransparent = String.valueOf(android.graphics.Color.parseColor("#00000000"));
        String transparentColor = colorTransparent;
        // A fully transparent fill means the path is drawn by its stroke, so the stroke colour is
        // the one being recoloured. This matches how updateCurrentCanvasModel chose a path's
        // colour.
        int currentColor = richPaths.get(position).getFillColor() != Integer.parseInt(transparentColor)
                ? richPaths.get(position).getFillColor() : richPaths.get(position).getStrokeColor();
        // newColor 0 means "not recoloured yet". A first recolour matches on oldColor; later
        // recolours match on the last newColor. Either way the entry follows the colour currently
        // on screen.
        for(PathColorUpdateModel pathColorUpdateModel:canvasModel.mStickerDataModel.getPathColorUpdate()){
            if (pathColorUpdateModel.getNewColor() == 0 && pathColorUpdateModel.getOldColor() == currentColor) {
                    pathColorUpdateModel.setNewColor(updatedColor);
            } else if (pathColorUpdateModel.getNewColor() != 0 && pathColorUpdateModel.getNewColor() == currentColor) {
                pathColorUpdateModel.setNewColor(updatedColor);
            }
        }
        richPathColorAdapter.notifyDataSetChanged();
        // This uses the same rule as above: transparent-filled paths take the new colour as
        // stroke, all others as fill.
        for (RichPath richPath : selectedRichPathList) {
                if (richPath.getFillColor() == Integer.parseInt(transparentColor)) {
                    richPath.setStrokeColor(updatedColor);
                } else {
                    richPath.setFillColor(updatedColor);
                }

        }
        // The sticker draws a pre-rendered bitmap, so editing the drawable's paths shows nothing
        // until the bitmap is rebuilt and swapped in.
        Bitmap stickerBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), richPathDrawable);
        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(stickerBitmap, richPathDrawable);
        // The replacement goes into the same slot so mStickerList stays aligned with
        // mCanvasItemList.
        mStickerList.set(mSelectedPosition, richPathBitmapSticker);
        mActiveSticker = richPathBitmapSticker;
        mStickerView.replace(mActiveSticker, true);
        mStickerView.invalidate();
        mCanvasItemList.set(mSelectedPosition, canvasModel);
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }
    public void newGalleryIntent() {
        newGalleryIntent(false);
    }

    /**
     * This rebuilds both gallery pages each time, passing along whether a pick replaces the
     * selected item instead of adding one.
     */
    public void newGalleryIntent(boolean isPexelImageReplace) {
        coordinatorLayout.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        mInternalGalleryFragment = new InternalGalleryFragment(isPexelImageReplace);
        mPexelGalleryFragment = new PexelGalleryFragment(isPexelImageReplace);

        mtabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorWhite));
        mtabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        mtabLayout.setTabTextColors(ColorStateList.valueOf(Color.WHITE));

        mtabLayout.setupWithViewPager(mviewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 2);
        viewPagerAdapter.addFragment(mInternalGalleryFragment, getActivity().getString(R.string.gallery));
        viewPagerAdapter.addFragment(mPexelGalleryFragment, getActivity().getString(R.string.pexels));
        mviewPager.setAdapter(viewPagerAdapter);

        // Hiding the sheet by swipe restores the home panel, the same as an explicit close.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    coordinatorLayout.setVisibility(View.GONE);
                    mHomePanelContainer.setVisibility(View.VISIBLE);
                    hideBackgroundPanel();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });


        // Callbacks are attached after the pager adapter is set. They must be attached before the
        // user can pick an image.
        mInternalGalleryFragment.setmOnImageCallback(this);
        mInternalGalleryFragment.setMonCloseCallBack(this);
        mPexelGalleryFragment.setMonImageClickCanvas(this);
    }

    @Override
    public void onSubmitImageData(List<Uri> submittedUris, boolean isReplace) {
        // Replace mode uses only the first Uri, so an empty list throws. The item keeps its
        // existing mIntensity and loses its server URL because the image is now local.
        if (isReplace) {
            Uri submittedImageUri = submittedUris.get(0);
            PanoCanvasModel canvasModel = mCanvasItemList.get(mSelectedPosition);
            canvasModel.mItemType = "image";
            canvasModel.mBackgroundColor = mSelectedColor;
            canvasModel.mServerUrl = null;
            Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), submittedImageUri, mCurrentWidth,
                    mCurrentHeight);
            canvasModel.mImageUri = submittedImageUri.toString();
            canvasModel.mOriginalUri = submittedImageUri.toString();
            BitmapSticker bitmapSticker = new BitmapSticker(bitmap);
            bitmapSticker.setIntensity((int) canvasModel.mIntensity);
            mStickerList.set(mSelectedPosition, bitmapSticker);
            mActiveSticker = bitmapSticker;
            // This replaces the sticker at the same slot that mStickerList.set filled, keeping the
            // lists aligned.
            mStickerView.replace(mActiveSticker);
            mStickerView.invalidate();
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        } else {
            // Each image is appended and selected in turn, so the last image in the batch ends up
            // selected.
            for (Uri submittedImageUri : submittedUris) {
                PanoCanvasModel canvasModel = new PanoCanvasModel();
                canvasModel.mItemType = "image";
                canvasModel.mIntensity = 100f;
                canvasModel.mBackgroundColor = mSelectedColor;
                mCanvasItemList.add(canvasModel);
                mSelectedPosition = mCanvasItemList.size() - 1;
                Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), submittedImageUri, mCurrentWidth,
                        mCurrentHeight);
                canvasModel.mImageUri = submittedImageUri.toString();
                canvasModel.mOriginalUri = submittedImageUri.toString();
                BitmapSticker bitmapSticker = new BitmapSticker(bitmap);
                bitmapSticker.setIntensity((int) canvasModel.mIntensity);
                mStickerView.addSticker(bitmapSticker);
                mStickerList.add(bitmapSticker);
            }
            // Saved once after the loop, so a whole batch is a single undo step.
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();

            // With an empty list the selection is unchanged and this re-reads the previously
            // selected sticker.
            mActiveSticker = mStickerList.get(mSelectedPosition);
            mWatermarkView.bringToFront();
            // This counts once per batch, not once per image.
            mImageCount++;
        }

    }

    /**
     * Closes the gallery sheet for one callback interface; onclose does the same for the other.
     */
    @Override
    public void onClose() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        coordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE );

        hideBackgroundPanel();
    }

    @Override
    public void onSubmitImageCanvas(String inst_sq_url, String inst_story_url, String fb_story_url,
                                    boolean isPexelImageReplace) {

        // Square types use the square URL, landscape uses fb_story_url, and every story or
        // portrait type uses the story URL. An unmatched type downloads nothing, but the progress
        // bar is still shown. A null type throws NullPointerException, since this switches on a
        // String.
        switch (mSelectedAspectRatioType) {
            case "Instagram Square":
                saveStickerLocal(inst_sq_url, isPexelImageReplace);
                break;
            case "Instagram Story":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
            case "Instagram Portrait":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
            case "Instagram Landscape":
                saveStickerLocal(fb_story_url, isPexelImageReplace);
                break;
            case "Facebook Square":
                saveStickerLocal(inst_sq_url, isPexelImageReplace);
                break;
            case "Facebook Story":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
            case "LinkedIn Story":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
            case "WhatsApp Story":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
        }
        showProgressBar();

    }

    private void saveStickerLocal(final String url, final boolean isPexelImageReplace) {

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    URL urlObj = new URL(url);

                    HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
                    urlConnection.setRequestMethod("GET");
                    // Connect
                    urlConnection.connect();
                    // The file is named after the last URL path segment, so two URLs ending in the
                    // same name overwrite the same local file.
                    String[] imageName = url.split("/");
                    // Set the local destination path, filename and streams
                    final File file = new File(getContext().getFilesDir(), imageName[imageName.length - 1]);
                    FileOutputStream fileOutput = new FileOutputStream(file);
                    InputStream inputStream = urlConnection.getInputStream();
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    while ((bufferLength = inputStream.read(buffer)) != -1) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                    fileOutput.close();
                    inputStream.close();
                    // Canvas changes must happen on the UI thread. They are skipped if the
                    // fragment has left its activity during the download.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addPexelImagetoCanvas(Uri.fromFile(file), url, isPexelImageReplace);
                            }
                        });
                    }
                } catch (final MalformedURLException e) {
                    // Handle the exceptions
                    e.printStackTrace();
                } catch (final ProtocolException e) {
                    e.printStackTrace();
                } catch (final IOException e) {
                    e.printStackTrace();
                }

            }
        };
        // The download runs wherever mStickerHandler's looper runs. The handler thread never
        // touches the canvas directly.
        mStickerHandler.post(runnable);
    }

    private void addPexelImagetoCanvas(Uri imageUri, String imageUrl, boolean isPexelImageReplace) {
        if (isPexelImageReplace) {
            hideProgressBar();
            // The replaced item keeps its mIntensity. mServerUrl records the remote source, unlike
            // gallery replacement, which clears it.
            PanoCanvasModel canvasModel = mCanvasItemList.get(mSelectedPosition);
            canvasModel.mItemType = "image";
            canvasModel.mImageUri = imageUri.toString();
            canvasModel.mOriginalUri = imageUri.toString();
            canvasModel.mServerUrl = imageUrl;
            canvasModel.mBackgroundColor = mSelectedColor;
            Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), imageUri,
                    mCurrentWidth, mCurrentHeight);
            BitmapSticker bitmapSticker = new BitmapSticker(bitmap);
            bitmapSticker.setIntensity((int) canvasModel.mIntensity);
            mActiveSticker = bitmapSticker;
            mStickerList.set(mSelectedPosition, bitmapSticker);
            mStickerView.replace(mActiveSticker,true);
            saveStatusToLocalStorage();
            mImageCount++;
        } else {
            hideProgressBar();
            PanoCanvasModel canvasModel = new PanoCanvasModel();
            canvasModel.mItemType = "image";
            // New items start at intensity 100, the same as gallery additions.
            canvasModel.mIntensity = 100F;
            canvasModel.mImageUri = imageUri.toString();
            canvasModel.mOriginalUri = imageUri.toString();
            canvasModel.mServerUrl = imageUrl;
            canvasModel.mBackgroundColor = mSelectedColor;

            mCanvasItemList.add(canvasModel);
            mSelectedPosition = mCanvasItemList.size() - 1;
            Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), imageUri,
                    mCurrentWidth, mCurrentHeight);
            BitmapSticker bitmapSticker = new BitmapSticker(bitmap);
            bitmapSticker.setIntensity((int) canvasModel.mIntensity);
            mStickerView.addSticker(bitmapSticker);
            mStickerList.add(bitmapSticker);
            saveStatusToLocalStorage();
            mActiveSticker = mStickerList.get(mSelectedPosition);
            mWatermarkView.bringToFront();
            mImageCount++;
        }
    }

    @Override
    public void onclose() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        coordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        hideBackgroundPanel();
    }

    /**
     * The text editor opens with the selected item's text data, if any. The bundle key must match
     * the one NewTextFragment reads.
     */
    public void newTextContainer() {
        textcoordinatorLayout.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
        newTextFragment = new NewTextFragment();

        Bundle args = new Bundle();
        if (mCanvasItemList.get(mSelectedPosition).mTextDataModel != null) {
            args.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        newTextFragment.setArguments(args);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.textControlMenu, newTextFragment);
        fragmentTransaction.commit();
        // commit() is asynchronous, so the listener is in place before the fragment's views are
        // created.
        newTextFragment.setmOnTextChangedCallBackListener(ImageHomeSliderFragment.this);
    }

    public void onTextMenuClose() {
        textcoordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
    }

}
