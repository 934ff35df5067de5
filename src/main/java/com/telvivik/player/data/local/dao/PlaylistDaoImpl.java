/*
 * Implements the playlist DAO on top of a Room database: each method builds a SQL query or uses a
 * prepared statement, then hands a callable to CoroutinesRoom. One-shot reads and writes go
 * through CoroutinesRoom.execute with a continuation, with the transaction flag set to true for
 * writes and false for reads. The observe methods return Flows from createFlow that rerun their
 * query when the playlists table changes. The constructor builds the insert and update adapters
 * and six shared statements once, and the callable classes reach those and the database through
 * the static getters.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import kotlinx.coroutines.flow.Flow;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.PlaylistEntity;

import java.util.TreeMap;

public final class PlaylistDaoImpl implements PlaylistDao {
  /**
   * The database every callable and Flow here runs against, and the one the shared statements are
   * bound to.
   */
  private final androidx.room.RoomDatabase db;

  /**
   * Adapter that inserts PlaylistEntity rows; the insert callable reaches it through the getters
   * below.
   */
  private final androidx.room.EntityInsertionAdapter insertionAdapterOfPlaylistEntity;

  private final androidx.room.EntityDeletionOrUpdateAdapter updateAdapterOfPlaylistEntity;

  /**
   * A SharedSQLiteStatement is compiled on first use and then reused: acquire hands out the cached
   * statement when it is free, and each caller must release it afterwards.
   */
  private final androidx.room.SharedSQLiteStatement preparedStmtOfSetActive;

  private final androidx.room.SharedSQLiteStatement preparedStmtOfSetEnabled;

  private final androidx.room.SharedSQLiteStatement preparedStmtOfSetOneClick;

  private final androidx.room.SharedSQLiteStatement preparedStmtOfSetExpiry;

  private final androidx.room.SharedSQLiteStatement preparedStmtOfUpdateUrls;

  private final androidx.room.SharedSQLiteStatement preparedStmtOfDelete;

  /**
   * The statements' SQL is compiled only on their first acquire, so building this DAO touches no
   * table.
   */
  public PlaylistDaoImpl(final TelviVikDatabase_Impl __db) {
    this.db = __db;
    this.insertionAdapterOfPlaylistEntity = new PlaylistInsertOrReplace(this, __db);
    this.updateAdapterOfPlaylistEntity = new PlaylistUpdateAdapter(this, __db);
    this.preparedStmtOfSetActive = new PlaylistDeactivateOthersQuery(this, __db);
    this.preparedStmtOfSetEnabled = new PlaylistActiveUpdateQuery(this, __db);
    this.preparedStmtOfSetOneClick = new UpdateOneClickStatement(this, __db);
    this.preparedStmtOfSetExpiry = new UpdateExpiryStatement(this, __db);
    this.preparedStmtOfUpdateUrls = new UpdateUrlStatement(this, __db);
    this.preparedStmtOfDelete = new DeletePlaylistQuery(this, __db);
  }

  /**
   * These static getters expose private fields to the callable and statement classes in this
   * package; the access$ and getPreparedStmtOf accessors near the end return the same fields.
   */
  public static androidx.room.RoomDatabase getDb(PlaylistDaoImpl dao) {
    return dao.db;
  }

  public static androidx.room.EntityInsertionAdapter getInsertionAdapter(PlaylistDaoImpl dao) {
    return dao.insertionAdapterOfPlaylistEntity;
  }

  public static androidx.room.SharedSQLiteStatement getDeleteStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfDelete;
  }

  public static androidx.room.SharedSQLiteStatement getSetActiveStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfSetActive;
  }

  public static androidx.room.SharedSQLiteStatement getSetEnabledStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfSetEnabled;
  }

  public static androidx.room.SharedSQLiteStatement getSetExpiryStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfSetExpiry;
  }

  public static androidx.room.SharedSQLiteStatement getSetOneClickStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfSetOneClick;
  }

  public static androidx.room.SharedSQLiteStatement getUpdateUrlsStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfUpdateUrls;
  }

  public static androidx.room.EntityDeletionOrUpdateAdapter getUpdateAdapter(PlaylistDaoImpl dao) {
    return dao.updateAdapterOfPlaylistEntity;
  }

  @Override
  public Object countActive(kotlin.coroutines.Continuation continuation) {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.RoomSQLiteQuery.queryPool;
    // COUNT(*) always returns one row, so the result is 0 rather than empty when no playlist is
    // active.
    final String _sql = "SELECT COUNT(*) FROM playlists WHERE isActive = 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // A fresh signal for each call lets the query be cancelled when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(db, false, _cancellationSignal, new FirstIntQuery(this, _statement), continuation);
  }

  @Override
  public Object countAll(kotlin.coroutines.Continuation continuation) {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT COUNT(*) FROM playlists";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(db, false, _cancellationSignal, new IntQueryCallable2(this, _statement), continuation);
  }

  @Override
  public Object deleteById(final long id, kotlin.coroutines.Continuation continuation) {
    // The id goes into the callable, which runs the delete on the transaction path.
    return androidx.room.CoroutinesRoom.execute(db, true, new DeleteByIdCallable(this, id), continuation);
  }

  @Override
  public Object getById(final long id, kotlin.coroutines.Continuation continuation) {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT * FROM playlists WHERE id = ?";
    // One placeholder, so the query is acquired with room for one argument, the id.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = QueryBinds.bind(_statement, _argIndex, id);
    return androidx.room.CoroutinesRoom.execute(db, false, _cancellationSignal, new PlaylistQuery(this, _statement), continuation);
  }

  @Override
  public Object insert(final PlaylistEntity entity, kotlin.coroutines.Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new InsertPlaylistCallable(this, entity), continuation);
  }

  @Override
  public Flow observeActive() {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.RoomSQLiteQuery.queryPool;
    // ORDER BY id with LIMIT 1 makes the Flow emit only the active playlist with the lowest id; if
    // ids 3 and 5 are both active, playlist 3 is emitted.
    final String _sql = "SELECT * FROM playlists WHERE isActive = 1 ORDER BY id LIMIT 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Naming the playlists table makes the Flow rerun after every write to that table, even when
    // the result stays the same.
    return androidx.room.CoroutinesRoom.createFlow(db, false, new String[] {"playlists"}, new PlaylistFirstQuery(this, _statement));
  }

  @Override
  public Flow observeActiveAll() {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.RoomSQLiteQuery.queryPool;
    // All active playlists in ascending id order; unlike observeActive there is no LIMIT.
    final String _sql = "SELECT * FROM playlists WHERE isActive = 1 ORDER BY id";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.CoroutinesRoom.createFlow(db, false, new String[] {"playlists"}, new PlaylistListSnapshotQuery(this, _statement));
  }

  @Override
  public Flow observeActiveIds() {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.RoomSQLiteQuery.queryPool;
    // Only the id column is selected, so the mapper reads one value per row.
    final String _sql = "SELECT id FROM playlists WHERE isActive = 1 ORDER BY id";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.CoroutinesRoom.createFlow(db, false, new String[] {"playlists"}, new IdListQuery(this, _statement));
  }

  @Override
  public Flow observeAll() {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.RoomSQLiteQuery.queryPool;
    // Every playlist whatever its active state, ordered by id.
    final String _sql = "SELECT * FROM playlists ORDER BY id";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.CoroutinesRoom.createFlow(db, false, new String[] {"playlists"}, new PlaylistListQuery(this, _statement));
  }

  @Override
  public Object setActive(final long id, kotlin.coroutines.Continuation continuation) {
    // Takes only the id; the write runs with the transaction flag set, like every mutator here.
    return androidx.room.CoroutinesRoom.execute(db, true, new UpdateByIdCallable(this, id), continuation);
  }

  @Override
  public Object setEnabled(final long id, final boolean enabled, kotlin.coroutines.Continuation continuation) {
    // The callable takes enabled before id, the reverse of this method's parameter order.
    return androidx.room.CoroutinesRoom.execute(db, true, new SetEnabledByIdCallable(this, enabled, id), continuation);
  }

  @Override
  public Object setExpiry(final long id, final Long expiresAt, kotlin.coroutines.Continuation continuation) {
    // expiresAt may be null and is passed boxed, ahead of id, as the callable's constructor
    // expects.
    return androidx.room.CoroutinesRoom.execute(db, true, new UpdateSyncTimeCallable(this, expiresAt, id), continuation);
  }

  @Override
  public Object setOneClick(final long id, kotlin.coroutines.Continuation continuation) {
    // Takes only the id and runs the write on the transaction path.
    return androidx.room.CoroutinesRoom.execute(db, true, new FavoriteToggleCallable(this, id), continuation);
  }

  @Override
  public Object update(final PlaylistEntity entity, kotlin.coroutines.Continuation continuation) {
    // The whole entity is handed to the callable, which writes it on the transaction path.
    return androidx.room.CoroutinesRoom.execute(db, true, new PlaylistInsertCallable(this, entity), continuation);
  }

  @Override
  public Object updateUrls(final long id, final String primaryUrl, final String secondaryUrl, kotlin.coroutines.Continuation continuation) {
    // Both URLs are passed before id, following the callable's constructor order rather than this
    // method's.
    return androidx.room.CoroutinesRoom.execute(db, true, new UpdatePlaylistUrlsCallable(this, primaryUrl, secondaryUrl, id), continuation);
  }

    // Accessors under the names the statement and callable classes call them by.
    static androidx.room.RoomDatabase access$getDb$p(PlaylistDaoImpl dao) {
        return dao.db;
    }

    static androidx.room.EntityInsertionAdapter access$getInsertionAdapterOfPlaylistEntity$p(PlaylistDaoImpl dao) {
        return dao.insertionAdapterOfPlaylistEntity;
    }

    static androidx.room.SharedSQLiteStatement getPreparedStmtOfDelete(PlaylistDaoImpl dao) {
        return dao.preparedStmtOfDelete;
    }

    static androidx.room.SharedSQLiteStatement getPreparedStmtOfSetActive(PlaylistDaoImpl dao) {
        return dao.preparedStmtOfSetActive;
    }

    static androidx.room.SharedSQLiteStatement getPreparedStmtOfSetEnabled(PlaylistDaoImpl dao) {
        return dao.preparedStmtOfSetEnabled;
    }

    static androidx.room.SharedSQLiteStatement getPreparedStmtOfSetExpiry(PlaylistDaoImpl dao) {
        return dao.preparedStmtOfSetExpiry;
    }

    static androidx.room.SharedSQLiteStatement getPreparedStmtOfSetOneClick(PlaylistDaoImpl dao) {
        return dao.preparedStmtOfSetOneClick;
    }

    static androidx.room.SharedSQLiteStatement getPreparedStmtOfUpdateUrls(PlaylistDaoImpl dao) {
        return dao.preparedStmtOfUpdateUrls;
    }

    static androidx.room.EntityDeletionOrUpdateAdapter getUpdateAdapterOfPlaylistEntity(PlaylistDaoImpl dao) {
        return dao.updateAdapterOfPlaylistEntity;
    }
}
