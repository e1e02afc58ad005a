package com.quarinia.panoslicepro.ui.canvas.sticker;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;

/**
 * Holds the sticker edit screen the canvas activities open for "Edit Sticker".
 */
public class PathColorAdapter {

    /**
     * The recolouring screen of StickerThemeChangeFragment, opened on one canvas item.
     */
    public static class StickerEditFragment extends StickerThemeChangeFragment {

        public static Fragment newInstance(ImageBaseFragment.OnImageContentChangeListener listener, String theme,
                                           Uri uri, PanoCanvasModel model, BackgroundModel backgroundModel) {
            return setUp(new StickerEditFragment(), listener, theme, model);
        }
    }
}
