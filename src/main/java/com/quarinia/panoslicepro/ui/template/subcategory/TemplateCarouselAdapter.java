/*
 * Lists templates as cards, each holding a horizontal TemplatePreviewAdapter strip of the
 * template's thumbnail. The strip is sized to the screen width and to the height the ratio gives.
 * The adapter keeps its own copy of the list and one id-keyed map of favourite flags shared by all
 * its holders. A holder reads that map first and falls back to the item's own flag, so a tapped
 * heart shows at once and survives rebinding without changing the TemplateItem.
 */
package com.quarinia.panoslicepro.ui.template.subcategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.databinding.ListTemplateCarouselBinding;
import com.quarinia.panoslicepro.ui.template.common.TemplatePreviewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A category's carousel templates, one full-width card each, with a favourite heart and, for an
 * unpaid user, a premium badge on premium templates.
 */
public class TemplateCarouselAdapter extends RecyclerView.Adapter<TemplateCarouselAdapter.CarouselViewHolder> {

    private final List<TemplateItem> mTemplateList;
    private final ITemplateAdapterListener mListener;
    private final int mScreenWidth;
    private final String mRatio;
    private final boolean isPaidUser;
    /**
     * Local favourite overrides by template id. Entries are added on each toggle and never
     * removed, and a template listed twice shares one entry.
     */
    private final Map<Long, Boolean> mFavouriteState = new HashMap<>();

    public TemplateCarouselAdapter(List<TemplateItem> templateList, ITemplateAdapterListener listener, int screenWidth,
                                   String ratio, boolean isPaidUser) {
        // Copied, so later appends through addTemplateList never touch the caller's list.
        mTemplateList = new ArrayList<>(templateList);
        mListener = listener;
        mScreenWidth = screenWidth;
        mRatio = ratio;
        this.isPaidUser = isPaidUser;
    }

    /**
     * Appends without notifying the RecyclerView. The caller has to signal the inserted range, for
     * example from the old item count, for the new cards to appear.
     */
    public void addTemplateList(List<TemplateItem> templateList) {
        mTemplateList.addAll(templateList);
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarouselViewHolder(ListTemplateCarouselBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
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
        private final ListTemplateCarouselBinding mBinding;
        private TemplateItem mItem;

        CarouselViewHolder(ListTemplateCarouselBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setCarouselHolder(this);
            // The layout manager is set once per holder. Only the preview adapter changes on each
            // bind.
            mBinding.previewRecycler.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
        }

        void bind(TemplateItem item) {
            mItem = item;
            // A new preview adapter is made on every bind. Its click reads mItem when tapped, so a
            // recycled holder opens the item it currently shows.
            mBinding.previewRecycler.setAdapter(new TemplatePreviewAdapter(item.getThumbnail(), mScreenWidth,
                    TemplatePreviewAdapter.heightForRatio(mRatio, mScreenWidth), v -> mListener.navigateToTemplateEditingScreen(mItem)));
            // The badge shows only for a premium template and an unpaid user. A premium template
            // seen by a paid user stays hidden.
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
         * Flips the shown state, records it, redraws, then reports it. An item flagged false with
         * no entry stores true and sends (id, true), and a second tap sends (id, false).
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
