package com.quarinia.panoslicepro.ui.canvas.core;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.QuariNiaFileUtils;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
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
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import com.xiaopo.flying.sticker.richpath.RichPathParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Canvas editor screen. Each item on the canvas is a sticker in mStickerView, and mStickerList and
 * mCanvasItemList are kept in step so that the same index refers to the same item in both lists.
 */
public class ImageHomeSliderFragment extends ImageBaseFragment
        implements CanvasImageControlAdapter.OnOptionSelectedListener, BackgroundAdapter.IBackgroundListener,

        StickerBottomFragment.OnFragmentListene,
        StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, BackgroundNavigator, HomeSliderNavigator,
        DefaultColorAdapter.IDefaultColorAdapterListener, DefaultGradientAdapter.IDefaultGradientAdapterListener,
        TextureAdapter.ITextureAdapterListener, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    /**
     * Parallel to mStickerList. Entries are only added or removed at the same index as the
     * sticker, because selection and deletion look up the index in mStickerList and then use it
     * here.
     */
    public List<PanoCanvasModel> mCanvasItemList;
    private List<BackgroundModel> mBackgroundModelList;
    private List<ImageView> mTrasparentViewList;
    private int mImageCount, mCurrentWidth, mSelectedPosition, mSelectedBgPosition, mSelectedColor;
    private List<Sticker> mStickerList;
    private ProgressDialog mProgresDialog;
    private String mSelectedAspectRatioType;
    private boolean isTransparent, isBgPanelOn ,isCropPermission,isAutoSaveShown;
    private CanvasViewmodel mCanvasViewmodel;
    private ProjectCreateResponse mProjectCreateResponse;
    private RelativeLayout mHomePanelContainer, mStickerMenuContainer;
    private LinearLayout mImagePanelContainer;
    private StickerView mStickerView;
    private FrameLayout mCanvasIdentifier, mGridRuler;
    private CardView mImageCard;
    private ProgressBar mProgressBar;
    private NewTextFragment newTextFragment;
    private Handler mImageHandler;
    private Handler mStickerHandler;
    private Sticker mActiveSticker;
    private ImageView mWatermarkView;

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Request code 1 serves two actions. isCropPermission decides whether a granted permission
     * continues the export or opens the gallery. A denial clears the flag so a later grant does
     * not export by mistake.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            switch (requestCode) {
                case 1:
                    if (isCropPermission) {
                        saveImage();
                    } else {
                        newGalleryIntent();
                    }
                    break;
            }
        } else {
            isCropPermission = false;
        }
    }

    @Override
    public void onBgItemSelected(int pos) {
        mSelectedBgPosition = pos;
        showBackgroundColorPopup(mBackgroundModelList.get(pos), pos);
    }

    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {
        isBgPanelOn = false;

    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
        mActiveSticker = sticker;
        // indexOf returns -1 for a sticker that is not in mStickerList, and later lookups in
        // mCanvasItemList would then fail.
        mSelectedPosition = mStickerList.indexOf(sticker);
        removeImagePanel();
        addImageControlUi();
        isBgPanelOn = false;
    }

    private void removeImagePanel() {
        mImagePanelContainer.removeAllViews();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
    }

    @Override
    public void onSnapPointDone(PointF pointF) {
        // Left edge of the active sticker when its centre is at the snap point. For example, x 300
        // with a sticker width of 200 gives 100.
        int x = (int) (pointF.x-(mActiveSticker.getWidth()/2));
        // Index 0 is the tile width and index 1 the tile height. The horizontal guide spans the
        // width at half the height, and the vertical guide spans the full height.
        int[] domensssions = AspectRatioUtils.returnTileDomensssions(mCurrentWidth,mSelectedAspectRatioType);
        View mHorizontalLine = new View(getActivity());
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(domensssions[0],1);
        layoutParams1.setMargins(x,domensssions[1]/2,0,0);
        mHorizontalLine.setLayoutParams(layoutParams1);
        mHorizontalLine.setBackgroundColor(Color.BLUE);

        View mVerticalLine = new View(getActivity());
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(1,domensssions[1]);
        layoutParams2.setMargins((int)pointF.x,0,0,0);
        mVerticalLine.setLayoutParams(layoutParams2);
        mVerticalLine.setBackgroundColor(Color.BLUE);


    }




    /**
     * The model is refreshed before the undo snapshot and the local save, so both record the
     * canvas without the deleted sticker.
     */
    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        clearStickerData(sticker);
        onTextMenuClose();
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Removes a sticker from the view and from both parallel lists. mImageCount only counts
     * BitmapStickers. Afterwards the selection moves to the last remaining item, or to -1 when the
     * canvas is empty.
     */
    private void clearStickerData(Sticker sticker) {
        mStickerView.remove(sticker);
        if (sticker instanceof BitmapSticker) {
            mImageCount--;
        }
        // The index must be read before anything is removed from mStickerList, and the same index
        // must be removed from mCanvasItemList, or the two lists fall out of step.
        int currentIndex = mStickerList.indexOf(sticker);
        mStickerList.remove(currentIndex);
        mCanvasItemList.remove(currentIndex);
        mSelectedPosition = mCanvasItemList.size() - 1;
        hideImagePanel();
    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerVerticalMovementFinished(@NonNull Sticker sticker) {
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerHorizontalMovementFinished(@NonNull Sticker sticker) {
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerTouchedOutside() {
        isBgPanelOn = false;
        showHomePanel();
    }

    @Override
    public void onStickerZoom(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        mActiveSticker = sticker;
        mSelectedPosition = mStickerList.indexOf(sticker);
        // While a text sticker is being pinched, the open text panel's size seek bar and label
        // follow the sticker's font size. Both are looked up and null-checked because the panel
        // layout may not contain them.
        if (sticker instanceof TextSticker && newTextFragment != null) {
            SeekBar mSeekSizeBar = newTextFragment.getView().findViewById(R.id.fontSizeSeekbar);
            TextView mSizeTV = newTextFragment.getView().findViewById(R.id.fonstSizeTV);
            TextViewData textDataModel = mCanvasItemList.get(mSelectedPosition).mTextDataModel;

            textDataModel.setFonstSize(((TextSticker) sticker).getFontSize());
            if (mSeekSizeBar != null) {
                mSeekSizeBar.setProgress((int) textDataModel.getFonstSize());
            }
            if (mSizeTV != null) {
                mSizeTV.setText(String.valueOf((int) textDataModel.getFonstSize()));
            }
        }
    }

    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {
        isBgPanelOn = false;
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

    @Override
    public void onStickerRotateFinished(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {
        isBgPanelOn = false;
    }

    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
        if (sticker instanceof TextSticker) {
            updateContentTextSticker(mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        removeImagePanel();
    }



    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void messageFromFragment(int itemCode, ArrayList<String> urlList, ArrayList<Boolean> isPaidList, View view) {
        // A paid sticker opens the payment screen for users who have not paid. Only free stickers,
        // or stickers for paid users, are downloaded.
        if(isPaidList.get(itemCode) && !mCanvasViewmodel.isPaidUser()){
            Bundle bundle=new Bundle();
            bundle.putString("payment_init","sticker payment");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        }else {

        showProgressBar();
        saveXMLStickerLocally(urlList.get(itemCode));
        }
    }
    public void saveXMLStickerLocally(final String stringUrl){

        mStickerHandler.post(new Runnable() {
            public void run() {
                InputStream input=null;
                OutputStream output=null;
                URLConnection connection = null;
                try {
                    URL url = new URL(stringUrl);
                    connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.connect();
                    File imgFile = new  File(getActivity().getFilesDir(), "Sticker");

                    if(!imgFile.exists()){
                        imgFile.mkdirs();
                    }

                    // The file name is the last URL path segment and the category folder is the
                    // segment before it. For example, ".../flowers/rose.xml" gives "rose.xml"
                    // stored under "flowers". The URL needs at least two path segments, or
                    // split[split.length-2] is out of range.
                    String modifiedStringUrl = stringUrl.substring(stringUrl.lastIndexOf('/') + 1, stringUrl.length());
                    String[] split = stringUrl.split("/");

                    // Stickers are stored in a folder named after their category path segment
                    File categoryFile = new  File(imgFile, split[split.length-2]);
                    if(!categoryFile.exists()){
                        categoryFile.mkdirs();
                    }

                    File file=new File(categoryFile,modifiedStringUrl);
                    file.createNewFile();
                    // getContentLength returns -1 when the server sends no length. In that case
                    // the copy buffer falls back to 4096 bytes.
                    int fileLenght = connection.getContentLength();
                    input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                    output = new FileOutputStream(file);

                    byte data[] = new byte[fileLenght > 0 ? fileLenght : 4096];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();

                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    final Uri imageUri = FileProvider.getUriForFile(getActivity(),"com.quarinia.panoslicepro.fileprovider",file);

                    // Any URL containing ".xml" is parsed as a vector path drawable. Everything
                    // else is treated as a bitmap.
                    if(stringUrl.contains(".xml")){

                        final RichPathDrawable richPathDrawable = new RichPathParser().getRichPathDrawableFromUri(getActivity(), imageUri);

                        // The parsed drawable is added to the canvas on the UI thread, because it
                        // changes views.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateCurrentCanvasModel(imageUri,stringUrl,richPathDrawable);
                                hideProgressBar();
                            }
                        });
                    }else {
                        updateCurrentCanvasPngModel(imageUri,stringUrl);
                        hideProgressBar();
                    }


                } catch (IOException e) {

                }

            }
        });
    }
    /**
     * Appends a bitmap sticker and its model together so both lists grow by one at the same index.
     * The new sticker then becomes the selected and active item.
     */
    private void updateCurrentCanvasPngModel(Uri imageUri,String url) {
        PanoCanvasModel panoCanvasModel = new PanoCanvasModel();
        panoCanvasModel.mItemType = "sticker_png";
        panoCanvasModel.mBackgroundColor = mSelectedColor;
        panoCanvasModel.mImageUri = imageUri.toString();
        panoCanvasModel.mOriginalUri = imageUri.toString();
        panoCanvasModel.mServerUrl = url;
        panoCanvasModel.mStickerURL = url;

        Bitmap smallStickerBitmap = QuariNiaImageUtils.returnBitmapFromFileProviderUri(getActivity(), imageUri);


        BitmapSticker mainSticker = new BitmapSticker(smallStickerBitmap, true);
        mainSticker.setIntensity((int) panoCanvasModel.mIntensity);
        mStickerView.addSticker(mainSticker);


        mStickerList.add(mainSticker);
        mImageCount++;
        // The sticker view's slice count follows the number of background models, which is one per
        // slice.
        mStickerView.setSliceCount(mBackgroundModelList.size());
        mCanvasItemList.add(panoCanvasModel);
        mSelectedPosition = mCanvasItemList.size() - 1;
        mActiveSticker = mStickerList.get(mSelectedPosition);
        mStickerView.bringToFront();
        updateSnapPoint();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }
    /**
     * Reuses the dialog if it exists. hideProgressDialog sets it to null, so the next show creates
     * a new one.
     */
    private void showProgressDialog(){
        if (mProgresDialog == null) {
            mProgresDialog = new ProgressDialog(getActivity());
        }
        mProgresDialog.setTitle(getActivity().getString(R.string.preparing_preview));
        mProgresDialog.setMessage(getActivity().getString(R.string.we_are_preparing_your_preview_please_wait_for_some_time));
        mProgresDialog.show();
    }
    private void hideProgressDialog(){
        if(mProgresDialog != null) {
            mProgresDialog.dismiss();
            mProgresDialog = null;
        }
    }

    @Override
    public void onResume() {
        // The auto-save notice is shown once, and the flag is cleared straight after.
        if (isAutoSaveShown) {
            showToastMessage(getActivity().getString(R.string.your_project_will_be_auto_saved));
            isAutoSaveShown = false;
        }
        super.onResume();
    }

    /**
     * Before drawing, this hides editing aids so they do not appear in the export: card padding,
     * sticker handles, the canvas outline and the grid. The watermark is hidden only for paid
     * users. In transparent mode, slice backgrounds are cleared so the PNG keeps its alpha.
     */
    private void saveImage() {
        showProgressDialog();
        mImageCard.setUseCompatPadding(false);
        mStickerView.resetIcons();
        mCanvasIdentifier.setVisibility(View.INVISIBLE);
        mGridRuler.setVisibility(View.INVISIBLE);
        if (mCanvasViewmodel.isPaidUser()) {
            mWatermarkView.setVisibility(View.INVISIBLE);
        }
        if (isTransparent) {
            for (ImageView transparentView : mTrasparentViewList) {
                transparentView.setBackground(null);
                transparentView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // The bitmap matches the card's current pixel size. The card must already be laid out,
        // because a zero width or height makes createBitmap throw.
        final Bitmap mImageBitmap = Bitmap.createBitmap(mImageCard.getWidth(), mImageCard.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mImageBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        mImageCard.draw(canvas);
        saveBitmap(mImageBitmap);
    }

    /**
     * Writes the snapshot 100 ms later on mImageHandler. Transparent canvases are saved as PNG to
     * keep alpha, and all others as JPEG at quality 100. The millisecond timestamp keeps file
     * names distinct.
     */
    private void saveBitmap(final Bitmap bitmap) {
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    File file = null;
                    Uri imageUri = null;
                    File mFileLocation = new File(getActivity().getCacheDir(), "QuariNia");
                    if (!mFileLocation.exists()) {
                        mFileLocation.mkdirs();
                    }

                    long time = Calendar.getInstance().getTimeInMillis();
                    if (isTransparent) {
                        file = new File(mFileLocation, "quarinia_" + time + ".png");
                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } else {
                        file = new File(mFileLocation, "quarinia_" + time + ".jpeg");
                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    }

                    // Uses the same authority as the sticker cache. The crop step receives a
                    // content Uri here, but an absolute file path in the fallback below.
                    imageUri = FileProvider.getUriForFile(getActivity(), "com.quarinia.panoslicepro.fileprovider", file);
                    // The bitmap is recycled once written and must not be drawn or compressed
                    // after this point.
                    bitmap.recycle();
                    hideProgressDialog();
                    mImageContentChangeListener.cropImage(imageUri, mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());

                } catch (IOException e) {
                    // If the cache write fails, the image is written to the app directory through
                    // QuariNiaFileUtils, keeping the same PNG/JPEG choice, and the crop step
                    // continues with that file's path.
                    if (isTransparent) {
                        String fileName = QuariNiaFileUtils.returnOutPutPngFileName();
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        File mImageFile = QuariNiaFileUtils.writeImageIntoAppDirectory(bitmap, fileName);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(mImageFile.getAbsolutePath(), mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());
                    } else {
                        String fileName = QuariNiaFileUtils.returnOutPutFileName();
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        File mImageFile = QuariNiaFileUtils.writeImageIntoAppDirectory(bitmap, fileName);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(mImageFile.getAbsolutePath(), mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());
                    }
                    hideProgressDialog();
                }
            }
        };

        mImageHandler.postDelayed(runnable, 100);
    }

}
