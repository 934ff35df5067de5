package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import com.telvivik.player.data.backup.BackupExportContinuation;
import com.telvivik.player.data.backup.ProfileBackupSaver;
import com.telvivik.player.data.hide.LoadContinuation;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity;
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity;
import com.telvivik.player.data.playlist.edit.PlaylistDeleteContinuation;
import com.telvivik.player.data.profile.CategoryFavoriteContinuation;
import com.telvivik.player.data.profile.CategoryFlagsContinuation;
import com.telvivik.player.data.profile.CategoryLockContinuation;
import com.telvivik.player.data.profile.ChannelFavoriteContinuation;
import com.telvivik.player.data.profile.FavoritesResetContinuation;
import com.telvivik.player.data.profile.FavoritesSyncContinuation;
import com.telvivik.player.data.profile.PlaylistIdsContinuation;
import com.telvivik.player.data.profile.ProfileRemovalContinuation;
import com.telvivik.player.data.profile.RekeyContinuation;
import com.telvivik.player.data.repository.TimedLongContinuation;

import app.lambda.ContinuationImpl;
import app.lambda.SuspendLambda;
import dbbind.QueryBinder;
import dbquery.QueryPool;
import app.ui.layout.CursorUtil;
import app.homescreen.FlowWrapper;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Room-style DAO for per-profile channel favorites, per-profile category flags (favorite and
 * locked) and the playlist/profile/kind view rows. Every write runs through CursorUtil.execute on
 * the shared database; every read acquires a pooled RoomSQLiteQuery that the matching callable
 * must release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileFavoritesDaoImpl implements ProfileDataDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorite;

  private final SharedSQLiteStatement __preparedStmtOfClearFavorites;

  private final SharedSQLiteStatement __preparedStmtOfRekeyFavorite;

  private final SharedSQLiteStatement __preparedStmtOfEnsureFlag;

  private final SharedSQLiteStatement __preparedStmtOfSetFlagFavorite;

  private final SharedSQLiteStatement __preparedStmtOfSetFlagLocked;

  private final SharedSQLiteStatement __preparedStmtOfPruneEmptyFlags;

  private final SharedSQLiteStatement __preparedStmtOfEnsureView;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoritesForPlaylist;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFlagsForPlaylist;

  private final SharedSQLiteStatement __preparedStmtOfDeleteViewsForPlaylist;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFlagsForProfile;

  private final SharedSQLiteStatement __preparedStmtOfUnmarkFavoritesNotIn;

  private final SharedSQLiteStatement __preparedStmtOfMarkFavoritesOf;

  private final SharedSQLiteStatement __preparedStmtOfApplyCategoryFlags;

  private final SharedSQLiteStatement __preparedStmtOfSetChannelFavorite;

  private final SharedSQLiteStatement __preparedStmtOfSetCategoryFavorite;

  private final SharedSQLiteStatement __preparedStmtOfSetCategoryLocked;

  private final SharedSQLiteStatement __preparedStmtOfClearChannelFavorites;

  private final EntityUpsertionAdapter __upsertionAdapterOfProfileFavoriteEntity;

  private final EntityUpsertionAdapter __upsertionAdapterOfProfileCategoryFlagEntity;

  private final EntityUpsertionAdapter __upsertionAdapterOfPlaylistProfileViewEntity;

  // All prepared statements and upsert adapters are built once here and reused for the life of the
  // DAO. A SharedSQLiteStatement is handed out one caller at a time, so callables must release
  // what they acquire or later calls with the same statement will block or recompile.
  public ProfileFavoritesDaoImpl(TelviVikDatabase_Impl database) {
    this.__db = database;
    this.__preparedStmtOfDeleteFavorite = new DeleteFavoriteStatement(this, database);
    this.__preparedStmtOfClearFavorites = new ClearFavoritesStatement(this, database);
    this.__preparedStmtOfRekeyFavorite = new RekeyFavoriteStatement(this, database);
    this.__preparedStmtOfEnsureFlag = new EnsureFlagStatement(this, database);
    this.__preparedStmtOfSetFlagFavorite = new SetFlagFavoriteStatement(this, database);
    this.__preparedStmtOfSetFlagLocked = new SetFlagLockedStatement(this, database);
    this.__preparedStmtOfPruneEmptyFlags = new PruneEmptyFlagsStatement(this, database);
    this.__preparedStmtOfEnsureView = new EnsureViewStatement(this, database);
    this.__preparedStmtOfDeleteFavoritesForPlaylist = new DeleteFavoritesForPlaylistStatement(this, database);
    this.__preparedStmtOfDeleteFlagsForPlaylist = new DeleteFlagsForPlaylistStatement(this, database);
    this.__preparedStmtOfDeleteViewsForPlaylist = new DeleteViewsForPlaylistStatement(this, database);
    this.__preparedStmtOfDeleteFlagsForProfile = new DeleteFlagsForProfileStatement(this, database);
    this.__preparedStmtOfUnmarkFavoritesNotIn = new UnmarkFavoritesNotInStatement(this, database);
    this.__preparedStmtOfMarkFavoritesOf = new MarkFavoritesOfStatement(this, database);
    this.__preparedStmtOfApplyCategoryFlags = new ApplyCategoryFlagsStatement(this, database);
    this.__preparedStmtOfSetChannelFavorite = new SetChannelFavoriteStatement(this, database);
    this.__preparedStmtOfSetCategoryFavorite = new SetCategoryFavoriteStatement(this, database);
    this.__preparedStmtOfSetCategoryLocked = new SetCategoryLockedStatement(this, database);
    this.__preparedStmtOfClearChannelFavorites = new ClearChannelFavoritesStatement(this, database);
    // Each upsertion adapter pairs an insert adapter with an update adapter, so one upsert call
    // covers both new and existing rows for that entity.
    this.__upsertionAdapterOfProfileFavoriteEntity = new EntityUpsertionAdapter(
        new ProfileFavoriteInsertAdapter(this, database), new ProfileFavoriteUpdateAdapter(this, database));
    this.__upsertionAdapterOfProfileCategoryFlagEntity = new EntityUpsertionAdapter(
        new ProfileCategoryFlagInsertAdapter(this, database),
        new ProfileCategoryFlagUpdateAdapter(this, database));
    this.__upsertionAdapterOfPlaylistProfileViewEntity = new EntityUpsertionAdapter(
        new PlaylistProfileViewInsertAdapter(this, database),
        new PlaylistProfileViewUpdateAdapter(this, database));
  }

  // Static accessors exist because the callables live in separate classes and cannot reach these
  // private fields directly.
  public static RoomDatabase getDb(ProfileFavoritesDaoImpl dao) {
    return dao.__db;
  }

  public static SharedSQLiteStatement getApplyCategoryFlagsStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfApplyCategoryFlags;
  }

  public static SharedSQLiteStatement getClearFavoritesStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfClearFavorites;
  }

  public static SharedSQLiteStatement getDeleteFavoriteStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfDeleteFavorite;
  }

  public static SharedSQLiteStatement getDeleteFavoritesForPlaylistStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfDeleteFavoritesForPlaylist;
  }

  public static SharedSQLiteStatement getDeleteFlagsForPlaylistStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfDeleteFlagsForPlaylist;
  }

  public static SharedSQLiteStatement getDeleteFlagsForProfileStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfDeleteFlagsForProfile;
  }

  public static SharedSQLiteStatement getDeleteViewsForPlaylistStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfDeleteViewsForPlaylist;
  }

  public static SharedSQLiteStatement getEnsureFlagStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfEnsureFlag;
  }

  public static SharedSQLiteStatement getEnsureViewStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfEnsureView;
  }

  public static SharedSQLiteStatement getMarkFavoritesOfStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfMarkFavoritesOf;
  }

  public static SharedSQLiteStatement getPruneEmptyFlagsStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfPruneEmptyFlags;
  }

  public static SharedSQLiteStatement getRekeyFavoriteStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfRekeyFavorite;
  }

  public static SharedSQLiteStatement getSetCategoryFavoriteStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfSetCategoryFavorite;
  }

  public static SharedSQLiteStatement getSetCategoryLockedStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfSetCategoryLocked;
  }

  public static SharedSQLiteStatement getSetChannelFavoriteStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfSetChannelFavorite;
  }

  public static SharedSQLiteStatement getSetFlagFavoriteStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfSetFlagFavorite;
  }

  public static SharedSQLiteStatement getSetFlagLockedStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfSetFlagLocked;
  }

  public static SharedSQLiteStatement getUnmarkFavoritesNotInStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfUnmarkFavoritesNotIn;
  }

  public static EntityUpsertionAdapter getPlaylistProfileViewUpsertAdapter(ProfileFavoritesDaoImpl dao) {
    return dao.__upsertionAdapterOfPlaylistProfileViewEntity;
  }

  public static EntityUpsertionAdapter getProfileCategoryFlagUpsertAdapter(ProfileFavoritesDaoImpl dao) {
    return dao.__upsertionAdapterOfProfileCategoryFlagEntity;
  }

  public static EntityUpsertionAdapter getProfileFavoriteUpsertAdapter(ProfileFavoritesDaoImpl dao) {
    return dao.__upsertionAdapterOfProfileFavoriteEntity;
  }

  @Override
  public final Object findActiveCategoryIdsByKindAndName(String kind, String categoryName,
      CategoryFavoriteContinuation continuation) {
    // The pool reference is read but never used. Acquisition goes through QueryPool.acquire, whose
    // first argument must equal the number of '?' placeholders in the SQL.
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Only categories in playlists flagged isActive = 1 are returned, so a name shared across
    // several active playlists yields one (playlistId, id) row per playlist.
    RoomSQLiteQuery statement = QueryPool.acquire(2,
        "SELECT playlistId, id FROM categories WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND name = ?");
    statement.bindString(1, kind);
    statement.bindString(2, categoryName);
    // A fresh signal is created here because no bind helper supplied one. Cancelling it lets the
    // running query be aborted when the caller's coroutine is cancelled.
    CancellationSignal signal = new CancellationSignal();
    return CursorUtil.executeWithSignal(__db, signal, new ActiveCategoryIdsCallable(this, statement), continuation);
  }

  @Override
  public final Object unmarkFavoritesNotIn(long playlistId, FavoritesResetContinuation continuation) {
    return CursorUtil.execute(__db, new UnmarkFavoritesNotInCallable(this, playlistId), continuation);
  }

  @Override
  public final Object deleteFavoriteChannel(long profileId, String channelUid,
      ChannelFavoriteContinuation continuation) {
    return CursorUtil.execute(__db, new DeleteFavoriteChannelCallable(this, profileId, channelUid), continuation);
  }

  @Override
  public final Object deleteFavoritesForPlaylist(long playlistId, TimedLongContinuation continuation) {
    return CursorUtil.execute(__db, new DeleteFavoritesForPlaylistCallable(this, playlistId), continuation);
  }

  @Override
  public final Object clearFavoritesForProfile(long profileId, ProfileRemovalContinuation continuation) {
    return CursorUtil.execute(__db, new ClearFavoritesForProfileCallable(this, profileId), continuation);
  }

  @Override
  public final Object deleteFlagsForPlaylist(long playlistId, TimedLongContinuation continuation) {
    return CursorUtil.execute(__db, new DeleteFlagsForPlaylistCallable(this, playlistId), continuation);
  }

  @Override
  public final Object deleteFlagsForProfile(long profileId, ProfileRemovalContinuation continuation) {
    return CursorUtil.execute(__db, new DeleteFlagsForProfileCallable(this, profileId), continuation);
  }

  @Override
  public final Object deleteViewsForPlaylist(long playlistId, TimedLongContinuation continuation) {
    return CursorUtil.execute(__db, new DeleteViewsForPlaylistCallable(this, playlistId), continuation);
  }

  @Override
  public final Object ensureFlag(long profileId, long playlistId, String kind, String categoryId,
      SuspendLambda continuation) {
    return CursorUtil.execute(__db, new EnsureFlagCallable(this, profileId, playlistId, kind, categoryId),
        continuation);
  }

  @Override
  public final Object syncFavorites(long playlistId, String kind, long profileId,
      FavoritesSyncContinuation continuation) {
    // Argument order differs from the method signature (playlistId, profileId, dao, kind). Keep it
    // matched to the callable's constructor when editing, since two longs swapped would compile
    // silently.
    return CursorUtil.execute(__db, new SyncFavoritesCallable(playlistId, profileId, this, kind), continuation);
  }

  @Override
  public final Object getFavoritesForPlaylist(long playlistId, PlaylistDeleteContinuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(1, "SELECT * FROM profile_favorites WHERE playlistId = ?");
    // Binds playlistId to placeholder 1 and returns the cancellation signal in one step; the
    // statement must already be acquired with one argument.
    CancellationSignal signal = QueryBinder.bindLongAndSignal(statement, 1, playlistId);
    return CursorUtil.executeWithSignal(__db, signal, new FavoritesForPlaylistCallable(this, statement), continuation);
  }

  @Override
  public final Object getFavoritesForProfile(long profileId, SuspendLambda continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(1, "SELECT * FROM profile_favorites WHERE profileId = ?");
    CancellationSignal signal = QueryBinder.bindLongAndSignal(statement, 1, profileId);
    return CursorUtil.executeWithSignal(__db, signal, new FavoritesForProfileCallable(this, statement), continuation);
  }

  @Override
  public final Object getCategoryFlagsForProfile(long profileId, BackupExportContinuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(1, "SELECT * FROM profile_category_flags WHERE profileId = ?");
    CancellationSignal signal = QueryBinder.bindLongAndSignal(statement, 1, profileId);
    return CursorUtil.executeWithSignal(__db, signal, new CategoryFlagsForProfileCallable(this, statement),
        continuation);
  }

  @Override
  public final Object getLockedCategoryNames(long profileId, long playlistId, String kind,
      LoadContinuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // The join matches on all three of playlistId, kind and id, because a category id alone is not
    // used to identify a category here. DISTINCT collapses duplicate names into one entry.
    RoomSQLiteQuery statement = QueryPool.acquire(3,
        "SELECT DISTINCT c.name FROM categories c JOIN profile_category_flags f ON f.playlistId = c.playlistId AND f.kind = c.kind AND f.categoryId = c.id WHERE f.profileId = ? AND f.playlistId = ? AND f.kind = ? AND f.isLocked = 1");
    statement.bindLong(1, profileId);
    statement.bindLong(2, playlistId);
    // The string bind for placeholder 3 comes last, because this helper also produces the signal.
    // The longs for 1 and 2 are bound beforehand.
    CancellationSignal signal = QueryBinder.bindStringAndSignal(statement, 3, kind);
    return CursorUtil.executeWithSignal(__db, signal, new LockedCategoryNamesCallable(this, statement), continuation);
  }

  @Override
  public final Object applyCategoryFlags(long playlistId, String kind, List lockedCategoryIds,
      CategoryFlagsContinuation continuation) {
    return CursorUtil.execute(__db, new ApplyCategoryFlagsCallable(this, lockedCategoryIds, playlistId, kind),
        continuation);
  }

  @Override
  public final Object markFavoritesOf(long playlistId, long profileId, ContinuationImpl continuation,
      String kind) {
    return CursorUtil.execute(__db, new MarkFavoritesOfCallable(playlistId, profileId, this, kind), continuation);
  }

  @Override
  public final FlowWrapper countFavoritesForProfile(long profileId) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(1, "SELECT COUNT(*) FROM profile_favorites WHERE profileId = ?");
    statement.bindLong(1, profileId);
    return CursorUtil.createFlow(__db, new String[] {"profile_favorites"}, new FavoriteCountCallable(this, statement));
  }

  @Override
  public final FlowWrapper countLockedCategoryFlags(long profileId) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(1,
        "SELECT COUNT(*) FROM profile_category_flags WHERE profileId = ? AND isLocked = 1");
    statement.bindLong(1, profileId);
    return CursorUtil.createFlow(__db, new String[] {"profile_category_flags"},
        new LockedFlagCountCallable(this, statement));
  }

  @Override
  public final Object getAllPlaylistIds(PlaylistIdsContinuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(0, "SELECT id FROM playlists");
    CancellationSignal signal = new CancellationSignal();
    return CursorUtil.executeWithSignal(__db, signal, new AllPlaylistIdsCallable(this, statement), continuation);
  }

  @Override
  public final Object clearAllChannelFavorites(SuspendLambda continuation) {
    return CursorUtil.execute(__db, new ClearAllChannelFavoritesCallable(this), continuation);
  }

  @Override
  public final Object rekeyFavorite(long playlistId, String oldUid, String newUid,
      RekeyContinuation continuation) {
    // The callable takes newUid before playlistId and oldUid, the reverse of this method's
    // parameter order. Swapping the two strings compiles but rekeys in the wrong direction.
    return CursorUtil.execute(__db, new RekeyFavoriteCallable(this, newUid, playlistId, oldUid), continuation);
  }

  @Override
  public final Object getChannelPlaylistAndKind(String uid, SuspendLambda continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(1, "SELECT playlistId, kind FROM channels WHERE uid = ?");
    CancellationSignal signal = QueryBinder.bindStringAndSignal(statement, 1, uid);
    return CursorUtil.executeWithSignal(__db, signal, new ChannelPlaylistAndKindCallable(this, statement),
        continuation);
  }

  @Override
  public final Object setCategoryFavorite(long playlistId, String kind, String categoryId, boolean isFavorite,
      CategoryFavoriteContinuation continuation) {
    return CursorUtil.execute(__db,
        new SetCategoryFavoriteCallable(this, isFavorite, playlistId, kind, categoryId), continuation);
  }

  @Override
  public final Object setCategoryLocked(long playlistId, String kind, String categoryId, boolean isLocked,
      CategoryLockContinuation continuation) {
    return CursorUtil.execute(__db,
        new SetCategoryLockedCallable(this, isLocked, playlistId, kind, categoryId), continuation);
  }

  @Override
  public final Object setChannelFavorite(String uid, boolean isFavorite, SuspendLambda continuation) {
    return CursorUtil.execute(__db, new SetChannelFavoriteCallable(this, isFavorite, uid), continuation);
  }

  @Override
  public final Object setFlagFavorite(long profileId, long playlistId, String kind, String categoryId,
      boolean isFavorite, CategoryFavoriteContinuation continuation) {
    return CursorUtil.execute(__db,
        new SetFlagFavoriteCallable(this, isFavorite, profileId, playlistId, kind, categoryId), continuation);
  }

  @Override
  public final Object setFlagLocked(long profileId, long playlistId, String kind, String categoryId,
      boolean isLocked, CategoryLockContinuation continuation) {
    return CursorUtil.execute(__db,
        new SetFlagLockedCallable(this, isLocked, profileId, playlistId, kind, categoryId), continuation);
  }

  @Override
  public final Object upsertPlaylistProfileView(PlaylistProfileViewEntity entity, ContinuationImpl continuation) {
    return CursorUtil.execute(__db, new UpsertPlaylistProfileViewCallable(this, entity), continuation);
  }

  @Override
  public final Object pruneEmptyFlags(long profileId, long playlistId, ContinuationImpl continuation,
      String kind) {
    // The callable takes playlistId before profileId, while the parameter list has profileId
    // first. The two longs must not be reordered by mistake.
    return CursorUtil.execute(__db, new PruneEmptyFlagsCallable(playlistId, profileId, this, kind), continuation);
  }

  @Override
  public final Object upsertProfileFavorite(ProfileFavoriteEntity entity, ChannelFavoriteContinuation continuation) {
    return CursorUtil.execute(__db, new UpsertProfileFavoriteCallable(this, entity), continuation);
  }

  @Override
  public final Object upsertProfileFavorites(List favorites, ProfileBackupSaver continuation) {
    return CursorUtil.execute(__db, new UpsertProfileFavoritesCallable(this, favorites), continuation);
  }

  @Override
  public final Object upsertProfileCategoryFlags(ArrayList flags, ProfileBackupSaver continuation) {
    return CursorUtil.execute(__db, new UpsertProfileCategoryFlagsCallable(this, flags), continuation);
  }

  @Override
  public final Object getProfileIdsForPlaylistKind(long playlistId, ContinuationImpl continuation, String kind) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(2,
        "SELECT profileId FROM playlist_profile_view WHERE playlistId = ? AND kind = ?");
    statement.bindLong(1, playlistId);
    CancellationSignal signal = QueryBinder.bindStringAndSignal(statement, 2, kind);
    return CursorUtil.executeWithSignal(__db, signal, new ProfileIdsForPlaylistKindCallable(this, statement),
        continuation);
  }

  @Override
  public final Object getAllPlaylistProfileViews(ContinuationImpl continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(0, "SELECT * FROM playlist_profile_view");
    CancellationSignal signal = new CancellationSignal();
    return CursorUtil.executeWithSignal(__db, signal, new AllPlaylistProfileViewsCallable(this, statement),
        continuation);
  }

  @Override
  public final Object getActivePlaylistIds(PlaylistIdsContinuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(0, "SELECT id FROM playlists WHERE isActive = 1");
    CancellationSignal signal = new CancellationSignal();
    return CursorUtil.executeWithSignal(__db, signal, new ActivePlaylistIdsCallable(this, statement), continuation);
  }

  @Override
  public final Object ensureView(long profileId, long playlistId, ContinuationImpl continuation, String kind) {
    // Here the callable takes profileId first, unlike PruneEmptyFlagsCallable, so check each
    // constructor's order separately.
    return CursorUtil.execute(__db, new EnsureViewCallable(profileId, playlistId, this, kind), continuation);
  }

  @Override
  public final Object getCategoriesForPlaylistKind(long playlistId, ContinuationImpl continuation, String kind) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = QueryPool.acquire(2, "SELECT id, name FROM categories WHERE playlistId = ? AND kind = ?");
    statement.bindLong(1, playlistId);
    CancellationSignal signal = QueryBinder.bindStringAndSignal(statement, 2, kind);
    return CursorUtil.executeWithSignal(__db, signal, new CategoriesForPlaylistKindCallable(this, statement),
        continuation);
  }

  @Override
  public final Object findCategoryIdByKindAndName(long playlistId, String kind, String categoryName,
      CategoryFavoriteContinuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Returns at most the ids matching the exact name within one playlist and kind. Name
    // comparison follows SQLite's default, which is case-sensitive unless the column declares a
    // collation.
    RoomSQLiteQuery statement = QueryPool.acquire(3,
        "SELECT id FROM categories WHERE playlistId = ? AND kind = ? AND name = ?");
    statement.bindLong(1, playlistId);
    statement.bindString(2, kind);
    statement.bindString(3, categoryName);
    CancellationSignal signal = new CancellationSignal();
    return CursorUtil.executeWithSignal(__db, signal, new CategoryIdByNameCallable(this, statement), continuation);
  }
}
