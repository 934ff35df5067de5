package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import app.ui.layout.RoomQueryHelper;

import com.telvivik.player.data.local.entity.DownloadEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of a download query to a DownloadEntity, then releases the query, so each
 * instance is meant to run once.
 */
public final class DownloadListCallable implements Callable {
    final DownloadDaoImpl owner;
    final androidx.room.G_2 statement;

    public DownloadListCallable(DownloadDaoImpl owner, androidx.room.G_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Column indexes are resolved by name once, before the row loop, rather than per row.
        Cursor cursor = DownloadDaoImpl.getDb(owner).u(statement, null);
        try {
            int idIndex = RoomQueryHelper.columnIndexOf(cursor, "id");
            int kindIndex = RoomQueryHelper.columnIndexOf(cursor, "kind");
            int playlistIdIndex = RoomQueryHelper.columnIndexOf(cursor, "playlistId");
            int uidIndex = RoomQueryHelper.columnIndexOf(cursor, "uid");
            int titleIndex = RoomQueryHelper.columnIndexOf(cursor, "title");
            int subtitleIndex = RoomQueryHelper.columnIndexOf(cursor, "subtitle");
            int seriesTitleIndex = RoomQueryHelper.columnIndexOf(cursor, "seriesTitle");
            int seasonIndex = RoomQueryHelper.columnIndexOf(cursor, "season");
            int episodeIndex = RoomQueryHelper.columnIndexOf(cursor, "episode");
            int imageUrlIndex = RoomQueryHelper.columnIndexOf(cursor, "imageUrl");
            int durationSecIndex = RoomQueryHelper.columnIndexOf(cursor, "durationSec");
            int streamUrlIndex = RoomQueryHelper.columnIndexOf(cursor, "streamUrl");
            int containerIndex = RoomQueryHelper.columnIndexOf(cursor, "container");
            int fileNameIndex = RoomQueryHelper.columnIndexOf(cursor, "fileName");
            int wrappedKeyIndex = RoomQueryHelper.columnIndexOf(cursor, "wrappedKey");
            int ivIndex = RoomQueryHelper.columnIndexOf(cursor, "iv");
            int sizeBytesIndex = RoomQueryHelper.columnIndexOf(cursor, "sizeBytes");
            int bytesDoneIndex = RoomQueryHelper.columnIndexOf(cursor, "bytesDone");
            int statusIndex = RoomQueryHelper.columnIndexOf(cursor, "status");
            int errorIndex = RoomQueryHelper.columnIndexOf(cursor, "error");
            int createdAtIndex = RoomQueryHelper.columnIndexOf(cursor, "createdAt");
            int completedAtIndex = RoomQueryHelper.columnIndexOf(cursor, "completedAt");
            int expiresAtIndex = RoomQueryHelper.columnIndexOf(cursor, "expiresAt");
            int queuePositionIndex = RoomQueryHelper.columnIndexOf(cursor, "queuePosition");
            // Result capacity comes from the row count; no rows gives an empty list.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String kind = cursor.getString(kindIndex);
                long playlistId = cursor.getLong(playlistIdIndex);
                String uid = cursor.getString(uidIndex);
                String title = cursor.getString(titleIndex);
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
                // Season and episode stay null when absent instead of becoming 0, so callers can
                // tell a film from episode zero.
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
                long durationSec = cursor.getLong(durationSecIndex);
                String streamUrl = cursor.getString(streamUrlIndex);
                String container = cursor.getString(containerIndex);
                String fileName = cursor.getString(fileNameIndex);
                // wrappedKey and iv are read without a null check, so these columns are expected
                // to be non-null for every stored row.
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
                long createdAt = cursor.getLong(createdAtIndex);
                Long completedAt;
                // completedAt and expiresAt are boxed so NULL survives as "not yet set" rather
                // than the epoch value 0.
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
                // Argument order must match the DownloadEntity constructor; many adjacent
                // parameters share types and a swap still compiles.
                result.add(new DownloadEntity(id, kind, playlistId, uid, title, subtitle, seriesTitle, season, episode, imageUrl, durationSec, streamUrl, container, fileName, wrappedKey, iv, sizeBytes, bytesDone, status, error, createdAt, completedAt, expiresAt, queuePosition));
            }
            return result;
        } finally {
            cursor.close();
            // Unlike the observed channel callables, the query is released right after the single
            // read.
            statement.m();
        }
    }
}
