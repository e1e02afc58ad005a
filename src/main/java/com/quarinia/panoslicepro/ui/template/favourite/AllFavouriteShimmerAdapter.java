/*
 * Fixed-size placeholder adapter for the favourites grid. It always reports six cards. Each bind
 * sets a card to the column width and to a height chosen by its position, so nothing depends on
 * data.
 */
package com.quarinia.panoslicepro.ui.template.favourite;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.databinding.ListTemplateAllFavouriteShimmerItemBinding;

/**
 * Placeholder cards shown while the favourites load, alternating square and portrait heights so
 * the grid looks like the one that replaces it.
 */
public class AllFavouriteShimmerAdapter extends RecyclerView.Adapter<AllFavouriteShimmerAdapter.TemplateShimmerItemViewHolder> {

    private static final int PLACEHOLDER_COUNT = 6;
    private final int mColumnWidth;

    public AllFavouriteShimmerAdapter(int columnWidth) {
        mColumnWidth = columnWidth;
    }

    @NonNull
    @Override
    public TemplateShimmerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateShimmerItemViewHolder(ListTemplateAllFavouriteShimmerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateShimmerItemViewHolder holder, int position) {
        // Even positions are square and odd ones are 5:4 tall. With a column of 400, the heights
        // run 400, 500, 400, 500, 400, 500.
        holder.bind(position % 2 == 0 ? mColumnWidth : mColumnWidth * 5 / 4);
    }

    @Override
    public int getItemCount() {
        return PLACEHOLDER_COUNT;
    }

    public class TemplateShimmerItemViewHolder extends RecyclerView.ViewHolder {
        private final ListTemplateAllFavouriteShimmerItemBinding mBinding;

        TemplateShimmerItemViewHolder(ListTemplateAllFavouriteShimmerItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setAdapterHolder(this);
        }

        void bind(int height) {
            ViewGroup.LayoutParams params = mBinding.thumbNail.getLayoutParams();
            // Width and height are both written on every bind, because recycled views can come
            // from either height.
            params.width = mColumnWidth;
            params.height = height;
            mBinding.thumbNail.setLayoutParams(params);
        }
    }
}
