/*
 * Staggered-grid adapter over a private copy of the favourite template list. The constructor and
 * setTemplateList replace that copy, and addNewTemplatePageList appends a later page to it. Each
 * bind resizes the card and loads the thumbnail. The card's binding calls back into the holder,
 * which forwards opening and unfavouriting to the ITemplateFavouriteAdapterListener.
 */
package com.quarinia.panoslicepro.ui.template.favourite;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.databinding.ListTemplateAllFavouriteItemBinding;
import com.quarinia.panoslicepro.ui.template.common.TemplatePreviewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * All favourite templates in a staggered grid; each card is a column wide and as tall as its
 * template's ratio makes it. The heart unfavourites.
 */
public class AllFavouriteAdapter extends RecyclerView.Adapter<AllFavouriteAdapter.TemplateItemViewHolder> {

    private List<TemplateItem> mTemplateList;
    private final ITemplateFavouriteAdapterListener mListener;
    private final int mColumnWidth;

    public AllFavouriteAdapter(List<TemplateItem> templateList, ITemplateFavouriteAdapterListener listener, int columnWidth) {
        // Copying the list means later changes to the caller's list do not reach the adapter.
        mTemplateList = new ArrayList<>(templateList);
        mListener = listener;
        mColumnWidth = columnWidth;
    }

    public void addNewTemplatePageList(List<TemplateItem> templateList) {
        // Nothing here notifies the RecyclerView, so the appended page appears only once the
        // adapter is notified.
        mTemplateList.addAll(templateList);
    }

    public void setTemplateList(List<TemplateItem> templateList) {
        mTemplateList = new ArrayList<>(templateList);
    }

    @NonNull
    @Override
    public TemplateItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateItemViewHolder(ListTemplateAllFavouriteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateItemViewHolder holder, int position) {
        holder.bind(mTemplateList.get(position));
    }

    @Override
    public int getItemCount() {
        return mTemplateList.size();
    }

    public class TemplateItemViewHolder extends RecyclerView.ViewHolder {
        private final ListTemplateAllFavouriteItemBinding mBinding;
        private TemplateItem mItem;

        TemplateItemViewHolder(ListTemplateAllFavouriteItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setAdapterHolder(this);
        }

        void bind(TemplateItem item) {
            mItem = item;
            ViewGroup.LayoutParams params = mBinding.thumbNail.getLayoutParams();
            params.width = mColumnWidth;
            // Story ratios are 9:16 tall, and the others go through heightForRatio. With a column
            // of 500: story gives 888, portrait 625, landscape 281, anything else 500. The story
            // test uses Locale.ROOT, while heightForRatio lowercases with the default locale.
            params.height = item.getAspectRatioValue().toLowerCase(Locale.ROOT).contains("story") ? mColumnWidth * 16 / 9
                    : TemplatePreviewAdapter.heightForRatio(item.getAspectRatioValue(), mColumnWidth);
            // Setting the params again applies the new size to a recycled card that was last sized
            // for a different ratio.
            mBinding.thumbNail.setLayoutParams(params);
            Glide.with(mBinding.getRoot().getContext()).load(item.getThumbnail()).centerCrop().into(mBinding.thumbNail);
            // Applies the bindings now, so a recycled card shows the new item in this frame and
            // not the one before.
            mBinding.executePendingBindings();
        }

        public void navigateToEditScreen() {
            // mItem is the item from the last bind, so a recycled card reports its current
            // template.
            mListener.navigateToTemplateEditingScreen(mItem);
        }

        public void toggleFvaourite() {
            // Passing false asks for the favourite flag to be cleared, which removes the template
            // from favourites.
            mListener.toggleFavourite(mItem.getId(), false);
        }
    }
}
