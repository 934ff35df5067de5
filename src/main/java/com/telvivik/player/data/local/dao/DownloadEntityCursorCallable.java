/*
 * Runs a prepared Room query and turns every result row into a DownloadEntity, returning them as
 * an ArrayList in cursor order. call queries the database of the enclosing DownloadDaoImpl and
 * resolves all twenty-four column positions by name. It then reads each row, turning SQL NULL into
 * Java null for the optional text, season, episode and timestamp columns. The cursor is closed and
 * the query released in a finally block, so each instance supports exactly one call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.DownloadEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadEntityCursorCallable implements Callable {
    final /* synthetic */ RoomSQLiteQuery val$_statement;
    final /* synthetic */ DownloadDaoImpl this$0;

    public DownloadEntityCursorCallable(DownloadDaoImpl this$0, RoomSQLiteQuery statement) {
        this.this$0 = this$0;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The null second argument means no cancellation signal, so once the query starts it runs
        // to completion.
        Cursor query = DownloadDaoImpl.getDb(this.this$0).query(this.val$_statement, null);
        try {
            // A missing column throws here, before any row is read. The finally block still closes
            // the cursor and releases the query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int kindIndex = CursorUtil.getColumnIndexOrThrow(query, "kind");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(query, "playlistId");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(query, "subtitle");
            int seriesTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesTitle");
            int seasonIndex = CursorUtil.getColumnIndexOrThrow(query, "season");
            int episodeIndex = CursorUtil.getColumnIndexOrThrow(query, "episode");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "imageUrl");
            int durationSecIndex = CursorUtil.getColumnIndexOrThrow(query, "durationSec");
            int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "streamUrl");
            int containerIndex = CursorUtil.getColumnIndexOrThrow(query, "container");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int wrappedKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "wrappedKey");
            int ivIndex = CursorUtil.getColumnIndexOrThrow(query, "iv");
            int sizeBytesIndex = CursorUtil.getColumnIndexOrThrow(query, "sizeBytes");
            int bytesDoneIndex = CursorUtil.getColumnIndexOrThrow(query, "bytesDone");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int errorIndex = CursorUtil.getColumnIndexOrThrow(query, "error");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int completedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "completedAt");
            int expiresAtIndex = CursorUtil.getColumnIndexOrThrow(query, "expiresAt");
            int queuePositionIndex = CursorUtil.getColumnIndexOrThrow(query, "queuePosition");
            // The list is sized to the full row count. An empty result skips the loop and returns
            // an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long id = query.getLong(idIndex);
                String kind = query.getString(kindIndex);
                long playlistId = query.getLong(playlistIdIndex);
                String uid = query.getString(uidIndex);
                String title = query.getString(titleIndex);
                // subtitle, seriesTitle and imageUrl are optional. A NULL in any of them stays
                // null rather than being read as text.
                String subtitle = query.isNull(subtitleIndex) ? null : query.getString(subtitleIndex);
                String seriesTitle = query.isNull(seriesTitleIndex) ? null : query.getString(seriesTitleIndex);
                // season and episode are boxed Integers, so a NULL stays null instead of becoming
                // 0 through getInt.
                Integer season = query.isNull(seasonIndex) ? null : Integer.valueOf(query.getInt(seasonIndex));
                Integer episode = query.isNull(episodeIndex) ? null : Integer.valueOf(query.getInt(episodeIndex));
                String imageUrl = query.isNull(imageUrlIndex) ? null : query.getString(imageUrlIndex);
                // durationSec, sizeBytes, bytesDone and createdAt are read as plain longs without
                // isNull. A NULL in any of them comes back as 0.
                long durationSec = query.getLong(durationSecIndex);
                String streamUrl = query.getString(streamUrlIndex);
                String container = query.getString(containerIndex);
                String fileName = query.getString(fileNameIndex);
                // wrappedKey and iv are read as strings with no null check and are passed through
                // unchanged.
                String wrappedKey = query.getString(wrappedKeyIndex);
                String iv = query.getString(ivIndex);
                long sizeBytes = query.getLong(sizeBytesIndex);
                long bytesDone = query.getLong(bytesDoneIndex);
                String status = query.getString(statusIndex);
                String error;
                if (query.isNull(errorIndex)) {
                    error = null;
                } else {
                    error = query.getString(errorIndex);
                }
                // createdAt is required, while completedAt and expiresAt are boxed Longs. A row
                // with no completion or expiry time therefore keeps null for those fields, not 0.
                long createdAt = query.getLong(createdAtIndex);
                Long completedAt;
                if (query.isNull(completedAtIndex)) {
                    completedAt = null;
                } else {
                    completedAt = Long.valueOf(query.getLong(completedAtIndex));
                }
                Long expiresAt;
                if (query.isNull(expiresAtIndex)) {
                    expiresAt = null;
                } else {
                    expiresAt = Long.valueOf(query.getLong(expiresAtIndex));
                }
                int queuePosition = query.getInt(queuePositionIndex);
                // The constructor is positional. The run streamUrl, container, fileName,
                // wrappedKey, iv is all Strings, and sizeBytes, bytesDone are both longs, so a
                // reordering would still compile and would misplace values.
                arrayList.add(new DownloadEntity(id, kind, playlistId, uid, title, subtitle, seriesTitle, season, episode, imageUrl, durationSec, streamUrl, container, fileName, wrappedKey, iv, sizeBytes, bytesDone, status, error, createdAt, completedAt, expiresAt, queuePosition));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is returned to Room's pool. Both steps run
            // even when a row read throws.
            query.close();
            this.val$_statement.release();
        }
    }
}
