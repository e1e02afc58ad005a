/*
 * Swaps the preview for the layout's paint view, which holds the second image, and offers eraser,
 * brush, undo and redo options with a size slider. Done saves the paint view's bitmap, not the
 * preview's.
 */
package com.quarinia.obscura.view.fragment.doubleexpo;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.quarinia.obscura.R;
import com.quarinia.obscura.model.PanoDoubleExpoModel;
import com.quarinia.obscura.view.custom.ObscuraPaintView;

/**
 * Erases parts of the second image (or paints them back with the brush), with undo and redo.
 */
public class DoubleExpoEraseFragment extends ImageDoubleExposuerFragment {

    private ObscuraPaintView mPaintView;

    public static DoubleExpoEraseFragment newInstance(onDoubleExposureListener listener, boolean isDark, Uri uri,
                                                      PanoDoubleExpoModel model) {
        return setUp(new DoubleExpoEraseFragment(), listener, model);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.obscura_eraser);
    }

    @Override
    protected void initOptions() {
        // The paint view sits beside the preview in the shared layout and is found through their
        // parent.
        mPaintView = ((View) mPreviewImage.getParent()).findViewById(R.id.paintView);
        mPreviewImage.setVisibility(View.GONE);
        mPaintView.setVisibility(View.VISIBLE);
        mPaintView.setImageBitmap(mSourceBitmap);
        // Marked selected up front, since no click has happened yet.
        addOption(mOptionPanel, getString(R.string.obscura_eraser), view -> mPaintView.setMode(ObscuraPaintView.ERASER)).setSelected(true);
        addOption(mOptionPanel, getString(R.string.obscura_brush), view -> mPaintView.setMode(ObscuraPaintView.BRUSH));
        addOption(mOptionPanel, getString(R.string.obscura_undo), view -> mPaintView.undo());
        addOption(mOptionPanel, getString(R.string.obscura_redo), view -> mPaintView.redo());
        // Called after mPaintView is set, because the slider hook uses it.
        showSeekbar(20);
    }

    /**
     * Example: progress 20 on a 900-pixel-wide image gives 20 * 900 / 500 = 36 pixels.
     */
    @Override
    protected void onSeekbarChanged(int progress) {
        // The line is from 1 pixel up to a fifth of the image's width.
        mPaintView.setStrokeWidth(Math.max(1, progress * mSourceBitmap.getWidth() / 500f));
    }

    @Override
    protected Bitmap editedBitmap() {
        return mPaintView.getBitmap();
    }
}
