/*
 * Declares the Room operations on the projects table; Room builds ProjectDao_Impl from these
 * annotations, so the SQL and conflict rules here and the bound statements there must agree.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quarinia.panoslicepro.data.model.db.ProjectEntity;

import java.util.List;

@Dao
public interface ProjectDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProjectEntity projectEntity);

    @Delete
    void delete(ProjectEntity projectEntity);

    @Update
    void update(ProjectEntity projectEntity);

    @Query("SELECT * FROM projects")
    List<ProjectEntity> loadAll();

    @Query("SELECT * FROM projects WHERE id = :id")
    ProjectEntity loadById(long id);

    /**
     * Delete and update match rows by id, the entity key, so this yields 0 or 1 and serves as an
     * existence check.
     */
    @Query("SELECT COUNT(*) FROM projects WHERE id = :id")
    int countById(long id);
}
