/*
 * Runs a prepared Room query on the download DAO's database and builds one DownloadEntity per row,
 * returning them in cursor order. Optional columns go through an isNull check so that SQL NULL
 * becomes a Java null, and the others are read directly. Only the cursor is closed after each run.
 * The query object outlives call(), so the same callable can execute again, and each run returns a
 * fresh list.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import com.telvivik.player.data.local.entity.DownloadEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadListQuery implements Callable {
   final DownloadDaoImpl dao;
   final RoomSQLiteQuery statement;

   public DownloadListQuery(DownloadDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      // No cancellation signal is passed to the query.
      Cursor cursor = DownloadDaoImpl.getDb(this.dao).query(this.statement, null);

      ArrayList downloads;
      try {
         // Every column index is looked up by name once per run, so the SELECT may list its
         // columns in any order.
         int idIndex = CursorUtil.getColumnIndex(cursor, "id");
         int kindIndex = CursorUtil.getColumnIndex(cursor, "kind");
         int playlistIdIndex = CursorUtil.getColumnIndex(cursor, "playlistId");
         int uidIndex = CursorUtil.getColumnIndex(cursor, "uid");
         int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
         int subtitleIndex = CursorUtil.getColumnIndex(cursor, "subtitle");
         int seriesTitleIndex = CursorUtil.getColumnIndex(cursor, "seriesTitle");
         int seasonIndex = CursorUtil.getColumnIndex(cursor, "season");
         int episodeIndex = CursorUtil.getColumnIndex(cursor, "episode");
         int imageUrlIndex = CursorUtil.getColumnIndex(cursor, "imageUrl");
         int durationSecIndex = CursorUtil.getColumnIndex(cursor, "durationSec");
         int streamUrlIndex = CursorUtil.getColumnIndex(cursor, "streamUrl");
         int containerIndex = CursorUtil.getColumnIndex(cursor, "container");
         int fileNameIndex = CursorUtil.getColumnIndex(cursor, "fileName");
         int wrappedKeyIndex = CursorUtil.getColumnIndex(cursor, "wrappedKey");
         int ivIndex = CursorUtil.getColumnIndex(cursor, "iv");
         int sizeBytesIndex = CursorUtil.getColumnIndex(cursor, "sizeBytes");
         int bytesDoneIndex = CursorUtil.getColumnIndex(cursor, "bytesDone");
         int statusIndex = CursorUtil.getColumnIndex(cursor, "status");
         int errorIndex = CursorUtil.getColumnIndex(cursor, "error");
         int createdAtIndex = CursorUtil.getColumnIndex(cursor, "createdAt");
         int completedAtIndex = CursorUtil.getColumnIndex(cursor, "completedAt");
         int expiresAtIndex = CursorUtil.getColumnIndex(cursor, "expiresAt");
         int queuePositionIndex = CursorUtil.getColumnIndex(cursor, "queuePosition");
         // Presized to the row count of this run.
         downloads = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            // id is read without a null check, like every other required column in this loop.
            long id = cursor.getLong(idIndex);
            String kind = cursor.getString(kindIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            String uid = cursor.getString(uidIndex);
            String title = cursor.getString(titleIndex);
            // subtitle, seriesTitle, imageUrl and error are the optional text columns; a NULL in
            // any of them becomes null in the entity.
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

            // season and episode are boxed Integers, so a missing value stays null instead of
            // reading as 0 through getInt.
            Integer season;
            if (cursor.isNull(seasonIndex)) {
               season = null;
            } else {
               season = cursor.getInt(seasonIndex);
            }

            Integer episode;
            if (cursor.isNull(episodeIndex)) {
               episode = null;
            } else {
               episode = cursor.getInt(episodeIndex);
            }

            String imageUrl;
            if (cursor.isNull(imageUrlIndex)) {
               imageUrl = null;
            } else {
               imageUrl = cursor.getString(imageUrlIndex);
            }

            // durationSec, sizeBytes and bytesDone are read as longs, so byte counts above the int
            // limit of 2147483647 are kept intact.
            long durationSec = cursor.getLong(durationSecIndex);
            String streamUrl = cursor.getString(streamUrlIndex);
            String container = cursor.getString(containerIndex);
            String fileName = cursor.getString(fileNameIndex);
            // wrappedKey and iv are read as plain strings and handed to the entity unchanged;
            // nothing is decoded here.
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
            // completedAt and expiresAt are boxed Longs, so a row without those times yields null
            // rather than 0.
            Long completedAt;
            if (cursor.isNull(completedAtIndex)) {
               completedAt = null;
            } else {
               completedAt = cursor.getLong(completedAtIndex);
            }

            Long expiresAt;
            if (cursor.isNull(expiresAtIndex)) {
               expiresAt = null;
            } else {
               expiresAt = cursor.getLong(expiresAtIndex);
            }

            int queuePosition = cursor.getInt(queuePositionIndex);
            // The arguments follow the same column order as DownloadInsertAdapter's INSERT, so a
            // row written by that adapter reads back field for field.
            downloads.add(new DownloadEntity(id, kind, playlistId, uid, title, subtitle, seriesTitle, season, episode, imageUrl, durationSec, streamUrl, container, fileName, wrappedKey, iv, sizeBytes, bytesDone, status, error, createdAt, completedAt, expiresAt, queuePosition));
         }
      } finally {
         // The cursor is closed even if mapping throws, while the query object is kept for the
         // next run.
         cursor.close();
      }

      return downloads;
   }

   // The query is released only when this callable is collected, so it can be re-run.
   @Override
   public final void finalize() {
      this.statement.release();
   }
}
