/*
 * Shows one row of TextureImageGroup thumbnails, each loaded by Glide from its 1x1 image, and
 * hands the whole group to the listener on tap. TextureCategoryAdapter builds one of these for
 * each category row and gives them all the same listener.
 */
package com.quarinia.panoslicepro.ui.canvas.background;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.data.model.api.TextureImageGroup;
import com.quarinia.panoslicepro.databinding.ListTextureItemBinding;

import java.util.List;

/**
 * Server textures, shown by their square version; a tap reports the texture group.
 */
public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.TextureViewHolder> {

    private final List<TextureImageGroup> mTextureList;
    private final ITextureAdapterListener mListener;

    public TextureAdapter(List<TextureImageGroup> textureList, ITextureAdapterListener listener) {
        this.mTextureList = textureList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public TextureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextureViewHolder(ListTextureItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextureViewHolder holder, int position) {
        TextureImageGroup group = mTextureList.get(position);
        // Loading into the same ImageView replaces the request left from the holder's earlier
        // binding.
        Glide.with(holder.mBinding.textureImage).load(group.getImages().get1x1()).into(holder.mBinding.textureImage);
        // Reports the group object, not an index, so the listener does not need this adapter's
        // list.
        holder.itemView.setOnClickListener(v -> mListener.onClickTexture(group));
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of throwing.
        return mTextureList == null ? 0 : mTextureList.size();
    }

    static class TextureViewHolder extends RecyclerView.ViewHolder {
        final ListTextureItemBinding mBinding;

        TextureViewHolder(ListTextureItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public interface ITextureAdapterListener {
        void onClickTexture(TextureImageGroup textureImageGroup);
    }
}
