/*
 * Implements the watch-progress DAO on Room. Every write method hands a callable to
 * CoroutinesRoom.execute with the transaction flag set. Every one-shot read borrows a pooled
 * query, binds it and runs it with the flag cleared and a CancellationSignal. The two observe
 * methods return Flows that rerun their query whenever the watch_progress table changes. The
 * constructor builds the shared statements and the upsertion adapter once against one database,
 * and the static accessors let the helper classes, which receive this instance, reach those
 * private fields.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlinx.coroutines.flow.Flow;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.WatchProgressEntity;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.TreeMap;

public final class WatchProgressDao_Impl implements ProgressDao {
    /**
     * The single database that every statement, adapter and callable of this DAO runs against.
     */
    private final RoomDatabase __db;
    /**
     * Each is compiled lazily by Room and reused between calls through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearForProfile;
    private final SharedSQLiteStatement __preparedStmtOfClearMovieHistory;
    private final SharedSQLiteStatement __preparedStmtOfClearSeriesHistory;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForPlaylist;
    /**
     * Pairs an insert adapter with an update adapter: Room tries the insert and, on a uniqueness
     * conflict, runs the update instead.
     */
    private final EntityUpsertionAdapter __upsertionAdapterOfWatchProgressEntity;

    public WatchProgressDao_Impl(TelviVikDatabase_Impl telviVikDatabase_Impl) {
        this.__db = telviVikDatabase_Impl;
        // The statements are built before any method can run, so the accessors below never return
        // null.
        this.__preparedStmtOfDelete = new DeleteWatchProgressByUidStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfClearMovieHistory = new DeleteVodWatchProgressStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfClearSeriesHistory = new DeleteEpisodeProgressStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfClearForProfile = new DeleteProfileWatchProgressStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDeleteForPlaylist = new DeletePlaylistWatchProgressStatement(this, telviVikDatabase_Impl);
        this.__upsertionAdapterOfWatchProgressEntity = new EntityUpsertionAdapter(new WatchProgressInsertAdapter(this, telviVikDatabase_Impl), new WatchProgressUpdateAdapter(this, telviVikDatabase_Impl));
    }

    /**
     * These static accessors take the DAO as an argument so helper classes can reach its private
     * fields; getDb at the end returns the same database.
     */
    public static RoomDatabase getDatabase(WatchProgressDao_Impl watchProgressDao_Impl) {
        return watchProgressDao_Impl.__db;
    }

    public static SharedSQLiteStatement getClearForProfileStatement(WatchProgressDao_Impl watchProgressDao_Impl) {
        return watchProgressDao_Impl.__preparedStmtOfClearForProfile;
    }

    public static SharedSQLiteStatement getClearMovieHistoryStatement(WatchProgressDao_Impl watchProgressDao_Impl) {
        return watchProgressDao_Impl.__preparedStmtOfClearMovieHistory;
    }

    public static SharedSQLiteStatement getClearSeriesHistoryStatement(WatchProgressDao_Impl watchProgressDao_Impl) {
        return watchProgressDao_Impl.__preparedStmtOfClearSeriesHistory;
    }

    public static SharedSQLiteStatement getDeleteStatement(WatchProgressDao_Impl watchProgressDao_Impl) {
        return watchProgressDao_Impl.__preparedStmtOfDelete;
    }

    public static EntityUpsertionAdapter getUpsertionAdapter(WatchProgressDao_Impl watchProgressDao_Impl) {
        return watchProgressDao_Impl.__upsertionAdapterOfWatchProgressEntity;
    }

    @Override // com.telvivik.player.data.local.dao.MarkerDao
    public final Object deleteEntry(long j, kotlin.coroutines.Continuation suspendLambda) {
        // The flag true asks Room to run the callable inside a transaction and to suspend the
        // caller until it returns.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ProfileIdDeleteCallable(this, j), suspendLambda);
    }

    @Override // com.telvivik.player.data.local.dao.MarkerDao
    public final Object clearMovieHistory(long j, kotlin.coroutines.Continuation clearMovieHistoryContinuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ProfileCategoryFlagDeleteCallable(this, j), clearMovieHistoryContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.MarkerDao
    public final Object clearSeriesHistory(long j, kotlin.coroutines.Continuation clearSeriesHistoryContinuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ProfileDeleteCallable(this, j), clearSeriesHistoryContinuation);
    }

    /** Live channels' progress of the profile: uids that are neither films, series nor episodes. */
    @Override
    public final Object clearLiveHistory(long profileId, kotlin.coroutines.Continuation continuation) {
        // The statement is compiled on each call rather than kept as a shared statement, and runs
        // inside the transaction that the true flag requests.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, () -> {
            // LIKE with surrounding % matches the marker anywhere in the uid and by default
            // ignores ASCII case: 7:live:12 is deleted, while 7:vod:12 or 7:VOD:12 is kept.
            androidx.sqlite.db.SupportSQLiteStatement statement = this.__db.compileStatement("DELETE FROM watch_progress WHERE profileId = ? AND uid NOT LIKE '%:vod:%' AND uid NOT LIKE '%:series:%' AND uid NOT LIKE '%:ep:%'");
            statement.bindLong(1, profileId);
            statement.executeUpdateDelete();
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }

    @Override // com.telvivik.player.data.local.dao.MarkerDao
    public final Object clearForProfileUid(long j, String str, kotlin.coroutines.Continuation twoArgCallContinuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ProfileItemUpdateCallable(this, j, str), twoArgCallContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.MarkerDao
    public final Object getAllForBackup(kotlin.coroutines.Continuation backupExportContinuation) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // No arguments are bound, so the backup read returns every row for every profile.
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM watch_progress", 0);
        // The signal lets Room abort the running query when the caller's coroutine is cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.__db, false, cancellationSignal, new WatchProgressListCallable(this, acquireRoomQuery), backupExportContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.MarkerDao
    public final Object findByProfileAndUid(long j, String str, kotlin.coroutines.Continuation threeArgCallContinuation) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM watch_progress WHERE profileId = ? AND uid = ?", 2);
        // Only index 1 is bound here; the uid for index 2 is passed on with the query in the next
        // call.
        acquireRoomQuery.bindLong(1, j);
        CancellationSignal runQueryWithNameSignal = QueryBinds.bind(acquireRoomQuery, 2, str);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, runQueryWithNameSignal, new WatchProgressSingleQuery(this, acquireRoomQuery), threeArgCallContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.MarkerDao
    public final Flow observeByProfilePlaylist(long j, long j2) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM watch_progress WHERE profileId = ? AND playlistId = ?", 2);
        acquireRoomQuery.bindLong(1, j);
        acquireRoomQuery.bindLong(2, j2);
        // Room reruns the query and emits a fresh result whenever watch_progress is written, so
        // the pooled query must stay bound for the lifetime of the Flow.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"watch_progress"}, new WatchProgressQuery(this, acquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.MarkerDao
    public final Flow observeRecentByPlaylist(int i, long j, long j2) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM watch_progress WHERE profileId = ? AND playlistId = ? ORDER BY updatedAtSec DESC LIMIT ?", 3);
        acquireRoomQuery.bindLong(1, j);
        acquireRoomQuery.bindLong(2, j2);
        acquireRoomQuery.bindLong(3, i);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"watch_progress"}, new WatchProgressListQuery(this, acquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.MarkerDao
    public final Object upsert(WatchProgressEntity watchProgressEntity, kotlin.coroutines.Continuation timedRangeContinuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new InsertWatchProgressCallable(this, watchProgressEntity), timedRangeContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.MarkerDao
    public final Object upsertAll(java.util.List arrayList, kotlin.coroutines.Continuation profileBackupSaver) {
        // The whole list goes to one callable in one execute call, so with the transaction flag a
        // failure part way leaves none of the list written.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new InsertRowsCallable2(this, arrayList), profileBackupSaver);
    }

    // Accessors under the names the statement and callable classes call them by.
    static RoomDatabase getDb(WatchProgressDao_Impl dao) {
        return dao.__db;
    }
}
