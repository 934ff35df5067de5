/*
 * Runs a prepared query on the movie metadata database and maps each row to a MovieMetadataEntity,
 * returning an ArrayList in cursor order. call() closes only its cursor, so the bound statement
 * can run again with the same arguments, and finalize releases it. Every column named below has to
 * be present in the SELECT, or the lookup throws before any row is read.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.entity.MovieMetadataEntity;


import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MovieMetadataListQuery implements Callable {
  /**
   * Reached only through MovieMetadataDaoImpl.getDb, which supplies the database the query runs
   * on.
   */
  final MovieMetadataDaoImpl dao;
  /**
   * Bound query owned by this callable and reused on each call().
   */
  final RoomSQLiteQuery statement;

  public MovieMetadataListQuery(MovieMetadataDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    // No cancellation signal is given, so the query runs to completion on the calling thread.
    Cursor _cursor = MovieMetadataDaoImpl.getDb(this.dao).query(this.statement, null);
    ArrayList<MovieMetadataEntity> _result;
    try {
      // Indexes are resolved by name once per call; a missing column throws here, and the finally
      // block still closes the cursor.
      int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      int _cursorIndexOfFetchedAtSec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAtSec");
      int _cursorIndexOfImdbId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imdbId");
      int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      int _cursorIndexOfRuntimeSec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "runtimeSec");
      int _cursorIndexOfRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      int _cursorIndexOfVoteCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "voteCount");
      int _cursorIndexOfGenres = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      int _cursorIndexOfPlot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
      int _cursorIndexOfPosterUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "posterUrl");
      int _cursorIndexOfBackdropUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "backdropUrl");
      int _cursorIndexOfDirectors = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "directors");
      int _cursorIndexOfWriters = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "writers");
      int _cursorIndexOfCastNames = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "castNames");
      int _cursorIndexOfCountries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      int _cursorIndexOfLanguages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      // Capacity is taken from getCount(); an empty result becomes an empty list, not null.
      _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // uid, status and fetchedAtSec are read without isNull checks; fetchedAtSec is a primitive
        // long.
        String _tmpUid = _cursor.getString(_cursorIndexOfUid);
        String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        long _tmpFetchedAtSec = _cursor.getLong(_cursorIndexOfFetchedAtSec);
        String _tmpImdbId = _cursor.isNull(_cursorIndexOfImdbId) ? null : _cursor.getString(_cursorIndexOfImdbId);
        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        // Nullable numbers are boxed: year as Integer, runtime and votes as Long, and rating as
        // Double, so SQL NULL maps to null instead of 0 or 0.0.
        Integer _tmpYear = _cursor.isNull(_cursorIndexOfYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYear));
        Long _tmpRuntimeSec = _cursor.isNull(_cursorIndexOfRuntimeSec) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRuntimeSec));
        Double _tmpRating = _cursor.isNull(_cursorIndexOfRating) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfRating));
        Long _tmpVoteCount = _cursor.isNull(_cursorIndexOfVoteCount) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVoteCount));
        // Text columns such as genres and plot are read as single strings; any list format inside
        // them is left to the caller.
        String _tmpGenres = _cursor.isNull(_cursorIndexOfGenres) ? null : _cursor.getString(_cursorIndexOfGenres);
        String _tmpPlot = _cursor.isNull(_cursorIndexOfPlot) ? null : _cursor.getString(_cursorIndexOfPlot);
        String _tmpPosterUrl = _cursor.isNull(_cursorIndexOfPosterUrl) ? null : _cursor.getString(_cursorIndexOfPosterUrl);
        String _tmpBackdropUrl;
        // backdropUrl and languages follow the same NULL-to-null rule as the ternaries, written as
        // if/else.
        if (_cursor.isNull(_cursorIndexOfBackdropUrl)) {
          _tmpBackdropUrl = null;
        } else {
          _tmpBackdropUrl = _cursor.getString(_cursorIndexOfBackdropUrl);
        }
        String _tmpDirectors = _cursor.isNull(_cursorIndexOfDirectors) ? null : _cursor.getString(_cursorIndexOfDirectors);
        String _tmpWriters = _cursor.isNull(_cursorIndexOfWriters) ? null : _cursor.getString(_cursorIndexOfWriters);
        String _tmpCastNames = _cursor.isNull(_cursorIndexOfCastNames) ? null : _cursor.getString(_cursorIndexOfCastNames);
        String _tmpCountries = _cursor.isNull(_cursorIndexOfCountries) ? null : _cursor.getString(_cursorIndexOfCountries);
        String _tmpLanguages;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmpLanguages = null;
        } else {
          _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        }
        // The eighteen values are passed in MovieMetadataEntity constructor order, which is
        // positional and must change together with the entity.
        _result.add(new MovieMetadataEntity(_tmpUid, _tmpStatus, _tmpFetchedAtSec, _tmpImdbId, _tmpTitle, _tmpYear,
            _tmpRuntimeSec, _tmpRating, _tmpVoteCount, _tmpGenres, _tmpPlot, _tmpPosterUrl, _tmpBackdropUrl,
            _tmpDirectors, _tmpWriters, _tmpCastNames, _tmpCountries, _tmpLanguages));
      }
    } finally {
      // Only the cursor is closed here; the statement stays bound so a later call() can query
      // again.
      _cursor.close();
    }
    return _result;
  }

  // The statement is kept for repeated runs and only released once this callable is collected.
  @Override
  public final void finalize() {
    this.statement.release();
  }
}
