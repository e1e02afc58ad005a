/*
 * Stores and reads mask records in the masks table through a Room database handed in at
 * construction. The constructor builds one insertion adapter whose statement writes url, the
 * display URL into the uri column, and the premium flag. insert runs that adapter inside a
 * transaction. loadAll and returnMaskCount run pooled read queries without opening a transaction
 * of their own, and close their cursor and release the query in finally blocks.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.panoslicepro.data.model.db.MaskResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the masks table, kept like the stickers table. Inserts replace
 * conflicting rows instead of failing.
 */
public final class MaskDao_Impl implements MaskDao {
    private final RoomDatabase db;
    /**
     * Reused insert statement; bind fills its three placeholders in the column order of
     * createQuery, so the two must change together.
     */
    private final EntityInsertionAdapter<MaskResponseData> insertionAdapter;

    public MaskDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<MaskResponseData>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, MaskResponseData value) {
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
                // The Boolean premium flag is stored as an integer: true becomes 1, false becomes
                // 0, and null stays SQL NULL rather than being forced to false.
                Integer _tmp = value.getIs_premium() == null ? null : Integer.valueOf(value.getIs_premium().booleanValue() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp.intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `masks` (`url`,`uri`,`is_premium`) VALUES (?,?,?)";
            }
        };
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.MaskDao
    public void insert(MaskResponseData maskResponseData) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(maskResponseData);
            // Success is marked only after the insert returns; if it throws, endTransaction in the
            // finally block rolls the write back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.MaskDao
    public List<MaskResponseData> loadAll() {
        // ORDER BY sorts ascending, and SQLite puts NULL before 0 and 0 before 1, so masks with no
        // flag come first, then free ones, then premium ones.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM masks ORDER BY is_premium", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong one, and the display URL is read from the uri column.
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfDisplayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
            // Sized from the row count; an empty table returns an empty list, not null.
            List<MaskResponseData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                String _tmpDisplayUrl = _cursor.getString(_cursorIndexOfDisplayUrl);
                Integer _tmp = null;
                // isNull is checked first because getInt would turn NULL into 0 and lose the
                // difference between unknown and false; any non-zero value reads back as true.
                if (!_cursor.isNull(_cursorIndexOfIsPremium)) {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsPremium));
                }
                Boolean _tmpIs_premium = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                MaskResponseData _item = new MaskResponseData(_tmpUrl, _tmpDisplayUrl, _tmpIs_premium);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and returning the query to Room's pool happen even if mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.MaskDao
    public int returnMaskCount() {
        int _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM masks", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // COUNT(*) yields one row; the 0 fallback only covers a cursor that has no rows.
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
