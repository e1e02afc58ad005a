/*
 * Room row that keeps recently used background colours, gradients and textures as three strings
 * under one id. Room fills the private id through the constructor and reads it back through
 * getRecentBackground_id, while the three data columns are public fields with getters.
 */
package com.quarinia.panoslicepro.data.model.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The recently used background colours, gradients and textures, each list as JSON.
 */
@Entity(tableName = "recent_background")
public class RecentBackgroundEntity {

    @PrimaryKey
    @ColumnInfo(name = "recent_background_id")
    private long recentBackground_id;

    @ColumnInfo(name = "recent_color_data")
    public String recentColorData;

    @ColumnInfo(name = "recent_gradient_data")
    public String recentGradientData;

    @ColumnInfo(name = "recent_texture_data")
    public String recentTextureData;

    /**
     * Room builds rows through this constructor by matching each parameter to the field of the
     * same name. Renaming a parameter or its field apart from the other breaks that match.
     */
    public RecentBackgroundEntity(long recentBackground_id, String recentColorData, String recentGradientData, String recentTextureData) {
        this.recentBackground_id = recentBackground_id;
        this.recentColorData = recentColorData;
        this.recentGradientData = recentGradientData;
        this.recentTextureData = recentTextureData;
    }

    public long getRecentBackground_id() {
        return recentBackground_id;
    }

    public String getRecentColorData() {
        return recentColorData;
    }

    public String getRecentGradientData() {
        return recentGradientData;
    }

    public String getRecentTextureData() {
        return recentTextureData;
    }
}
