/*
 * Binds one BackgroundModel per row. The slide's solid colour is set as the view background, and
 * one image layer goes on top, picked in priority order: gradient, bundled texture, texture URL,
 * nothing. The list is fixed at construction and must not be null. The listener is optional and
 * can be set at any time, because it is read when the tap happens.
 */
package com.quarinia.panoslicepro.ui.canvas.background;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.panoslicepro.R;

import java.util.List;

/**
 * One thumbnail per slide in the background panel, numbered from 1; a tap picks that slide.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    private final List<BackgroundModel> mBackgroundModelList;
    /**
     * May stay null; taps are then ignored.
     */
    private IBackgroundListener mListener;

    public BackgroundAdapter(List<BackgroundModel> backgroundModelList) {
        this.mBackgroundModelList = backgroundModelList;
    }

    public void setmListener(IBackgroundListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_background_item, parent, false);
        return new BackgroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        BackgroundModel model = mBackgroundModelList.get(position);
        // Labels count from 1, so position 0 shows "1".
        holder.slideNumber.setText(String.valueOf(position + 1));
        holder.slideImage.setBackgroundColor(model.getmBackgroundColor());
        // A gradient that has not been reset wins over any texture. It is drawn left to right from
        // the model's colour array.
        if (!model.isGradiantReset()) {
            holder.slideImage.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, model.getmGradiantArray()));
        } else if (model.getmTextureId() != 0) {
            holder.slideImage.setImageResource(model.getmTextureId());
        } else if (model.getmTextureUrl() != null) {
            Glide.with(holder.slideImage).load(model.getmTextureUrl()).into(holder.slideImage);
        } else {
            // Clears an image left over from the recycled holder's earlier binding, so only the
            // background colour shows.
            holder.slideImage.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at tap time, not captured at bind time, so the index is
                // still right if rows move after binding.
                mListener.onBgItemSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBackgroundModelList.size();
    }

    static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        final ImageView slideImage;
        final TextView slideNumber;

        BackgroundViewHolder(@NonNull View itemView) {
            super(itemView);
            slideImage = itemView.findViewById(R.id.slideImage);
            slideNumber = itemView.findViewById(R.id.slideNumber);
        }
    }

    public interface IBackgroundListener {
        void onBgItemSelected(int pos);
    }
}
