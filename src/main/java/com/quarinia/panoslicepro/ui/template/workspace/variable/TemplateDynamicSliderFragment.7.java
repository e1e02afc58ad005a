package com.quarinia.panoslicepro.ui.template.workspace.variable;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.QuariNiaFileUtils;
import com.quarinia.obscura.utils.SharedPreferncesUtils;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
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
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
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
import java.util.HashMap;
import java.util.List;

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
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    LinearLayout mSeekBarPanel;
    private CardView mImageCard;
    private FrameLayout mGridRuler;
    private FrameLayout mCanvasIdentifier;
    public RelativeLayout mBGPanelContainer;
    private RelativeLayout mStickerMenuContainer;
    private RelativeLayout mHomePanelContainer;
    private LinearLayout mImagePanelContainer;
    private StickerView mStickerView;
    private Sticker mActiveSticker;
    private int mSelectedPosition;
    private int mSelectedBgPosition;
    private ProgressDialog mProgresDialog;
    private Handler mImageHandler;

    private ProgressBar mProgressBar;
    private ImageView mDuplicateButton;
    private ImageView mMoveFrontButton;
    private ImageView mMoveBackButton;
    public CoordinatorLayout textcoordinatorLayout;
    private NewTextFragment newTextFragment;

    private int mImageCount = 0;
    private boolean isCropPermission = false;
    public List<PanoCanvasModel> mCanvasItemList;
    private boolean isBgPanelOn, isHomePanelHide;
    private List<Sticker> mStickerList;
    private int mCurrentWidth;

    private EditText edSticker;
    private TemplateDynamicViewModel mTemplateDynamicViewModel;

    private String mSelectedAspectRatioType;

    private List<ImageView> mBgViewList;
    private List<ImageView> mTrasparentViewList;
    private List<BackgroundModel> mBackgroundModelList;
    private ProjectCreateResponse mProjectCreateResponse;
    private boolean isAutoSaveShown;

    private boolean isTransparent;

    /**
     * Applies one background model to the tile view at the given position, which must be a valid
     * index into mBgViewList. Branch priority is gradient (unless reset), then texture resource
     * id, then texture URL, then plain color.
     */
    private void updateImageBackground(BackgroundModel mBackgroundModel, int position) {
        HashMap<String, String> mEventMap = new HashMap<>();
        ImageView imageView = mBgViewList.get(position);
        // The color is set on every path, so it shows behind gradients and textures and alone when
        // the drawable is cleared.
        mBgViewList.get(position)
                .setBackgroundColor(mBackgroundModel.getmBackgroundColor());
        if (!mBackgroundModel.isGradiantReset()) {
            int[] mCurrentColor = mBackgroundModel.getmGradiantArray();
            GradientDrawable drawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, mCurrentColor);
            mBgViewList.get(position).setImageDrawable(drawable);

            // A tile with a gradient or texture is taken out of the transparent list so saveImage
            // keeps its fill.
            if (isTransparent) {
                mTrasparentViewList.remove(imageView);
            }
        } else if (mBackgroundModel.getmTextureId() != 0) {
            mBgViewList.get(position).setImageResource(
                    mBackgroundModel.getmTextureId());
            if (isTransparent) {
                mTrasparentViewList.remove(imageView);
            }
            mEventMap.put("type", "texture");
        } else if(mBackgroundModel.getmTextureUrl() != null){
            // The progress bar stays up until Glide reports success or failure. Both listeners
            // return false, so Glide still places the result into the view.
            showProgressBar();
            Glide.with(getActivity()).load(mBackgroundModel.getmTextureUrl())
                    .listener(new RequestListener<Drawable>() {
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
                    })
                    .into(mBgViewList.get(position));
            if (isTransparent) {
                mTrasparentViewList.remove(imageView);
            }
        }else {
            mEventMap.put("type", "color" + 0);
            mBgViewList.get(position).setImageDrawable(null);
            AppEventLog.getsInstance().logEvents(mEventMap, "bg_event");
        }
        // View state goes to the model first, then to local storage, and only then is a draft
        // marked as existing.
        saveCurrentVIewStateToModel();
        saveStatusToLocalStorage();
        SharedPreferncesUtils.insertItemIntoPref(getActivity(),"isDraftExist", true);
    }

    private void showProgressBar(){
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * An existing dialog is reused. hideProgressDialog clears the field, so the next call builds a
     * fresh one.
     */
    private void showProgressDialog(){
        if(mProgresDialog == null){
            mProgresDialog = new ProgressDialog(getActivity());
        }
        mProgresDialog.setTitle("Preparing preview");
        mProgresDialog.setMessage("We are preparing your preview. Please Wait for some time");
        mProgresDialog.show();
    }

    private void hideProgressDialog(){
        if(mProgresDialog != null){
            mProgresDialog.dismiss();
            mProgresDialog = null;
        }
    }


    /**
     * Padding, sticker handles, the canvas identifier and the grid ruler are hidden before draw()
     * so they do not appear in the exported image.
     */
    private void saveImage(){
        showProgressDialog();
        mImageCard.setUseCompatPadding(false);
        mStickerView.resetIcons();
        mCanvasIdentifier.setVisibility(View.INVISIBLE);
        mGridRuler.setVisibility(View.INVISIBLE);

        // Only views still in mTrasparentViewList are cleared. Views that received a gradient or
        // texture were removed from it in updateImageBackground and keep their fill.
        if(isTransparent){
            for(ImageView imageView : mTrasparentViewList){
                imageView.setBackground(null);
                imageView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // The bitmap matches the card's current size. The card must already be laid out, because
        // createBitmap throws on a width or height of 0. ARGB_8888 keeps the alpha needed for PNG
        // output.
        Bitmap returnedBitmap = Bitmap.createBitmap(mImageCard.getWidth(),
                mImageCard.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        mImageCard.draw(canvas);

        saveBitmap(returnedBitmap);

    }

    /**
     * Encoding and file I/O run 100 ms later through mImageHandler. Every exit path hands the
     * image to cropImage and dismisses the dialog. Each output file gets a millisecond timestamp
     * in its name, such as quarinia_<millis>.png, so repeated saves do not overwrite each other.
     */
    private void saveBitmap(final Bitmap bitmap) {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    File cacheDir = getActivity().getCacheDir();
                    File shareDir = new File(cacheDir, "QuariNia");
                    if (!shareDir.exists()) {
                        shareDir.mkdirs();
                    }
                    long timeMillis = Calendar.getInstance().getTimeInMillis();
                    File shareFile;
                    // Transparent projects are written as PNG because JPEG has no alpha channel
                    // and would fill the cleared areas. PNG ignores the quality value of 100.
                    if(isTransparent){
                        shareFile = new File(shareDir, "quarinia_" + timeMillis  + ".png");

                        FileOutputStream out = new FileOutputStream(shareFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } else {
                        shareFile = new File(shareDir, "quarinia_" + timeMillis  + ".jpeg");

                        FileOutputStream out = new FileOutputStream(shareFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    }

                    // The authority string must match the FileProvider declared in the manifest,
                    // or getUriForFile throws IllegalArgumentException.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(),
                            "com.quarinia.panoslicepro.fileprovider", shareFile);
                    // The bitmap is not used after compression, so it is recycled before the
                    // callback.
                    bitmap.recycle();
                    hideProgressDialog();
                    mImageContentChangeListener.cropImage(contentUri, mSelectedAspectRatioType,
                            mCanvasItemList, mBackgroundModelList,
                            mProjectCreateResponse.getProjectType());

                } catch (IOException e) {
                    // Every call that can throw IOException comes before recycle(), so the bitmap
                    // is still usable here. This fallback passes an absolute file path instead of
                    // a content Uri.
                    if(isTransparent){
                        String filename = QuariNiaFileUtils.returnOutPutPngFileName();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

                        File shareFile = QuariNiaFileUtils
                                .writeImageIntoAppDirectory(bitmap, filename);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(shareFile.getAbsolutePath(),
                                mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList,
                                mProjectCreateResponse.getProjectType());
                    } else {
                        String filename = QuariNiaFileUtils.returnOutPutFileName();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        File shareFile = QuariNiaFileUtils
                                .writeImageIntoAppDirectory(bitmap, filename);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(shareFile.getAbsolutePath(),
                                mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList,
                                mProjectCreateResponse.getProjectType());
                    }
                    hideProgressDialog();
                }
            }
        } ;
        mImageHandler.postDelayed(mRunnable, 100);
    }

    /**
     * Request code 1 serves both the crop/save flow and the gallery flow, and isCropPermission
     * picks which one runs. A denied request, or one that returns no results, resets that flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
            return;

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
        isHomePanelHide = false;
        mActiveSticker = sticker;
        // This index is later used to read mCanvasItemList, which relies on both lists sharing the
        // same order.
        mSelectedPosition = mStickerList
                .indexOf(sticker);
        removeImagePanel();
        addImageControlUi();
        isBgPanelOn = false;

    }

    /**
     * Unlike the other sticker callbacks, a replace leaves isBgPanelOn set to true.
     */
    @Override
    public void onStickerReplaced(Sticker sticker) {
        mActiveSticker = sticker;
        mSelectedPosition = mStickerList
                .indexOf(sticker);
        removeImagePanel();
        addImageControlUi();
        isBgPanelOn = true;
    }

    private void removeImagePanel(){
        mImagePanelContainer.removeAllViews();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        mSeekBarPanel.setVisibility(View.INVISIBLE);
    }


    /**
     * The sticker's data is removed before the model is saved and the undo state is pushed, so the
     * snapshot no longer contains it.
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

    private void clearStickerData(Sticker sticker){
        mStickerView.remove(sticker);
        // mImageCount counts only bitmap stickers, so text stickers do not change it.
        if (sticker instanceof BitmapSticker) {
            mImageCount--;
        }
        // mStickerList and mCanvasItemList are parallel lists, and the same index is removed from
        // both to keep them aligned. A sticker missing from the list gives index -1, and
        // remove(-1) throws.
        int sPosition = mStickerList.indexOf(sticker);
        mStickerList.remove(sPosition);
        mCanvasItemList.remove(sPosition);
        // The selection moves to the last item, or to -1 when the canvas is now empty.
        mSelectedPosition = mCanvasItemList.size() - 1;
        hideImagePanel();
    }

    /**
     * A drag ends with save, undo push, then persist. The model must be updated before it is
     * pushed onto the undo stack.
     */
    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * The state is saved and persisted without an undo entry. Undo is recorded only when a drag,
     * zoom, rotate or move gesture finishes, which gives one entry per gesture rather than per
     * touch.
     */
    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        saveStatusToLocalStorage();
    }
    /**
     * Resets the screen to the home panel: edit buttons, panels, the sticker text field and the
     * text editor are all hidden.
     */
    @Override
    public void onStickerTouchedOutside() {
        isBgPanelOn = false;
        isHomePanelHide = false;
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);
        mSeekBarPanel.setVisibility(View.INVISIBLE);
        onclose();
        onClose();

        textcoordinatorLayout.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * While pinching a text sticker, its model font size follows the sticker's size. The text
     * editor's seek bar and label are updated too when that fragment exists. The int cast
     * truncates, so 24.7 is shown as 24.
     */
    @Override
    public void onStickerZoom(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        mActiveSticker = sticker;
        mSelectedPosition = mStickerList
                .indexOf(sticker);
        if (sticker instanceof TextSticker) {
            if(newTextFragment != null) {
                SeekBar seekBar = newTextFragment.getView().findViewById(com.quarinia.panoslicepro.R.id.fontSizeSeekbar);
                TextView fontSizeTV = newTextFragment.getView().findViewById(com.quarinia.panoslicepro.R.id.fonstSizeTV);
                TextViewData mEditView = mCanvasItemList.get(mSelectedPosition)
                        .mTextDataModel;
                mEditView.setFonstSize(((TextSticker) sticker).getFontSize());
                if(seekBar != null){
                    seekBar.setProgress((int) mEditView.getFonstSize());
                }

                if(fontSizeTV != null){
                    fontSizeTV.setText(String.valueOf((int) mEditView.getFonstSize()));
                }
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

    /**
     * The text model is read at mSelectedPosition, which must already point at this sticker from
     * an earlier click or zoom.
     */
    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        if (sticker instanceof TextSticker) {
            updateContentTextSticker(mCanvasItemList
                    .get(mSelectedPosition).mTextDataModel);
        }
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        removeImagePanel();
    }

    @Override
    public void onSnapPointDone(PointF pointF) {
        int[] mTileDimensWithRatio = AspectRatioUtils
                .returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
        View view = new View(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mTileDimensWithRatio[0], 1);
        params.setMargins((int)(pointF.x - mActiveSticker.getWidth()/2),
                mTileDimensWithRatio[1] / 2, 0, 0);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.BLUE);

        View view1 = new View(getActivity());
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(1, mTileDimensWithRatio[1]);
        params1.setMargins((int) pointF.x, 0,
                0, 0);
        view1.setLayoutParams(params1);
        view1.setBackgroundColor(Color.BLUE);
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
    public void onResume() {
        // The auto-save notice appears on one resume only, because the flag is cleared right
        // after.
        if(isAutoSaveShown){
            showToastMessage("Your Project will be Auto Saved");
            isAutoSaveShown = false;
        }
        super.onResume();
    }

    @Override
    public void messageFromFragment(int position, ArrayList<String> mTileList,
                                    ArrayList<Boolean> isPremiumInfo, View v) {
        // mTileList and isPremiumInfo share indexes. A premium sticker chosen by a user who has
        // not paid opens the payment screen and nothing is added.
        if (isPremiumInfo.get(position) && !mTemplateDynamicViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", "sticker payment");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
            return;
        }
        showProgressBar();
        saveXMLStickerLocally(mTileList.get(position));
    }
}
