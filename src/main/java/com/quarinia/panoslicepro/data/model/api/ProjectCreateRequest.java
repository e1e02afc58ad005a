/*
 * A write-mostly body built through setters and serialized by Gson, where only the aspect ratio
 * and the canvas items can be read back. It lacks the response's id and free-project count and
 * adds isRewarded. Gson takes each key from the Java field name, so renaming a field changes the
 * JSON it sends.
 */
package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;

import java.util.List;

/**
 * A project as sent to create or update it. Its JSON keys are those of ProjectCreateResponse.
 */
public class ProjectCreateRequest {

    private String aspectRatio;
    private String projectName;
    /**
     * Serialized under the key isTransparent, the field name, even though its setter is called
     * setTransparent.
     */
    private boolean isTransparent;
    private List<BackgroundModel> backgroundModelList;
    private List<PanoCanvasModel> canvasItemList;
    /**
     * The only key here that differs from its field name.
     */
    @SerializedName("created_at")
    private String created;
    private int defaultColor;
    private String draftSourceUrl;
    private int size;
    private int tileCount;
    /**
     * Its key is isWatermarkEnabled, though the setter drops the "is".
     */
    private boolean isWatermarkEnabled;
    private String projectType;
    /**
     * Exists only on the request, since the response type has no matching field.
     */
    private boolean isRewarded;

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setTransparent(boolean transparent) {
        isTransparent = transparent;
    }

    public void setBackgroundModelList(List<BackgroundModel> backgroundModelList) {
        this.backgroundModelList = backgroundModelList;
    }

    public List<PanoCanvasModel> getCanvasItemList() {
        return canvasItemList;
    }

    public void setCanvasItemList(List<PanoCanvasModel> canvasItemList) {
        this.canvasItemList = canvasItemList;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setDraftSourceUrl(String draftSourceUrl) {
        this.draftSourceUrl = draftSourceUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTileCount(int tileCount) {
        this.tileCount = tileCount;
    }

    public void setWatermarkEnabled(boolean watermarkEnabled) {
        isWatermarkEnabled = watermarkEnabled;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setRewarded(boolean rewarded) {
        isRewarded = rewarded;
    }
}
