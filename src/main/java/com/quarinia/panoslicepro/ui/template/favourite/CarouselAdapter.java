/*
 * Vertical list adapter whose cards each hold a horizontal RecyclerView. Each bind installs a
 * fresh one-item TemplatePreviewAdapter, sized by the screen width and this adapter's ratio. Taps
 * are routed to the shared ITemplateFavouriteAdapterListener: the preview opens the template, the
 * heart unfavourites, and buyPremium goes to premium.
 */
package com.quarinia.panoslicepro.ui.template.favourite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.databinding.ListTemplateCarouselItemBinding;
import com.quarinia.panoslicepro.ui.template.common.TemplatePreviewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite carousel templates of one ratio, one full-width card each. The heart unfavourites;
 * premium templates carry a badge.
 */
public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {

    private List<TemplateItem> mTemplateList;
    private final ITemplateFavouriteAdapterListener mListener;
    /**
     * The screen width serves as both the preview's width and the input to its height.
     */
    private final int mScreenWidth;
    /**
     * The ratio applies to every card in this adapter; each item's own aspect ratio is not read.
     */
    private final String mRatio;

    public CarouselAdapter(List<TemplateItem> templateList, ITemplateFavouriteAdapterListener listener, int screenWidth, String ratio) {
        mTemplateList = new ArrayList<>(templateList);
        mListener = listener;
        mScreenWidth = screenWidth;
        mRatio = ratio;
    }

    public void addTemplateList(List<TemplateItem> templateList) {
        mTemplateList.addAll(templateList);
    }

    public void setTemplateList(List<TemplateItem> templateList) {
        mTemplateList = new ArrayList<>(templateList);
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarouselViewHolder(ListTemplateCarouselItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
        holder.bind(mTemplateList.get(position));
    }

    @Override
    public int getItemCount() {
        return mTemplateList.size();
    }

    public class CarouselViewHolder extends RecyclerView.ViewHolder {
        private final ListTemplateCarouselItemBinding mBinding;
        private TemplateItem mItem;

        CarouselViewHolder(ListTemplateCarouselItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setCarouselHolder(this);
            // The layout manager is set once per holder; each bind swaps only the inner adapter.
            mBinding.previewRecycler.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
        }

        void bind(TemplateItem item) {
            mItem = item;
            // At width 1080 with ratio "landscape", the preview is 1080 by 607. The click lambda
            // reads the mItem field when the tap happens, so it reports whatever this holder last
            // bound.
            mBinding.previewRecycler.setAdapter(new TemplatePreviewAdapter(item.getThumbnail(), mScreenWidth,
                    TemplatePreviewAdapter.heightForRatio(mRatio, mScreenWidth), v -> mListener.navigateToTemplateEditingScreen(mItem)));
            // The visibility is set in both directions, so a recycled card does not keep a badge
            // from a premium template.
            mBinding.premiumIcon.setVisibility(item.isPremium() ? View.VISIBLE : View.GONE);
            mBinding.executePendingBindings();
        }

        public void toggleFvaourite() {
            // false asks for the favourite flag to be cleared.
            mListener.toggleFavourite(mItem.getId(), false);
        }

        public void buyPremium() {
            mListener.goToPremium();
        }
    }
}
