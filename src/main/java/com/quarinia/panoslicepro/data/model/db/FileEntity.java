/*
 * A Room row in files that links a stored path to a project id. One project can own many rows.
 */
package com.quarinia.panoslicepro.data.model.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file kept for a project.
 */
@Entity(tableName = "files")
public class FileEntity {

    /**
     * With autoGenerate, inserting a row whose id is 0 makes Room assign a new one. setId lets
     * that id be recorded on the object.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    /**
     * A plain column with no unique constraint, so many files can share one project id.
     */
    @ColumnInfo(name = "projectId")
    private long projectId;

    @ColumnInfo(name = "path")
    private String path;

    public FileEntity(long projectId, String path) {
        this.projectId = projectId;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getPath() {
        return path;
    }
}
