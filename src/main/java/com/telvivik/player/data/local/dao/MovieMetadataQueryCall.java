/*
 * Runs a RoomSQLiteQuery on a MovieMetadataDaoImpl's database and turns the first result row into
 * a MovieMetadataEntity, or returns null when there are no rows. Column positions are resolved by
 * name before the cursor is moved. Each nullable column is read through an isNull check into a
 * boxed or null value. The cursor is closed and the query released in the finally block, so each
 * instance is good for one call().
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.entity.MovieMetadataEntity;

import java.util.concurrent.Callable;

public final class MovieMetadataQueryCall implements Callable {
   /**
    * DAO whose database, reached through MovieMetadataDaoImpl.access$get__db$p, runs the query.
    */
   final MovieMetadataDaoImpl this$0;
   /**
    * Query owned by this call and released once call() finishes, so it must not be reused.
    */
   final RoomSQLiteQuery $statement;

   @Override
   public final Object call() {
      // The null argument passes no cancellation signal.
      Cursor c = MovieMetadataDaoImpl.access$get__db$p(this.this$0).query(this.$statement, null);

      MovieMetadataEntity _result;
      try {
         // All eighteen names are resolved first; a missing column throws here even if the result
         // is empty.
         int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "uid");
         int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "status");
         int _cursorIndexOfFetchedAtSec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "fetchedAtSec");
         int _cursorIndexOfImdbId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "imdbId");
         int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "title");
         int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "year");
         int _cursorIndexOfRuntimeSec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "runtimeSec");
         int _cursorIndexOfRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "rating");
         int _cursorIndexOfVoteCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "voteCount");
         int _cursorIndexOfGenres = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "genres");
         int _cursorIndexOfPlot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "plot");
         int _cursorIndexOfPosterUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "posterUrl");
         int _cursorIndexOfBackdropUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "backdropUrl");
         int _cursorIndexOfDirectors = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "directors");
         int _cursorIndexOfWriters = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "writers");
         int _cursorIndexOfCastNames = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "castNames");
         int _cursorIndexOfCountries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "countries");
         int _cursorIndexOfLanguages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "languages");
         // Only the first row is read; any further rows are ignored. For example, two matching
         // rows still give one entity.
         if (c.moveToFirst()) {
            // uid, status and fetchedAtSec are read without a null check; every later column is
            // treated as nullable.
            String _tmpUid = c.getString(_cursorIndexOfUid);
            String _tmpStatus = c.getString(_cursorIndexOfStatus);
            long _tmpFetchedAtSec = c.getLong(_cursorIndexOfFetchedAtSec);
            String _tmpImdbId;
            if (c.isNull(_cursorIndexOfImdbId)) {
               _tmpImdbId = null;
            } else {
               _tmpImdbId = c.getString(_cursorIndexOfImdbId);
            }

            String _tmpTitle;
            if (c.isNull(_cursorIndexOfTitle)) {
               _tmpTitle = null;
            } else {
               _tmpTitle = c.getString(_cursorIndexOfTitle);
            }

            // Year, runtime, rating and vote count use boxed Integer, Long, Double and Long so SQL
            // NULL stays null rather than becoming 0 or 0.0.
            Integer _tmpYear;
            if (c.isNull(_cursorIndexOfYear)) {
               _tmpYear = null;
            } else {
               _tmpYear = c.getInt(_cursorIndexOfYear);
            }

            Long _tmpRuntimeSec;
            if (c.isNull(_cursorIndexOfRuntimeSec)) {
               _tmpRuntimeSec = null;
            } else {
               _tmpRuntimeSec = c.getLong(_cursorIndexOfRuntimeSec);
            }

            Double _tmpRating;
            if (c.isNull(_cursorIndexOfRating)) {
               _tmpRating = null;
            } else {
               _tmpRating = c.getDouble(_cursorIndexOfRating);
            }

            Long _tmpVoteCount;
            if (c.isNull(_cursorIndexOfVoteCount)) {
               _tmpVoteCount = null;
            } else {
               _tmpVoteCount = c.getLong(_cursorIndexOfVoteCount);
            }

            // Genres, directors, writers, cast, countries and languages are each read as one
            // string; splitting, if any, is left to the entity's users.
            String _tmpGenres;
            if (c.isNull(_cursorIndexOfGenres)) {
               _tmpGenres = null;
            } else {
               _tmpGenres = c.getString(_cursorIndexOfGenres);
            }

            String _tmpPlot;
            if (c.isNull(_cursorIndexOfPlot)) {
               _tmpPlot = null;
            } else {
               _tmpPlot = c.getString(_cursorIndexOfPlot);
            }

            String _tmpPosterUrl;
            if (c.isNull(_cursorIndexOfPosterUrl)) {
               _tmpPosterUrl = null;
            } else {
               _tmpPosterUrl = c.getString(_cursorIndexOfPosterUrl);
            }

            String _tmpBackdropUrl;
            if (c.isNull(_cursorIndexOfBackdropUrl)) {
               _tmpBackdropUrl = null;
            } else {
               _tmpBackdropUrl = c.getString(_cursorIndexOfBackdropUrl);
            }

            String _tmpDirectors;
            if (c.isNull(_cursorIndexOfDirectors)) {
               _tmpDirectors = null;
            } else {
               _tmpDirectors = c.getString(_cursorIndexOfDirectors);
            }

            String _tmpWriters;
            if (c.isNull(_cursorIndexOfWriters)) {
               _tmpWriters = null;
            } else {
               _tmpWriters = c.getString(_cursorIndexOfWriters);
            }

            String _tmpCastNames;
            if (c.isNull(_cursorIndexOfCastNames)) {
               _tmpCastNames = null;
            } else {
               _tmpCastNames = c.getString(_cursorIndexOfCastNames);
            }

            String _tmpCountries;
            if (c.isNull(_cursorIndexOfCountries)) {
               _tmpCountries = null;
            } else {
               _tmpCountries = c.getString(_cursorIndexOfCountries);
            }

            String _tmpLanguages;
            if (c.isNull(_cursorIndexOfLanguages)) {
               _tmpLanguages = null;
            } else {
               _tmpLanguages = c.getString(_cursorIndexOfLanguages);
            }

            // Eighteen values passed positionally; the order must match the MovieMetadataEntity
            // constructor.
            _result = new MovieMetadataEntity(_tmpUid, _tmpStatus, _tmpFetchedAtSec, _tmpImdbId, _tmpTitle, _tmpYear, _tmpRuntimeSec, _tmpRating, _tmpVoteCount, _tmpGenres, _tmpPlot, _tmpPosterUrl, _tmpBackdropUrl, _tmpDirectors, _tmpWriters, _tmpCastNames, _tmpCountries, _tmpLanguages);
         } else {
            // No row means null; callers must handle a missing entry.
            _result = null;
         }
      } finally {
         // Runs on both paths, so the cursor is closed and the query handed back even when mapping
         // throws.
         c.close();
         this.$statement.release();
      }

      return _result;
   }

   public MovieMetadataQueryCall(MovieMetadataDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }
}
