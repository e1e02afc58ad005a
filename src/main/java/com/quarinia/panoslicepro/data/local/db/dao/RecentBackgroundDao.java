/*
 * Declares Room operations on recent_background rows, looked up by recent_background_id. Plain
 * @Insert uses the default ABORT strategy, so an insert that breaks a uniqueness constraint throws
 * rather than replacing a row.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity;

import java.util.List;

@Dao
public interface RecentBackgroundDao {

    @Insert
    void insert(RecentBackgroundEntity recentBackgroundEntity);

    @Delete
    void delete(RecentBackgroundEntity recentBackgroundEntity);

    @Update
    void update(RecentBackgroundEntity recentBackgroundEntity);

    @Query("SELECT * FROM recent_background")
    List<RecentBackgroundEntity> returnAllRecentBackgrounddata();

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from recent_background where recent_background_id = :id")
    RecentBackgroundEntity returnRecentBackgroundEntity(long id);
}
