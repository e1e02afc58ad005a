package com.quarinia.obscura.view.fragment.canvas;

import android.graphics.Bitmap;
import android.net.Uri;

import com.quarinia.obscura.R;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;

/**
 * The "Image Ratio" mode: the image cut to a frame ratio around its centre. Done keeps the chosen
 * ratio's index on the item (0 is the image's own ratio).
 */
public class ImageAspectRatioFragment extends ImageEditModeFragment {

    /**
     * Width and height of each ratio, index for index with R.array.obscura_ratio_names after the
     * first entry (original).
     */
    private static final int[][] RATIOS = {{1, 1}, {4, 5}, {9, 16}, {16, 9}, {3, 2}, {2, 3}};

    private int mSelectedRatio;

    public static ImageAspectRatioFragment newInstance(OnImageContentChangeListener listener, String theme, Uri uri,
                                                       PanoCanvasModel model, BackgroundModel backgroundModel) {
        return setUp(new ImageAspectRatioFragment(), listener, theme, model);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.obscura_image_ratio);
    }

    @Override
    protected void initOptions() {
        String[] names = getResources().getStringArray(R.array.obscura_ratio_names);
        for (int i = 0; i < names.length; i++) {
            final int ratio = i;
            addOption(mOptionPanel, names[i], view -> {
                mSelectedRatio = ratio;
                showEdited(ratio == 0 ? mSourceBitmap : cropToRatio(mSourceBitmap, RATIOS[ratio - 1][0], RATIOS[ratio - 1][1]));
            });
        }
    }

    /**
     * The largest centred part of the bitmap with the ratio width:height.
     */
    public static Bitmap cropToRatio(Bitmap bitmap, int width, int height) {
        int cropWidth = bitmap.getWidth();
        int cropHeight = cropWidth * height / width;
        if (cropHeight > bitmap.getHeight()) {
            cropHeight = bitmap.getHeight();
            cropWidth = cropHeight * width / height;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2, (bitmap.getHeight() - cropHeight) / 2,
                cropWidth, cropHeight);
    }

    @Override
    protected void onEditDone(Uri uri) {
        mCanvasModel.mAspectRatio = mSelectedRatio;
        mCanvasModel.mIsCropRatioSelected = mSelectedRatio > 0;
        super.onEditDone(uri);
    }
}
