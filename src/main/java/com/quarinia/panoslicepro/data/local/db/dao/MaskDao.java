/*
 * Room DAO for the masks table: an insert that replaces on conflict, a load of every row sorted by
 * is_premium, and a row count.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quarinia.panoslicepro.data.model.db.MaskResponseData;

import java.util.List;

@Dao
public interface MaskDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MaskResponseData maskResponseData);

    /**
     * The sort is ascending, so with 0/1 flags the 0 rows come first, and SQLite places NULL
     * values before both.
     */
    @Query("SELECT * FROM masks ORDER BY is_premium")
    List<MaskResponseData> loadAll();

    @Query("SELECT COUNT(*) FROM masks")
    int returnMaskCount();
}
