/*
 * Reads the rows of a prepared Room query from the content-edit DAO's database into
 * ContentEditEntity objects, one per row in cursor order, then closes the cursor and releases the
 * query even if mapping throws.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ContentEditEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContentEditRowsQuery implements Callable<List<ContentEditEntity>> {
    final ContentEditDaoImpl dao;
    final androidx.room.RoomSQLiteQuery statement;

    public ContentEditRowsQuery(ContentEditDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<ContentEditEntity> call() {
        androidx.room.RoomDatabase db = ContentEditDaoImpl.getDb(this.dao);
        Cursor query = db.query(this.statement, null);
        try {
            // Each column is found by name, so the SELECT may order its columns freely; a missing
            // column gives index -1 instead of an exception.
            int columnIndex = CursorUtil.getColumnIndex(query, "profileId");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "playlistId");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "op");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "level");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "kind");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "itemKey");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "position");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "seq");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "customName");
            int columnIndex10 = CursorUtil.getColumnIndex(query, "label");
            int columnIndex11 = CursorUtil.getColumnIndex(query, "categoryName");
            int columnIndex12 = CursorUtil.getColumnIndex(query, "imageUrl");
            int columnIndex13 = CursorUtil.getColumnIndex(query, "epgChannelId");
            int columnIndex14 = CursorUtil.getColumnIndex(query, "updatedAtSec");
            // Sized to the cursor's row count so the list never grows while filling; no rows gives
            // an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // profileId, playlistId, op, level, kind, itemKey, position, seq and updatedAtSec
                // are read without a null check; customName, label, categoryName, imageUrl and
                // epgChannelId become null when the column is SQL NULL.
                arrayList.add(new ContentEditEntity(query.getLong(columnIndex), query.getLong(columnIndex2), query.getString(columnIndex3), query.getString(columnIndex4), query.getString(columnIndex5), query.getString(columnIndex6), query.getInt(columnIndex7), query.getLong(columnIndex8), query.isNull(columnIndex9) ? null : query.getString(columnIndex9), query.isNull(columnIndex10) ? null : query.getString(columnIndex10), query.isNull(columnIndex11) ? null : query.getString(columnIndex11), query.isNull(columnIndex12) ? null : query.getString(columnIndex12), query.isNull(columnIndex13) ? null : query.getString(columnIndex13), query.getLong(columnIndex14)));
            }
            return arrayList;
        } finally {
            query.close();
            // The released query goes back to Room's shared pool and may be reused by another
            // caller, so nothing should read it after this point.
            this.statement.release();
        }
    }
}
