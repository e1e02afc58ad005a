/*
 * Shows one swatch per colour string and keeps both the list and the listener fixed from
 * construction. Each bind parses the string again with Color.parseColor. A null list shows zero
 * items.
 */
package com.quarinia.panoslicepro.ui.canvas.background;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.databinding.ListDefaultColorItemBinding;

import java.util.List;

/**
 * Swatches for colour strings such as "#FF0000"; a tap reports the string.
 */
public class DefaultColorAdapter extends RecyclerView.Adapter<DefaultColorAdapter.DefaultColorViewHolder> {

    private final List<String> mColorList;
    /**
     * Must not be null, because clicks call it without a check.
     */
    private final IDefaultColorAdapterListener mListener;

    public DefaultColorAdapter(List<String> colorList, IDefaultColorAdapterListener listener) {
        this.mColorList = colorList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public DefaultColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DefaultColorViewHolder(ListDefaultColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultColorViewHolder holder, int position) {
        String color = mColorList.get(position);
        // A string that parseColor cannot read throws IllegalArgumentException during binding.
        holder.mBinding.colorView.setBackgroundColor(Color.parseColor(color));
        // Captures the string rather than the position, so the reported colour is always the one
        // drawn in this binding.
        holder.itemView.setOnClickListener(v -> mListener.onClickDefaultColor(color));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mColorList == null ? 0 : mColorList.size();
    }

    static class DefaultColorViewHolder extends RecyclerView.ViewHolder {
        final ListDefaultColorItemBinding mBinding;

        DefaultColorViewHolder(ListDefaultColorItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public interface IDefaultColorAdapterListener {
        void onClickDefaultColor(String color);
    }
}
