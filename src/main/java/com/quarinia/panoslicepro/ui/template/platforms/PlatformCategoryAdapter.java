/*
 * Category list adapter. Each bind writes the category name and, when a thumbnail is present,
 * loads it with Glide. The card's binding calls goToTemplateSubCategory on the holder, which hands
 * the bound category to the ICategoryAdapterListener.
 */
package com.quarinia.panoslicepro.ui.template.platforms;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.data.model.api.TemplateCategoryItem;
import com.quarinia.panoslicepro.databinding.ListPlatformCategoryItemBinding;

import java.util.List;

/**
 * One card per template category: its thumbnail and name.
 */
public class PlatformCategoryAdapter extends RecyclerView.Adapter<PlatformCategoryAdapter.CategoryViewHolder> {

    private final List<TemplateCategoryItem> mCategoryList;
    private final ICategoryAdapterListener mListener;

    public interface ICategoryAdapterListener {
        void goToTemplateSubCategory(TemplateCategoryItem templateCategoryItem);
    }

    public PlatformCategoryAdapter(List<TemplateCategoryItem> categoryList, ICategoryAdapterListener listener) {
        // The caller's list is kept by reference and not copied, so its later changes show here
        // once the adapter is notified.
        mCategoryList = categoryList;
        mListener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(ListPlatformCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(mCategoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ListPlatformCategoryItemBinding mBinding;
        private TemplateCategoryItem mItem;

        CategoryViewHolder(ListPlatformCategoryItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // The binding gets the holder, so the layout can call goToTemplateSubCategory on a
            // tap.
            mBinding.setCategoryViewHolder(this);
        }

        void bind(TemplateCategoryItem item) {
            mItem = item;
            mBinding.title.setText(item.getCategoryName());
            // Glide is asked for an image only when the category has a thumbnail.
            if (item.getThumbnail() != null) {
                Glide.with(mBinding.getRoot().getContext()).load(item.getThumbnail()).centerCrop().into(mBinding.categoryThumbnail);
            }
            mBinding.executePendingBindings();
        }

        public void goToTemplateSubCategory() {
            // The category passed on is the one from this holder's latest bind.
            mListener.goToTemplateSubCategory(mItem);
        }
    }
}
