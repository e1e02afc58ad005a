/*
 * Binds each FolderModel to an inflated gallery_folder_item row. The row shows the folder name,
 * the size of its image path list as the count, and the first path loaded by Glide as a
 * centre-cropped thumbnail. Text colours are set once per created view from the theme. The
 * listener is supplied afterwards through setmListener and receives the row's model on a tap.
 */
package com.quarinia.obscura.view.adapter.startup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.obscura.R;
import com.quarinia.obscura.model.FolderModel;

import java.util.ArrayList;

/**
 * The device's image folders, each with its first image, name and count; a tap picks the folder.
 */
public class FolderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final String mTheme;
    private final ArrayList<FolderModel> mFolderList;
    /**
     * Set after construction rather than in the constructor; the click handler reads it at tap
     * time, so it has to be set before the user taps a row.
     */
    private OnFolderItemSelecterListener mListener;

    public interface OnFolderItemSelecterListener {
        void onFolderItemSelected(FolderModel model);
    }

    public FolderRecyclerAdapter(Context context, String theme, ArrayList<FolderModel> folderList) {
        mContext = context;
        mTheme = theme;
        mFolderList = folderList;
    }

    public void setmListener(OnFolderItemSelecterListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return mFolderList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.gallery_folder_item, parent, false);
        // "dark" gives white text; any other theme, null included, gives black.
        int textColor = "dark".equals(mTheme) ? Color.WHITE : Color.BLACK;
        ((TextView) view.findViewById(R.id.folderName)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.folderCount)).setTextColor(textColor);
        // An anonymous subclass, since RecyclerView.ViewHolder is abstract; the child views are
        // looked up again with findViewById on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderModel model = mFolderList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.folderName)).setText(model.getmFolderName());
        ((TextView) holder.itemView.findViewById(R.id.folderCount)).setText(String.valueOf(model.getmImagePathList().size()));
        // Reads the first path, so every folder in the list must hold at least one image path.
        Glide.with(mContext).load(model.getmImagePathList().get(0)).centerCrop()
                .into((ImageView) holder.itemView.findViewById(R.id.folderThumbnail));
        // The lambda captures the model bound to this position, so a recycled row reports its
        // current folder.
        holder.itemView.setOnClickListener(view -> mListener.onFolderItemSelected(model));
    }
}
