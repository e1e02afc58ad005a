package com.quarinia.panoslicepro.ui.canvas.background;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.R;

import java.util.List;

/**
 * The texture row of the slide background panel: first "no texture", then the bundled textures
 * drawn over the current colour, then the server textures. Server textures are premium: for an
 * unpaid user they carry a lock and a tap asks for payment.
 */
public class TextureAdap extends RecyclerView.Adapter<TextureAdap.TextureViewHolder> {

    private int mColor;
    private final OnTextureSelectionListener mListener;
    private final int[] mTextures;
    private final int[] mIcons;
    private final int[] mMaskIcons;
    private final List<String> mTextureUrls;
    private final boolean isPaidUser;

    public TextureAdap(int color, OnTextureSelectionListener listener, int[] textures, int[] icons, int[] maskIcons,
                       List<String> textureUrls, boolean isPaidUser) {
        this.mColor = color;
        this.mListener = listener;
        this.mTextures = textures;
        this.mIcons = icons;
        this.mMaskIcons = maskIcons;
        this.mTextureUrls = textureUrls;
        this.isPaidUser = isPaidUser;
    }

    /**
     * The colour the bundled textures are previewed on.
     */
    public void setmColor(int mColor) {
        this.mColor = mColor;
    }

    @NonNull
    @Override
    public TextureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_texture_adap_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextureViewHolder holder, int position) {
        holder.lock.setVisibility(View.GONE);
        holder.texture.setBackgroundColor(mColor);
        Glide.with(holder.texture).clear(holder.texture);
        if (position == 0) {
            holder.texture.setImageDrawable(null);
            holder.itemView.setOnClickListener(v -> mListener.onTextureSelected(0, 0));
        } else if (position <= mTextures.length) {
            int index = position - 1;
            // On a colour the pattern mask shows the colour through; with no colour the plain
            // icon is shown.
            holder.texture.setImageResource(mColor != 0 ? mMaskIcons[index] : mIcons[index]);
            holder.itemView.setOnClickListener(v -> mListener.onTextureSelected(mTextures[index], index));
        } else {
            String url = mTextureUrls.get(position - 1 - mTextures.length);
            Glide.with(holder.texture).load(url).into(holder.texture);
            if (isPaidUser) {
                holder.itemView.setOnClickListener(v -> mListener.textureUrlSelected(url));
            } else {
                holder.lock.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(v -> mListener.launchPaymentActivity());
            }
        }
    }

    @Override
    public int getItemCount() {
        return 1 + mTextures.length + (mTextureUrls == null ? 0 : mTextureUrls.size());
    }

    static class TextureViewHolder extends RecyclerView.ViewHolder {
        final ImageView texture;
        final ImageView lock;

        TextureViewHolder(@NonNull View itemView) {
            super(itemView);
            texture = itemView.findViewById(R.id.textureImage);
            lock = itemView.findViewById(R.id.textureLock);
        }
    }

    public interface OnTextureSelectionListener {
        /**
         * textureId is the bundled texture's drawable, or 0 for "no texture"; index is its place
         * in the texture arrays.
         */
        void onTextureSelected(int textureId, int index);

        void launchPaymentActivity();

        void textureUrlSelected(String textureUrl);
    }
}
