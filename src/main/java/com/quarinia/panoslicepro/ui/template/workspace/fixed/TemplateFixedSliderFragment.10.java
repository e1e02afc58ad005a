package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.FixedCanvasItem;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PathColorUpdateModel;
import com.quarinia.obscura.model.StickerDataModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.custom.BoderImageView;
import com.quarinia.obscura.view.custom.MaskImageLayout;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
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
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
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
import java.util.List;

/**
 * Editing screen for a fixed-slice template. mCanvasItemList and mStickerList are parallel: index
 * i in both is the same canvas item, and mSelectedPosition indexes both, so every add or remove
 * must touch both lists in the same order.
 */
public class TemplateFixedSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {
    public BottomSheetBehavior bottomSheetBehavior;
    public CoordinatorLayout coordinatorLayout;
    private EditTextFragment editTextFragment;
    private boolean isHomePanelHide;
    private Sticker mActiveSticker;
    public RelativeLayout mBGPanelContainer;
    private List<BackgroundModel> mBackgroundModelList;
    /**
     * Same order and length as mCanvasItemList; see the class comment.
     */
    private List<FixedCanvasItem> mStickerList;
    private StickerView mStickerView;
    private Handler mStickerHandler;
    /**
     * Index into both mCanvasItemList and mStickerList. Callbacks below read it without a range
     * check, so it must point at an existing item before they run.
     */
    private int mSelectedPosition;
    private RelativeLayout mHomePanelContainer;
    private String mSelectedAspectRatioType;
    public List<PanoCanvasModel> mCanvasItemList;
    private int mSelectedColor;
    private PanoCanvasModel mPanoCanvasModel;
    private int mImageCount;
    private int mCurrentWidth;
    private RelativeLayout relativeLayout;

    private void clearCanvas() {
    }


    /**
     * Adds a recolourable sticker and selects it. The model keeps each distinct colour of the
     * drawable once, with a matching update entry whose new colour starts at 0.
     */
    public void updateCurrentCanvasModel(Uri uri, String str, RichPathDrawable richPathDrawable) {
        PanoCanvasModel panoCanvasModel = new PanoCanvasModel();
        panoCanvasModel.mItemType = "sticker";
        panoCanvasModel.mStickerDataModel = new StickerDataModel();
        panoCanvasModel.mBackgroundColor = this.mSelectedColor;
        panoCanvasModel.mImageUri = uri.toString();
        panoCanvasModel.mOriginalUri = uri.toString();
        panoCanvasModel.mServerUrl = str;
        panoCanvasModel.mStickerURL = str;
        List<RichPath> findAllRichPathsAsList = richPathDrawable.findAllRichPathsAsList();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (RichPath richPath : findAllRichPathsAsList) {
            PathColorUpdateModel pathColorUpdateModel = new PathColorUpdateModel();
            // A path counts by its fill colour, and by its stroke only when the fill is 0. A
            // colour of 0 is never recorded, and a colour already in the list is skipped, so the
            // list keeps first-seen order without duplicates.
            if (richPath.getFillColor() != 0) {
                if (!CommonUtils.isColorExist(arrayList, richPath.getFillColor())) {
                    pathColorUpdateModel.setOldColor(richPath.getFillColor());
                    arrayList.add(Integer.valueOf(richPath.getFillColor()));
                    pathColorUpdateModel.setNewColor(0);
                    arrayList2.add(pathColorUpdateModel);
                }
            } else if (richPath.getStrokeColor() != 0 && !CommonUtils.isColorExist(arrayList, richPath.getStrokeColor())) {
                pathColorUpdateModel.setOldColor(richPath.getStrokeColor());
                arrayList.add(Integer.valueOf(richPath.getStrokeColor()));
                pathColorUpdateModel.setNewColor(0);
                arrayList2.add(pathColorUpdateModel);
            }
        }
        panoCanvasModel.mStickerDataModel.setStickerColor(arrayList);
        panoCanvasModel.mStickerDataModel.setPathColorUpdate(arrayList2);
        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable), richPathDrawable);
        this.mStickerView.addSticker(richPathBitmapSticker);
        FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
        fixedCanvasItem.setCavasItemType("sticker");
        fixedCanvasItem.setSticker(richPathBitmapSticker);
        this.mStickerList.add(fixedCanvasItem);
        this.mImageCount++;
        // The slice count always follows the number of backgrounds, not the number of stickers.
        this.mStickerView.setSliceCount(this.mBackgroundModelList.size());
        this.mCanvasItemList.add(panoCanvasModel);
        // The new item was appended last to both lists, so this selects it.
        this.mSelectedPosition = this.mCanvasItemList.size() - 1;
        this.mActiveSticker = richPathBitmapSticker;
        this.mStickerView.bringToFront();
        updateSnapPoint();
        // Runs after both lists and the selection are updated, so the undo entry and the stored
        // copy include the new sticker.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    // Snap points at every half tile width, on the vertical middle of the tiles.
    private void updateSnapPoint() {
        ArrayList arrayList = new ArrayList();
        int[] returnTileDomensssions = AspectRatioUtils.returnTileDomensssions(this.mCurrentWidth, this.mSelectedAspectRatioType);
        // For n backgrounds this gives 2n - 1 points and leaves out both outer edges. Example: 3
        // tiles 1080 wide give x = 540, 1080, ..., 2700 (5 points). With no backgrounds, no points
        // are added.
        for (int i2 = 1; i2 < this.mBackgroundModelList.size() * 2; i2++) {
            PointF pointF = new PointF();
            // The y value uses integer division while x uses float: a tile height of 1351 gives y
            // = 675.
            pointF.set((returnTileDomensssions[0] / 2.0f) * i2, returnTileDomensssions[1] / 2);
            arrayList.add(pointF);
        }
        this.mStickerView.addPoints(arrayList);
    }

    @Override
    public void submitTextData(TextViewData textViewData) {
        // Precondition: the active sticker must be a TextSticker, or this cast throws.
        TextSticker textSticker = (TextSticker) this.mActiveSticker;
        textSticker.setText(textViewData.getmContent());
        this.mStickerView.replace(this.mActiveSticker);
        textSticker.resizeText();
        // Relies on mSelectedPosition still pointing at the text item's model.
        this.mPanoCanvasModel = this.mCanvasItemList.get(this.mSelectedPosition);
        this.mPanoCanvasModel.mTextDataModel = textViewData;
        this.mStickerView.invalidate();
        newTextContainer();
    }

    @Override
    public void close() {
        this.editTextFragment.dismiss();
        onTextMenuClose();
    }

    @Override
    public void onSubmitImageData(List<Uri> list, boolean z) {
        // Only the first picked image is used; an empty list throws here.
        Uri uri = list.get(0);
        PanoCanvasModel panoCanvasModel = this.mCanvasItemList.get(this.mSelectedPosition);
        panoCanvasModel.mImageUri = uri.toString();
        panoCanvasModel.mOriginalUri = uri.toString();
        // Clearing the server url means a later click on this mask opens the image controls, not
        // the gallery.
        panoCanvasModel.mServerUrl = null;
        FixedCanvasItem fixedCanvasItem = this.mStickerList.get(this.mSelectedPosition);
        // Item types other than the three below get only the model update, with no view change.
        if (fixedCanvasItem.getCavasItemType().equals("mask_image")) {
            final MaskImageLayout maskImageLayout = fixedCanvasItem.getMaskImageLayout();
            Bitmap scaleKeepAspectRation = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), uri, panoCanvasModel.mMaskImageData.getLayoutWidth(), panoCanvasModel.mMaskImageData.getLayoutHeight());
            // The mask layout is rebuilt rather than updated. The new one takes the old one's size
            // and margins, and the old one is taken off relativeLayout below.
            final MaskImageLayout maskImageLayout2 = new MaskImageLayout(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panoCanvasModel.mMaskImageData.getLayoutWidth(), panoCanvasModel.mMaskImageData.getLayoutHeight());
            layoutParams.setMargins(panoCanvasModel.mMaskImageData.getLayoutMarginStart(), panoCanvasModel.mMaskImageData.getLayoutMarginTop(), 0, 0);
            maskImageLayout2.setLayoutParams(layoutParams);
            maskImageLayout2.addActualImageUriBitmap(uri, scaleKeepAspectRation);
            maskImageLayout2.addMaskImageServerUrl(panoCanvasModel.mMaskImageData.getMaskUrl());
            maskImageLayout2.setmPanoCanvasModel(panoCanvasModel);
            final PanoCanvasModel panoCanvasModel2 = panoCanvasModel;
            maskImageLayout2.setMaskImageLayoutListener(new MaskImageLayout.IMaskImageLayoutListener() {
                @Override
                public void onDeleteButtonClick() {
                    PanoCanvasModel panoCanvasModel3 = panoCanvasModel2;
                    panoCanvasModel3.mImageUri = null;
                    maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel3.mMaskImageData.getUrl());
                }

                @Override
                public void onImageClick() {
                    // Looks the item up again on each click because its index can change. This
                    // relies on the model still being in mCanvasItemList; indexOf gives -1
                    // otherwise, and get then throws.
                    TemplateFixedSliderFragment.this.mSelectedPosition = TemplateFixedSliderFragment.this.mCanvasItemList.indexOf(panoCanvasModel2);
                    TemplateFixedSliderFragment.this.mActiveSticker = ((FixedCanvasItem) TemplateFixedSliderFragment.this.mStickerList.get(TemplateFixedSliderFragment.this.mSelectedPosition)).getSticker();
                    // Items whose server url contains "Canvas+Assets" reopen the gallery instead
                    // of the image controls.
                    if (panoCanvasModel2.mServerUrl != null && panoCanvasModel2.mServerUrl.contains("Canvas+Assets")) {
                        TemplateFixedSliderFragment.this.isHomePanelHide = true;
                        TemplateFixedSliderFragment.this.newGalleryIntent();
                        return;
                    }
                    TemplateFixedSliderFragment.this.addImageControlUi();
                }
            });
            this.relativeLayout.removeView(maskImageLayout);
            maskImageLayout2.setScale(2.0f);
            this.relativeLayout.addView(maskImageLayout2);
            fixedCanvasItem.setMaskImageLayout(maskImageLayout2);
        } else if (fixedCanvasItem.getCavasItemType().equals("border_image")) {
            final BoderImageView boderImageView = fixedCanvasItem.getBoderImageView();
            boderImageView.setImageURI(uri);
            // The scale is applied on the next layout pass after the new image is set. Removing
            // the listener first makes it run only once.
            boderImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boderImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    boderImageView.setScale(2.0f);
                }
            });
        } else if (fixedCanvasItem.getCavasItemType().equals("sticker_png")) {
            fixedCanvasItem.getImageView().setImageURI(uri);
        }
        this.mStickerView.bringToFront();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
        removeImagePanel();
        addImageControlUi();
    }

    @Override
    public void onClose() {
        // 5 is BottomSheetBehavior.STATE_HIDDEN. 8, 4 and 0 are View.GONE, View.INVISIBLE and
        // View.VISIBLE.
        this.bottomSheetBehavior.setState(5);
        this.coordinatorLayout.setVisibility(8);
        this.mBGPanelContainer.setVisibility(4);
        // The home panel comes back only if no flow has asked to keep it hidden.
        if (!this.isHomePanelHide) {
            this.mHomePanelContainer.setVisibility(0);
        }
    }

    // Picks the image url that fits the selected aspect ratio.
    @Override
    public void onSubmitImageCanvas(String str, String str2, String str3, boolean z) {
        Log.e("maskT", "mSelectedAspectRatioType" + this.mSelectedAspectRatioType);
        // A null aspect-ratio type throws here. The first url serves square and unknown types, the
        // second portrait and story types, the third landscape types.
        switch (this.mSelectedAspectRatioType) {
            case "Facebook Square":
                saveStickerLocal(str);
                break;
            case "Facebook Story":
                saveStickerLocal(str2);
                break;
            case "Instagram Landscape":
            case "Landscape":
            case "landscape":
                saveStickerLocal(str3);
                break;
            case "Instagram Portrait":
            case "Portrait":
            case "portrait":
                saveStickerLocal(str2);
                break;
            case "Instagram Square":
            case "Square":
            case "square":
                saveStickerLocal(str);
                break;
            case "Instagram Story":
            case "Story":
            case "story":
                saveStickerLocal(str2);
                break;
            case "LinkedIn Story":
                saveStickerLocal(str2);
                break;
            case "WhatsApp Story":
                saveStickerLocal(str2);
                break;
            default:
                saveStickerLocal(str);
                break;
        }
        // The progress bar is hidden only in addPexelImagetoCanvas, which runs after a successful
        // download.
        showProgressBar();
    }


    /**
     * Downloads the url into the app's files dir and then adds it to the canvas on the UI thread.
     * On any failure the exception is only printed and nothing is added.
     */
    private void saveStickerLocal(final String str) {
        final Runnable r0 = new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("maskT", "save sticker locally try");
                    URL url2 = new URL(str);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url2.openConnection());
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.connect();
                    String str2 = str;
                    // The file name is whatever follows the last '/', query included:
                    // ".../a/pic.jpg?w=2" gives "pic.jpg?w=2". A second download with the same
                    // name overwrites the first.
                    String[] split = str2.split("/");
                    final File file = new File(TemplateFixedSliderFragment.this.getContext().getFilesDir(), split[split.length - 1]);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    InputStream inputStream = httpURLConnection.getInputStream();
                    byte[] bArr = new byte[1024];
                    while (true) {
                        // Copies in 1024-byte chunks, writing only the count actually read until
                        // read returns -1.
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    fileOutputStream.close();
                    inputStream.close();
                    // With no activity (fragment detached) the file stays on disk, but the canvas
                    // is not changed.
                    if (TemplateFixedSliderFragment.this.getActivity() != null) {
                        final String str3 = str2;
                        TemplateFixedSliderFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("maskT", "save sticker locally run");
                                TemplateFixedSliderFragment.this.addPexelImagetoCanvas(Uri.fromFile(file), str3);
                            }
                        });
                    } else {
                        Log.e("maskT", "save sticker locally null");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e2) {
                    e2.printStackTrace();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        };
        this.mStickerHandler.post(r0);
    }

    /**
     * Puts a downloaded image into the selected slot. Unlike a local pick, it keeps the server
     * url, so the "Canvas+Assets" check on a later click still sees it.
     */
    private void addPexelImagetoCanvas(Uri uri, String str) {
        hideProgressBar();
        PanoCanvasModel panoCanvasModel = this.mCanvasItemList.get(this.mSelectedPosition);
        panoCanvasModel.mImageUri = uri.toString();
        panoCanvasModel.mOriginalUri = uri.toString();
        panoCanvasModel.mServerUrl = str;
        // The sticker list is indexed by the same position as the canvas model list.
        FixedCanvasItem fixedCanvasItem = this.mStickerList.get(this.mSelectedPosition);
        this.mActiveSticker = fixedCanvasItem.getSticker();
        if (fixedCanvasItem.getCavasItemType().equals("mask_image")) {
            final MaskImageLayout maskImageLayout = fixedCanvasItem.getMaskImageLayout();
            Bitmap scaleKeepAspectRation = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), uri, panoCanvasModel.mMaskImageData.getLayoutWidth(), panoCanvasModel.mMaskImageData.getLayoutHeight());
            final MaskImageLayout maskImageLayout2 = new MaskImageLayout(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panoCanvasModel.mMaskImageData.getLayoutWidth(), panoCanvasModel.mMaskImageData.getLayoutHeight());
            layoutParams.setMargins(panoCanvasModel.mMaskImageData.getLayoutMarginStart(), panoCanvasModel.mMaskImageData.getLayoutMarginTop(), 0, 0);
            maskImageLayout2.setLayoutParams(layoutParams);
            maskImageLayout2.addActualImageUriBitmap(uri, scaleKeepAspectRation);
            maskImageLayout2.addMaskImageServerUrl(panoCanvasModel.mMaskImageData.getMaskUrl());
            maskImageLayout2.setmPanoCanvasModel(panoCanvasModel);
            final PanoCanvasModel panoCanvasModel2 = panoCanvasModel;
            maskImageLayout2.setMaskImageLayoutListener(new MaskImageLayout.IMaskImageLayoutListener() {
                @Override
                public void onDeleteButtonClick() {
                    PanoCanvasModel panoCanvasModel3 = panoCanvasModel2;
                    panoCanvasModel3.mImageUri = null;
                    maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel3.mMaskImageData.getUrl());
                }

                @Override
                public void onImageClick() {
                    // Same lookup rule as in onSubmitImageData: the model must still be in
                    // mCanvasItemList.
                    TemplateFixedSliderFragment.this.mSelectedPosition = TemplateFixedSliderFragment.this.mCanvasItemList.indexOf(panoCanvasModel2);
                    TemplateFixedSliderFragment.this.mActiveSticker = ((FixedCanvasItem) TemplateFixedSliderFragment.this.mStickerList.get(TemplateFixedSliderFragment.this.mSelectedPosition)).getSticker();
                    if (panoCanvasModel2.mServerUrl != null && panoCanvasModel2.mServerUrl.contains("Canvas+Assets")) {
                        TemplateFixedSliderFragment.this.newGalleryIntent();
                        return;
                    }
                    TemplateFixedSliderFragment.this.addImageControlUi();
                }
            });
            this.relativeLayout.removeView(maskImageLayout);
            maskImageLayout2.setScale(2.0f);
            this.relativeLayout.addView(maskImageLayout2);
            fixedCanvasItem.setMaskImageLayout(maskImageLayout2);
        } else if (fixedCanvasItem.getCavasItemType().equals("border_image")) {
            final BoderImageView boderImageView = fixedCanvasItem.getBoderImageView();
            boderImageView.setImageURI(uri);
            // Deferred to the next layout pass and removed after one run, like the border case in
            // onSubmitImageData.
            boderImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boderImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    boderImageView.setAlreadyAdded(true);
                    boderImageView.setScale(2.0f);
                }
            });
        }
        // The model, undo entry and stored copy are written before the image panel is swapped for
        // the image controls.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
        this.mStickerView.bringToFront();
        this.mImageCount++;
        removeImagePanel();
        addImageControlUi();
    }

    @Override
    public void onclose() {
        this.bottomSheetBehavior.setState(5);
        this.coordinatorLayout.setVisibility(8);
        this.mBGPanelContainer.setVisibility(4);
        if (!this.isHomePanelHide) {
            this.mHomePanelContainer.setVisibility(0);
        }
    }

    @Override
    public void dismissRural() {
    }

    @Override
    public void handleError(Throwable e) {
    }

    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {
    }

    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {
    }
}
