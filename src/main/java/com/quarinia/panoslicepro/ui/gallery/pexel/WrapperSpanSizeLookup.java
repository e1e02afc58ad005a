/*
 * Sizes the rows of a grid shown through WrapperAdapter. The adapter decides which position is the
 * loading row. Every other position goes to the grid's own lookup unchanged, which works because
 * the loading row comes after all wrapped rows. In a two-column grid, a loading span of 2 makes
 * that row fill the full width.
 */
package com.quarinia.panoslicepro.ui.gallery.pexel;

import androidx.recyclerview.widget.GridLayoutManager;

import com.paginate.recycler.LoadingListItemSpanLookup;

/**
 * Grid spans with a loading row: that row takes the loading lookup's span, every other row the
 * grid's own.
 */
public class WrapperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final GridLayoutManager.SpanSizeLookup mWrappedSpanSizeLookup;
    private final LoadingListItemSpanLookup mLoadingListItemSpanLookup;
    private final WrapperAdapter mWrapperAdapter;

    public WrapperSpanSizeLookup(GridLayoutManager.SpanSizeLookup wrappedSpanSizeLookup,
                                 LoadingListItemSpanLookup loadingListItemSpanLookup,
                                 WrapperAdapter wrapperAdapter) {
        mWrappedSpanSizeLookup = wrappedSpanSizeLookup;
        mLoadingListItemSpanLookup = loadingListItemSpanLookup;
        mWrapperAdapter = wrapperAdapter;
    }

    @Override
    public int getSpanSize(int position) {
        return mWrapperAdapter.isLoadingRow(position)
                ? mLoadingListItemSpanLookup.getSpanSize()
                : mWrappedSpanSizeLookup.getSpanSize(position);
    }
}
