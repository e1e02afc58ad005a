/*
 * Works through the activity-scoped CanvasViewmodel. initOptions registers this fragment as the
 * mask navigator and starts both loads. The callbacks then fill the option panel with one entry
 * per backend category, plus a recent entry at its front. showMasks fills the sub-option panel
 * from three index-aligned lists. applyMask downloads and composites on a worker thread, then
 * returns to the UI thread to show and record the result. mMaskUrl carries the last applied mask
 * to onEditDone.
 */
package com.quarinia.panoslicepro.ui.canvas.mask;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.fragment.canvas.ImageAspectRatioFragment;
import com.quarinia.obscura.view.fragment.canvas.ImageEditModeFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.MaskCategoryData;
import com.quarinia.panoslicepro.data.model.api.MaskCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.MaskResponse;
import com.quarinia.panoslicepro.data.model.db.MaskResponseData;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasViewmodel;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Mask" mode: the mask categories come from the backend, the recently used masks from the
 * database (through the canvas activity's CanvasViewmodel). A tapped mask is downloaded and the
 * image is cut to its shape: the image, cropped to the mask's ratio, keeps only where the mask is
 * opaque. A premium mask opens the payment screen for a user who hasn't paid.
 */
public class ImageShapeMaskFragment extends ImageEditModeFragment implements MaskNavigator {

    /**
     * Got from the activity's provider, so it is the same instance the canvas activity and its
     * other fragments use.
     */
    private CanvasViewmodel mCanvasViewmodel;
    /**
     * Set only after a mask is applied, on the UI thread; null before that.
     */
    private String mMaskUrl;

    public static ImageShapeMaskFragment newInstance(OnImageContentChangeListener listener, String theme, Uri uri,
                                                     PanoCanvasModel model, BackgroundModel backgroundModel) {
        return setUp(new ImageShapeMaskFragment(), listener, theme, model);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.obscura_mask);
    }

    @Override
    protected void initOptions() {
        mCanvasViewmodel = ViewModelProviders.of(getActivity()).get(CanvasViewmodel.class);
        // The navigator is registered before the loads start, so their results have a receiver.
        mCanvasViewmodel.setMaskNavigator(this);
        mCanvasViewmodel.loaddbMask();
        mCanvasViewmodel.fetchAllMask();
    }

    @Override
    public void updateMaskRecentResponse(List<MaskResponseData> maskList) {
        // With no recent masks there is no recent entry, and the sub-panel is left as it is.
        if (maskList.isEmpty()) {
            return;
        }
        // The three lists stay aligned index for index with the entities, which showMasks relies
        // on.
        List<String> urls = new ArrayList<>();
        List<String> displayUrls = new ArrayList<>();
        List<Boolean> premiums = new ArrayList<>();
        for (MaskResponseData mask : maskList) {
            urls.add(mask.getUrl());
            displayUrls.add(mask.getDisplayUrl());
            premiums.add(mask.getIs_premium());
        }
        // The recent masks come first.
        TextView recent = addOption(mOptionPanel, getString(R.string.obscura_recent), view -> showMasks(urls, displayUrls, premiums));
        // addOption has already put the entry into the panel. Moving it to index 0 places it ahead
        // of any category entries, whichever result arrives first.
        mOptionPanel.removeView(recent);
        mOptionPanel.addView(recent, 0);
        // Shows the recent masks straight away, without waiting for a tap.
        showMasks(urls, displayUrls, premiums);
    }

    @Override
    public void updateMaskResponse(MaskResponse response) {
        for (String category : response.getData().getMaskCategory()) {
            // A tap asks the view model for that category's masks, and the answer comes back
            // through updateMaskCategoryResponse.
            addOption(mOptionPanel, category, view -> mCanvasViewmodel.fetchCategoryMask(category));
        }
    }

    @Override
    public void updateMaskCategoryResponse(MaskCategoryResponse response) {
        MaskCategoryData data = response.getCategoryData();
        // The category's display and premium lists are indexed by the URL list's positions, so
        // they must be at least as long.
        showMasks(data.getMaskUrlList(), data.getMaskDisplayUrlList(), data.getMaskPremiumList());
    }

    private void showMasks(List<String> urls, List<String> displayUrls, List<Boolean> premiums) {
        // Drops the thumbnails of the previously shown set before adding the new one.
        mSubOptionPanel.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            final String url = urls.get(i);
            final String displayUrl = displayUrls.get(i);
            // Boolean.TRUE.equals treats a null flag as free and avoids unboxing a null.
            final boolean premium = Boolean.TRUE.equals(premiums.get(i));
            ImageView item = (ImageView) getLayoutInflater().inflate(R.layout.list_image_edit_mask, mSubOptionPanel, false);
            Glide.with(this).load(displayUrl).into(item);
            item.setOnClickListener(view -> {
                // Paid status is checked at tap time, so it reflects any change since the list was
                // drawn.
                if (premium && !mCanvasViewmodel.isPaidUser()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("payment_init", "mask payment");
                    startActivity(PaymentActivity.newInent(getActivity(), bundle));
                } else {
                    applyMask(url, displayUrl, premium);
                }
            });
            mSubOptionPanel.addView(item);
        }
    }

    /**
     * Downloads the mask off the UI thread, then shows the masked image and keeps the mask among
     * the recent ones.
     */
    private void applyMask(String url, String displayUrl, boolean premium) {
        // A plain thread that nothing here cancels, so it can finish after the fragment has gone.
        new Thread(() -> {
            // A null uri or an unreadable bitmap ends the thread with nothing shown and nothing
            // recorded.
            Uri maskUri = QuariNiaImageUtils.returnImageUri(getActivity(), url);
            Bitmap mask = maskUri == null ? null : QuariNiaImageUtils.returnBitmapFromFileProviderUri(getActivity(), maskUri);
            // The activity is read after the download, because the fragment may have been detached
            // meanwhile; a null activity drops the result.
            Activity activity = getActivity();
            if (mask == null || activity == null) {
                return;
            }
            // Runs on the worker thread, so the crop, copy and scaling stay off the UI thread.
            Bitmap masked = maskBitmap(mSourceBitmap, mask);
            activity.runOnUiThread(() -> {
                // The field and views are touched only on the UI thread, once the bitmap is ready.
                mMaskUrl = url;
                showEdited(masked);
                // Recorded only after a successful apply, so a failed download never enters the
                // recent masks.
                mCanvasViewmodel.insertMaskData(url, displayUrl, premium);
            });
        }).start();
    }

    private static Bitmap maskBitmap(Bitmap image, Bitmap mask) {
        // Cropping to the mask's aspect ratio first means the scaled mask below is not distorted.
        // For example, a 200x100 mask gives a 2:1 crop of the image.
        Bitmap cropped = ImageAspectRatioFragment.cropToRatio(image, mask.getWidth(), mask.getHeight());
        // copy gives a mutable ARGB_8888 bitmap that a Canvas can draw into.
        Bitmap result = cropped.copy(Bitmap.Config.ARGB_8888, true);
        // A photo without alpha gives an opaque copy, where the cut-away part would come out black.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // DST_IN keeps the image only where the mask has alpha, multiplying the image alpha by the
        // mask alpha. A transparent mask pixel removes the image pixel; a half-transparent one
        // halves its alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The mask is scaled, with filtering, to exactly the result's size, so every image pixel
        // has a matching mask pixel.
        new Canvas(result).drawBitmap(Bitmap.createScaledBitmap(mask, result.getWidth(), result.getHeight(), true), 0, 0, paint);
        return result;
    }

    @Override
    protected void onEditDone(Uri uri) {
        // The shape is set before the base class finishes the edit, so the model holds the mask
        // URL when the new image is handed on.
        mCanvasModel.mShape = mMaskUrl;
        super.onEditDone(uri);
    }
}
