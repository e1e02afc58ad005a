/*
 * Builds the vertical home list from a fixed layout of rows. Row 0 is a create strip that hosts a
 * nested horizontal HomeAspectRatioAdapter. Row 1 is an explore header with nothing bound. Each
 * row from 2 on shows one TemplateCategoryItem, so list index equals position minus 2. Picks in
 * the strip go to the aspect listener given to the constructor, and category taps go through the
 * holder's goToTemplateSubCategory to ITemplateAdapterListener.
 */
package com.quarinia.panoslicepro.ui.home.templates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.data.model.api.TemplateCategoryItem;
import com.quarinia.panoslicepro.databinding.ListExploreTemplateItemBinding;
import com.quarinia.panoslicepro.databinding.ListTemplateCreateNewItemBinding;
import com.quarinia.panoslicepro.databinding.ListTemplateItemBinding;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types are chosen by position alone in getItemViewType, never by the list's
     * contents.
     */
    private static final int CREATE_PROJECT_ITEM = 0;
    private static final int PLATFORM_TYPE_ITEM = 1;
    private static final int EXPLORE_TEMPLATE_ITEM = 2;
    /**
     * Handed to each create strip holder, which passes it on to its nested ratio adapter.
     */
    private HomeAspectRatioAdapter.IHomeAspectAdapterListener mAspectListener;

    /**
     * While this is null the adapter shows no rows at all, not even the two headers.
     */
    private List<TemplateCategoryItem> mTemplateList;
    private ITemplateAdapterListener mListener;

    public TemplateAdapter(List<TemplateCategoryItem> mTemplateList, ITemplateAdapterListener listener,
                           HomeAspectRatioAdapter.IHomeAspectAdapterListener aspectListener) {
        this.mTemplateList = mTemplateList;
        this.mListener = listener;
        this.mAspectListener = aspectListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the three known ones falls back to a platform row.
        if (viewType == CREATE_PROJECT_ITEM) {
            ListTemplateCreateNewItemBinding binding =
                    ListTemplateCreateNewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CreateNewItemViewHolder(binding, mAspectListener);
        } else if (viewType == PLATFORM_TYPE_ITEM) {
            ListTemplateItemBinding binding =
                    ListTemplateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TemplatePlatformViewHolder(binding, mListener);
        } else if (viewType == EXPLORE_TEMPLATE_ITEM) {
            ListExploreTemplateItemBinding binding =
                    ListExploreTemplateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The explore header gets no listener and no data.
            return new ExploreTemplateItemViewHolder(binding);
        } else {
            ListTemplateItemBinding binding =
                    ListTemplateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TemplatePlatformViewHolder(binding, mListener);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Platform rows skip the two header rows. For example, adapter position 2 binds list index
        // 0. The explore header has nothing to bind, and the create strip reads no item.
        if (holder instanceof TemplatePlatformViewHolder) {
            ((TemplatePlatformViewHolder) holder).bind(mTemplateList.get(position - 2));
        } else if (holder instanceof CreateNewItemViewHolder) {
            ((CreateNewItemViewHolder) holder).bind(null);
        }
    }

    @Override
    public int getItemCount() {
        if (mTemplateList == null) {
            return 0;
        }
        // The two extra rows are the create strip and the explore header; for example, three
        // categories give five rows.
        return mTemplateList.size() + 2;
    }

    /**
     * Appends one category and notifies its row, creating the list first when it is null.
     */
    public void addNewTemplate(TemplateCategoryItem templateCategoryItem) {
        if (mTemplateList == null) {
            mTemplateList = new ArrayList<>();
            // The two header rows appear with the list.
            notifyItemRangeInserted(0, 2);
        }
        mTemplateList.add(templateCategoryItem);
        // The new item's position is size plus 1, which is its list index plus 2. For example, the
        // first item added gives size 1 and lands at position 2, which maps back to index 0.
        notifyItemInserted(mTemplateList.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CREATE_PROJECT_ITEM;
        } else if (position == 1) {
            return EXPLORE_TEMPLATE_ITEM;
        } else {
            return PLATFORM_TYPE_ITEM;
        }
    }

    /**
     * Receives category taps from platform rows and requests to open favourites.
     */
    public interface ITemplateAdapterListener {
        public void goToTemplateSubCategory(TemplateCategoryItem mResponse);

        public void goToFavourites();
    }


    public static class TemplatePlatformViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the item from the latest bind, so a tap reports what the row currently shows.
         */
        private TemplateCategoryItem mResponse;
        private ListTemplateItemBinding mBinding;
        private ITemplateAdapterListener mListener;

        public TemplatePlatformViewHolder(ListTemplateItemBinding binding, ITemplateAdapterListener listener) {
            super(binding.getRoot());
            this.mBinding = binding;
            this.mListener = listener;
            // Hands this holder to the binding as a variable, so layout expressions can reach its
            // methods.
            this.mBinding.setTemplateHolder(this);
        }

        public void bind(TemplateCategoryItem response) {
            mResponse = response;
            mBinding.title.setText(response.getCategoryName());
            // When the thumbnail is null, the image view is not touched in this bind.
            if (response.getThumbnail() != null) {
                // Glide loads the thumbnail into the view with centerCrop scaling.
                Glide.with(mBinding.getRoot().getContext())
                        .load(response.getThumbnail())
                        .centerCrop()
                        .into(mBinding.thumbNail);
            }

        }


        /**
         * Forwards the item stored by the latest bind; before any bind that value is null.
         */
        public void goToTemplateSubCategory() {
            mListener.goToTemplateSubCategory(mResponse);
        }
    }

    public static class ExploreTemplateItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The header has no bind method, so this binding is only kept for the holder's lifetime.
         */
        ListExploreTemplateItemBinding listExploreTemplateItemBinding;

        public ExploreTemplateItemViewHolder(ListExploreTemplateItemBinding binding) {
            super(binding.getRoot());
            this.listExploreTemplateItemBinding = binding;
        }
    }

    public static class CreateNewItemViewHolder extends RecyclerView.ViewHolder {

        ListTemplateCreateNewItemBinding mBinding;
        private HomeAspectRatioAdapter mAspectRatioAdapter;
        private HomeAspectRatioAdapter.IHomeAspectAdapterListener mListener;


        public CreateNewItemViewHolder(ListTemplateCreateNewItemBinding binding,
                                       HomeAspectRatioAdapter.IHomeAspectAdapterListener listener) {
            super(binding.getRoot());
            this.mBinding = binding;
            mListener = listener;
        }

        /**
         * The argument is not read. Every bind builds a fresh ratio adapter from AspectRatioUtils
         * and a new horizontal layout manager, replacing the previous ones on the nested list.
         */
        public void bind(TemplateCategoryItem mResponse) {
            mAspectRatioAdapter =
                    new HomeAspectRatioAdapter(AspectRatioUtils.returnProjectFragmentAspectRatioList(mBinding.aspectRecycler.getContext()));
            mAspectRatioAdapter.setListener(mListener);
            mBinding.aspectRecycler.setLayoutManager(
                    new LinearLayoutManager(mBinding.aspectRecycler.getContext(),
                            LinearLayoutManager.HORIZONTAL, false));
            mBinding.aspectRecycler.setAdapter(mAspectRatioAdapter);
            mAspectRatioAdapter.notifyDataSetChanged();
        }
    }

}
