package com.quarinia.panoslicepro.ui.template.workspace.variable;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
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
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.richpath.RichPath;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import com.xiaopo.flying.sticker.richpath.RichPathParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Template workspace fragment that keeps a sticker canvas in step with a list of PanoCanvasModel
 * items. Index i of mCanvasItemList and index i of mStickerList describe the same item, and
 * mSelectedPosition points into both.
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

        public BottomSheetBehavior bottomSheetBehavior;
        private int mImageCount;
        private Sticker mActiveSticker;
        /**
         * Index into both mCanvasItemList and mStickerList. Methods that replace the selected item
         * assume it is in range.
         */
        private int mSelectedPosition;
        public List<PanoCanvasModel> mCanvasItemList;
        private String mSelectedAspectRatioType;
        private int mCurrentWidth , mCurrentHeight ;
        private int mSelectedColor;
        private StickerView mStickerView;
        /**
         * Must stay the same length and order as mCanvasItemList, because updateCurrentCanvasModel
         * reads back the sticker at the model's new index.
         */
        private List<Sticker> mStickerList;
        private List<BackgroundModel> mBackgroundModelList;
        private Handler mStickerHandler ;
        private InternalGalleryFragment mInternalGalleryFragment;
        private PexelGalleryFragment mPexelGalleryFragment;
        private boolean isHomePanelHide;
        public CoordinatorLayout coordinatorLayout ,textcoordinatorLayout;
        public RelativeLayout mBGPanelContainer;
        private RelativeLayout mHomePanelContainer;
        private TabLayout mtabLayout;
        private ViewPager mviewPager;
        private NewTextFragment newTextFragment;
        private BubbleView bubbleViewplus;
        RichPathColorAdapter richPathColorAdapter;

    public void saveXMLStickerLocally(String s) {

        mStickerHandler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    URL url = new URL(s);
                    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.connect();
                    File fileDir = new File(getActivity().getFilesDir(), "Sticker");
                    if (!fileDir.exists())
                        fileDir.mkdirs();

                    // stickers are stored under a folder named after the parent segment of the URL
                    String fileName = s.substring(s.lastIndexOf('/') + 1, s.length());
                    // The URL needs at least two '/'-separated segments. For "…/shapes/star.xml"
                    // the folder is "shapes" and the file is "star.xml".
                    String parts[] = s.split("/");
                    fileDir = new File(fileDir, parts[parts.length - 2]);

                    if (!fileDir.exists())
                        fileDir.mkdirs();

                    File outputFile = new File(fileDir, fileName);
                    // An existing file of the same name is reused and overwritten by the stream
                    // below.
                    outputFile.createNewFile();
                    int fileLength = connection.getContentLength();
                    InputStream inputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                    OutputStream outputStream = new FileOutputStream(outputFile);
                    // getContentLength() returns -1 when the length is unknown, so the buffer
                    // falls back to 1024 bytes. The loop copies in chunks either way.
                    byte data[] = new byte[fileLength > 0 ? fileLength : 1024];
                    int count;
                    while ((count = inputStream.read(data)) != -1) {
                        outputStream.write(data, 0, count);
                    }

                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    // The parser reads the sticker through a content URI, so the file must be
                    // closed and flushed before this point.
                    final Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.quarinia.panoslicepro.fileprovider", outputFile);
                    final RichPathDrawable richPathDrawable = new RichPathParser()
                            .getRichPathDrawableFromUri(getActivity(), imageUri);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            updateCurrentCanvasModel(imageUri, s, richPathDrawable);
                            hideProgressBar();
                        }
                    });
                } catch (IOException e) {
                }
            }
        });
    }

    /**
     * Appends a new sticker item rather than replacing the selected one. It builds the recolor
     * table from the drawable's paths and then selects the new item.
     */
    public void updateCurrentCanvasModel(Uri imageUri, String s, RichPathDrawable richPathDrawable) {

        PanoCanvasModel currentinedxQuariNiaModel = new PanoCanvasModel();
        currentinedxQuariNiaModel.mItemType = "sticker";
        currentinedxQuariNiaModel.mStickerDataModel = new StickerDataModel();
        currentinedxQuariNiaModel.mBackgroundColor = mSelectedColor;
        currentinedxQuariNiaModel.mImageUri = imageUri.toString();
        currentinedxQuariNiaModel.mOriginalUri = imageUri.toString();
        currentinedxQuariNiaModel.mServerUrl = s;
        currentinedxQuariNiaModel.mStickerURL = s;


        List<RichPath> richPathList = richPathDrawable.findAllRichPathsAsList();
        List<Integer> stickerColorList = new ArrayList<>();
        List<PathColorUpdateModel> pathColorUpdateModelList = new ArrayList<>();
        // Each distinct color gets one PathColorUpdateModel. Fill color wins over stroke color. A
        // path whose fill and stroke are both 0 is skipped. For fills red, red, 0 with stroke
        // blue, the list is [red, blue].
        for (RichPath richPath : richPathList) {

            PathColorUpdateModel pathColorUpdateModel = new PathColorUpdateModel();

            if (richPath.getFillColor() != 0) {

                if (CommonUtils.isColorExist(stickerColorList, richPath.getFillColor()) == false) {

                    pathColorUpdateModel.setOldColor(richPath.getFillColor());

                    stickerColorList.add(richPath.getFillColor());

                    // A new color of 0 marks this color as not yet recolored; onPathColorUpdated
                    // relies on this.
                    pathColorUpdateModel.setNewColor(0);

                    pathColorUpdateModelList.add(pathColorUpdateModel);
                }
            } else if (richPath.getStrokeColor() != 0) {

                if (CommonUtils.isColorExist(stickerColorList, richPath.getStrokeColor()) == false) {

                    pathColorUpdateModel.setOldColor(richPath.getStrokeColor());

                    stickerColorList.add(richPath.getStrokeColor());

                    pathColorUpdateModel.setNewColor(0);

                    pathColorUpdateModelList.add(pathColorUpdateModel);
                }

            }
        }

        currentinedxQuariNiaModel.mStickerDataModel.setStickerColor(stickerColorList);
        currentinedxQuariNiaModel.mStickerDataModel.setPathColorUpdate(pathColorUpdateModelList);

        Bitmap stickerBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);
        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(stickerBitmap, richPathDrawable);
        mStickerView.addSticker(richPathBitmapSticker);
        mStickerList.add(richPathBitmapSticker);
        mImageCount++;
        mStickerView.setSliceCount(mBackgroundModelList.size());
        mCanvasItemList.add(currentinedxQuariNiaModel);
        // The model was appended last, so the same index in mStickerList is the sticker added just
        // above.
        mSelectedPosition = mCanvasItemList.size() - 1;
        mActiveSticker = mStickerList.get(mSelectedPosition);
        mStickerView.bringToFront();
        updateSnapPoint();
        // Saving the view state, pushing an undo entry and persisting locally run in this order,
        // as in the other edit paths.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    public void removeallbubble()
    {
        bubbleViewplus.setVisibility(View.INVISIBLE);
    }

    /**
     * Recolors every path that shares the fill color of the tapped swatch, updates the recolor
     * table, and swaps in a freshly rasterized sticker. The active sticker must be a
     * RichPathBitmapSticker.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onPathColorUpdated(int newColorselected, int pathindex) {
        PanoCanvasModel currentinedxQuariNiaModel = mCanvasItemList.get(mSelectedPosition);
        RichPathDrawable richPathDrawable = ((RichPathBitmapSticker) mActiveSticker).getRichPathDrawable();
        ArrayList<RichPath> richPathArrayList = new ArrayList<>(Arrays.asList(richPathDrawable.findAllRichPaths()));
        ArrayList<RichPath> uniqueList = new ArrayList<>();
        Map<Integer, ArrayList<RichPath>> colorMap = new HashMap<Integer, ArrayList<RichPath>>();

        // group paths by fill color, keeping the first path of each color
        for (RichPath richPath : richPathArrayList) {
            int color = richPath.getFillColor();
            if (!colorMap.containsKey(color)) {
                uniqueList.add(richPath);
                ArrayList<RichPath> itemlist = new ArrayList<>();
                itemlist.add(richPath);
                colorMap.put(color, itemlist);
            } else {
                ArrayList<RichPath> itemlist = colorMap.get(color);
                itemlist.add(richPath);
            }
        }

        ArrayList<RichPath> pathList = colorMap.get(uniqueList.get(pathindex).getFillColor());

        // Fully transparent, value 0. It marks a stroke-only path whose visible color is its
        // stroke.
        int selectedcolor = Color.parseColor("#00000000");
        int mFingerSelectedColor;
        if (uniqueList.get(pathindex).getFillColor() != selectedcolor) {
            mFingerSelectedColor = uniqueList.get(pathindex).getFillColor();
        } else {
            mFingerSelectedColor = uniqueList.get(pathindex).getStrokeColor();
        }

        // An entry that was never recolored is matched by its old color. An entry already
        // recolored is matched by its current new color, so repeated edits chain. For example,
        // red→0 becomes red→blue, and picking green next turns it into red→green.
        for (PathColorUpdateModel pathColorUpdateModel
                : currentinedxQuariNiaModel.mStickerDataModel.getPathColorUpdate()) {
            if ((pathColorUpdateModel.getNewColor() == 0)
                    && (pathColorUpdateModel.getOldColor() == mFingerSelectedColor)) {

                pathColorUpdateModel.setNewColor(newColorselected);

            } else if (pathColorUpdateModel.getNewColor() != 0) {

                if (pathColorUpdateModel.getNewColor() == mFingerSelectedColor) {

                    pathColorUpdateModel.setNewColor(newColorselected);

                }
            }
        }

        // Notified before the paths change. The adapter's swatches come from the recolor table,
        // which is already updated.
        richPathColorAdapter.notifyDataSetChanged();

        // Stroke-only paths take the new color on their stroke. All others take it on their fill.
        for (RichPath richPath : pathList
                ) {
            if (richPath.getFillColor() == selectedcolor) {

                richPath.setStrokeColor(newColorselected);

            } else {
                richPath.setFillColor(newColorselected);
            }
        }

        // The sticker holds a bitmap rasterized once, so a new bitmap and sticker are built to
        // show the recolor.
        Bitmap stickerBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), richPathDrawable);
        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(stickerBitmap, richPathDrawable);
        mStickerList.set(mSelectedPosition, richPathBitmapSticker);
        mActiveSticker = richPathBitmapSticker;
        mStickerView.replace(mActiveSticker, true);
        mStickerView.invalidate();
        mCanvasItemList.set(mSelectedPosition, currentinedxQuariNiaModel);
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }


    /**
     * Opens the image picker bottom sheet with a device-gallery tab and a Pexels tab, hiding the
     * home and background panels meanwhile.
     */
    public void newGalleryIntent() {
            coordinatorLayout.setVisibility(View.VISIBLE);
            mHomePanelContainer.setVisibility(View.INVISIBLE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mInternalGalleryFragment = new InternalGalleryFragment();
            mInternalGalleryFragment.markIsFromTemplate();
            mPexelGalleryFragment = new PexelGalleryFragment();

            mtabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite),
                    getResources().getColor(R.color.colorWhite));
            mtabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            mtabLayout.setTabTextColors(ColorStateList.valueOf(Color.WHITE));
            mtabLayout.setupWithViewPager(mviewPager);
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 2);
            viewPagerAdapter.addFragment(mInternalGalleryFragment, "Gallery");
            viewPagerAdapter.addFragment(mPexelGalleryFragment, "Pexels");
            mviewPager.setAdapter(viewPagerAdapter);




            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // When the home panel was hidden on purpose, hiding the sheet leaves the
                        // panels as they are.
                        if (!isHomePanelHide) {
                            coordinatorLayout.setVisibility(View.GONE);
                            mHomePanelContainer.setVisibility(View.VISIBLE);
                            mBGPanelContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
            mInternalGalleryFragment.setmOnImageCallback(this);
            mInternalGalleryFragment.setMonCloseCallBack(this);
            mPexelGalleryFragment.setMonImageClickCanvas(this);

        }

        /**
         * Only the first URI is used, and the list must not be empty. The picked image replaces
         * the selected item, scaled to the current canvas size.
         */
        @Override
        public void onSubmitImageData(List<Uri> imageUri, boolean isPickVideo) {
            Uri uri = imageUri.get(0);
            PanoCanvasModel currentinedxQuariNiaModel = mCanvasItemList.get(mSelectedPosition);
            currentinedxQuariNiaModel.mItemType = "image";
            // Intensity 100 is applied to both the model and the sticker so they agree after
            // reload.
            currentinedxQuariNiaModel.mIntensity = 100.0F;
            currentinedxQuariNiaModel.mBackgroundColor = mSelectedColor;
            currentinedxQuariNiaModel.mServerUrl = null;
            Bitmap btm = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), uri, mCurrentWidth, mCurrentHeight);
            currentinedxQuariNiaModel.mImageUri = uri.toString();
            currentinedxQuariNiaModel.mOriginalUri = uri.toString();
            BitmapSticker bitmapSticker = new BitmapSticker(btm);
            bitmapSticker.setIntensity((int) currentinedxQuariNiaModel.mIntensity);
            mStickerList.set(mSelectedPosition, bitmapSticker);
            mActiveSticker = bitmapSticker;
            mStickerView.replace(mActiveSticker);
            mStickerView.invalidate();
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();

        }

        @Override
        public void onClose() {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            coordinatorLayout.setVisibility(View.GONE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            if (!isHomePanelHide) {
                mHomePanelContainer.setVisibility(View.VISIBLE);

            }


        }


        /**
         * Picks the URL variant that matches the canvas aspect type. mSelectedAspectRatioType must
         * be non-null, since a switch on a null String throws. Types not listed here start no
         * download.
         */
        @Override
        public void onSubmitImageCanvas (String squareUrl, String storyUrl, String
        landscapeUrl, boolean isPickvideo){

            switch (mSelectedAspectRatioType) {

                case "Instagram Square":
                case "Facebook Square":
                case "Square":
                case "square":
                    saveStickerLocal(squareUrl);
                    break;
                case "Instagram Story":
                case "Facebook Story":
                case "WhatsApp Story":
                case "LinkedIn Story":
                case "Story":
                case "story":
                    saveStickerLocal(storyUrl);
                    break;
                case "Instagram Portrait":
                case "Portrait":
                case "portrait":
                    saveStickerLocal(storyUrl);
                    break;
                case "Instagram Landscape":
                case "Landscape":
                case "landscape":
                    saveStickerLocal(landscapeUrl);
                    break;
            }

            // The progress bar is hidden again in addPexelImagetoCanvas once the download lands.
            showProgressBar();

        }

        /**
         * Downloads into the app files directory, named after the last URL segment. Two URLs with
         * the same last segment share one file.
         */
        private void saveStickerLocal (final String pexelUrl){

            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    try {
                        URL url = new URL(pexelUrl);
                        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        connection.setRequestMethod("GET");
                        connection.connect();
                        String[] parts = pexelUrl.split("/");
                        final File outputFile = new File(getContext().getFilesDir(), parts[parts.length - 1]);
                        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                        InputStream inputStream = connection.getInputStream();
                        byte[] buffer = new byte[1024];
                        int bufferLength;
                        while ((bufferLength = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, bufferLength);
                        }
                        fileOutputStream.close();
                        inputStream.close();

                        // The fragment may be detached by the time the download finishes. In that
                        // case the result is dropped instead of touching a null activity.
                        if (getActivity() != null) {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addPexelImagetoCanvas(Uri.fromFile(outputFile), pexelUrl);
                                }
                            });
                        }

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            };

            mStickerHandler.post(runnable);
        }

        /**
         * Runs on the UI thread. It replaces the selected item with the downloaded image and keeps
         * the Pexels URL in mServerUrl. Uploads from the device set that field to null instead.
         */
        private void addPexelImagetoCanvas (Uri imageUri, String pexelUrl){
            hideProgressBar();
            PanoCanvasModel currentinedxQuariNiaModel = mCanvasItemList.get(mSelectedPosition);
            currentinedxQuariNiaModel.mItemType = "image";
            currentinedxQuariNiaModel.mIntensity = 100.0F;
            currentinedxQuariNiaModel.mImageUri = imageUri.toString();
            currentinedxQuariNiaModel.mOriginalUri = imageUri.toString();
            currentinedxQuariNiaModel.mServerUrl = pexelUrl;
            currentinedxQuariNiaModel.mBackgroundColor = mSelectedColor;
            Bitmap btm = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), imageUri, mCurrentWidth, mCurrentHeight);
            BitmapSticker bitmapSticker = new BitmapSticker(btm);
            bitmapSticker.setIntensity((int) currentinedxQuariNiaModel.mIntensity);
            mActiveSticker = bitmapSticker;
            mStickerList.set(mSelectedPosition, bitmapSticker);
            mStickerView.replace(mActiveSticker, true);
            saveStatusToLocalStorage();
            mImageCount++;

        }

    /**
     * Unlike onClose, this always brings the home panel back, whatever isHomePanelHide says.
     */
    @Override
    public void onclose() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        coordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);

    }

    /**
     * Opens the text editor panel in R.id.textControlMenu. Existing text data of the selected item
     * is passed in, so the editor starts from it.
     */
    public void newTextContainer() {

            textcoordinatorLayout.setVisibility(View.VISIBLE);
            mHomePanelContainer.setVisibility(View.INVISIBLE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            newTextFragment = new NewTextFragment();

            final Bundle bundle = new Bundle();

            // Without text data, the bundle stays empty and the editor starts blank.
            if(mCanvasItemList.get(mSelectedPosition).mTextDataModel != null) {
                bundle.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
            }
            newTextFragment.setArguments(bundle);

            FragmentTransaction trans = getFragmentManager()
                    .beginTransaction();

            trans.replace(R.id.textControlMenu, newTextFragment);
            trans.commit();

            // commit() only schedules the transaction, so the listener is set before the
            // fragment's lifecycle callbacks run.
            newTextFragment.setmOnTextChangedCallBackListener(this);



    }




    public void onTextMenuClose() {

        textcoordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
    }

}
