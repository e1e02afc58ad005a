/*
 * Position 0 is the camera cell, and each position p > 0 shows mImageList[p - 1]. mSelectedList
 * keeps the selected uris in tap order, and every bound image cell shows a mark with its 1-based
 * place in that list. Each tap goes through toggleSelection, which updates the list, redraws all
 * cells because other cells' numbers can shift, and reports the new count; requestSelectedImages
 * later hands over a copy.
 */
package com.quarinia.obscura.view.adapter.startup;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.obscura.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Device images in a grid, led by a camera cell. Taps select or unselect images (only one at a time
 * when picking for a template slot); requestSelectedImages hands the selection back in tap order.
 */
public class GalleryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    private final List<Uri> mImageList;
    private final Context mContext;
    private final String mTheme;
    /**
     * Taken from isFromGrid: when true, a newly selected image replaces any earlier selection.
     */
    private final boolean isSingleSelection;
    private final List<Uri> mSelectedList = new ArrayList<>();
    private OnGaleyImageSelectedListener mListener;

    public interface OnGaleyImageSelectedListener {
        void onImageSelected(List<Uri> imageUriList);

        void onSelectImage(int selectCount);

        void onCameraItemClick();
    }

    public GalleryRecyclerAdapter(List<Uri> imageList, Context context, String theme, boolean isFromGrid) {
        mImageList = imageList;
        mContext = context;
        mTheme = theme;
        isSingleSelection = isFromGrid;
    }

    public void setmListener(OnGaleyImageSelectedListener mListener) {
        this.mListener = mListener;
    }

    public void requestSelectedImages() {
        // A copy, so later taps don't change the list the listener received.
        mListener.onImageSelected(new ArrayList<>(mSelectedList));
    }

    @Override
    public int getItemViewType(int position) {
        // The camera cell gets its own view type so it inflates the camera layout instead of the
        // image layout.
        return position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        return mImageList.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType == TYPE_CAMERA
                ? R.layout.gallery_camera_item : R.layout.gallery_image_item, parent, false);
        view.setBackgroundColor("dark".equals(mTheme) ? Color.parseColor("#2A2A3C") : Color.parseColor("#E6E6EC"));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The camera cell has no image or mark; its tap only asks the listener to open the camera.
        if (position == 0) {
            holder.itemView.setOnClickListener(view -> mListener.onCameraItemClick());
            return;
        }
        Uri uri = mImageList.get(position - 1);
        Glide.with(mContext).load(uri).centerCrop().into((ImageView) holder.itemView.findViewById(R.id.galleryImage));
        TextView mark = holder.itemView.findViewById(R.id.selectionMark);
        // indexOf gives -1 for an unselected uri, which hides the mark; the third uri tapped has
        // index 2 and shows "3".
        int index = mSelectedList.indexOf(uri);
        mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        mark.setText(String.valueOf(index + 1));
        holder.itemView.setOnClickListener(view -> toggleSelection(uri));
    }

    private void toggleSelection(Uri uri) {
        // remove returns true when the uri was already selected, so a second tap unselects it. In
        // single mode, tapping A and then B leaves [B], and tapping B again leaves [].
        if (!mSelectedList.remove(uri)) {
            if (isSingleSelection) {
                mSelectedList.clear();
            }
            mSelectedList.add(uri);
        }
        // A full refresh, because removing one uri renumbers every selection after it.
        notifyDataSetChanged();
        mListener.onSelectImage(mSelectedList.size());
    }
}
