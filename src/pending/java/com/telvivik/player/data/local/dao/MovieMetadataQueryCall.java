package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.G_2;

import com.telvivik.player.data.local.entity.MovieMetadataEntity;

import java.util.concurrent.Callable;

/**
 * Returns the first matching metadata row, or null if there is none; any further rows are ignored.
 */
public final class MovieMetadataQueryCall implements Callable {
   final MovieMetadataDaoImpl this$0;
   final G_2 $statement;

   @Override
   public final Object call() {
      Cursor c = MovieMetadataDaoImpl.access$get__db$p(this.this$0).u(this.$statement, null);

      MovieMetadataEntity _result;
      try {
         // Every listed column must exist in the result, because positions are resolved by name
         // once before the read.
         int _cursorIndexOfUid = P1.a_2.Q(c, "uid");
         int _cursorIndexOfStatus = P1.a_2.Q(c, "status");
         int _cursorIndexOfFetchedAtSec = P1.a_2.Q(c, "fetchedAtSec");
         int _cursorIndexOfImdbId = P1.a_2.Q(c, "imdbId");
         int _cursorIndexOfTitle = P1.a_2.Q(c, "title");
         int _cursorIndexOfYear = P1.a_2.Q(c, "year");
         int _cursorIndexOfRuntimeSec = P1.a_2.Q(c, "runtimeSec");
         int _cursorIndexOfRating = P1.a_2.Q(c, "rating");
         int _cursorIndexOfVoteCount = P1.a_2.Q(c, "voteCount");
         int _cursorIndexOfGenres = P1.a_2.Q(c, "genres");
         int _cursorIndexOfPlot = P1.a_2.Q(c, "plot");
         int _cursorIndexOfPosterUrl = P1.a_2.Q(c, "posterUrl");
         int _cursorIndexOfBackdropUrl = P1.a_2.Q(c, "backdropUrl");
         int _cursorIndexOfDirectors = P1.a_2.Q(c, "directors");
         int _cursorIndexOfWriters = P1.a_2.Q(c, "writers");
         int _cursorIndexOfCastNames = P1.a_2.Q(c, "castNames");
         int _cursorIndexOfCountries = P1.a_2.Q(c, "countries");
         int _cursorIndexOfLanguages = P1.a_2.Q(c, "languages");
         // moveToFirst returns false on an empty cursor, and that is the only case in which the
         // result is null.
         if (c.moveToFirst()) {
            String _tmpUid = c.getString(_cursorIndexOfUid);
            String _tmpStatus = c.getString(_cursorIndexOfStatus);
            // fetchedAtSec is a primitive read without a null check, so a NULL value becomes 0.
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

            // Year, runtime, rating and vote count are boxed types so that NULL stays null instead
            // of becoming 0 or 0.0.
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

            // The arguments are positional with many adjacent strings, so reordering them silently
            // swaps fields without a compile error.
            _result = new MovieMetadataEntity(_tmpUid, _tmpStatus, _tmpFetchedAtSec, _tmpImdbId, _tmpTitle, _tmpYear, _tmpRuntimeSec, _tmpRating, _tmpVoteCount, _tmpGenres, _tmpPlot, _tmpPosterUrl, _tmpBackdropUrl, _tmpDirectors, _tmpWriters, _tmpCastNames, _tmpCountries, _tmpLanguages);
         } else {
            _result = null;
         }
      } finally {
         // The cursor is closed and the statement is released with m even when mapping throws.
         c.close();
         this.$statement.m();
      }

      return _result;
   }

   public MovieMetadataQueryCall(MovieMetadataDaoImpl dao, G_2 statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }
}
