/*
 * Turns the rows of a prepared downloads query into DownloadEntity objects for DownloadDaoImpl. It
 * runs the held query on the DAO's database, resolves every column position by name, builds one
 * entity per row in cursor order, and closes the cursor and releases the query at the end. The raw
 * Callable returns an untyped ArrayList, so callers must treat the result as a list of
 * DownloadEntity.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.DownloadEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Same mapping as DownloadEntityCursorCallable: every row of the prepared query becomes a
 * DownloadEntity.
 */
public final class DownloadEntityListQuery2 implements Callable {
    /**
     * Query run by call and released there, so it must not be used again afterwards.
     */
    final /* synthetic */ RoomSQLiteQuery val$_statement;
    /**
     * Owning DAO, used only to reach its database.
     */
    final /* synthetic */ DownloadDaoImpl this$0;

    public DownloadEntityListQuery2(DownloadDaoImpl this$0, RoomSQLiteQuery statement) {
        this.this$0 = this$0;
        this.val$_statement = statement;
    }

    /**
     * The query is run with a null cancellation signal, so a read already in progress can't be
     * interrupted through this path.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The statement is released in finally, so each instance serves a single call.
        Cursor cursorQuery = DownloadDaoImpl.getDb(this.this$0).query(this.val$_statement, null);
        try {
            // All column indexes are resolved up front; a renamed or missing column throws before
            // any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int kindIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "kind");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlistId");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "uid");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subtitle");
            int seriesTitleIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "seriesTitle");
            int seasonIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "season");
            int episodeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "episode");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "imageUrl");
            int durationSecIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "durationSec");
            int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "streamUrl");
            int containerIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "container");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileName");
            int wrappedKeyIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "wrappedKey");
            int ivIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "iv");
            int sizeBytesIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sizeBytes");
            int bytesDoneIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "bytesDone");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
            int errorIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "error");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdAt");
            int completedAtIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "completedAt");
            int expiresAtIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "expiresAt");
            // Because every value is read through an index looked up by name, the column order in
            // the result set doesn't matter.
            int queuePositionIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "queuePosition");
            // Presized to the row count; zero rows return an empty list.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            // moveToNext starts before the first row and returns false past the last one, so each
            // row is visited once, in query order.
            while (cursorQuery.moveToNext()) {
                // id, kind, playlistId, uid and title are read without a null check and are
                // treated as always present.
                long id = cursorQuery.getLong(idIndex);
                String kind = cursorQuery.getString(kindIndex);
                long playlistId = cursorQuery.getLong(playlistIdIndex);
                String uid = cursorQuery.getString(uidIndex);
                String title = cursorQuery.getString(titleIndex);
                // Optional text and number columns go through isNull so absence stays null instead
                // of becoming 0.
                String subtitle = cursorQuery.isNull(subtitleIndex) ? null : cursorQuery.getString(subtitleIndex);
                String seriesTitle = cursorQuery.isNull(seriesTitleIndex) ? null : cursorQuery.getString(seriesTitleIndex);
                // season and episode are boxed Integers; e.g. a row with season NULL and episode 3
                // yields season null and episode 3.
                Integer season = cursorQuery.isNull(seasonIndex) ? null : Integer.valueOf(cursorQuery.getInt(seasonIndex));
                Integer episode = cursorQuery.isNull(episodeIndex) ? null : Integer.valueOf(cursorQuery.getInt(episodeIndex));
                String imageUrl = cursorQuery.isNull(imageUrlIndex) ? null : cursorQuery.getString(imageUrlIndex);
                // Required columns are read directly; NULL in a long column would read as 0.
                long durationSec = cursorQuery.getLong(durationSecIndex);
                // streamUrl, container, fileName, wrappedKey and iv are read as text with no null
                // check, unlike the optional text columns above.
                String streamUrl = cursorQuery.getString(streamUrlIndex);
                String container = cursorQuery.getString(containerIndex);
                String fileName = cursorQuery.getString(fileNameIndex);
                String wrappedKey = cursorQuery.getString(wrappedKeyIndex);
                String iv = cursorQuery.getString(ivIndex);
                long sizeBytes = cursorQuery.getLong(sizeBytesIndex);
                long bytesDone = cursorQuery.getLong(bytesDoneIndex);
                String status = cursorQuery.getString(statusIndex);
                // error stays null when the column is NULL, so a download with no failure carries
                // no message.
                String error;
                if (cursorQuery.isNull(errorIndex)) {
                    error = null;
                } else {
                    error = cursorQuery.getString(errorIndex);
                }
                // createdAt is always read as a plain long, while completedAt and expiresAt below
                // may stay null.
                long createdAt = cursorQuery.getLong(createdAtIndex);
                Long completedAt;
                // Timestamps that may be unset remain null Longs rather than 0.
                if (cursorQuery.isNull(completedAtIndex)) {
                    completedAt = null;
                } else {
                    completedAt = Long.valueOf(cursorQuery.getLong(completedAtIndex));
                }
                Long expiresAt;
                if (cursorQuery.isNull(expiresAtIndex)) {
                    expiresAt = null;
                } else {
                    expiresAt = Long.valueOf(cursorQuery.getLong(expiresAtIndex));
                }
                int queuePosition = cursorQuery.getInt(queuePositionIndex);
                // Arguments are positional and must follow DownloadEntity's constructor order;
                // many neighbours share a type, so swapping two String or long columns would
                // compile and silently mix up fields.
                arrayList.add(new DownloadEntity(id, kind, playlistId, uid, title, subtitle, seriesTitle, season, episode, imageUrl, durationSec, streamUrl, container, fileName, wrappedKey, iv, sizeBytes, bytesDone, status, error, createdAt, completedAt, expiresAt, queuePosition));
            }
            // The return happens inside try, so the finally block closes the cursor before the
            // caller gets the list; the entities hold values already read out, not cursor
            // references.
            return arrayList;
        } finally {
            // Closing the cursor and releasing the statement happen regardless of mapping errors.
            cursorQuery.close();
            // Release hands the query back to Room's shared pool for later acquire calls.
            this.val$_statement.release();
        }
    }
}
