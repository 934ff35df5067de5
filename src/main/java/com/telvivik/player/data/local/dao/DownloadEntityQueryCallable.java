/*
 * Runs a Room query and turns the first result row into a DownloadEntity, or returns null when the
 * query yields no rows. Column positions are looked up by name once before reading, so the select
 * list may be in any order but must contain all twenty-four named columns. Nullable columns are
 * tested with isNull and read into boxed types, and the rest are read directly. The cursor is
 * closed and the query released in finally, so the query goes back to Room's pool after one call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.DownloadEntity;

import java.util.concurrent.Callable;

public final class DownloadEntityQueryCallable implements Callable {
   final androidx.room.RoomSQLiteQuery statement;
   final DownloadDaoImpl dao;

   public DownloadEntityQueryCallable(DownloadDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = DownloadDaoImpl.getDb(this.dao).query(this.statement, null);

      DownloadEntity entity;
      try {
         // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent from the
         // result, so a projection mismatch fails before any row is read.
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
         // Only the first row is used; extra rows are ignored, and an empty result falls through
         // to null.
         if(cursor.moveToFirst()) {
            long id = cursor.getLong(idIndex);
            String kind = cursor.getString(kindIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            String uid = cursor.getString(uidIndex);
            String title = cursor.getString(titleIndex);
            String subtitle;
            // subtitle, seriesTitle, imageUrl and error are nullable text columns; the isNull
            // check keeps SQL NULL as Java null.
            if(cursor.isNull(subtitleIndex)) {
               subtitle = null;
            } else {
               subtitle = cursor.getString(subtitleIndex);
            }

            String seriesTitle;
            if(cursor.isNull(seriesTitleIndex)) {
               seriesTitle = null;
            } else {
               seriesTitle = cursor.getString(seriesTitleIndex);
            }

            // season and episode use Integer so that a NULL column stays null instead of becoming
            // a number.
            Integer season;
            if(cursor.isNull(seasonIndex)) {
               season = null;
            } else {
               season = cursor.getInt(seasonIndex);
            }

            Integer episode;
            if(cursor.isNull(episodeIndex)) {
               episode = null;
            } else {
               episode = cursor.getInt(episodeIndex);
            }

            String imageUrl;
            if(cursor.isNull(imageUrlIndex)) {
               imageUrl = null;
            } else {
               imageUrl = cursor.getString(imageUrlIndex);
            }

            // durationSec, sizeBytes, bytesDone and createdAt are read as plain longs without a
            // null check, so these columns are expected to hold values.
            long durationSec = cursor.getLong(durationSecIndex);
            String streamUrl = cursor.getString(streamUrlIndex);
            String container = cursor.getString(containerIndex);
            String fileName = cursor.getString(fileNameIndex);
            String wrappedKey = cursor.getString(wrappedKeyIndex);
            String iv = cursor.getString(ivIndex);
            long sizeBytes = cursor.getLong(sizeBytesIndex);
            long bytesDone = cursor.getLong(bytesDoneIndex);
            String status = cursor.getString(statusIndex);
            String error;
            if(cursor.isNull(errorIndex)) {
               error = null;
            } else {
               error = cursor.getString(errorIndex);
            }

            long createdAt = cursor.getLong(createdAtIndex);
            // completedAt and expiresAt are boxed Long and stay null when the column is NULL in
            // the row.
            Long completedAt;
            if(cursor.isNull(completedAtIndex)) {
               completedAt = null;
            } else {
               completedAt = cursor.getLong(completedAtIndex);
            }

            Long expiresAt;
            if(cursor.isNull(expiresAtIndex)) {
               expiresAt = null;
            } else {
               expiresAt = cursor.getLong(expiresAtIndex);
            }

            int queuePosition = cursor.getInt(queuePositionIndex);
            // Arguments follow the DownloadEntity constructor order. Swapping two values of the
            // same type here would still compile but would mix fields, for example streamUrl and
            // container.
            entity = new DownloadEntity(id, kind, playlistId, uid, title, subtitle, seriesTitle, season, episode, imageUrl, durationSec, streamUrl, container, fileName, wrappedKey, iv, sizeBytes, bytesDone, status, error, createdAt, completedAt, expiresAt, queuePosition);
         } else {
            entity = null;
         }
      } finally {
         cursor.close();
         // Releasing here returns the query to Room's pool, and it runs even when a read throws.
         this.statement.release();
      }

      return entity;
   }
}
