/*
 * Room row holding the undo and redo history strings of one project. Because the key is the
 * project id itself, each project has at most one row.
 */
package com.quarinia.panoslicepro.data.model.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The undo and redo history of a project, under the project's id.
 */
@Entity(tableName = "undo_redo")
public class UndoRedoEntity {

    @PrimaryKey
    @ColumnInfo(name = "undo_redo_id")
    private long undoRedo_id;

    @ColumnInfo(name = "undo_history")
    public String undoHistory;

    /**
     * There is no getter for this field, so readers use the public field directly.
     */
    @ColumnInfo(name = "redo_history")
    public String redoHistory;

    public UndoRedoEntity(long undoRedo_id, String undoHistory, String redoHistory) {
        this.undoRedo_id = undoRedo_id;
        this.undoHistory = undoHistory;
        this.redoHistory = redoHistory;
    }

    public long getUndoRedo_id() {
        return undoRedo_id;
    }

    public String getUndoHistory() {
        return undoHistory;
    }
}
