/*
 * Declares Room operations on the stickers table; both inserts replace conflicting rows, and
 * insertAll writes the whole list in one transaction.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quarinia.panoslicepro.data.model.db.StickerResponseData;

import java.util.List;

@Dao
public interface StickerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StickerResponseData stickerResponseData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<StickerResponseData> stickerResponseDataList);

    /**
     * Sorted ascending by is_premimum, so rows with NULL come first, then 0, then 1.
     */
    @Query("SELECT * FROM stickers ORDER BY is_premimum")
    List<StickerResponseData> loadAl();

    @Query("SELECT COUNT(*) FROM stickers")
    int returnStickerCount();
}
