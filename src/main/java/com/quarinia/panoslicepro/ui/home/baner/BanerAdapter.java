/*
 * Each page is built in code as an ImageView, with no layout file. On bind, Glide loads that
 * banner's image into it. The list is kept as passed in, not copied, so the page count follows
 * that list; whoever changes the list must send the matching notify call.
 */
package com.quarinia.panoslicepro.ui.home.baner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.data.model.api.BanerResponse;

import java.util.List;

/**
 * Pages of the home banner carousel, one full-size image per banner.
 */
public class BanerAdapter extends RecyclerView.Adapter<BanerAdapter.BanerViewHolder> {

    private final Context mContext;
    private final List<BanerResponse> mBanerList;

    public BanerAdapter(Context context, List<BanerResponse> banerList) {
        mContext = context;
        mBanerList = banerList;
    }

    @NonNull
    @Override
    public BanerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // Both dimensions match the parent, so each banner fills a whole page and is cropped to
        // it.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BanerViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BanerViewHolder holder, int position) {
        // Glide is tied to the context given at construction rather than to the row view.
        Glide.with(mContext).load(mBanerList.get(position).getImage()).into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mBanerList.size();
    }

    /**
     * The ImageView is both the item view and the only view a bind needs, so the holder keeps it
     * directly.
     */
    static class BanerViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;

        BanerViewHolder(ImageView imageView) {
            super(imageView);
            mImageView = imageView;
        }
    }
}
