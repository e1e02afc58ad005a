/*
 * Builds a menu strip from parallel arrays: mIcons[i] and mValues[i] describe option i. The count
 * comes from the value array, so the icon array must be at least as long. Text colour follows the
 * theme string, and a tap reports the option's label.
 */
package com.quarinia.panoslicepro.ui.canvas.core;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;

/**
 * The menu row shown for a selected canvas item: one icon and name per option; a tap reports the
 * option's name.
 */
public class CanvasImageControlAdapter extends RecyclerView.Adapter<CanvasImageControlAdapter.OptionViewHolder> {

    private final int[] mIcons;
    private final String[] mValues;
    private final String mTheme;
    private final OnOptionSelectedListener mListener;
    private final Context mContext;

    public CanvasImageControlAdapter(int[] icons, String[] values, String theme, OnOptionSelectedListener listener, Context context) {
        this.mIcons = icons;
        this.mValues = values;
        this.mTheme = theme;
        this.mListener = listener;
        this.mContext = context;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's, so the item's
        // theme attributes come from that context.
        return new OptionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_canvas_option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        holder.icon.setImageResource(mIcons[position]);
        holder.name.setText(mValues[position]);
        // Only the exact string "light" gives black text. Any other theme, including null, gives
        // white.
        holder.name.setTextColor("light".equals(mTheme) ? Color.BLACK : Color.WHITE);
        // getAdapterPosition is read at tap time, so a row that has moved reports its current
        // label.
        holder.itemView.setOnClickListener(v -> mListener.optionSelected(mValues[holder.getAdapterPosition()]));
    }

    @Override
    public int getItemCount() {
        return mValues.length;
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.optionIcon);
            name = itemView.findViewById(R.id.optionName);
        }
    }

    public interface OnOptionSelectedListener {
        void optionSelected(String optionName);
    }
}
