/*
 * Builds each swatch in code. onCreateViewHolder makes a plain square View sized in
 * density-independent pixels, and onBindViewHolder gives it an oval GradientDrawable of
 * COLORS[position], an outline that depends on the theme, and a click listener that passes that
 * colour to OnColotSelectedListener. No selection is remembered, and a tap only reports the
 * colour.
 */
package com.quarinia.obscura.view.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swatches of a fixed palette; a tap reports the swatch's colour.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    private static final int[] COLORS = {
            Color.WHITE, Color.BLACK, 0xFF9E9E9E, 0xFF607D8B, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFF795548
    };

    private final Context mContext;
    /**
     * Only compared with "light"; any other value, null included, gives the dark grey outline.
     */
    private final String mTheme;
    private final OnColotSelectedListener mListener;

    public ColorAdapter(Context context, String theme, OnColotSelectedListener listener) {
        this.mContext = context;
        this.mTheme = theme;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 36 dp in pixels; at density 2.0 this is 72 px, with 12 px margins (size / 6) on each
        // side.
        int size = (int) (36 * mContext.getResources().getDisplayMetrics().density);
        View swatch = new View(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, size / 6, size / 6, size / 6);
        swatch.setLayoutParams(params);
        return new ColorViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        // Captured per binding, so the click reports the colour of the position this view
        // currently shows.
        final int color = COLORS[position];
        // A new drawable on each bind keeps recycled swatches from sharing one background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // The outline keeps a swatch of the panel's own colour visible.
        drawable.setStroke(2, "light".equals(mTheme) ? Color.LTGRAY : Color.DKGRAY);
        holder.itemView.setBackground(drawable);
        holder.itemView.setOnClickListener(v -> mListener.onColorSelected(color));
    }

    @Override
    public int getItemCount() {
        // Positions map straight onto COLORS, with no extra cell.
        return COLORS.length;
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder {
        ColorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnColotSelectedListener {
        void onColorSelected(int color);
    }
}
