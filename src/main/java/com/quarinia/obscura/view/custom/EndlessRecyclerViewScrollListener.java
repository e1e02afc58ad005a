/*
 * previousTotalItemCount remembers the item count at the last growth, and loading blocks repeat
 * requests. Each onScrolled call first checks whether the list shrank, then whether it grew, and
 * then whether the last visible item is near the end. Only after all three checks can it start a
 * new page.
 */
package com.quarinia.obscura.view.custom;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore once the list is scrolled to within a few items of its end, then waits until
 * the item count grows before asking again. Pages count from 0, the page already shown.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The threshold counts items, so grids multiply it by the span count; with 3 spans it becomes
     * 15, about five rows.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so no page is requested until a scroll sees the item count rise above zero.
     */
    private boolean loading = true;
    private final RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            visibleThreshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        }
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    private int getLastVisibleItem() {
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int maxSize = 0;
            // findLastVisibleItemPositions returns one position per span; the largest counts as
            // the last visible item.
            for (int position : ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null)) {
                maxSize = Math.max(maxSize, position);
            }
            return maxSize;
        }
        return ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        int lastVisibleItemPosition = getLastVisibleItem();

        if (totalItemCount < previousTotalItemCount) {
            // The list was reset to fewer items: start over.
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            // An emptied list keeps waiting for items, as at the start; a shrunk but non-empty
            // list may request at once.
            loading = totalItemCount == 0;
        }
        // Growth means the requested page arrived, so requests are allowed again.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // With a threshold of 5, a last visible position of 16 and 20 items, 16 + 5 > 20, so page
        // 1 is requested.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            // Blocks further requests until the item count grows.
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
