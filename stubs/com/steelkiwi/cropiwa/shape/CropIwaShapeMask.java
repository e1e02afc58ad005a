// Stand-in for com.steelkiwi.cropiwa.shape.CropIwaShapeMask (CropIwa, not served): applies a shape to a cropped bitmap.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Bitmap;

public interface CropIwaShapeMask {
    Bitmap applyMaskTo(Bitmap croppedRegion);
}
