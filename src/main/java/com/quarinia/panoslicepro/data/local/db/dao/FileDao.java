/*
 * Room DAO for the files table. It has single-row insert, delete and update keyed by the entity,
 * plus a load and a bulk delete that both select rows by projectId.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.quarinia.panoslicepro.data.model.db.FileEntity;

import java.util.List;

@Dao
public interface FileDao {

    @Insert
    void insert(FileEntity fileEntity);

    @Delete
    void delete(FileEntity fileEntity);

    @Update
    void update(FileEntity fileEntity);

    @Query("SELECT * FROM files WHERE projectId = :projectId")
    List<FileEntity> loadAllForProject(long projectId);

    /**
     * Returns the number of rows removed, which is 0 when the project has no files.
     */
    @Query("DELETE FROM files WHERE projectId = :projectId")
    int deleteAllForProject(long projectId);
}
