/*
 * Keeps one slider value per adjustment and rebuilds the whole filter from all four whenever the
 * slider moves. The option buttons only choose which value the slider edits and show its stored
 * value.
 */
package com.quarinia.obscura.view.fragment.canvas;

import android.net.Uri;

import com.quarinia.obscura.R;
import com.quarinia.obscura.model.PanoCanvasModel;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.Locale;

/**
 * The "Tweak" mode: brightness, contrast, saturation and warmth, each on the slider with 50 as
 * unchanged, applied together through the renderer. Done keeps the rule on the item.
 */
public class ImageAdjustFragment extends ImageEditModeFragment {

    private static final int BRIGHTNESS = 0;
    private static final int CONTRAST = 1;
    private static final int SATURATION = 2;
    private static final int WARMTH = 3;

    /**
     * Each 50 gives brightness 0, contrast and saturation 1 and warmth 0; mSelected starts at 0,
     * so slider moves before any option is chosen edit brightness.
     */
    private final int[] mValues = {50, 50, 50, 50};
    private int mSelected;

    public static ImageAdjustFragment newInstance(OnImageContentChangeListener listener, String theme, Uri uri,
                                                  PanoCanvasModel model) {
        return setUp(new ImageAdjustFragment(), listener, theme, model);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.obscura_tweak);
    }

    @Override
    protected void initOptions() {
        String[] names = getResources().getStringArray(R.array.obscura_tweak_names);
        for (int i = 0; i < names.length; i++) {
            final int option = i;
            addOption(mOptionPanel, names[i], view -> {
                mSelected = option;
                showSeekbar(mValues[option]);
            });
        }
    }

    @Override
    protected void onSeekbarChanged(int progress) {
        mValues[mSelected] = progress;
        // Filters mSourceBitmap every time, not the last result, so effects never stack.
        showEdited(CGENativeLibrary.filterImage_MultipleEffects(mSourceBitmap, returnConfig(), 1f));
    }

    /**
     * Brightness -0.5..0.5, contrast and saturation 0..2, warmth -1..1.
     */
    private String returnConfig() {
        // Locale.US keeps the decimal separator a dot. Examples: brightness 75 gives 0.25,
        // contrast 50 gives 1.00, warmth 0 gives -1.00.
        return String.format(Locale.US, "@adjust brightness %.2f @adjust contrast %.2f @adjust saturation %.2f @adjust whitebalance %.2f 1",
                (mValues[BRIGHTNESS] - 50) / 100f, mValues[CONTRAST] / 50f, mValues[SATURATION] / 50f, (mValues[WARMTH] - 50) / 50f);
    }

    @Override
    protected void onEditDone(Uri uri) {
        // Stores the same string the preview used, built from the final values.
        mCanvasModel.mTweakSettings = returnConfig();
        super.onEditDone(uri);
    }
}
