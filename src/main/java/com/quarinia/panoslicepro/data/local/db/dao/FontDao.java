/*
 * Room DAO for the fonts table: an insert that replaces on conflict, a load of every row and a row
 * count.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quarinia.panoslicepro.data.model.db.FontResponseData;

import java.util.List;

@Dao
public interface FontDao {

    /**
     * REPLACE: if the new row clashes on a unique key, the old row is removed and the new one
     * stored, so a repeated insert with the same key leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FontResponseData fontResponseData);

    @Query("SELECT * FROM fonts")
    List<FontResponseData> loadAll();

    @Query("SELECT COUNT(*) FROM fonts")
    int returnFontCount();
}
