package com.quarinia.panoslicepro.utils;

import android.content.Context;

import com.quarinia.panoslicepro.R;

/**
 * Icons and names of the image and sticker menus, and the bundled background textures. Each
 * icon array lines up with its name array; the names are what the canvas fragments switch on.
 */
public class PanoMenuUtils {

    public static int[] returnImageIconArray() {
        return new int[]{R.drawable.ic_menu_replace, R.drawable.ic_menu_filter, R.drawable.ic_menu_tweak,
                R.drawable.ic_menu_effects, R.drawable.ic_menu_mask, R.drawable.ic_menu_eraser,
                R.drawable.ic_menu_bg_removal, R.drawable.ic_menu_image_ratio, R.drawable.ic_opacity,
                R.drawable.ic_menu_double_exposure};
    }

    public static String[] returnImageMenuValueArray(Context context) {
        return context.getResources().getStringArray(R.array.canvas_image_menu);
    }

    public static int[] returnTemplateImageIconArray() {
        return returnImageIconArray();
    }

    public static String[] returnTemplateImageMenuValueArray(Context context) {
        return returnImageMenuValueArray(context);
    }

    /**
     * Fixed template slots keep their frame, so their menu has no mask, eraser, ratio or opacity.
     */
    public static int[] returnFixedTemplateImageIconArray() {
        return new int[]{R.drawable.ic_menu_replace, R.drawable.ic_menu_filter, R.drawable.ic_menu_tweak,
                R.drawable.ic_menu_effects, R.drawable.ic_menu_bg_removal};
    }

    public static String[] returnFixedTemplateImageMenuValueArray(Context context) {
        return context.getResources().getStringArray(R.array.canvas_fixed_template_image_menu);
    }

    public static int[] returnStickerIconArray() {
        return new int[]{R.drawable.ic_opacity, R.drawable.ic_menu_edit_sticker};
    }

    public static String[] returnStickerMenuValueArray(Context context) {
        return context.getResources().getStringArray(R.array.canvas_sticker_menu);
    }

    /**
     * Bundled textures for square slides; the 4:5 and 16:9 arrays keep the same order.
     */
    public static int[] return_1_1_textureArray() {
        return new int[]{R.drawable.texture_metal_1_1, R.drawable.texture_wall_1_1, R.drawable.texture_paper_1_1, R.drawable.texture_wood_1_1};
    }

    public static int[] return_4_5_textureArray() {
        return new int[]{R.drawable.texture_metal_4_5, R.drawable.texture_wall_4_5, R.drawable.texture_paper_4_5, R.drawable.texture_wood_4_5};
    }

    public static int[] return_16_9_textureArray() {
        return new int[]{R.drawable.texture_metal_16_9, R.drawable.texture_wall_16_9, R.drawable.texture_paper_16_9, R.drawable.texture_wood_16_9};
    }

    /**
     * Thumbnails of the bundled textures.
     */
    public static int[] returnIonArray() {
        return return_1_1_textureArray();
    }

    /**
     * The bundled textures as patterns with see-through gaps, to preview them over a colour.
     */
    public static int[] returnMaskIonArray() {
        return new int[]{R.drawable.ic_texture_mask_metal, R.drawable.ic_texture_mask_wall, R.drawable.ic_texture_mask_paper, R.drawable.ic_texture_mask_wood};
    }

    public static int[] returnPlayIonArray() {
        return new int[]{R.drawable.ic_texture_play, R.drawable.ic_texture_play, R.drawable.ic_texture_play, R.drawable.ic_texture_play};
    }
}
