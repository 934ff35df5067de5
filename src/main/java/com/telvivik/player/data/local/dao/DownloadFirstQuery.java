/*
 * Runs a prepared Room query and turns at most the first row of its result into a DownloadEntity,
 * returning null when the result is empty. The indexes of all twenty-four columns are looked up by
 * name before the cursor moves, so a missing column throws before any data is read. Any rows after
 * the first are ignored. The cursor is closed and the query released in the finally block, whether
 * the mapping succeeds or throws.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;


import com.telvivik.player.data.local.entity.DownloadEntity;

import java.util.concurrent.Callable;

public final class DownloadFirstQuery implements Callable<DownloadEntity> {
    final DownloadDaoImpl owner;
    final RoomSQLiteQuery statement;

    public DownloadFirstQuery(DownloadDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final DownloadEntity call() {
        // Declared outside the try so that both branches of the moveToFirst check assign it before
        // the single return.
        DownloadEntity downloadEntity;
        Cursor cursorQuery = DownloadDaoImpl.getDatabase(this.owner).query(this.statement, null);
        try {
            int iColumnIndexOf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int iColumnIndexOf2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "kind");
            int iColumnIndexOf3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlistId");
            int iColumnIndexOf4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "uid");
            int iColumnIndexOf5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
            int iColumnIndexOf6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "subtitle");
            int iColumnIndexOf7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "seriesTitle");
            int iColumnIndexOf8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "season");
            int iColumnIndexOf9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "episode");
            int iColumnIndexOf10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "imageUrl");
            int iColumnIndexOf11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "durationSec");
            int iColumnIndexOf12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "streamUrl");
            int iColumnIndexOf13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "container");
            int iColumnIndexOf14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileName");
            int iColumnIndexOf15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "wrappedKey");
            int iColumnIndexOf16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "iv");
            int iColumnIndexOf17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "sizeBytes");
            int iColumnIndexOf18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "bytesDone");
            int iColumnIndexOf19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
            int iColumnIndexOf20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "error");
            int iColumnIndexOf21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdAt");
            int iColumnIndexOf22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "completedAt");
            int iColumnIndexOf23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "expiresAt");
            int iColumnIndexOf24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "queuePosition");
            // moveToFirst returns false only on an empty result, which is the only case that
            // yields null. With three matching rows, only the first is mapped, in whatever order
            // the SQL produces.
            if (cursorQuery.moveToFirst()) {
                // Nullable columns are guarded with isNull: subtitle, seriesTitle, imageUrl and
                // error become null Strings; season and episode become null Integers; completedAt
                // and expiresAt become null Longs. Every other column, including wrappedKey and
                // iv, is read without a null check. kind and status stay as raw strings, and
                // queuePosition is read as an int.
                downloadEntity = new DownloadEntity(cursorQuery.getLong(iColumnIndexOf), cursorQuery.getString(iColumnIndexOf2), cursorQuery.getLong(iColumnIndexOf3), cursorQuery.getString(iColumnIndexOf4), cursorQuery.getString(iColumnIndexOf5), cursorQuery.isNull(iColumnIndexOf6) ? null : cursorQuery.getString(iColumnIndexOf6), cursorQuery.isNull(iColumnIndexOf7) ? null : cursorQuery.getString(iColumnIndexOf7), cursorQuery.isNull(iColumnIndexOf8) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOf8)), cursorQuery.isNull(iColumnIndexOf9) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOf9)), cursorQuery.isNull(iColumnIndexOf10) ? null : cursorQuery.getString(iColumnIndexOf10), cursorQuery.getLong(iColumnIndexOf11), cursorQuery.getString(iColumnIndexOf12), cursorQuery.getString(iColumnIndexOf13), cursorQuery.getString(iColumnIndexOf14), cursorQuery.getString(iColumnIndexOf15), cursorQuery.getString(iColumnIndexOf16), cursorQuery.getLong(iColumnIndexOf17), cursorQuery.getLong(iColumnIndexOf18), cursorQuery.getString(iColumnIndexOf19), cursorQuery.isNull(iColumnIndexOf20) ? null : cursorQuery.getString(iColumnIndexOf20), cursorQuery.getLong(iColumnIndexOf21), cursorQuery.isNull(iColumnIndexOf22) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOf22)), cursorQuery.isNull(iColumnIndexOf23) ? null : Long.valueOf(cursorQuery.getLong(iColumnIndexOf23)), cursorQuery.getInt(iColumnIndexOf24));
            } else {
                // An empty result is reported as null rather than an exception, so callers must
                // handle a missing download.
                downloadEntity = null;
            }
            return downloadEntity;
        } finally {
            // Both cleanup steps also run when a getColumnIndexOrThrow call throws, so no cursor
            // or pooled query is left open.
            cursorQuery.close();
            this.statement.release();
        }
    }
}
