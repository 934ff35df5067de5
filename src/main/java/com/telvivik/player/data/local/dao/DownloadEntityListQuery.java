/*
 * Runs a prepared Room query on the download DAO's database and maps every result row into a
 * DownloadEntity, returning the entities as a list in cursor order. Column positions are resolved
 * by name once, before the loop, so the query may select its columns in any order but must include
 * all twenty-four named ones. The cursor is closed and the query released in finally, so each
 * instance serves a single call. An empty result yields an empty list.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.telvivik.player.data.local.entity.DownloadEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadEntityListQuery implements Callable {

    final DownloadDaoImpl dao;

    final androidx.room.RoomSQLiteQuery statement;

    public DownloadEntityListQuery(DownloadDaoImpl downloaddaoimpl, androidx.room.RoomSQLiteQuery sqlquery) {
        dao = downloaddaoimpl;
        statement = sqlquery;
    }

    @Override
    public final Object call() {
        Cursor cursor = DownloadDaoImpl.getDb(dao).query(statement, null);
        List list;
        try {
            // getColumnIndexOrThrow throws when a name is absent, so a query that omits any of
            // these columns fails before any row is read.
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
            // The value comes from the column named error and fills the entity's error-detail
            // argument.
            int errorDetail_idx = CursorUtil.getColumnIndexOrThrow(cursor, "error");
            int createdAt_idx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int completedAt_idx = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
            int expiresAt_idx = CursorUtil.getColumnIndexOrThrow(cursor, "expiresAt");
            int queue_idx = CursorUtil.getColumnIndexOrThrow(cursor, "queuePosition");

            // The list is presized from the cursor's row count, so it does not have to regrow
            // while rows are added.
            list = new ArrayList(cursor.getCount());
            // Each nullable column is checked with isNull and becomes null. Season, episode,
            // completedAt and expiresAt are boxed, so a missing value stays distinct from 0. For
            // example, a row with season NULL and episode 3 gives season null and episode Integer
            // 3. Every argument is passed positionally and must follow DownloadEntity's
            // constructor order.
            for (; cursor.moveToNext(); list.add(new DownloadEntity(cursor.getLong(id_idx),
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
                    cursor.getInt(queue_idx)))) { }
        } finally {
            // The cursor is closed before the query is released, and both steps run even when
            // mapping a row throws.
            cursor.close();
            statement.release();
        }
        return list;
    }
}
