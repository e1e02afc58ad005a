/*
 * Captures a snapshot of canvas items, background models, the selected position and a horizontal
 * scroll offset. There are no setters; values come from a constructor. The getters return the
 * stored lists themselves, so a caller that changes a returned list changes the snapshot.
 */
package com.quarinia.obscura.model;

import java.util.ArrayList;
import java.util.List;

public class PanoHistoryModel {

    private List<PanoCanvasModel> mCanvasItemList;
    private List<BackgroundModel> mBackgroundModelList;
    private int mSelectedPosition;
    private int mScrollViewX;

    public PanoHistoryModel() {
        mCanvasItemList = new ArrayList<PanoCanvasModel>();
        mBackgroundModelList = new ArrayList<BackgroundModel>();
        // Both indexes start at -1 rather than 0.
        mSelectedPosition = -1;
        mScrollViewX = -1;
    }

    /**
     * Stores the given list references, not copies, so later changes to those lists are visible
     * through this model. A null list is kept as null.
     */
    public PanoHistoryModel(List<PanoCanvasModel> mCanvasItemList, List<BackgroundModel> mBackgroundModelList,
                            int mSelectedPosition, int scrollViewX) {
        this.mCanvasItemList = mCanvasItemList;
        this.mBackgroundModelList = mBackgroundModelList;
        this.mSelectedPosition = mSelectedPosition;
        this.mScrollViewX = scrollViewX;
    }

    public List<PanoCanvasModel> getCanvasItemList() {
        return mCanvasItemList;
    }

    public List<BackgroundModel> getBackgroundModelList() {
        return mBackgroundModelList;
    }


    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public int getScrollViewX() {
        return mScrollViewX;
    }
}
