/*
 * Builds a blend from the canvas image and an optional second image, and lets the user pick that
 * second image and send it to the erase, filter and frame screens. Because sourceUri is
 * overridden, mSourceBitmap holds the canvas image here, and mExposureBitmap holds the second
 * image once one is chosen. Each change to the second image or to the slider rebuilds the whole
 * blend through render. Done saves the blend and reports its URI, while back reports the model's
 * original image URI.
 */
package com.quarinia.obscura.view.fragment.doubleexpo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.quarinia.obscura.R;
import com.quarinia.obscura.model.PanoDoubleExpoModel;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.fragment.canvas.ImageAspectRatioFragment;

/**
 * The double exposure screen: the canvas image on its background colour with a second image laid
 * over it in screen blending, at the chosen opacity. The second image is picked from the gallery
 * and can be erased, filtered and framed in the other screens. Done writes the blend as a new
 * image for the canvas item; back returns the item's image unchanged.
 */
public class ImageDoubleExposureHomeFragment extends ImageDoubleExposuerFragment {

    /**
     * Request code that identifies the gallery result in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    private Bitmap mExposureBitmap;

    public static ImageDoubleExposureHomeFragment newInstance(onDoubleExposureListener listener, boolean isDark, Uri uri,
                                                              PanoDoubleExpoModel model) {
        return setUp(new ImageDoubleExposureHomeFragment(), listener, model);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.obscura_double_exposure);
    }

    @Override
    protected String sourceUri() {
        // The canvas image, not the second image the base class would load.
        return mDoubleExpoModel.mImageUri.toString();
    }

    @Override
    protected void initOptions() {
        addOption(mOptionPanel, getString(R.string.obscura_pick_image), view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        });
        addMode(R.string.obscura_eraser, "ERASER");
        addMode(R.string.obscura_filter, "FILTER");
        addMode(R.string.obscura_frame, "FRAME");
        if (mDoubleExpoModel.mDoubleExpoUri == null) {
            // Starts half transparent until a second image is chosen.
            mDoubleExpoModel.mExpoAlpha = 128;
        } else {
            // Loads the stored second image and sets the slider from its alpha.
            loadExposure();
        }
        render();
    }

    private void addMode(int name, String tag) {
        addOption(mOptionPanel, getString(name), view -> {
            // The other screens need a second image, so without one only a message is shown.
            if (mDoubleExpoModel.mDoubleExpoUri == null) {
                showSnackBar(getString(R.string.obscura_pick_image_first));
            } else {
                mListener.onModeChange(mDoubleExpoModel, tag);
            }
        });
    }

    private void loadExposure() {
        mExposureBitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), mDoubleExpoModel.mDoubleExpoUri,
                mScreenWidth, mScreenHeight);
        // Converts alpha 0 to 255 into slider percent: 128 * 100 / 255 = 50 in integer division.
        showSeekbar(mDoubleExpoModel.mExpoAlpha * 100 / 255);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to this request that carries an image URI counts; cancels and
        // empty results change nothing.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            mDoubleExpoModel.mDoubleExpoUri = data.getData();
            mListener.onExpoImageRceived(data.getData());
            loadExposure();
            render();
        }
    }

    @Override
    protected void onSeekbarChanged(int progress) {
        // Converts percent back to alpha: 50 gives 50 * 255 / 100 = 127, so a round trip that
        // starts at 128 ends at 127.
        mDoubleExpoModel.mExpoAlpha = progress * 255 / 100;
        render();
    }

    /**
     * The background colour, the canvas image, then the second image cropped to the same frame.
     */
    private void render() {
        // The blend takes the canvas image's size, and the second image is fitted to it.
        Bitmap blend = Bitmap.createBitmap(mSourceBitmap.getWidth(), mSourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blend);
        // Filled first so the background colour shows through the transparent parts of the canvas
        // image.
        canvas.drawColor(mDoubleExpoModel.mBackgroundColor);
        canvas.drawBitmap(mSourceBitmap, 0, 0, null);
        if (mExposureBitmap != null) {
            // Passed through cropToRatio with the blend's size, then scaled to exactly that size
            // before drawing.
            Bitmap exposure = ImageAspectRatioFragment.cropToRatio(mExposureBitmap, blend.getWidth(), blend.getHeight());
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            paint.setAlpha(mDoubleExpoModel.mExpoAlpha);
            canvas.drawBitmap(Bitmap.createScaledBitmap(exposure, blend.getWidth(), blend.getHeight(), true), 0, 0, paint);
        }
        showEdited(blend);
    }

    @Override
    protected void onEditDone(Uri uri) {
        // The blend's saved URI goes back to the activity; the model is not changed here.
        mListener.onHomeSaveButtonPressed(uri);
    }

    @Override
    protected void onEditCancel() {
        // Leaves with the canvas image's own URI, and the blend is dropped.
        mListener.onHomeBackButtonPressed(mDoubleExpoModel.mImageUri);
    }
}
