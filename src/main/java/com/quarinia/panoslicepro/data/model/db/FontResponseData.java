/*
 * A Room row in fonts keyed by the font name, so at most one row exists per name. Room builds rows
 * through the single constructor.
 */
package com.quarinia.panoslicepro.data.model.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A downloaded font: its name, the URL it came from and the local file (uri).
 */
@Entity(tableName = "fonts")
public class FontResponseData {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "url")
    private String url;

    @ColumnInfo(name = "uri")
    private String uri;

    /**
     * Boxed Boolean, so the column can hold null as well as true or false.
     */
    @ColumnInfo(name = "is_premium")
    private Boolean isPremium;

    /**
     * Room matches these parameter names to the fields when it reads a row back.
     */
    public FontResponseData(@NonNull String name, String url, String uri, Boolean isPremium) {
        this.name = name;
        this.url = url;
        this.uri = uri;
        this.isPremium = isPremium;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getUri() {
        return uri;
    }

    public Boolean getIsPremium() {
        return isPremium;
    }
}
