/*
 * Draws one card per AspectRatioData, sized from that ratio's width and height in dp, and keeps a
 * single selected position whose card gets a different color. The selection lives in the adapter,
 * not in the data: onBindViewHolder compares each position with mSelectedPosition. A tap calls the
 * holder's selectAspectRatio from the item layout, which moves the selection, rebinds every row
 * and passes the chosen data to the listener if one is set.
 */
package com.quarinia.panoslicepro.ui.home.project;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.databinding.ListAspectRatioItemBinding;
import com.quarinia.panoslicepro.ui.home.project.data.AspectRatioData;
import com.quarinia.panoslicepro.utils.ScreenUtils;

import java.util.List;

/**
 * The aspect ratio strip of the project creation sheet. The first ratio starts selected; a tap
 * selects another and reports it.
 */
public class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.AspectRatioHolder> {

    private final List<AspectRatioData> mAspectRatioList;
    private IAspectAdapterListener mListener;
    /**
     * Only one index is stored, so at most one card is drawn as selected.
     */
    private int mSelectedPosition = 0;

    public interface IAspectAdapterListener {
        void aspectRatioSelected(AspectRatioData aspectData);
    }

    public AspectRatioAdapter(List<AspectRatioData> aspectRatioList) {
        mAspectRatioList = aspectRatioList;
    }

    public void setListener(IAspectAdapterListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public AspectRatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AspectRatioHolder(ListAspectRatioItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AspectRatioHolder holder, int position) {
        holder.bind(mAspectRatioList.get(position), position == mSelectedPosition);
    }

    @Override
    public int getItemCount() {
        return mAspectRatioList.size();
    }

    public class AspectRatioHolder extends RecyclerView.ViewHolder {
        private final ListAspectRatioItemBinding mBinding;

        AspectRatioHolder(ListAspectRatioItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setAspectHolder(this);
        }

        void bind(AspectRatioData aspectRatioData, boolean isSelected) {
            ViewGroup.LayoutParams params = mBinding.itemCard.getLayoutParams();
            // Card dimensions come from the data in dp and are converted to pixels, so each card
            // keeps the shape of its ratio on any screen density.
            params.width = ScreenUtils.dpToPx(aspectRatioData.getWidth());
            params.height = ScreenUtils.dpToPx(aspectRatioData.getHeight());
            mBinding.itemCard.setLayoutParams(params);
            // The color is set on every bind, selected or not, because a recycled holder would
            // otherwise keep the color of the row it showed before.
            mBinding.itemCard.setCardBackgroundColor(mBinding.itemCard.getResources().getColor(
                    isSelected ? R.color.aspect_ratio_selected : R.color.aspect_ratio_unselected));
            mBinding.itemIcon.setImageResource(aspectRatioData.getDrawableIcon());
            mBinding.itemRatio.setText(aspectRatioData.getTitle());
            mBinding.aspectTitle.setText(aspectRatioData.getDisplayText());
            mBinding.executePendingBindings();
        }

        public void selectAspectRatio() {
            // Example: with card 0 selected, a tap on card 2 sets this to 2, and the full refresh
            // redraws card 0 unselected and card 2 selected before the listener receives item 2.
            mSelectedPosition = getAdapterPosition();
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.aspectRatioSelected(mAspectRatioList.get(mSelectedPosition));
            }
        }
    }
}
