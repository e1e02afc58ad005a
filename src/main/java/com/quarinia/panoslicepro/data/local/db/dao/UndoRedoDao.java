/*
 * Declares Room operations on undo_redo rows found by undo_redo_id; plain @Insert throws on a
 * conflicting row instead of replacing it.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;

import java.util.List;

@Dao
public interface UndoRedoDao {

    @Insert
    void insert(UndoRedoEntity undoRedoEntity);

    @Delete
    void delete(UndoRedoEntity undoRedoEntity);

    @Update
    void update(UndoRedoEntity undoRedoEntity);

    @Query("SELECT * FROM undo_redo")
    List<UndoRedoEntity> returnAllUndoRedoHistory();

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from undo_redo where undo_redo_id = :id")
    UndoRedoEntity returnUndoRedoEntity(long id);
}
