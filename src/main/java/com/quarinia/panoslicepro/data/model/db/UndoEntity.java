/*
 * Room row for one undo step, linking a project id to a string holding that step. Many rows can
 * share a project id because each row gets its own generated key.
 */
package com.quarinia.panoslicepro.data.model.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One undo step of a project.
 */
@Entity(tableName = "undo_table")
public class UndoEntity {

    /**
     * An id of 0 counts as unset, so Room assigns a fresh key on insert. setId lets that key be
     * written back or set by hand.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "projectId")
    private long projectId;

    @ColumnInfo(name = "undoString")
    private String undoString;

    /**
     * The id is left out and stays 0 until Room gives it a value on insert.
     */
    public UndoEntity(long projectId, String undoString) {
        this.projectId = projectId;
        this.undoString = undoString;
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

    public String getUndoString() {
        return undoString;
    }
}
