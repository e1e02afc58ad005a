/*
 * Builds a vertical list in which each category row holds its own horizontal RecyclerView of
 * textures. Row i uses mCategories.get(i) for the name and mTextureCollection.get(i) for the inner
 * list. The collection therefore needs at least as many entries as there are categories, or
 * binding throws IndexOutOfBoundsException. Every nested TextureAdapter shares the single listener
 * passed in here.
 */
package com.quarinia.panoslicepro.ui.canvas.background;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.data.model.api.TextureImageGroup;
import com.quarinia.panoslicepro.databinding.ListTextureCategoryItemBinding;

import java.util.List;

/**
 * One row per texture category: its name above its textures. The categories and texture lists
 * line up index for index; a tapped texture goes to the listener.
 */
public class TextureCategoryAdapter extends RecyclerView.Adapter<TextureCategoryAdapter.CategoryViewHolder> {

    private final List<String> mCategories;
    private final List<List<TextureImageGroup>> mTextureCollection;
    private final TextureAdapter.ITextureAdapterListener mListener;

    public TextureCategoryAdapter(List<String> categories, List<List<TextureImageGroup>> textureCollection,
                                  TextureAdapter.ITextureAdapterListener listener) {
        this.mCategories = categories;
        this.mTextureCollection = textureCollection;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(ListTextureCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // Row i's name comes from the category list; its textures come from the same index in the
        // collection.
        holder.mBinding.categoryName.setText(mCategories.get(position));
        // Each bind creates a new layout manager and a new TextureAdapter, so a recycled row
        // starts its inner list from scratch, scrolled back to the start.
        holder.mBinding.categoryRecycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.mBinding.categoryRecycler.setAdapter(new TextureAdapter(mTextureCollection.get(position), mListener));
    }

    @Override
    public int getItemCount() {
        // Counts categories only, so the category list must not be null.
        return mCategories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final ListTextureCategoryItemBinding mBinding;

        CategoryViewHolder(ListTextureCategoryItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
