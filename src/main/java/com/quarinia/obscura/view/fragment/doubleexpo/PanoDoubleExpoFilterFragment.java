/*
 * Lists the Filter mode's filter names, and each pick renders the second image through the
 * matching rule at full strength, always starting from the source bitmap. Done saves what is
 * shown, through the base class.
 */
package com.quarinia.obscura.view.fragment.doubleexpo;

import com.quarinia.obscura.R;
import com.quarinia.obscura.model.PanoDoubleExpoModel;
import com.quarinia.obscura.view.fragment.canvas.ImageFilterFragment;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Puts one of the filters of the Filter mode on the second image.
 */
public class PanoDoubleExpoFilterFragment extends ImageDoubleExposuerFragment {

    public static PanoDoubleExpoFilterFragment newInstance(onDoubleExposureListener listener, PanoDoubleExpoModel model) {
        return setUp(new PanoDoubleExpoFilterFragment(), listener, model);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.obscura_filter);
    }

    @Override
    protected void initOptions() {
        String[] names = getResources().getStringArray(R.array.obscura_filter_names);
        for (int i = 0; i < names.length; i++) {
            final String config = ImageFilterFragment.FILTER_CONFIGS[i];
            // Name i picks FILTER_CONFIGS[i], so the names array must not be longer than it; an
            // empty rule shows the source itself.
            addOption(mOptionPanel, names[i], view -> showEdited(config.isEmpty() ? mSourceBitmap
                    : CGENativeLibrary.filterImage_MultipleEffects(mSourceBitmap, config, 1f)));
        }
    }
}
