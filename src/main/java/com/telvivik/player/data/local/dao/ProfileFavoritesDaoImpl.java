/*
 * Implements the profile data DAO on Room for the profile_favorites, profile_category_flags and
 * playlist_profile_view tables, along with lookups in categories, channels and playlists. The
 * constructor builds every shared statement and upsertion adapter once. Write methods then hand a
 * small Callable to CoroutinesRoom.execute with the transaction flag set, giving the callable this
 * DAO so it can reach those statements and adapters through the static accessors. Read methods
 * acquire a pooled RoomSQLiteQuery, bind its placeholders and pass it to a callable that maps the
 * cursor. The two count methods return Flows that Room re-runs when their table changes.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity;
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity;

import androidx.room.util.CursorUtil;
import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileFavoritesDaoImpl implements ProfileDataDao {
  // The one database that every query, Flow and transaction in this class runs against; helper
  // classes reach it through getDb, getDatabase and access$getDatabase$p.
  private final RoomDatabase __db;

  // Each SharedSQLiteStatement below is reused across calls instead of being recompiled each time.
  // All are built in the constructor and stay fixed for the DAO's lifetime.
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

  // Each upsertion adapter pairs an insert adapter with an update adapter. Room tries the insert
  // for an entity and falls back to the update when the insert hits a unique-key conflict, so one
  // call both creates and refreshes rows.
  private final EntityUpsertionAdapter __upsertionAdapterOfProfileFavoriteEntity;

  private final EntityUpsertionAdapter __upsertionAdapterOfProfileCategoryFlagEntity;

  private final EntityUpsertionAdapter __upsertionAdapterOfPlaylistProfileViewEntity;

  // Builds every statement and adapter against the database passed in and hands each one this DAO.
  // No SQL runs during construction.
  public ProfileFavoritesDaoImpl(TelviVikDatabase_Impl database) {
    this.__db = database;
    this.__preparedStmtOfDeleteFavorite = new DeleteProfileFavoriteStatement(this, database);
    this.__preparedStmtOfClearFavorites = new DeleteProfileFavoritesStatement(this, database);
    this.__preparedStmtOfRekeyFavorite = new ReplaceProfileFavoriteStatement(this, database);
    this.__preparedStmtOfEnsureFlag = new ProfileCategoryFlagInsertStatement(this, database);
    this.__preparedStmtOfSetFlagFavorite = new SetFlagFavoriteStatement(this, database);
    this.__preparedStmtOfSetFlagLocked = new ProfileCategoryLockUpdateStatement(this, database);
    this.__preparedStmtOfPruneEmptyFlags = new DeleteUnflaggedCategoryFlagsStatement(this, database);
    this.__preparedStmtOfEnsureView = new InsertProfileViewStatement(this, database);
    this.__preparedStmtOfDeleteFavoritesForPlaylist = new DeleteFavoritesForPlaylistStatement(this, database);
    this.__preparedStmtOfDeleteFlagsForPlaylist = new DeleteCategoryFlagsByPlaylistStatement(this, database);
    this.__preparedStmtOfDeleteViewsForPlaylist = new DeletePlaylistProfileViewStatement(this, database);
    this.__preparedStmtOfDeleteFlagsForProfile = new DeleteCategoryFlagsByProfileStatement(this, database);
    this.__preparedStmtOfUnmarkFavoritesNotIn = new UnfavoriteChannelsStatement(this, database);
    this.__preparedStmtOfMarkFavoritesOf = new FavoriteChannelsStatement(this, database);
    this.__preparedStmtOfApplyCategoryFlags = new CategoryFlagUpdateStatement(this, database);
    this.__preparedStmtOfSetChannelFavorite = new ChannelFavoriteUpdateStatement(this, database);
    this.__preparedStmtOfSetCategoryFavorite = new CategoryFavoriteUpdateStatement(this, database);
    this.__preparedStmtOfSetCategoryLocked = new CategoryLockUpdateStatement(this, database);
    this.__preparedStmtOfClearChannelFavorites = new ClearPlaylistFavoritesStatement(this, database);
    this.__upsertionAdapterOfProfileFavoriteEntity = new EntityUpsertionAdapter(
        new ProfileFavoriteInsertAdapter(this, database), new ProfileFavoriteUpdateAdapter(this, database));
    this.__upsertionAdapterOfProfileCategoryFlagEntity = new EntityUpsertionAdapter(
        new ProfileCategoryFlagInsertAdapter(this, database),
        new ProfileCategoryFlagUpdateAdapter(this, database));
    this.__upsertionAdapterOfPlaylistProfileViewEntity = new EntityUpsertionAdapter(
        new PlaylistProfileViewInsertAdapter(this, database),
        new PlaylistProfileViewUpdateAdapter(this, database));
  }

  // These static accessors let the separate statement and callable classes reach this DAO's
  // private state. They add no logic, so changing a field here changes what those helpers use.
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

  // Finds, across every active playlist, the id of the category of the given kind with exactly
  // this name. The query selects playlistId and id, so a name shared by several active playlists
  // yields one row per playlist, and matches in inactive playlists are left out.
  @Override
  public final Object findActiveCategoryIdsByKindAndName(String kind, String categoryName, kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Placeholder 1 is kind and placeholder 2 is categoryName. The name test is plain SQL
    // equality, so under SQLite's default binary collation "News" and "news" do not match.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT playlistId, id FROM categories WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND name = ?", 2);
    statement.bindString(1, kind);
    statement.bindString(2, categoryName);
    // A fresh signal lets Room cancel the running query if the calling coroutine is cancelled.
    CancellationSignal signal = new CancellationSignal();
    // false means no transaction is opened for this read.
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new IdNamePairListCall(this, statement), continuation);
  }

  @Override
  public final Object unmarkFavoritesNotIn(long playlistId, kotlin.coroutines.Continuation continuation) {
    // Write methods pass true, so the callable runs inside one transaction, and an exception rolls
    // back every change it made.
    return androidx.room.CoroutinesRoom.execute(__db, true, new UnmarkFavoritesNotInCallable(this, playlistId), continuation);
  }

  @Override
  public final Object deleteFavoriteChannel(long profileId, String channelUid, kotlin.coroutines.Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new PlaylistProfileDeleteCall(this, profileId, channelUid), continuation);
  }

  @Override
  public final Object deleteFavoritesForPlaylist(long playlistId, kotlin.coroutines.Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteByPidCallable(this, playlistId), continuation);
  }

  @Override
  public final Object clearFavoritesForProfile(long profileId, kotlin.coroutines.Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new LongParamUpdateCallable(this, profileId), continuation);
  }

  @Override
  public final Object deleteFlagsForPlaylist(long playlistId, kotlin.coroutines.Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new ResetPidCallable(this, playlistId), continuation);
  }

  @Override
  public final Object deleteFlagsForProfile(long profileId, kotlin.coroutines.Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteByPidCallable3(this, profileId), continuation);
  }

  @Override
  public final Object deleteViewsForPlaylist(long playlistId, kotlin.coroutines.Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteByIdCallable3(this, playlistId), continuation);
  }

  @Override
  public final Object ensureFlag(long profileId, long playlistId, String kind, String categoryId, kotlin.coroutines.Continuation continuation) {
    // The profile, playlist, kind and category id all go to UpdateCategoryFlagsCallable, in the
    // same order as this method's parameters.
    return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateCategoryFlagsCallable(this, profileId, playlistId, kind, categoryId),
        continuation);
  }

  @Override
  public final Object syncFavorites(long playlistId, String kind, long profileId, kotlin.coroutines.Continuation continuation) {
    // The callable takes playlistId, profileId, this DAO and kind, which differs from this
    // method's parameter order. Keep that order when editing either side.
    return androidx.room.CoroutinesRoom.execute(__db, true, new ReplaceProfileFavoriteCallable(playlistId, profileId, this, kind), continuation);
  }

  @Override
  public final Object getFavoritesForPlaylist(long playlistId, kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Room pools queries by placeholder count; acquire reuses or creates one with room for a
    // single argument.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM profile_favorites WHERE playlistId = ?", 1);
    // The single playlistId placeholder is handed to QueryBinds.bind with index 1, and the signal
    // it returns ties the read to coroutine cancellation.
    CancellationSignal signal = QueryBinds.bind(statement, 1, playlistId);
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ProfileFavoriteRowsCallable(this, statement), continuation);
  }

  @Override
  public final Object getFavoritesForProfile(long profileId, kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Same pattern as getFavoritesForPlaylist, but filtered by profileId and mapped by a different
    // callable.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM profile_favorites WHERE profileId = ?", 1);
    CancellationSignal signal = QueryBinds.bind(statement, 1, profileId);
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ProfileFavoritesQueryCallable(this, statement), continuation);
  }

  @Override
  public final Object getCategoryFlagsForProfile(long profileId, kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Returns every flag row of the profile, whatever its locked or favorite state and whatever
    // its playlist.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM profile_category_flags WHERE profileId = ?", 1);
    CancellationSignal signal = QueryBinds.bind(statement, 1, profileId);
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new CategoryFlagsForProfileCallable(this, statement),
        continuation);
  }

  @Override
  public final Object getLockedCategoryNames(long profileId, long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Joins flags to categories on playlist, kind and category id, so a locked flag whose category
    // no longer exists yields no name. DISTINCT collapses equal names: two locked categories both
    // called "Sports" give one row.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT c.name FROM categories c JOIN profile_category_flags f ON f.playlistId = c.playlistId AND f.kind = c.kind AND f.categoryId = c.id WHERE f.profileId = ? AND f.playlistId = ? AND f.kind = ? AND f.isLocked = 1", 3);
    // Placeholders 1 and 2 are bound directly. The third, kind, goes through QueryBinds.bind,
    // which also returns the cancellation signal.
    statement.bindLong(1, profileId);
    statement.bindLong(2, playlistId);
    CancellationSignal signal = QueryBinds.bind(statement, 3, kind);
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new StringListQueryCall(this, statement), continuation);
  }

  @Override
  public final Object applyCategoryFlags(long playlistId, String kind, List lockedCategoryIds, kotlin.coroutines.Continuation continuation) {
    // The whole lockedCategoryIds list is applied by one callable inside a single transaction, so
    // a partial failure leaves the earlier state in place.
    return androidx.room.CoroutinesRoom.execute(__db, true, new SetCategoriesLockedCallable(this, lockedCategoryIds, playlistId, kind),
        continuation);
  }

  @Override
  public final Object markFavoritesOf(long playlistId, long profileId, String kind, kotlin.coroutines.Continuation continuation) {
    // The callable takes profileId before playlistId, the reverse of this method's parameters.
    return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateCountCallable(profileId, playlistId, this, kind), continuation);
  }

  public final Object applyProfileCategoryFlags(long profileId, long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
    // Uses the same argument order as markFavoritesOf, with a different callable. It carries no
    // @Override, unlike its neighbours.
    return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateCountByKindCallable(profileId, playlistId, this, kind), continuation);
  }

  @Override
  public final Flow countFavoritesForProfile(long profileId) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM profile_favorites WHERE profileId = ?", 1);
    statement.bindLong(1, profileId);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"profile_favorites"}, new IntResultCallable(this, statement));
  }

  @Override
  public final Flow countLockedCategoryFlags(long profileId) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Only flags with isLocked = 1 are counted, and the Flow observes profile_category_flags
    // alone, so changes to other tables do not trigger a re-run.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM profile_category_flags WHERE profileId = ? AND isLocked = 1", 1);
    statement.bindLong(1, profileId);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"profile_category_flags"},
        new IntResultCallable(this, statement));
  }

  @Override
  public final Object getAllPlaylistIds(kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // The query has no placeholders, so capacity 0 is acquired. It returns every playlist id
    // regardless of isActive; compare getActivePlaylistIds.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM playlists", 0);
    CancellationSignal signal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new LongIdListQuery(this, statement), continuation);
  }

  @Override
  public final Object clearAllChannelFavorites(kotlin.coroutines.Continuation continuation) {
    // Takes no arguments; the callable gets only this DAO.
    return androidx.room.CoroutinesRoom.execute(__db, true, new ClearAllChannelFavoritesCallable(this), continuation);
  }

  @Override
  public final Object rekeyFavorite(long playlistId, String oldUid, String newUid, kotlin.coroutines.Continuation continuation) {
    // The callable receives the new uid before playlistId and the old uid. Passing the two uids in
    // the wrong order would swap them.
    return androidx.room.CoroutinesRoom.execute(__db, true, new ChangeUidUpdateCallable(this, newUid, playlistId, oldUid), continuation);
  }

  @Override
  public final Object getChannelPlaylistAndKind(String uid, kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Looks up a channel by uid and selects its playlistId and kind. FirstPairQuery receives the
    // statement and shapes the result.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT playlistId, kind FROM channels WHERE uid = ?", 1);
    CancellationSignal signal = QueryBinds.bind(statement, 1, uid);
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new FirstPairQuery(this, statement),
        continuation);
  }

  @Override
  public final Object setCategoryFavorite(long playlistId, String kind, String categoryId, boolean isFavorite, kotlin.coroutines.Continuation continuation) {
    // Takes no profile id, unlike setFlagFavorite, so it acts on the playlist category itself
    // rather than on one profile's flag.
    return androidx.room.CoroutinesRoom.execute(__db, true,
        new UpdateFavoriteByPidTransaction(this, isFavorite, playlistId, kind, categoryId), continuation);
  }

  @Override
  public final Object setCategoryLocked(long playlistId, String kind, String categoryId, boolean isLocked, kotlin.coroutines.Continuation continuation) {
    // The locked counterpart of setCategoryFavorite, with the same parameters apart from the
    // boolean.
    return androidx.room.CoroutinesRoom.execute(__db, true,
        new SetProfileFavoriteLockCallable(this, isLocked, playlistId, kind, categoryId), continuation);
  }

  @Override
  public final Object setChannelFavorite(String uid, boolean isFavorite, kotlin.coroutines.Continuation continuation) {
    // Keyed by channel uid alone, with no playlist or profile id.
    return androidx.room.CoroutinesRoom.execute(__db, true, new SetFavoriteTransaction(this, isFavorite, uid), continuation);
  }

  @Override
  public final Object setFlagFavorite(long profileId, long playlistId, String kind, String categoryId, boolean isFavorite, kotlin.coroutines.Continuation continuation) {
    // Scoped to one profile's flag on a category, identified by profile, playlist, kind and
    // category id.
    return androidx.room.CoroutinesRoom.execute(__db, true,
        new SetFavoriteCallable(this, isFavorite, profileId, playlistId, kind, categoryId), continuation);
  }

  @Override
  public final Object setFlagLocked(long profileId, long playlistId, String kind, String categoryId, boolean isLocked, kotlin.coroutines.Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true,
        new CategoryLockUpdateCall(this, isLocked, profileId, playlistId, kind, categoryId), continuation);
  }

  @Override
  public final Object upsertPlaylistProfileView(PlaylistProfileViewEntity entity, kotlin.coroutines.Continuation continuation) {
    // Writes a single view row through InsertPlaylistProfileViewCallable in a transaction.
    return androidx.room.CoroutinesRoom.execute(__db, true, new InsertPlaylistProfileViewCallable(this, entity), continuation);
  }

  @Override
  public final Object pruneEmptyFlags(long profileId, long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new ClearTableCall(this), continuation);
  }

  @Override
  public final Object upsertProfileFavorite(ProfileFavoriteEntity entity, kotlin.coroutines.Continuation continuation) {
    // Writes a single favorite; the batch form below takes a list.
    return androidx.room.CoroutinesRoom.execute(__db, true, new InsertProfileFavoriteCallable(this, entity), continuation);
  }

  @Override
  public final Object upsertProfileFavorites(List favorites, kotlin.coroutines.Continuation continuation) {
    // The whole list is written inside one transaction, so a failure part way through leaves none
    // of it stored.
    return androidx.room.CoroutinesRoom.execute(__db, true, new ReplaceRowsCallable(this, favorites), continuation);
  }

  @Override
  public final Object upsertProfileCategoryFlags(List flags, kotlin.coroutines.Continuation continuation) {
    // Like upsertProfileFavorites, but for category flag rows.
    return androidx.room.CoroutinesRoom.execute(__db, true, new InsertRowsCallable(this, flags), continuation);
  }

  @Override
  public final Object getProfileIdsForPlaylistKind(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Two placeholders: playlistId is bound directly at index 1, and kind goes through
    // QueryBinds.bind at index 2.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT profileId FROM playlist_profile_view WHERE playlistId = ? AND kind = ?", 2);
    statement.bindLong(1, playlistId);
    CancellationSignal signal = QueryBinds.bind(statement, 2, kind);
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new NullableLongQuery(this, statement),
        continuation);
  }

  @Override
  public final Object getAllPlaylistProfileViews(kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Reads every row of playlist_profile_view without a filter, so the result grows with the
    // number of playlist and profile pairs.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM playlist_profile_view", 0);
    CancellationSignal signal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new PlaylistProfileViewQuery(this, statement),
        continuation);
  }

  @Override
  public final Object getActivePlaylistIds(kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Only playlists with isActive = 1 are returned, the same subquery that
    // findActiveCategoryIdsByKindAndName uses.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM playlists WHERE isActive = 1", 0);
    CancellationSignal signal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new LongIdsQuery(this, statement), continuation);
  }

  @Override
  public final Object ensureView(long profileId, long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
    // ChannelReorderCall takes playlistId before profileId, the reverse of this method's
    // parameters.
    return androidx.room.CoroutinesRoom.execute(__db, true, new ChannelReorderCall(playlistId, profileId, this, kind), continuation);
  }

  @Override
  public final Object getCategoriesForPlaylistKind(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Selects id and name for every category of one playlist and kind. An empty playlist gives no
    // rows.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT id, name FROM categories WHERE playlistId = ? AND kind = ?", 2);
    statement.bindLong(1, playlistId);
    CancellationSignal signal = QueryBinds.bind(statement, 2, kind);
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new StringPairListCall(this, statement),
        continuation);
  }

  @Override
  public final Object findCategoryIdByKindAndName(long playlistId, String kind, String categoryName, kotlin.coroutines.Continuation continuation) {
    TreeMap pool = RoomSQLiteQuery.queryPool;
    // Exact name equality, as in findActiveCategoryIdsByKindAndName, but limited to one playlist
    // whether or not it is active.
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM categories WHERE playlistId = ? AND kind = ? AND name = ?", 3);
    statement.bindLong(1, playlistId);
    statement.bindString(2, kind);
    statement.bindString(3, categoryName);
    // All three placeholders are bound above, so a plain new signal is created instead of one from
    // QueryBinds.bind.
    CancellationSignal signal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, signal, new CategoryIdByNameCallable(this, statement), continuation);
  }

  // Accessors under the names the statement and callable classes call them by.
  static RoomDatabase getDatabase(ProfileFavoritesDaoImpl dao) {
    return dao.__db;
  }

  // These return the same objects as the public getters above under other names, so either name
  // reaches the same statement or adapter.
  static RoomDatabase access$getDatabase$p(ProfileFavoritesDaoImpl dao) {
    return dao.__db;
  }

  static SharedSQLiteStatement access$getClearFavoritesStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfClearFavorites;
  }

  static SharedSQLiteStatement access$getDeleteFlagsForProfileStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfDeleteFlagsForProfile;
  }

  static SharedSQLiteStatement access$getDeleteViewsForPlaylistStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfDeleteViewsForPlaylist;
  }

  static SharedSQLiteStatement getClearChannelFavoritesStatement(ProfileFavoritesDaoImpl dao) {
    return dao.__preparedStmtOfClearChannelFavorites;
  }

  static EntityUpsertionAdapter getPlaylistProfileViewUpsertion(ProfileFavoritesDaoImpl dao) {
    return dao.__upsertionAdapterOfPlaylistProfileViewEntity;
  }

  static EntityUpsertionAdapter getProfileCategoryFlagUpsertion(ProfileFavoritesDaoImpl dao) {
    return dao.__upsertionAdapterOfProfileCategoryFlagEntity;
  }

  static EntityUpsertionAdapter getProfileFavoriteUpsertion(ProfileFavoritesDaoImpl dao) {
    return dao.__upsertionAdapterOfProfileFavoriteEntity;
  }
}
