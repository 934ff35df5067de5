/*
 * Tells Room how to insert a DownloadEntity into the downloads table. createQuery gives the
 * 24-column INSERT, and bind copies each entity field onto its placeholder in the same order.
 * Optional fields are bound as SQL NULL when absent, and the rest are bound directly.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.DownloadEntity;

public final class DownloadInsertAdapter extends EntityInsertionAdapter {
   final DownloadDaoImpl dao;

   public DownloadInsertAdapter(DownloadDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite assign a fresh rowid when id is
      // the integer primary key. OR IGNORE means a row that breaks a uniqueness constraint is
      // skipped silently instead of raising an error.
      return "INSERT OR IGNORE INTO `downloads` (`id`,`kind`,`playlistId`,`uid`,`title`,`subtitle`,`seriesTitle`,`season`,`episode`,`imageUrl`,`durationSec`,`streamUrl`,`container`,`fileName`,`wrappedKey`,`iv`,`sizeBytes`,`bytesDone`,`status`,`error`,`createdAt`,`completedAt`,`expiresAt`,`queuePosition`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      // Room passes the item as Object, so anything other than a DownloadEntity fails here with a
      // ClassCastException.
      DownloadEntity entity = (DownloadEntity)item;
      // Positions 1 to 24 follow the column list in createQuery, so adding a column means updating
      // both in step.
      statement.bindLong(1, entity.getId());
      statement.bindString(2, entity.getKind());
      statement.bindLong(3, entity.getPlaylistId());
      statement.bindString(4, entity.getUid());
      statement.bindString(5, entity.getTitle());
      // Optional values need bindNull because the platform's bindString rejects a null argument
      // with an IllegalArgumentException.
      if (entity.getSubtitle() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.getSubtitle());
      }

      if (entity.getSeriesTitle() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, entity.getSeriesTitle());
      }

      if (entity.getSeason() == null) {
         statement.bindNull(8);
      } else {
         // Season and episode are unboxed to int and then widened to long for bindLong.
         statement.bindLong(8, (long)entity.getSeason());
      }

      if (entity.getEpisode() == null) {
         statement.bindNull(9);
      } else {
         statement.bindLong(9, (long)entity.getEpisode());
      }

      if (entity.getImageUrl() == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, entity.getImageUrl());
      }

      statement.bindLong(11, entity.getDurationSec());
      statement.bindString(12, entity.getStreamUrl());
      statement.bindString(13, entity.getContainer());
      statement.bindString(14, entity.getFileName());
      statement.bindString(15, entity.getWrappedKey());
      statement.bindString(16, entity.getIv());
      statement.bindLong(17, entity.getSizeBytes());
      statement.bindLong(18, entity.getBytesDone());
      statement.bindString(19, entity.getStatus());
      if (entity.getError() == null) {
         statement.bindNull(20);
      } else {
         statement.bindString(20, entity.getError());
      }

      statement.bindLong(21, entity.getCreatedAt());
      if (entity.getCompletedAt() == null) {
         statement.bindNull(22);
      } else {
         statement.bindLong(22, entity.getCompletedAt());
      }

      if (entity.getExpiresAt() == null) {
         statement.bindNull(23);
      } else {
         statement.bindLong(23, entity.getExpiresAt());
      }

      // queuePosition has no null branch, so it is always written.
      statement.bindLong(24, (long)entity.getQueuePosition());
   }
}
