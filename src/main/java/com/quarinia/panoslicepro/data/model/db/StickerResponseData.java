/*
 * Room row for one recently used sticker, keyed by its URL. It also holds a display address and a
 * premium flag, all set once through the constructor and read through getters.
 */
package com.quarinia.panoslicepro.data.model.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A recently used sticker.
 */
@Entity(tableName = "stickers")
public class StickerResponseData {

    /**
     * The URL is the key, so a second save of the same URL meets the existing row, and Room
     * refuses a null value here.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "url")
    private String url;

    /**
     * The column is named "uri" while the field is displayUrl, so raw queries must use "uri".
     */
    @ColumnInfo(name = "uri")
    private String displayUrl;

    /**
     * The column name keeps the spelling "is_premimum", and queries must match it. The boxed
     * Boolean allows null, unlike a primitive.
     */
    @ColumnInfo(name = "is_premimum")
    private Boolean is_premium;

    public StickerResponseData(@NonNull String url, String displayUrl, Boolean is_premium) {
        this.url = url;
        this.displayUrl = displayUrl;
        this.is_premium = is_premium;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public Boolean getIs_premium() {
        return is_premium;
    }
}
