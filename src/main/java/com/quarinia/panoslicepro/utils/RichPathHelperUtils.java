package com.quarinia.panoslicepro.utils;

import com.quarinia.obscura.model.PathColorUpdateModel;

import java.util.List;

/**
 * Applies a vector sticker's stored recolouring to one of its original path colours.
 */
public class RichPathHelperUtils {

    /**
     * The new colour recorded for this original colour, or the colour itself when it was never
     * recoloured (new colour 0) or no list is stored.
     */
    public static int retunUpdatedColor(List<PathColorUpdateModel> updateList, int color) {
        if (updateList != null) {
            for (PathColorUpdateModel model : updateList) {
                if (model.getOldColor() == color && model.getNewColor() != 0) {
                    return model.getNewColor();
                }
            }
        }
        return color;
    }
}
