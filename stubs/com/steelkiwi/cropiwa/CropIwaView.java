// Stand-in for com.steelkiwi.cropiwa.CropIwaView (CropIwa, not served): the crop view a shape is made for.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.widget.FrameLayout;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

public class CropIwaView extends FrameLayout {

    private final CropIwaOverlayConfig overlayConfig = new CropIwaOverlayConfig();

    public CropIwaView(Context context) {
        super(context);
    }

    public CropIwaOverlayConfig configureOverlay() {
        return overlayConfig;
    }
}
