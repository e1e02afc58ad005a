/*
 * A Room row in projects whose id comes from the caller rather than being generated. The project
 * itself is stored as a JSON string and must be parsed to be used.
 */
package com.quarinia.panoslicepro.data.model.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A project kept on the device: the server's project JSON under the project's id.
 */
@Entity(tableName = "projects")
public class ProjectEntity {

    /**
     * Without autoGenerate, the caller must pass a unique id, and a second row with the same id
     * conflicts with the first.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    /**
     * Held as text, so reading a project back means parsing this JSON again.
     */
    @ColumnInfo(name = "project_response")
    private String projectResponse;

    @ColumnInfo(name = "path")
    private String path;

    /**
     * Stored as its own column, so queries can filter by type without parsing the JSON.
     */
    @ColumnInfo(name = "project_type")
    private String projectType;

    public ProjectEntity(long id, String projectResponse, String path, String projectType) {
        this.id = id;
        this.projectResponse = projectResponse;
        this.path = path;
        this.projectType = projectType;
    }

    public long getId() {
        return id;
    }

    public String getProjectResponse() {
        return projectResponse;
    }

    public String getPath() {
        return path;
    }

    public String getProjectType() {
        return projectType;
    }
}
