/*
 * Runs a prepared Room query against the channel DAO's database and turns each cursor row into a
 * ChannelEntity, returning them as a list in cursor order. The cursor and the pooled query are
 * both given up once the read ends, whether it returns or throws.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ChannelEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelRowsQuery implements Callable<List<ChannelEntity>> {
    final ChannelDaoImpl dao;
    final androidx.room.RoomSQLiteQuery statement;

    public ChannelRowsQuery(ChannelDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<ChannelEntity> call() {
        androidx.room.RoomDatabase db = ChannelDaoImpl.getDatabase(this.dao);
        Cursor query = db.query(this.statement, null);
        try {
            // Columns are looked up by name, so the query may select them in any order;
            // CursorUtil.getColumnIndex gives -1 for a column that is absent rather than throwing.
            int columnIndex = CursorUtil.getColumnIndex(query, "uid");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "playlistId");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "streamId");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "number");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "name");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "logoUrl");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "streamUrl");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "categoryId");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "categoryName");
            int columnIndex10 = CursorUtil.getColumnIndex(query, "epgChannelId");
            int columnIndex11 = CursorUtil.getColumnIndex(query, "isFavorite");
            int columnIndex12 = CursorUtil.getColumnIndex(query, "isHidden");
            int columnIndex13 = CursorUtil.getColumnIndex(query, "sortIndex");
            int columnIndex14 = CursorUtil.getColumnIndex(query, "kind");
            int columnIndex15 = CursorUtil.getColumnIndex(query, "searchName");
            int columnIndex16 = CursorUtil.getColumnIndex(query, "customName");
            int columnIndex17 = CursorUtil.getColumnIndex(query, "categoryLabel");
            int columnIndex18 = CursorUtil.getColumnIndex(query, "providerSort");
            int columnIndex19 = CursorUtil.getColumnIndex(query, "catchupDays");
            // The list is sized to the row count up front; an empty result yields an empty list,
            // never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Nullable columns are checked with isNull first so they map to null instead of 0
                // or an empty value; isFavorite and isHidden are stored as integers and any
                // nonzero value becomes true, so 1 maps to true and 0 to false; the remaining
                // columns are read directly.
                arrayList.add(new ChannelEntity(query.getString(columnIndex), query.getLong(columnIndex2), query.getString(columnIndex3), query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4)), query.getString(columnIndex5), query.isNull(columnIndex6) ? null : query.getString(columnIndex6), query.getString(columnIndex7), query.isNull(columnIndex8) ? null : query.getString(columnIndex8), query.isNull(columnIndex9) ? null : query.getString(columnIndex9), query.isNull(columnIndex10) ? null : query.getString(columnIndex10), query.getInt(columnIndex11) != 0, query.getInt(columnIndex12) != 0, query.getLong(columnIndex13), query.getString(columnIndex14), query.isNull(columnIndex15) ? null : query.getString(columnIndex15), query.isNull(columnIndex16) ? null : query.getString(columnIndex16), query.isNull(columnIndex17) ? null : query.getString(columnIndex17), query.getLong(columnIndex18), query.getInt(columnIndex19)));
            }
            return arrayList;
        } finally {
            query.close();
            // Releasing hands the query back to Room's pool, where a later acquire may rebind it,
            // so this callable should not be run again afterwards.
            this.statement.release();
        }
    }
}
