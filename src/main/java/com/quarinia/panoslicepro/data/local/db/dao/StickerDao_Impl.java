/*
 * Saves and reads StickerResponseData rows in the stickers table. Each row holds a url, a display
 * URL kept in the column named uri, and a nullable premium flag kept in is_premimum as 1, 0 or
 * NULL. Writes use one insertion adapter that replaces a conflicting row, either for a single
 * sticker or for a whole list in one transaction. Reads return every sticker ordered by the flag,
 * or only the row count.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.panoslicepro.data.model.db.StickerResponseData;

import java.util.ArrayList;
import java.util.List;

public final class StickerDao_Impl implements StickerDao {
    private final RoomDatabase db;
    /**
     * This one adapter serves both insert and insertAll, so both share the same REPLACE behaviour.
     */
    private final EntityInsertionAdapter<StickerResponseData> insertionAdapter;

    public StickerDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<StickerResponseData>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, StickerResponseData value) {
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                if (value.getDisplayUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDisplayUrl());
                }
                // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0,
                // and null stays SQL NULL through bindNull below.
                Integer _tmp2 = value.getIs_premium() == null ? null : Integer.valueOf(value.getIs_premium().booleanValue() ? 1 : 0);
                if (_tmp2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp2.intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE deletes any row that conflicts on a unique or key constraint and
                // writes this one in its place, so inserting the same sticker again overwrites it
                // instead of throwing.
                return "INSERT OR REPLACE INTO `stickers` (`url`,`uri`,`is_premimum`) VALUES (?,?,?)";
            }
        };
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.StickerDao
    public void insert(StickerResponseData stickerResponseData) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(stickerResponseData);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.StickerDao
    public void insertAll(List<StickerResponseData> stickerResponseDataList) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The whole list is inserted inside one transaction, so either every row is committed
            // or, if any insert throws, none is kept. An empty list commits nothing.
            this.insertionAdapter.insert(stickerResponseDataList);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.StickerDao
    public List<StickerResponseData> loadAl() {
        // SQLite sorts NULL before any integer in ascending order, so stickers with no flag come
        // first, then non-premium (0), then premium (1). Order inside each group is not fixed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stickers ORDER BY is_premimum", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            // The display URL is read from the column uri, the same column bind writes it to.
            int _cursorIndexOfDisplayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premimum");
            List<StickerResponseData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                String _tmpDisplayUrl = _cursor.getString(_cursorIndexOfDisplayUrl);
                Integer _tmp = null;
                // isNull is checked first so that a NULL flag comes back as a null Boolean rather
                // than false. Any non-zero value maps to true: 1 gives true and 0 gives false.
                if (!_cursor.isNull(_cursorIndexOfIsPremium)) {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsPremium));
                }
                Boolean _tmpIs_premium = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                StickerResponseData _item = new StickerResponseData(_tmpUrl, _tmpDisplayUrl, _tmpIs_premium);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.StickerDao
    public int returnStickerCount() {
        int _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM stickers", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // COUNT(*) returns one row even for an empty table, with the value 0. The else branch
            // only covers a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
