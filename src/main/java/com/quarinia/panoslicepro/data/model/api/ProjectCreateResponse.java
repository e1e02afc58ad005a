/*
 * Holds one project as Gson reads it from JSON, and lets it travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types, because a Parcel is read back in sequence with no keys. The two lists
 * go through writeList and readArrayList, which tag each element with its type and use the given
 * class loader to rebuild it. Only the two lists have setters, so every other value is fixed once
 * the object is parsed or unparcelled.
 */
package com.quarinia.panoslicepro.data.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A project as the server keeps it, and as it is stored locally (ProjectEntity holds its JSON).
 * The JSON keys are those of AppConstants.FLORAL_TEMPLATE.
 */
public class ProjectCreateResponse implements Parcelable {

    private long id;
    private String aspectRatio;
    private String projectName;
    private boolean isTransparent;
    private List<BackgroundModel> backgroundModelList;
    private List<PanoCanvasModel> canvasItemList;
    /**
     * The only renamed key; every other field, including free_projects_remaining, uses its Java
     * name as the JSON key.
     */
    @SerializedName("created_at")
    private String created;
    private int defaultColor;
    private String draftSourceUrl;
    private int size;
    private int tileCount;
    private boolean isWatermarkEnabled;
    private String projectType;
    /**
     * Spelled in snake_case, so Gson matches the reply key with no annotation, and the getter
     * keeps the same spelling.
     */
    private int free_projects_remaining;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or moving a
     * field on one side without the other shifts every later read onto the wrong value.
     */
    protected ProjectCreateResponse(Parcel in) {
        id = in.readLong();
        aspectRatio = in.readString();
        projectName = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        isTransparent = in.readByte() != 0;
        // The class loader lets Parcel find the element classes while it rebuilds them. A list
        // written as null comes back as null, not as an empty list.
        backgroundModelList = in.readArrayList(BackgroundModel.class.getClassLoader());
        canvasItemList = in.readArrayList(PanoCanvasModel.class.getClassLoader());
        created = in.readString();
        defaultColor = in.readInt();
        draftSourceUrl = in.readString();
        size = in.readInt();
        tileCount = in.readInt();
        isWatermarkEnabled = in.readByte() != 0;
        projectType = in.readString();
        free_projects_remaining = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: id, aspect ratio, name, transparency, both lists,
        // created, default color, draft URL, size, tile count, watermark flag, type and free
        // count.
        dest.writeLong(id);
        dest.writeString(aspectRatio);
        dest.writeString(projectName);
        dest.writeByte((byte) (isTransparent ? 1 : 0));
        // A null list is written as a length of -1, which keeps an absent list apart from an empty
        // one.
        dest.writeList(backgroundModelList);
        dest.writeList(canvasItemList);
        dest.writeString(created);
        dest.writeInt(defaultColor);
        dest.writeString(draftSourceUrl);
        dest.writeInt(size);
        dest.writeInt(tileCount);
        dest.writeByte((byte) (isWatermarkEnabled ? 1 : 0));
        dest.writeString(projectType);
        dest.writeInt(free_projects_remaining);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so it reports no content flags.
        return 0;
    }

    /**
     * Android finds this field by name when it rebuilds instances, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<ProjectCreateResponse> CREATOR = new Creator<ProjectCreateResponse>() {
        @Override
        public ProjectCreateResponse createFromParcel(Parcel in) {
            return new ProjectCreateResponse(in);
        }

        @Override
        public ProjectCreateResponse[] newArray(int size) {
            // Parcel calls this to size arrays of this type, and each slot starts as null.
            return new ProjectCreateResponse[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getProjectName() {
        return projectName;
    }

    public boolean isTransparent() {
        return isTransparent;
    }

    public List<BackgroundModel> getBackgroundModelList() {
        return backgroundModelList;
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

    public String getCreated() {
        return created;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public String getDraftSourceUrl() {
        return draftSourceUrl;
    }

    public int getSize() {
        return size;
    }

    public int getTileCount() {
        return tileCount;
    }

    public boolean isWatermarkEnabled() {
        return isWatermarkEnabled;
    }

    public String getProjectType() {
        return projectType;
    }

    public int getFree_projects_remaining() {
        return free_projects_remaining;
    }
}
