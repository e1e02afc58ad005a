/*
 * Shows each GradientData as a Glide-loaded thumbnail from the 1x1 entry of its image data, and
 * reports the whole object on tap. The list and listener are set once. A null list shows no rows,
 * but the listener must be non-null.
 */
package com.quarinia.panoslicepro.ui.canvas.background;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.data.model.api.GradientData;
import com.quarinia.panoslicepro.databinding.ListDefaultGradientItemBinding;

import java.util.List;

/**
 * Gradient images, shown by their square version; a tap reports the gradient.
 */
public class DefaultGradientAdapter extends RecyclerView.Adapter<DefaultGradientAdapter.DefaultGradientViewHolder> {

    private final List<GradientData> mGradientList;
    private final IDefaultGradientAdapterListener mListener;

    public DefaultGradientAdapter(List<GradientData> gradientList, IDefaultGradientAdapterListener listener) {
        this.mGradientList = gradientList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public DefaultGradientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DefaultGradientViewHolder(ListDefaultGradientItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultGradientViewHolder holder, int position) {
        GradientData gradientData = mGradientList.get(position);
        // Glide.with(view) ties the request to that view's lifecycle. Loading into the same
        // ImageView replaces the request from a recycled holder's earlier binding, so a stale
        // image cannot land on this row.
        Glide.with(holder.mBinding.gradientImage).load(gradientData.getGradientImageData().get1x1()).into(holder.mBinding.gradientImage);
        // The lambda captures the bound item, so a tap reports exactly the gradient that was
        // drawn.
        holder.itemView.setOnClickListener(v -> mListener.onClickDefaultGradient(gradientData));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never reached.
        return mGradientList == null ? 0 : mGradientList.size();
    }

    static class DefaultGradientViewHolder extends RecyclerView.ViewHolder {
        final ListDefaultGradientItemBinding mBinding;

        DefaultGradientViewHolder(ListDefaultGradientItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public interface IDefaultGradientAdapterListener {
        void onClickDefaultGradient(GradientData gradientData);
    }
}
