package com.quarinia.panoslicepro.utils;

import android.content.Context;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.data.AspectRatioData;

import java.util.ArrayList;
import java.util.List;

/**
 * Slide sizes for the canvas aspect ratio types. A slide is as tall as the given width and as
 * wide as its ratio makes it: "Instagram Square" on a 1080 px screen gives 1080 x 1080 slides,
 * "Instagram Story" 608 x 1080.
 */
public class AspectRatioUtils {

    /**
     * Width over height of an aspect ratio type (a display name, or a template's plain ratio
     * value such as "story"); unknown types count as square.
     */
    public static float returnWidthRatio(String aspectType) {
        if (aspectType == null) {
            return 1f;
        }
        switch (aspectType) {
            case "Instagram Portrait":
            case "portrait":
                return 4f / 5f;
            case "story":
            case "Instagram Story":
            case "Facebook Story":
            case "WhatsApp Story":
            case "LinkedIn Story":
            case "Twitter Fleet":
                return 9f / 16f;
            case "Instagram Landscape":
            case "landscape":
            case "Youtube Thumbnail":
                return 16f / 9f;
            default:
                return 1f;
        }
    }

    /**
     * Slides are always as tall as the width they are sized from.
     */
    public static float returnHeightRatio(String aspectType) {
        return 1f;
    }

    /**
     * {slide width, slide height} in pixels for a canvas of the given width.
     */
    public static int[] returnTileDomensssions(int width, String aspectType) {
        return new int[]{Math.round(width * returnWidthRatio(aspectType)), Math.round(width * returnHeightRatio(aspectType))};
    }

    /**
     * Template slides use the same sizes as blank projects.
     */
    public static int[] returnTileDimenssionsTemplate(int width, String aspectType) {
        return returnTileDomensssions(width, aspectType);
    }

    /**
     * Every aspect ratio type a blank project can be created with; the first is the default.
     */
    public static List<AspectRatioData> returnAspectRatioList(Context context) {
        List<AspectRatioData> list = returnProjectFragmentAspectRatioList(context);
        list.add(new AspectRatioData("Facebook Square", "1:1", context.getString(R.string.facebook_square), 56, 56, R.drawable.ic_aspect_ratio));
        list.add(new AspectRatioData("Facebook Story", "9:16", context.getString(R.string.facebook_story), 32, 56, R.drawable.ic_aspect_ratio));
        list.add(new AspectRatioData("WhatsApp Story", "9:16", context.getString(R.string.whatsapp_story), 32, 56, R.drawable.ic_aspect_ratio));
        list.add(new AspectRatioData("LinkedIn Story", "9:16", context.getString(R.string.linkedin_story), 32, 56, R.drawable.ic_aspect_ratio));
        list.add(new AspectRatioData("Twitter Fleet", "9:16", context.getString(R.string.twitter_fleet), 32, 56, R.drawable.ic_aspect_ratio));
        list.add(new AspectRatioData("Youtube Thumbnail", "16:9", context.getString(R.string.youtube_thumbnail), 72, 40, R.drawable.ic_aspect_ratio));
        return list;
    }

    /**
     * The Instagram ratios shown in the templates tab's create strip.
     */
    public static List<AspectRatioData> returnProjectFragmentAspectRatioList(Context context) {
        List<AspectRatioData> list = new ArrayList<>();
        list.add(new AspectRatioData("Instagram Square", "1:1", context.getString(R.string.instagram_square), 56, 56, R.drawable.ic_aspect_ratio));
        list.add(new AspectRatioData("Instagram Portrait", "4:5", context.getString(R.string.instagram_portrait), 45, 56, R.drawable.ic_aspect_ratio));
        list.add(new AspectRatioData("Instagram Story", "9:16", context.getString(R.string.instagram_story), 32, 56, R.drawable.ic_aspect_ratio));
        list.add(new AspectRatioData("Instagram Landscape", "16:9", context.getString(R.string.instagram_landscape), 72, 40, R.drawable.ic_aspect_ratio));
        return list;
    }
}
