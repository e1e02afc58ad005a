/*
 * Grid adapter over a private copy of the favourite story templates. The list can be replaced
 * whole or extended page by page. Each bind loads the card's thumbnail, and the card's binding
 * calls the holder, which forwards opening and unfavouriting to the
 * ITemplateFavouriteAdapterListener.
 */
package com.quarinia.panoslicepro.ui.template.favourite;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.databinding.ListTemplateStoryItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite story templates as grid cards; the heart unfavourites.
 */
public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryViewHolder> {

    private List<TemplateItem> mTemplateList;
    private final ITemplateFavouriteAdapterListener mListener;

    public StoryAdapter(List<TemplateItem> templateList, ITemplateFavouriteAdapterListener listener) {
        // The copy keeps the caller's later changes to its list out of this adapter.
        mTemplateList = new ArrayList<>(templateList);
        mListener = listener;
    }

    /**
     * The new page is appended, but the adapter is not notified here; the change shows only after
     * a notify.
     */
    public void addNewTemplatePageList(List<TemplateItem> templateList) {
        mTemplateList.addAll(templateList);
    }

    public void setTemplateList(List<TemplateItem> templateList) {
        mTemplateList = new ArrayList<>(templateList);
    }

    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoryViewHolder(ListTemplateStoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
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
        private final ListTemplateStoryItemBinding mBinding;
        private TemplateItem mItem;

        StoryViewHolder(ListTemplateStoryItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setAdapterHolder(this);
        }

        /**
         * Unlike the other favourite adapters, this one leaves the card's size to its layout.
         */
        void bind(TemplateItem item) {
            mItem = item;
            Glide.with(mBinding.getRoot().getContext()).load(item.getThumbnail()).centerCrop().into(mBinding.thumbNail);
            mBinding.executePendingBindings();
        }

        public void navigateToEditScreen() {
            // mItem comes from the latest bind, so a recycled card opens its current template.
            mListener.navigateToTemplateEditingScreen(mItem);
        }

        public void toggleFvaourite() {
            // false asks for the favourite flag to be cleared.
            mListener.toggleFavourite(mItem.getId(), false);
        }
    }
}
