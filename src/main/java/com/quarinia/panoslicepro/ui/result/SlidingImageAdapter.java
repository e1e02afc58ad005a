/*
 * Backs a ViewPager with one ImageView per slice, created when the pager asks for a page and
 * removed when the pager drops it. The page object returned is the view itself, so
 * isViewFromObject compares by identity.
 */
package com.quarinia.panoslicepro.ui.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * One page per slice, each showing its slice bitmap.
 */
public class SlidingImageAdapter extends PagerAdapter {

    private final Context mContext;
    private final int mSliceCount;
    private final Bitmap[] mImageSlices;

    public SlidingImageAdapter(Context context, int sliceCount, int deviceWidth, Bitmap[] imageSlices, String aspectRatio) {
        this.mContext = context;
        this.mSliceCount = sliceCount;
        this.mImageSlices = imageSlices;
    }

    @Override
    public int getCount() {
        // The count comes from sliceCount, not the array length. imageSlices therefore needs at
        // least that many entries, or instantiateItem throws ArrayIndexOutOfBoundsException.
        return mSliceCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_CENTER scales the slice to fit the page without cropping and keeps its proportions.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(mImageSlices[position]);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
