/*
 * Room insertion adapter for movie_metadata rows: createQuery supplies an INSERT with eighteen
 * placeholders, and bind copies one MovieMetadataEntity into them, one column per placeholder in
 * the listed order. Room runs bind once per entity on the statement compiled from createQuery, so
 * the positions used in bind must match the column list exactly.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.MovieMetadataEntity;

public final class MovieMetadataInsertAdapter extends EntityInsertionAdapter {
   final MovieMetadataDaoImpl owner;

   public MovieMetadataInsertAdapter(MovieMetadataDaoImpl owner, TelviVikDatabase_Impl database) {
      super(database);
      this.owner = owner;
   }

   @Override
   public final String createQuery() {
      // The statement has no OR REPLACE or OR IGNORE clause, so what happens on a conflicting row
      // depends only on the table's own constraints.
      return "INSERT INTO `movie_metadata` (`uid`,`status`,`fetchedAtSec`,`imdbId`,`title`,`year`,`runtimeSec`,`rating`,`voteCount`,`genres`,`plot`,`posterUrl`,`backdropUrl`,`directors`,`writers`,`castNames`,`countries`,`languages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      // The cast assumes this adapter is only given MovieMetadataEntity values; any other type
      // fails with ClassCastException.
      MovieMetadataEntity entity = (MovieMetadataEntity)value;
      // uid, status and fetchedAtSec are bound without null checks, so the entity must supply
      // them; only positions 4 to 18 may become SQL NULL.
      statement.bindString(1, entity.getUid());
      statement.bindString(2, entity.getStatus());
      statement.bindLong(3, entity.getFetchedAtSec());
      // Every optional column follows the same pattern: a null getter result binds SQL NULL at its
      // fixed position, otherwise the value is bound there.
      if (entity.getImdbId() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.getImdbId());
      }

      if (entity.getTitle() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, entity.getTitle());
      }

      if (entity.getYear() == null) {
         statement.bindNull(6);
      } else {
         // year is unboxed to an int and widened for bindLong, so a year of 1999 is stored as the
         // integer 1999.
         statement.bindLong(6, entity.getYear().intValue());
      }

      if (entity.getRuntimeSec() == null) {
         statement.bindNull(7);
      } else {
         statement.bindLong(7, entity.getRuntimeSec());
      }

      if (entity.getRating() == null) {
         statement.bindNull(8);
      } else {
         // rating is the one optional column bound as a REAL through bindDouble; the other numeric
         // optionals go through bindLong.
         statement.bindDouble(8, entity.getRating());
      }

      if (entity.getVoteCount() == null) {
         statement.bindNull(9);
      } else {
         statement.bindLong(9, entity.getVoteCount());
      }

      if (entity.getGenres() == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, entity.getGenres());
      }

      if (entity.getPlot() == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, entity.getPlot());
      }

      if (entity.getPosterUrl() == null) {
         statement.bindNull(12);
      } else {
         statement.bindString(12, entity.getPosterUrl());
      }

      if (entity.getBackdropUrl() == null) {
         statement.bindNull(13);
      } else {
         statement.bindString(13, entity.getBackdropUrl());
      }

      if (entity.getDirectors() == null) {
         statement.bindNull(14);
      } else {
         statement.bindString(14, entity.getDirectors());
      }

      if (entity.getWriters() == null) {
         statement.bindNull(15);
      } else {
         statement.bindString(15, entity.getWriters());
      }

      if (entity.getCastNames() == null) {
         statement.bindNull(16);
      } else {
         statement.bindString(16, entity.getCastNames());
      }

      if (entity.getCountries() == null) {
         statement.bindNull(17);
      } else {
         statement.bindString(17, entity.getCountries());
      }

      if (entity.getLanguages() == null) {
         statement.bindNull(18);
      } else {
         statement.bindString(18, entity.getLanguages());
      }

   }
}
