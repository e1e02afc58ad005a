/*
 * The wrapped adapter's rows come first, followed by one extra row. View types, holder creation
 * and binding are each sent to the loading creator for that extra row and to the wrapped adapter
 * for all other rows. WrapperSpanSizeLookup uses isLoadingRow to size that row in a grid.
 */
package com.quarinia.panoslicepro.ui.gallery.pexel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemCreator;

/**
 * A list adapter followed by one loading row, drawn by a LoadingListItemCreator.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The wrapped adapter must not use this value as a view type; if it did, its rows of that type
     * would be built by the loading creator.
     */
    private static final int ITEM_VIEW_TYPE_LOADING = Integer.MAX_VALUE - 50;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mWrappedAdapter;
    private final LoadingListItemCreator mLoadingListItemCreator;

    public WrapperAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter,
                          LoadingListItemCreator loadingListItemCreator) {
        mWrappedAdapter = wrappedAdapter;
        mLoadingListItemCreator = loadingListItemCreator;
    }

    public boolean isLoadingRow(int position) {
        // The loading row sits just past the wrapped rows. With 10 wrapped rows, positions 0 to 9
        // are wrapped and 10 is loading.
        return position == mWrappedAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // The extra row is counted even when the wrapped list is empty: the count is then 1, and
        // position 0 is the loading row.
        return mWrappedAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingRow(position) ? ITEM_VIEW_TYPE_LOADING : mWrappedAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == ITEM_VIEW_TYPE_LOADING
                ? mLoadingListItemCreator.onCreateViewHolder(parent, viewType)
                : mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isLoadingRow(position)) {
            mLoadingListItemCreator.onBindViewHolder(holder, position);
        } else {
            // Since the loading row is last, positions reach the wrapped adapter unchanged.
            mWrappedAdapter.onBindViewHolder(holder, position);
        }
    }
}
