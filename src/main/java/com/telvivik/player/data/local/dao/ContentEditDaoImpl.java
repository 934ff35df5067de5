/*
 * Implements the content edit DAO on Room: each write is handed to CoroutinesRoom.execute with the
 * transaction flag set, wrapped in a callable that receives this DAO and the call's arguments,
 * while each read acquires a RoomSQLiteQuery, binds its parameters and runs without a transaction.
 * The observing methods return Flows registered on the content_edits table, so Room re-runs their
 * query whenever that table changes. The shared delete statements and the upsertion adapter are
 * built once in the constructor and reached by the callables through the static accessors, because
 * the fields themselves are private.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ContentEditEntity;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.CursorUtil;

import java.util.List;

public final class ContentEditDaoImpl implements ContentEditDao {
    /**
     * Database that every statement, adapter and query runs against, set once in the constructor.
     */
    private final RoomDatabase __db;
    /**
     * Each delete is a SharedSQLiteStatement, compiled once and reused, so a user must acquire it
     * before binding and release it after every execution.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryMoves;
    private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryOrder;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForPlaylist;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForPlaylistAllProfiles;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForProfile;
    private final SharedSQLiteStatement __preparedStmtOfDeleteItemOrder;
    /**
     * Pairs an insert adapter with an update adapter: Room tries the insert and falls back to the
     * update when the insert hits a unique constraint.
     */
    private final EntityUpsertionAdapter __upsertionAdapterOfContentEditEntity;

    @Override
    public final Object deleteForProfile(long profileId, kotlin.coroutines.Continuation profileDeleteCoroutine) {
        // The true flag runs the callable inside a transaction; the Continuation is the caller's
        // coroutine, and the returned Object follows the Kotlin suspend convention.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteByProfileIdCall(this, profileId), profileDeleteCoroutine);
    }

    @Override
    public final Object upsertEdit(ContentEditEntity contentEditEntity, kotlin.coroutines.Continuation continuationImpl) {
        // A single edit is written in a transaction by its callable; upsertEdits does the same for
        // a whole list.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ContentEditInsertTransaction(this, contentEditEntity), continuationImpl);
    }

    @Override
    public final Object deleteOrderByCategory(long profileId, long playlistId, String kind, String categoryId, kotlin.coroutines.Continuation categoryRefreshJob) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ProfileCategoryFavoriteCallable(this, profileId, playlistId, kind, categoryId), categoryRefreshJob);
    }

    @Override
    public final Object deleteCategoryOrders(long profileId, long playlistId, String kind, kotlin.coroutines.Continuation suspendLambda) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteByProfileKindCallable(this, profileId, playlistId, kind), suspendLambda);
    }

    @Override
    public final Object deleteItemOrders(long profileId, long playlistId, String kind, kotlin.coroutines.Continuation deleteContentEditCoroutine) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteByProfileKindCallableAlt(this, profileId, playlistId, kind), deleteContentEditCoroutine);
    }

    /**
     * All seven statements and both adapters are created against the same database object that is
     * stored as __db.
     */
    public ContentEditDaoImpl(TelviVikDatabase_Impl telviVikDatabase_Impl) {
        this.__db = telviVikDatabase_Impl;
        this.__preparedStmtOfDelete = new ContentEditDeleteStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDeleteCategoryMoves = new DeleteMoveCategoryEditsStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDeleteCategoryOrder = new DeleteCategoryEditsStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDeleteItemOrder = new ContentEditItemDeleteStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDeleteForPlaylist = new ContentEditDeleteStatement2(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDeleteForPlaylistAllProfiles = new ContentEditDeleteByPlaylist(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDeleteForProfile = new ContentEditDeleteByProfile(this, telviVikDatabase_Impl);
        this.__upsertionAdapterOfContentEditEntity = new EntityUpsertionAdapter(new ContentEditInsert(this, telviVikDatabase_Impl), new ContentEditUpdateAdapter(this, telviVikDatabase_Impl));
    }

    /**
     * The access$ methods at the end of the class return the same fields as these getters.
     */
    public static RoomDatabase getDb(ContentEditDaoImpl contentEditDaoImpl) {
        return contentEditDaoImpl.__db;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDelete(ContentEditDaoImpl contentEditDaoImpl) {
        return contentEditDaoImpl.__preparedStmtOfDelete;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteCategoryMoves(ContentEditDaoImpl contentEditDaoImpl) {
        return contentEditDaoImpl.__preparedStmtOfDeleteCategoryMoves;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteCategoryOrder(ContentEditDaoImpl contentEditDaoImpl) {
        return contentEditDaoImpl.__preparedStmtOfDeleteCategoryOrder;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteForPlaylist(ContentEditDaoImpl contentEditDaoImpl) {
        return contentEditDaoImpl.__preparedStmtOfDeleteForPlaylist;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteForPlaylistAllProfiles(ContentEditDaoImpl contentEditDaoImpl) {
        return contentEditDaoImpl.__preparedStmtOfDeleteForPlaylistAllProfiles;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteForProfile(ContentEditDaoImpl contentEditDaoImpl) {
        return contentEditDaoImpl.__preparedStmtOfDeleteForProfile;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteItemOrder(ContentEditDaoImpl contentEditDaoImpl) {
        return contentEditDaoImpl.__preparedStmtOfDeleteItemOrder;
    }

    public static EntityUpsertionAdapter getUpsertionAdapterOfContentEditEntity(ContentEditDaoImpl contentEditDaoImpl) {
        return contentEditDaoImpl.__upsertionAdapterOfContentEditEntity;
    }

    @Override
    public final Object upsertEdits(List list, kotlin.coroutines.Continuation suspendLambda) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ContentEditsBatchTransaction(this, list), suspendLambda);
    }

    @Override
    public final Object replaceEdit(long profileId, long playlistId, String level, String op, String key, String value, kotlin.coroutines.Continuation continuationImpl) {
        // All six arguments go to the callable unchanged, and since it runs in one transaction
        // whatever it writes commits or rolls back as a unit.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ExecuteHideRuleOperationCallable(this, profileId, playlistId, level, op, key, value), continuationImpl);
    }

    @Override
    public final Object deleteForPlaylist(long profileId, long playlistId, kotlin.coroutines.Continuation suspendLambda) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteProfileItemCall(this, profileId, playlistId), suspendLambda);
    }

    @Override
    public final Object deleteCategoryMoves(long pid, kotlin.coroutines.Continuation deleteEntriesLambda) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteByPidCall(this, pid), deleteEntriesLambda);
    }

    @Override
    public final Object getAllEdits(kotlin.coroutines.Continuation backupExportContinuation) {
        // The query has no parameters, so it is acquired with zero bind slots; it runs outside a
        // transaction with a fresh CancellationSignal, letting coroutine cancellation cancel the
        // query.
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM content_edits", 0);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new ContentEditListCallable2(this, acquireRoomQuery), backupExportContinuation);
    }

    @Override
    public final Object getEditsForPlaylist(long profileId, long playlistId, kotlin.coroutines.Continuation continuationImpl) {
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM content_edits WHERE profileId = ? AND playlistId = ?", 2);
        // profileId fills slot 1 here, while the last slot, playlistId, is bound through
        // QueryBinds.bind, whose return value takes the cancellation-signal position in execute.
        acquireRoomQuery.bindLong(1, profileId);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(acquireRoomQuery, 2, playlistId), new ContentEditRowsQuery(this, acquireRoomQuery), continuationImpl);
    }

    @Override
    public final Object getItemMoveEdits(long playlistId, kotlin.coroutines.Continuation playlistDeleteContinuation) {
        // Filters by playlist only, so MOVE and RENAME item edits of every profile are returned;
        // level and op are SQL literals and need no binding.
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM content_edits WHERE playlistId = ? AND level = 'ITEM' AND op IN ('MOVE', 'RENAME')", 1);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(acquireRoomQuery, 1, playlistId), new ContentEditListQuery(this, acquireRoomQuery), playlistDeleteContinuation);
    }

    @Override
    public final Object getMaxSeq(long profileId, long playlistId, kotlin.coroutines.Continuation continuationImpl) {
        // COALESCE turns the NULL that MAX yields for no matching rows into 0; e.g. edits with seq
        // 3 and 7 give 7, and no edits give 0.
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(MAX(seq), 0) FROM content_edits WHERE profileId = ? AND playlistId = ?", 2);
        acquireRoomQuery.bindLong(1, profileId);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(acquireRoomQuery, 2, playlistId), new CountCallable(this, acquireRoomQuery), continuationImpl);
    }

    @Override
    public final Flow observeForProfile(long profileId) {
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM content_edits WHERE profileId = ?", 1);
        acquireRoomQuery.bindLong(1, profileId);
        // The flow watches only content_edits, so changes to other tables never re-run this query.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"content_edits"}, new ContentEditFinalizerListCallable(this, acquireRoomQuery));
    }

    @Override
    public final Flow observeCategoryEdits(long profileId) {
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM content_edits WHERE profileId = ? AND level IN ('CATEGORY', 'COUNTRY')", 1);
        acquireRoomQuery.bindLong(1, profileId);
        // Keeps only edits whose level is CATEGORY or COUNTRY, mapped by the same callable class
        // as observeForProfile.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"content_edits"}, new ContentEditFinalizerListCallable(this, acquireRoomQuery));
    }

    @Override
    public final Flow observeCategoryRenames(long profileId) {
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM content_edits WHERE profileId = ? AND op = 'RENAME' AND level = 'CATEGORY'", 1);
        acquireRoomQuery.bindLong(1, profileId);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"content_edits"}, new ContentEditListSnapshotCallable(this, acquireRoomQuery));
    }

    @Override
    public final Flow observeEditCounts(long profileId) {
        // Yields one row per distinct playlistId and op pair; e.g. three RENAME and two MOVE edits
        // on playlist 5 give rows (5, RENAME, 3) and (5, MOVE, 2).
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT playlistId, op, COUNT(*) AS count FROM content_edits WHERE profileId = ? GROUP BY playlistId, op", 1);
        acquireRoomQuery.bindLong(1, profileId);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"content_edits"}, new CategoryListCallable(this, acquireRoomQuery));
    }

    @Override
    public final Flow observeEdits(long profileId, long playlistId) {
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM content_edits WHERE profileId = ? AND playlistId = ?", 2);
        acquireRoomQuery.bindLong(1, profileId);
        // Both slots are bound directly here, unlike the one-shot reads above that bind their last
        // slot through QueryBinds.
        acquireRoomQuery.bindLong(2, playlistId);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"content_edits"}, new ContentEditListCallable(this, acquireRoomQuery));
    }

    // Accessors under the names the statement and callable classes call them by.
    static RoomDatabase access$get__db$p(ContentEditDaoImpl dao) {
        return dao.__db;
    }

    static SharedSQLiteStatement access$getPreparedStmtOfDeleteForPlaylist$p(ContentEditDaoImpl dao) {
        return dao.__preparedStmtOfDeleteForPlaylist;
    }

    static SharedSQLiteStatement access$getPreparedStmtOfDeleteForPlaylistAllProfiles$p(ContentEditDaoImpl dao) {
        return dao.__preparedStmtOfDeleteForPlaylistAllProfiles;
    }

    static SharedSQLiteStatement access$getPreparedStmtOfDeleteForProfile$p(ContentEditDaoImpl dao) {
        return dao.__preparedStmtOfDeleteForProfile;
    }
}
