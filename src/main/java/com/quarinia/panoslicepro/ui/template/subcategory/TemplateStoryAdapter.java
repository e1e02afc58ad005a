/*
 * Lists story templates as cards, loading each thumbnail with Glide and cropping it to fill the
 * card. Like the carousel adapter, it keeps its own copy of the list and one id-keyed favourite
 * map shared by every holder. Once a heart has been tapped, the map wins over the item's own flag.
 * The holder passes opening, favouring and premium taps to ITemplateAdapterListener.
 */
package com.quarinia.panoslicepro.ui.template.subcategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.databinding.ListTemplateStoryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A category's story templates as grid cards, with a favourite heart and, for an unpaid user, a
 * premium badge on premium templates.
 */
public class TemplateStoryAdapter extends RecyclerView.Adapter<TemplateStoryAdapter.StoryViewHolder> {

    private final List<TemplateItem> mTemplateList;
    private final ITemplateAdapterListener mListener;
    private final boolean isPaidUser;
    /**
     * Favourite overrides by template id. They are never cleared, so they last as long as this
     * adapter.
     */
    private final Map<Long, Boolean> mFavouriteState = new HashMap<>();

    public TemplateStoryAdapter(List<TemplateItem> templateList, ITemplateAdapterListener listener, boolean isPaidUser) {
        mTemplateList = new ArrayList<>(templateList);
        mListener = listener;
        this.isPaidUser = isPaidUser;
    }

    /**
     * Appends without any notify call. The caller must signal the inserted range for the cards to
     * show.
     */
    public void addTemplateList(List<TemplateItem> templateList) {
        mTemplateList.addAll(templateList);
    }

    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoryViewHolder(ListTemplateStoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoryViewHolder holder, int position) {
        holder.bind(mTemplateList.get(position));
    }

    @Override
    public int getItemCount() {
        return mTemplateList.size();
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        private final ListTemplateStoryBinding mBinding;
        private TemplateItem mItem;

        StoryViewHolder(ListTemplateStoryBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setStoryViewHodler(this);
        }

        void bind(TemplateItem item) {
            mItem = item;
            // Glide loads into the same view on each bind, so a recycled holder's earlier load is
            // replaced by the new one.
            Glide.with(mBinding.getRoot().getContext()).load(item.getThumbnail()).centerCrop().into(mBinding.thumbNail);
            mBinding.premiumIcon.setVisibility(item.isPremium() && !isPaidUser ? View.VISIBLE : View.GONE);
            showFavourite();
            mBinding.executePendingBindings();
        }

        private boolean isFavourite() {
            Boolean state = mFavouriteState.get(mItem.getId());
            return state != null ? state : mItem.isFavourite();
        }

        private void showFavourite() {
            mBinding.favouriteIcon.setImageResource(isFavourite() ? R.drawable.ic_favourite_on : R.drawable.ic_favourite_off);
        }

        /**
         * Uses the item bound at tap time, which after recycling is the item now shown.
         */
        public void navigateToEditScreen() {
            mListener.navigateToTemplateEditingScreen(mItem);
        }

        /**
         * Same toggle as the carousel: the new value is stored and drawn before the listener hears
         * it.
         */
        public void toggleFvaourite() {
            boolean favourite = !isFavourite();
            mFavouriteState.put(mItem.getId(), favourite);
            showFavourite();
            mListener.toggleFavourite(mItem.getId(), favourite);
        }

        public void buyPremium() {
            mListener.goToPremium();
        }
    }
}
