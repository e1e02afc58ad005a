/*
 * Shows a transparent cell at adapter position 0 and each COLORS entry at position i + 1, so every
 * colour lookup subtracts one from the position. mSelectedPosition holds the marked cell in that
 * shifted numbering. A click stores the new position, redraws every cell so the old mark clears,
 * and then tells ICanvasColorListener whether transparency or a colour was chosen.
 */
package com.quarinia.obscura.view.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.obscura.R;

/**
 * Background choices for a new canvas: a transparent cell first, then plain colours. The chosen
 * cell is marked, and each pick is reported to the listener.
 */
public class CanvasBackgroundAdapter extends RecyclerView.Adapter<CanvasBackgroundAdapter.ColorViewHolder> {

    /**
     * Entry i is shown at adapter position i + 1, behind the transparent cell; the entries are all
     * distinct, so at most one can match a given colour.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF795548};

    private final Context mContext;
    private final ICanvasColorListener mListener;
    /**
     * -1 marks no cell, 0 marks the transparent cell, and n marks COLORS[n - 1].
     */
    private int mSelectedPosition;

    public interface ICanvasColorListener {
        void colorSelected(int color);

        void transparentBackgroundSelected();
    }

    /**
     * The cell of selectedColor starts marked; any other value marks none.
     */
    public CanvasBackgroundAdapter(Context context, ICanvasColorListener listener, int selectedColor) {
        mContext = context;
        mListener = listener;
        mSelectedPosition = -1;
        // The constructor can only mark a colour cell, never the transparent one; for example,
        // Color.BLACK matches at i = 1 and marks position 2.
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == selectedColor) {
                mSelectedPosition = i + 1;
            }
        }
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_canvas_background_item, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        if (position == 0) {
            holder.colorItem.setBackgroundResource(R.drawable.ic_transparent_background);
        } else {
            holder.colorItem.setBackgroundColor(COLORS[position - 1]);
        }
        // A resource id of 0 clears the check mark, which matters because recycled views may still
        // show an earlier mark.
        holder.colorItem.setImageResource(position == mSelectedPosition ? R.drawable.ic_color_selected : 0);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, because the one captured at bind time
            // can be stale; NO_POSITION means the holder is no longer tied to a cell.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            mSelectedPosition = clicked;
            // Every cell is rebound because the cell that was marked before has to drop its mark
            // too.
            notifyDataSetChanged();
            if (clicked == 0) {
                mListener.transparentBackgroundSelected();
            } else {
                mListener.colorSelected(COLORS[clicked - 1]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the palette, for the transparent cell.
        return COLORS.length + 1;
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder {
        final ImageView colorItem;

        ColorViewHolder(View view) {
            super(view);
            colorItem = view.findViewById(R.id.colorItem);
        }
    }
}
