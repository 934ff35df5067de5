/*
 * Runs a downloads query once and maps each row into a DownloadEntity, returning them in an
 * ArrayList. Column positions are looked up by name before the loop, and nullable columns are
 * checked with isNull. Both the cursor and the bound query are released in the finally block.
 * Because the query is released when call() ends, one instance serves a single execution.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;


import com.telvivik.player.data.local.entity.DownloadEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadListCallable implements Callable {
    final DownloadDaoImpl owner;
    final androidx.room.RoomSQLiteQuery statement;

    public DownloadListCallable(DownloadDaoImpl owner, androidx.room.RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The database is reached through the owning DAO's static getDb, and the query runs with
        // no cancellation signal.
        Cursor cursor = DownloadDaoImpl.getDb(owner).query(statement, null);
        try {
            // All twenty-four indices are resolved by name up front; a column missing from the
            // result throws before any row is built.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int kindIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int uidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int subtitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int seriesTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "seriesTitle");
            int seasonIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "season");
            int episodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "episode");
            int imageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int durationSecIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "durationSec");
            int streamUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
            int containerIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "container");
            int fileNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int wrappedKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wrappedKey");
            int ivIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "iv");
            int sizeBytesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sizeBytes");
            int bytesDoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bytesDone");
            int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int errorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "error");
            int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int completedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
            int expiresAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "expiresAt");
            int queuePositionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "queuePosition");
            // An empty result gives an empty list.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String kind = cursor.getString(kindIndex);
                long playlistId = cursor.getLong(playlistIdIndex);
                String uid = cursor.getString(uidIndex);
                String title = cursor.getString(titleIndex);
                // subtitle, seriesTitle and imageUrl may be NULL and become null; title,
                // streamUrl, container and fileName are read directly.
                String subtitle;
                if (cursor.isNull(subtitleIndex)) {
                    subtitle = null;
                } else {
                    subtitle = cursor.getString(subtitleIndex);
                }
                String seriesTitle;
                if (cursor.isNull(seriesTitleIndex)) {
                    seriesTitle = null;
                } else {
                    seriesTitle = cursor.getString(seriesTitleIndex);
                }
                Integer season;
                // season and episode are boxed Integers so that a NULL stays null instead of
                // reading as 0.
                if (cursor.isNull(seasonIndex)) {
                    season = null;
                } else {
                    season = Integer.valueOf(cursor.getInt(seasonIndex));
                }
                Integer episode;
                if (cursor.isNull(episodeIndex)) {
                    episode = null;
                } else {
                    episode = Integer.valueOf(cursor.getInt(episodeIndex));
                }
                String imageUrl;
                if (cursor.isNull(imageUrlIndex)) {
                    imageUrl = null;
                } else {
                    imageUrl = cursor.getString(imageUrlIndex);
                }
                // durationSec, sizeBytes and bytesDone are read as long values.
                long durationSec = cursor.getLong(durationSecIndex);
                String streamUrl = cursor.getString(streamUrlIndex);
                String container = cursor.getString(containerIndex);
                String fileName = cursor.getString(fileNameIndex);
                // wrappedKey and iv are read as plain strings and passed on unchanged.
                String wrappedKey = cursor.getString(wrappedKeyIndex);
                String iv = cursor.getString(ivIndex);
                long sizeBytes = cursor.getLong(sizeBytesIndex);
                long bytesDone = cursor.getLong(bytesDoneIndex);
                String status = cursor.getString(statusIndex);
                String error;
                if (cursor.isNull(errorIndex)) {
                    error = null;
                } else {
                    error = cursor.getString(errorIndex);
                }
                // createdAt is always read as a long, while completedAt and expiresAt become null
                // when their columns are NULL.
                long createdAt = cursor.getLong(createdAtIndex);
                Long completedAt;
                if (cursor.isNull(completedAtIndex)) {
                    completedAt = null;
                } else {
                    completedAt = Long.valueOf(cursor.getLong(completedAtIndex));
                }
                Long expiresAt;
                if (cursor.isNull(expiresAtIndex)) {
                    expiresAt = null;
                } else {
                    expiresAt = Long.valueOf(cursor.getLong(expiresAtIndex));
                }
                int queuePosition = cursor.getInt(queuePositionIndex);
                // Arguments follow the DownloadEntity constructor order.
                result.add(new DownloadEntity(id, kind, playlistId, uid, title, subtitle, seriesTitle, season, episode, imageUrl, durationSec, streamUrl, container, fileName, wrappedKey, iv, sizeBytes, bytesDone, status, error, createdAt, completedAt, expiresAt, queuePosition));
            }
            return result;
        } finally {
            // The cursor is closed before the query is released. Because both happen in finally,
            // they run even when mapping throws, and the query cannot be bound again afterwards.
            cursor.close();
            statement.release();
        }
    }
}
