/*
 * Keeps the photo list for the Pexels grid. setPhotos replaces the list for a first page and
 * addPhotos appends a later page, each with the matching RecyclerView notification. Rows use an
 * anonymous ViewHolder, so every bind looks up the image and photographer views by id. Glide loads
 * the photo's medium-size source, center-cropped. A tap on a row hands that row's photo to the
 * listener given at construction.
 */
package com.quarinia.panoslicepro.ui.gallery.pexel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.PexelResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Pexels photos with their photographer; a tap picks one.
 */
public class PexelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPexelImageClickListener {
        void onPexelImageClick(PexelResponse.PexelData photo);
    }

    private final List<PexelResponse.PexelData> mPhotos = new ArrayList<>();
    private final OnPexelImageClickListener mListener;

    public PexelAdapter(OnPexelImageClickListener listener) {
        mListener = listener;
    }

    public void setPhotos(List<PexelResponse.PexelData> photos) {
        // A full replacement uses notifyDataSetChanged, since any old position may now hold a
        // different photo.
        mPhotos.clear();
        mPhotos.addAll(photos);
        notifyDataSetChanged();
    }

    public void addPhotos(List<PexelResponse.PexelData> photos) {
        // The start is read before appending. With 20 photos shown and 20 more added,
        // notifyItemRangeInserted(20, 20) covers positions 20 to 39 only, and the rows already
        // drawn stay as they are.
        int start = mPhotos.size();
        mPhotos.addAll(photos);
        notifyItemRangeInserted(start, photos.size());
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pexel_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PexelResponse.PexelData photo = mPhotos.get(position);
        Glide.with(holder.itemView).load(photo.getSrc().getMedium()).centerCrop()
                .into((ImageView) holder.itemView.findViewById(R.id.pexelImage));
        ((TextView) holder.itemView.findViewById(R.id.photographer)).setText(photo.getPhotographer());
        // The listener captures this bind's photo, so a recycled row gets a new listener that
        // points at its current photo.
        holder.itemView.setOnClickListener(view -> mListener.onPexelImageClick(photo));
    }
}
