/*
 * Runs a prepared Room query on the download DAO's database and maps only its first row into a
 * DownloadEntity, or returns null when the query yields no rows. Columns are located by name
 * before any row is read, so all twenty-four names must be in the result set. Any further rows are
 * ignored. The cursor is closed and the query released in finally, after which the instance should
 * not be called again.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.telvivik.player.data.local.entity.DownloadEntity;

import java.util.concurrent.Callable;

public final class DownloadEntityQuery2 implements Callable {

    final DownloadDaoImpl dao;

    final androidx.room.RoomSQLiteQuery statement;

    public DownloadEntityQuery2(DownloadDaoImpl downloaddaoimpl, androidx.room.RoomSQLiteQuery sqlquery) {
        dao = downloaddaoimpl;
        statement = sqlquery;
    }

    @Override
    public final Object call() {
        Cursor cursor = DownloadDaoImpl.getDb(dao).query(statement, null);
        DownloadEntity entity;
        try {
            // getColumnIndexOrThrow throws when a name is absent, so a missing column fails here
            // even if the result would have been empty.
            int id_idx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int kind_idx = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            int playlistId_idx = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int uid_idx = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int title_idx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int subtitle_idx = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int seriesTitle_idx = CursorUtil.getColumnIndexOrThrow(cursor, "seriesTitle");
            int season_idx = CursorUtil.getColumnIndexOrThrow(cursor, "season");
            int episode_idx = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
            int imageUrl_idx = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int durationSec_idx = CursorUtil.getColumnIndexOrThrow(cursor, "durationSec");
            int streamUrl_idx = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
            int container_idx = CursorUtil.getColumnIndexOrThrow(cursor, "container");
            int fileName_idx = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int wrappedKey_idx = CursorUtil.getColumnIndexOrThrow(cursor, "wrappedKey");
            int iv_idx = CursorUtil.getColumnIndexOrThrow(cursor, "iv");
            int sizeBytes_idx = CursorUtil.getColumnIndexOrThrow(cursor, "sizeBytes");
            int bytesDone_idx = CursorUtil.getColumnIndexOrThrow(cursor, "bytesDone");
            int status_idx = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            // The column is named error, and its value fills the entity's error-detail argument.
            int errorDetail_idx = CursorUtil.getColumnIndexOrThrow(cursor, "error");
            int createdAt_idx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int completedAt_idx = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
            int expiresAt_idx = CursorUtil.getColumnIndexOrThrow(cursor, "expiresAt");
            int queue_idx = CursorUtil.getColumnIndexOrThrow(cursor, "queuePosition");

            // moveToFirst returns false on an empty result, which produces null, so callers must
            // handle that case. Nullable columns go through isNull, and season, episode,
            // completedAt and expiresAt are boxed. For example, a row with completedAt NULL and
            // expiresAt 1000 gives null and Long 1000.
            entity = cursor.moveToFirst() ? new DownloadEntity(cursor.getLong(id_idx),
                    cursor.getString(kind_idx),
                    cursor.getLong(playlistId_idx),
                    cursor.getString(uid_idx),
                    cursor.getString(title_idx),
                    cursor.isNull(subtitle_idx) ? null : cursor.getString(subtitle_idx),
                    cursor.isNull(seriesTitle_idx) ? null : cursor.getString(seriesTitle_idx),
                    cursor.isNull(season_idx) ? null : Integer.valueOf(cursor.getInt(season_idx)),
                    cursor.isNull(episode_idx) ? null : Integer.valueOf(cursor.getInt(episode_idx)),
                    cursor.isNull(imageUrl_idx) ? null : cursor.getString(imageUrl_idx),
                    cursor.getLong(durationSec_idx),
                    cursor.getString(streamUrl_idx),
                    cursor.getString(container_idx),
                    cursor.getString(fileName_idx),
                    cursor.getString(wrappedKey_idx),
                    cursor.getString(iv_idx),
                    cursor.getLong(sizeBytes_idx),
                    cursor.getLong(bytesDone_idx),
                    cursor.getString(status_idx),
                    cursor.isNull(errorDetail_idx) ? null : cursor.getString(errorDetail_idx),
                    cursor.getLong(createdAt_idx),
                    cursor.isNull(completedAt_idx) ? null : Long.valueOf(cursor.getLong(completedAt_idx)),
                    cursor.isNull(expiresAt_idx) ? null : Long.valueOf(cursor.getLong(expiresAt_idx)),
                    cursor.getInt(queue_idx)) : null;
        } finally {
            // Closing and releasing run on the null path, on the mapped path and when a read
            // throws.
            cursor.close();
            statement.release();
        }
        return entity;
    }
}
