package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import app.announcement.GraphicsHelpersKt;
import app.homescreen.FlowWrapper;
import app.settings.CountContinuation;
import app.settings.DownloadCleanupAction;
import app.ui.badge.CommonUiKt;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.PlaylistEntity;
import com.telvivik.player.data.repository.TimedLongContinuation;
import com.telvivik.player.data.servers.SwitchPlaylistCoroutine;

import java.util.TreeMap;

/**
 * Playlist data access: each method builds its SQL, then hands work to the database runner, either
 * as a one-shot call or as an observed query over the playlists table.
 */
public final class PlaylistDaoImpl implements UnusedDaoContractB {
  private final androidx.room.A_2 db;

  private final androidx.room.l_2 insertionAdapterOfPlaylistEntity;

  private final androidx.room.k_2 updateAdapterOfPlaylistEntity;

  /**
   * Each prepared statement is built once here and reused by the callables through the static
   * getters below.
   */
  private final androidx.room.I_2 preparedStmtOfSetActive;

  private final androidx.room.I_2 preparedStmtOfSetEnabled;

  private final androidx.room.I_2 preparedStmtOfSetOneClick;

  private final androidx.room.I_2 preparedStmtOfSetExpiry;

  private final androidx.room.I_2 preparedStmtOfUpdateUrls;

  private final androidx.room.I_2 preparedStmtOfDelete;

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
   * The static getters let the callables in this package reach the database and statements held by
   * this object.
   */
  public static androidx.room.A_2 getDb(PlaylistDaoImpl dao) {
    return dao.db;
  }

  public static androidx.room.l_2 getInsertionAdapter(PlaylistDaoImpl dao) {
    return dao.insertionAdapterOfPlaylistEntity;
  }

  public static androidx.room.I_2 getDeleteStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfDelete;
  }

  public static androidx.room.I_2 getSetActiveStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfSetActive;
  }

  public static androidx.room.I_2 getSetEnabledStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfSetEnabled;
  }

  public static androidx.room.I_2 getSetExpiryStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfSetExpiry;
  }

  public static androidx.room.I_2 getSetOneClickStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfSetOneClick;
  }

  public static androidx.room.I_2 getUpdateUrlsStatement(PlaylistDaoImpl dao) {
    return dao.preparedStmtOfUpdateUrls;
  }

  public static androidx.room.k_2 getUpdateAdapter(PlaylistDaoImpl dao) {
    return dao.updateAdapterOfPlaylistEntity;
  }

  @Override
  public Object countActive(final CountContinuation continuation) {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.G_2.l;
    final String _sql = "SELECT COUNT(*) FROM playlists WHERE isActive = 1";
    // The first argument is the number of bind parameters; this query has none.
    final androidx.room.G_2 _statement = CommonUiKt.acquireRoomQuery(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return P1.a_2.M(db, _cancellationSignal, new FirstIntQuery(this, _statement), continuation);
  }

  @Override
  public Object countAll(final F3.c_2 continuation) {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.G_2.l;
    final String _sql = "SELECT COUNT(*) FROM playlists";
    final androidx.room.G_2 _statement = CommonUiKt.acquireRoomQuery(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Counts every playlist whether active or not, unlike countActive.
    return P1.a_2.M(db, _cancellationSignal, new IntQueryCallable2(this, _statement), continuation);
  }

  @Override
  public Object deleteById(final long id, final TimedLongContinuation continuation) {
    // Writes go through the transactional runner, while reads use the cancellable query runner.
    return P1.a_2.N(db, new DeleteByIdCallable(this, id), continuation);
  }

  @Override
  public Object getById(final long id, final c4.c_2 continuation) {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.G_2.l;
    final String _sql = "SELECT * FROM playlists WHERE id = ?";
    // One bind parameter, the playlist id at index 1.
    final androidx.room.G_2 _statement = CommonUiKt.acquireRoomQuery(1, _sql);
    int _argIndex = 1;
    // Binds the id at index 1 and returns the signal that can cancel the lookup.
    final CancellationSignal _cancellationSignal = GraphicsHelpersKt.runQueryWithSignal(_statement, _argIndex, id);
    return P1.a_2.M(db, _cancellationSignal, new PlaylistQuery(this, _statement), continuation);
  }

  @Override
  public Object insert(final PlaylistEntity entity, final c4.c_2 continuation) {
    return P1.a_2.N(db, new InsertPlaylistCallable(this, entity), continuation);
  }

  @Override
  public FlowWrapper observeActive() {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.G_2.l;
    // With several active rows, only the one with the lowest id is emitted; the flow yields no
    // playlist when none is active.
    final String _sql = "SELECT * FROM playlists WHERE isActive = 1 ORDER BY id LIMIT 1";
    final androidx.room.G_2 _statement = CommonUiKt.acquireRoomQuery(0, _sql);
    // Listing the playlists table makes any write to it re-run the query and emit a fresh result.
    return P1.a_2.H(db, new String[] {"playlists"}, new PlaylistFirstQuery(this, _statement));
  }

  @Override
  public FlowWrapper observeActiveAll() {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.G_2.l;
    final String _sql = "SELECT * FROM playlists WHERE isActive = 1 ORDER BY id";
    final androidx.room.G_2 _statement = CommonUiKt.acquireRoomQuery(0, _sql);
    return P1.a_2.H(db, new String[] {"playlists"}, new PlaylistListSnapshotQuery(this, _statement));
  }

  @Override
  public FlowWrapper observeActiveIds() {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.G_2.l;
    // Emits only ids, in ascending order, and re-runs on any change to playlists.
    final String _sql = "SELECT id FROM playlists WHERE isActive = 1 ORDER BY id";
    final androidx.room.G_2 _statement = CommonUiKt.acquireRoomQuery(0, _sql);
    return P1.a_2.H(db, new String[] {"playlists"}, new IdListQuery(this, _statement));
  }

  @Override
  public FlowWrapper observeAll() {
    // Reads the shared query pool before a statement is acquired.
    final TreeMap _queryPool = androidx.room.G_2.l;
    final String _sql = "SELECT * FROM playlists ORDER BY id";
    final androidx.room.G_2 _statement = CommonUiKt.acquireRoomQuery(0, _sql);
    return P1.a_2.H(db, new String[] {"playlists"}, new PlaylistListQuery(this, _statement));
  }

  @Override
  public Object setActive(final long id, final DownloadCleanupAction continuation) {
    return P1.a_2.N(db, new UpdateByIdCallable(this, id), continuation);
  }

  @Override
  public Object setEnabled(final long id, final c4.c_2 continuation,
      final boolean enabled) {
    // Argument order differs from the interface: the callable takes enabled before id.
    return P1.a_2.N(db, new SetEnabledByIdCallable(this, enabled, id), continuation);
  }

  @Override
  public Object setExpiry(final long id, final Long expiresAt,
      final c4.c_2 continuation) {
    return P1.a_2.N(db, new UpdateSyncTimeCallable(this, expiresAt, id), continuation);
  }

  @Override
  public Object setOneClick(final long id, final c4.c_2 continuation) {
    return P1.a_2.N(db, new FavoriteToggleCallable(this, id), continuation);
  }

  @Override
  public Object update(final PlaylistEntity entity, final c4.c_2 continuation) {
    return P1.a_2.N(db, new PlaylistInsertCallable(this, entity), continuation);
  }

  @Override
  public Object updateUrls(final long id, final String primaryUrl, final String secondaryUrl,
      final SwitchPlaylistCoroutine continuation) {
    return P1.a_2.N(db, new UpdatePlaylistUrlsCallable(this, primaryUrl, secondaryUrl, id), continuation);
  }
}
