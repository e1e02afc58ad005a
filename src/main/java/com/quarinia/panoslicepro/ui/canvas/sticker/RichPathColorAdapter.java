/*
 * Recycler adapter that draws each listed RichPath as a round colour swatch and outlines the one
 * at a fixed selected index. It holds the caller's path list itself, so colours later changed on
 * those paths show on the next bind. A new selection needs a new adapter, because the selected
 * index is final. Taps go to the optional ItemClickListener.
 */
package com.quarinia.panoslicepro.ui.canvas.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.richpath.RichPath;

import java.util.ArrayList;

/**
 * One swatch per colour of a vector sticker (a path's fill, or its stroke when it has no fill).
 * The swatch at the selected index is outlined; a tap reports the swatch's position.
 */
public class RichPathColorAdapter extends RecyclerView.Adapter<RichPathColorAdapter.PathColorViewHolder> {

    private final Context mContext;
    private final ArrayList<RichPath> mRichPaths;
    private final int mSelectedIndex;
    private ItemClickListener mClickListener;

    public RichPathColorAdapter(Context context, ArrayList<RichPath> richPaths, int selectedIndex) {
        this.mContext = context;
        this.mRichPaths = richPaths;
        this.mSelectedIndex = selectedIndex;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public PathColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Swatches are 36 dp square; at density 2.0 that is 72 px, and each margin is 72 / 6 = 12
        // px.
        int size = (int) (36 * mContext.getResources().getDisplayMetrics().density);
        View swatch = new View(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, size / 6, size / 6, size / 6);
        swatch.setLayoutParams(params);
        return new PathColorViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull PathColorViewHolder holder, int position) {
        RichPath path = mRichPaths.get(position);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // A fill of 0 counts as no fill, so stroke-only paths show their stroke colour.
        drawable.setColor(path.getFillColor() != 0 ? path.getFillColor() : path.getStrokeColor());
        // The selected swatch gets a 6 px black ring, the others a 2 px light grey ring.
        drawable.setStroke(position == mSelectedIndex ? 6 : 2, position == mSelectedIndex ? Color.BLACK : Color.LTGRAY);
        holder.itemView.setBackground(drawable);
        holder.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                // The position is read at tap time rather than captured at bind, so it stays
                // current after the list shifts; RecyclerView returns NO_POSITION (-1) while the
                // item is being removed.
                mClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRichPaths.size();
    }

    static class PathColorViewHolder extends RecyclerView.ViewHolder {
        PathColorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
