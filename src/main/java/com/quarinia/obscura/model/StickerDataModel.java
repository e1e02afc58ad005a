package com.quarinia.obscura.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Colour state of a vector sticker: its distinct colours and the recolouring applied to them.
 * PanoCanvasModel parcels it with writeValue.
 */
public class StickerDataModel implements Cloneable, Serializable {

    private List<Integer> mStickerColor;
    private List<PathColorUpdateModel> mPathColorUpdate;

    public StickerDataModel() {
    }

    /**
     * The recolour entries are copied one by one, so editing the clone leaves this one as it was.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        StickerDataModel copy = (StickerDataModel) super.clone();
        if (mStickerColor != null) {
            copy.mStickerColor = new ArrayList<>(mStickerColor);
        }
        if (mPathColorUpdate != null) {
            copy.mPathColorUpdate = new ArrayList<>();
            for (PathColorUpdateModel model : mPathColorUpdate) {
                PathColorUpdateModel entry = new PathColorUpdateModel();
                entry.setOldColor(model.getOldColor());
                entry.setNewColor(model.getNewColor());
                copy.mPathColorUpdate.add(entry);
            }
        }
        return copy;
    }

    public List<PathColorUpdateModel> getPathColorUpdate() {
        return mPathColorUpdate;
    }

    public void setPathColorUpdate(List<PathColorUpdateModel> mPathColorUpdate) {
        this.mPathColorUpdate = mPathColorUpdate;
    }

    public void setStickerColor(List<Integer> mStickerColor) {
        this.mStickerColor = mStickerColor;
    }
}
