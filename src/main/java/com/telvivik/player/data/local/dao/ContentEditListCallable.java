/*
 * Runs a content_edits query and turns every row into a ContentEditEntity. It returns the list as
 * an ArrayList. Unlike callables that run only once, call closes only its cursor and leaves the
 * query open, so the same instance can run again, for example each time an observed table changes.
 * The pooled query is released only in finalize.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import com.telvivik.player.data.local.entity.ContentEditEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads content_edits rows into ContentEditEntity objects.
 * The query is released when this callable is finalized, so it can be re-run by an observer.
 */
public final class ContentEditListCallable implements Callable {
    final ContentEditDaoImpl dao;
    /**
     * This is the pooled Room query. It stays in use across repeated calls and is released only in
     * finalize.
     */
    final RoomSQLiteQuery statement;

    public ContentEditListCallable(ContentEditDaoImpl contentEditDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = contentEditDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        // Each call opens a new cursor on the same query, with no cancellation signal.
        Cursor query = ContentEditDaoImpl.getDb(this.dao).query(this.statement, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "profileId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "playlistId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "op");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "level");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "kind");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "itemKey");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "position");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "seq");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "customName");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "label");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "imageUrl");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "epgChannelId");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "updatedAtSec");
            // The list is sized to the row count, and no rows give an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The arguments follow the column order. The ids and op, level, kind and itemKey
                // are read as they are, while customName, label, categoryName, imageUrl and
                // epgChannelId become null when they are NULL. The position is read as an int, and
                // seq and updatedAtSec as longs.
                arrayList.add(new ContentEditEntity(query.getLong(columnIndex), query.getLong(columnIndex2), query.getString(columnIndex3), query.getString(columnIndex4), query.getString(columnIndex5), query.getString(columnIndex6), query.getInt(columnIndex7), query.getLong(columnIndex8), query.isNull(columnIndex9) ? null : query.getString(columnIndex9), query.isNull(columnIndex10) ? null : query.getString(columnIndex10), query.isNull(columnIndex11) ? null : query.getString(columnIndex11), query.isNull(columnIndex12) ? null : query.getString(columnIndex12), query.isNull(columnIndex13) ? null : query.getString(columnIndex13), query.getLong(columnIndex14)));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here, so the query stays valid for the next call.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
