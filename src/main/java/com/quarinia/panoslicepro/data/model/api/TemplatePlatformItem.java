/*
 * A title and platform pair that Gson fills from JSON and that travels between Android components
 * as a Parcelable. Both are plain strings, and either can be replaced through its setter.
 */
package com.quarinia.panoslicepro.data.model.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A platform templates are made for (e.g. title "Instagram", platform "instagram").
 */
public class TemplatePlatformItem implements Parcelable {

    private String title;
    private String platform;

    /**
     * Lets callers build an empty item and fill it through the setters, apart from the Parcel
     * constructor.
     */
    public TemplatePlatformItem() {
    }

    /**
     * Reads the title and then the platform, the same order writeToParcel uses. Swapping one side
     * would swap the two values.
     */
    protected TemplatePlatformItem(Parcel in) {
        title = in.readString();
        platform = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(platform);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this exact field name to rebuild items from a Parcel.
     */
    public static final Creator<TemplatePlatformItem> CREATOR = new Creator<TemplatePlatformItem>() {
        @Override
        public TemplatePlatformItem createFromParcel(Parcel in) {
            return new TemplatePlatformItem(in);
        }

        @Override
        public TemplatePlatformItem[] newArray(int size) {
            return new TemplatePlatformItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
