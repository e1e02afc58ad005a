/*
 * Declares Room operations on undo_table rows grouped by projectId; deleteUndoEntity removes every
 * row of one project and returns how many went, and returnEntity lists them.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.quarinia.panoslicepro.data.model.db.UndoEntity;

import java.util.List;

@Dao
public interface UndoDao {

    @Insert
    void insert(UndoEntity undoEntity);

    @Delete
    void delete(UndoEntity undoEntity);

    @Update
    void update(UndoEntity undoEntity);

    @Query("delete from undo_table where projectId = :projectId")
    int deleteUndoEntity(long projectId);

    /**
     * Empty list, not null, when the project has none.
     */
    @Query("select * from undo_table where projectId = :projectId")
    List<UndoEntity> returnEntity(long projectId);
}
