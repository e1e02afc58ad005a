/*
 * Adapter holding exactly one item: an ImageView sized from the constructor's width and height.
 * Glide fills the image from a URL, and the caller's click listener is attached to it.
 * heightForRatio is static, and the favourite adapters use it to size cards outside this class
 * too.
 */
package com.quarinia.panoslicepro.ui.template.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * The preview strip of a carousel template card: the template's image at the card's size; a tap
 * opens the template.
 */
public class TemplatePreviewAdapter extends RecyclerView.Adapter<TemplatePreviewAdapter.PreviewHolder> {

    private final String mImageUrl;
    private final int mWidth;
    private final int mHeight;
    private final View.OnClickListener mListener;

    public TemplatePreviewAdapter(String imageUrl, int width, int height, View.OnClickListener listener) {
        mImageUrl = imageUrl;
        mWidth = width;
        mHeight = height;
        mListener = listener;
    }

    /**
     * Card height for a ratio name at the given width: portrait 4:5, landscape 16:9, otherwise
     * square.
     */
    public static int heightForRatio(String ratio, int width) {
        // The default locale lowercases the name, and "portrait" is tested before "landscape".
        // Integer division truncates: at width 1080, portrait gives 1350, landscape gives 607
        // (9720/16 = 607.5), and any other name gives 1080. A null ratio throws here.
        String name = ratio.toLowerCase();
        if (name.contains("portrait")) {
            return width * 5 / 4;
        } else if (name.contains("landscape")) {
            return width * 9 / 16;
        }
        return width;
    }

    @NonNull
    @Override
    public PreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Every holder gets the same fixed size, because mWidth and mHeight are set once per
        // adapter.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(mWidth, mHeight));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(mListener);
        return new PreviewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(mImageUrl).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        // The strip always shows a single preview, so position is never read in onBindViewHolder.
        return 1;
    }

    static class PreviewHolder extends RecyclerView.ViewHolder {
        PreviewHolder(View view) {
            super(view);
        }
    }
}
