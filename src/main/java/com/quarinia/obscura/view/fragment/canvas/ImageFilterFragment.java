/*
 * Lists one option per filter or effect name; picking one stores its rule, shows the slider at the
 * current intensity and renders the source bitmap through the native library. Moving the slider
 * renders again at the new intensity. Each render starts from the source, so rules never stack.
 * The arguments' type decides whether the filter lists or the effect lists are used.
 */
package com.quarinia.obscura.view.fragment.canvas;

import android.net.Uri;
import android.view.View;

import com.quarinia.obscura.R;
import com.quarinia.obscura.model.PanoCanvasModel;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The "Filter" and "Effects" modes: the image through one of the renderer's filter rules, at the
 * chosen intensity. Done keeps the rule and intensity on the item.
 */
public class ImageFilterFragment extends ImageEditModeFragment {

    /**
     * Filter rules of the renderer, index for index with R.array.obscura_filter_names; the first
     * one (none) leaves the image as it is.
     */
    public static final String[] FILTER_CONFIGS = {
            "",
            "@adjust saturation 0",
            "@adjust saturation 0 @adjust contrast 1.4",
            "@adjust brightness 0.12 @adjust contrast 1.1",
            "@adjust saturation 1.6 @adjust contrast 1.2",
            "@adjust whitebalance 0.35 1",
            "@adjust whitebalance -0.35 1",
            "@adjust contrast 0.7 @adjust brightness 0.08"
    };

    /**
     * Effect rules, index for index with R.array.obscura_effect_names.
     */
    public static final String[] EFFECT_CONFIGS = {
            "",
            "@vignette 0.1 0.85",
            "@adjust sharpen 4",
            "@style emboss 1 2 2",
            "@style edge 1 2",
            "@style halftone 1.2",
            "@adjust hue 180"
    };

    /**
     * The rule of the last picked option; an empty rule shows the source as it is.
     */
    private String mConfig = "";
    /**
     * Slider value, which gives the strength when divided by 100, so 100 means 1.0.
     */
    private int mIntensity = 100;

    public static ImageFilterFragment newInstance(Uri uri, String theme, PanoCanvasModel model, String type,
                                                  OnImageContentChangeListener listener) {
        ImageFilterFragment fragment = setUp(new ImageFilterFragment(), listener, theme, model);
        // Adds to the bundle setUp just made; any type other than "effect", including none at all,
        // selects the filter lists.
        fragment.getArguments().putString("type", type);
        return fragment;
    }

    private boolean isEffect() {
        return "effect".equals(getArguments().getString("type"));
    }

    @Override
    protected String getTitle() {
        return getString(isEffect() ? R.string.obscura_effects : R.string.obscura_filter);
    }

    @Override
    protected void initOptions() {
        String[] names = getResources().getStringArray(isEffect() ? R.array.obscura_effect_names : R.array.obscura_filter_names);
        final String[] configs = isEffect() ? EFFECT_CONFIGS : FILTER_CONFIGS;
        // Walks the names, so the chosen config array must have at least as many entries as the
        // names array.
        for (int i = 0; i < names.length; i++) {
            final String config = configs[i];
            addOption(mOptionPanel, names[i], view -> {
                mConfig = config;
                // The slider keeps the last intensity when the option changes.
                showSeekbar(mIntensity);
                applyFilter();
            });
        }
    }

    @Override
    protected void onSeekbarChanged(int progress) {
        mIntensity = progress;
        applyFilter();
    }

    private void applyFilter() {
        if (mSourceBitmap == null) {
            return;
        }
        // Example: intensity 35 passes 0.35f; an empty rule skips the native call and shows
        // mSourceBitmap itself.
        showEdited(mConfig.isEmpty() ? mSourceBitmap
                : CGENativeLibrary.filterImage_MultipleEffects(mSourceBitmap, mConfig, mIntensity / 100f));
    }

    @Override
    protected void onEditDone(Uri uri) {
        // The rule and the strength go onto the model copy before the base class sets the new URI
        // and notifies the listener.
        mCanvasModel.mFilterConfig = mConfig;
        mCanvasModel.mFilterIntensity = mIntensity / 100f;
        super.onEditDone(uri);
    }
}
