/*
 * Implements data access for the downloads table on Room: each write is handed to
 * CoroutinesRoom.execute inside a transaction, each one-shot read runs outside one, and each
 * observe method returns a Flow that reruns its query whenever Room marks the downloads table
 * changed. The SQL and row mapping live in separate statement and callable classes, which are
 * built with this DAO and reach its private database, insertion adapter and shared statements
 * through the static getters. The insertion adapter and every reusable statement are created once
 * in the constructor and shared by all later calls.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.DownloadEntity;

import kotlinx.coroutines.flow.Flow;
import androidx.room.util.CursorUtil;


import java.util.TreeMap;

public final class DownloadDaoImpl implements DownloadDao {

    /**
     * The database every read, write and flow of this DAO runs against; the constructor receives
     * the TelviVikDatabase_Impl instance.
     */
    private final androidx.room.RoomDatabase __db;

    /**
     * Adapter that binds a DownloadEntity to an INSERT; callables reach it through
     * getInsertionAdapter or getInsertionAdapterOfDownloadEntity.
     */
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfDownloadEntity;

    /**
     * Each SharedSQLiteStatement field wraps one fixed SQL statement that Room compiles once and
     * hands out for reuse, creating a fresh one only while the cached one is already in use.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfRewriteStreamUrlBase;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfProgress;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfSetStatus;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfSetStatusAndProgress;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfComplete;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfSetExpiry;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfRequeueInterrupted;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Public static getters that let the separate statement and callable classes read this DAO's
     * private fields.
     */
    public static androidx.room.RoomDatabase getDatabase(DownloadDaoImpl downloadDao_Impl) {
        return downloadDao_Impl.__db;
    }

    public static androidx.room.EntityInsertionAdapter getInsertionAdapterOfDownloadEntity(DownloadDaoImpl downloadDao_Impl) {
        return downloadDao_Impl.__insertionAdapterOfDownloadEntity;
    }

    public static androidx.room.SharedSQLiteStatement getPreparedStmtOfRewriteStreamUrlBase(DownloadDaoImpl downloadDao_Impl) {
        return downloadDao_Impl.__preparedStmtOfRewriteStreamUrlBase;
    }

    public static androidx.room.SharedSQLiteStatement getPreparedStmtOfComplete(DownloadDaoImpl downloadDao_Impl) {
        return downloadDao_Impl.__preparedStmtOfComplete;
    }

    public static androidx.room.SharedSQLiteStatement getPreparedStmtOfDelete(DownloadDaoImpl downloadDao_Impl) {
        return downloadDao_Impl.__preparedStmtOfDelete;
    }

    public static androidx.room.SharedSQLiteStatement getPreparedStmtOfProgress(DownloadDaoImpl downloadDao_Impl) {
        return downloadDao_Impl.__preparedStmtOfProgress;
    }

    public static androidx.room.SharedSQLiteStatement getPreparedStmtOfRequeueInterrupted(DownloadDaoImpl downloadDao_Impl) {
        return downloadDao_Impl.__preparedStmtOfRequeueInterrupted;
    }

    public static androidx.room.SharedSQLiteStatement getPreparedStmtOfSetExpiry(DownloadDaoImpl downloadDao_Impl) {
        return downloadDao_Impl.__preparedStmtOfSetExpiry;
    }

    public static androidx.room.SharedSQLiteStatement getPreparedStmtOfSetStatus(DownloadDaoImpl downloadDao_Impl) {
        return downloadDao_Impl.__preparedStmtOfSetStatus;
    }

    public static androidx.room.SharedSQLiteStatement getPreparedStmtOfSetStatusAndProgress(DownloadDaoImpl downloadDao_Impl) {
        return downloadDao_Impl.__preparedStmtOfSetStatusAndProgress;
    }

    /**
     * Every helper is built with this DAO and the same database instance, so their statements
     * compile against the database this DAO reads from.
     */
    public DownloadDaoImpl(TelviVikDatabase_Impl telviVikDatabase_Impl) {
        this.__db = telviVikDatabase_Impl;
        this.__insertionAdapterOfDownloadEntity = new DownloadInsertAdapter(this, telviVikDatabase_Impl);
        this.__preparedStmtOfRewriteStreamUrlBase = new UpdateDownloadStreamUrlStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfProgress = new DownloadProgressStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfSetStatus = new DownloadStatusUpdateQuery(this, telviVikDatabase_Impl);
        this.__preparedStmtOfSetStatusAndProgress = new DownloadProgressUpdateStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfComplete = new DownloadReadyUpdateStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfSetExpiry = new DownloadExpiryUpdateStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfRequeueInterrupted = new ResetDownloadingStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDelete = new DeleteDownloadStatement(this, telviVikDatabase_Impl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object insert(DownloadEntity downloadEntity, kotlin.coroutines.Continuation downloadWriteContinuation) {
        // The true argument runs DownloadInsertCall inside a database transaction; the result
        // arrives through the continuation, so the caller suspends until the write finishes.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DownloadInsertCall(this, downloadEntity), downloadWriteContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object setStatus(long id, String status, String error, kotlin.coroutines.Continuation continuationImpl) {
        // UpdateStatusCallable takes status, error and id in that order, which differs from this
        // method's parameter order; keep them aligned when changing either signature.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new UpdateStatusCallable(this, status, error, id), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object setStatusAndProgress(long id, String status, long downloadedBytes, String error, kotlin.coroutines.Continuation downloadStatusContinuation) {
        // Arguments reach UpdateDownloadProgressCallable as downloadedBytes, status, error, id.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new UpdateDownloadProgressCallable(this, downloadedBytes, status, error, id), downloadStatusContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object updateProgress(long id, long downloadedBytes, long totalBytes, kotlin.coroutines.Continuation downloadStatusContinuation) {
        // Passes downloadedBytes, totalBytes and id to UpdateProgressCallable in a write
        // transaction.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new UpdateProgressCallable(this, downloadedBytes, totalBytes, id), downloadStatusContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object markReady(long id, long bytes, long completedAt, Long expiresAt, kotlin.coroutines.Continuation downloadSpaceContinuation) {
        // expiresAt is a boxed Long so a download can be marked ready with no expiry; it is
        // forwarded unchanged alongside bytes and completedAt.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new CompleteDownloadCallable(this, bytes, completedAt, expiresAt, id), downloadSpaceContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object setExpiry(long id, Long expiresAt, kotlin.coroutines.Continuation downloadLoopContinuation) {
        // expiresAt may be null and is forwarded unchanged to UpdateExpiryCallable.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new UpdateExpiryCallable(this, expiresAt, id), downloadLoopContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getById(long id, kotlin.coroutines.Continuation continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Reads run with inTransaction false. The query comes from Room's pool with one argument
        // slot; the QueryBinds.bind result, given the id for slot 1, is passed where execute takes
        // its cancellation signal, and DownloadEntityQuery2 maps the result.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE id = ?", 1);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(roomSQLiteQueryAcquireRoomQuery, 1, id), new DownloadEntityQuery2(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getByUid(String uid, kotlin.coroutines.Continuation continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Same pattern as getById but matched on uid, with DownloadFirstQuery mapping the result.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE uid = ?", 1);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(roomSQLiteQueryAcquireRoomQuery, 1, uid), new DownloadFirstQuery(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getReadyByUidPrefix(String uidPrefix, kotlin.coroutines.Continuation downloadCancelContinuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Prefix match: the bound value has % appended inside the SQL, so 'abc' matches 'abc' and
        // 'abc-2'; any % or _ inside the prefix also act as wildcards, and SQLite's LIKE ignores
        // ASCII case by default. Only rows with status READY are returned.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE uid LIKE ? || '%' AND status = 'READY'", 1);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(roomSQLiteQueryAcquireRoomQuery, 1, uidPrefix), new DownloadEntityListQuery(this, roomSQLiteQueryAcquireRoomQuery), downloadCancelContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getAll(kotlin.coroutines.Continuation continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads", 0);
        // No arguments to bind, so a fresh CancellationSignal fills the signal slot and
        // DownloadListCallable reads every row.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new DownloadListCallable(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getCompletedReady(kotlin.coroutines.Continuation continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // READY rows with a null completedAt are excluded.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE status = 'READY' AND completedAt IS NOT NULL", 0);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new DownloadEntityListQuery2(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getExpiredReady(long expiresBefore, kotlin.coroutines.Continuation downloadCleanupContinuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // The comparison is strict and NULL never compares true, so a row expiring exactly at
        // expiresBefore or with no expiry is not returned; with expiresBefore 1000, expiresAt 999
        // is returned and 1000 is not.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE status = 'READY' AND expiresAt IS NOT NULL AND expiresAt < ?", 1);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(roomSQLiteQueryAcquireRoomQuery, 1, expiresBefore), new DownloadEntityCursorCallable(this, roomSQLiteQueryAcquireRoomQuery), downloadCleanupContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Flow observeAll() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Sorts by status rank first: DOWNLOADING 0, QUEUED 1, PAUSED 2, FAILED 3, and any other
        // status such as READY 4; within a rank by ascending queuePosition, then newest createdAt
        // first. Two QUEUED rows at positions 2 and 5 list 2 before 5, both after any DOWNLOADING
        // row.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads ORDER BY\n           CASE status WHEN 'DOWNLOADING' THEN 0 WHEN 'QUEUED' THEN 1 WHEN 'PAUSED' THEN 2 WHEN 'FAILED' THEN 3 ELSE 4 END,\n           queuePosition, createdAt DESC", 0);
        // Passing the downloads table name makes Room rerun the query and emit a new list after
        // any write to that table.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"downloads"}, new DownloadListQuery(this, roomSQLiteQueryAcquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Flow observeByUid(String uid) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE uid = ?", 1);
        // The uid is bound on the query itself before the flow is created, so every rerun uses the
        // same uid.
        roomSQLiteQueryAcquireRoomQuery.bindString(1, uid);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"downloads"}, new DownloadEntityQuery(this, roomSQLiteQueryAcquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Flow observeByUidPrefix(String uidPrefix) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE uid LIKE ? || '%'", 1);
        roomSQLiteQueryAcquireRoomQuery.bindString(1, uidPrefix);
        // Unlike getReadyByUidPrefix, this flow includes rows of every status.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"downloads"}, new DownloadListQuery2(this, roomSQLiteQueryAcquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Flow observeReadyUids() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT uid FROM downloads WHERE status = 'READY'", 0);
        // Emits only the uid column of READY rows, mapped by StringListQuery2.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"downloads"}, new StringListQuery2(this, roomSQLiteQueryAcquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object rewriteStreamUrl(long playlistId, String oldBase, String newBase, kotlin.coroutines.Continuation switchPlaylistCoroutine) {
        // The order matters here: newBase is passed before oldBase, which is the reverse of this
        // method's parameters.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new UpdateBaseUrlCallable(this, newBase, oldBase, playlistId), switchPlaylistCoroutine);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object deleteById(long id, kotlin.coroutines.Continuation downloadFinishContinuation) {
        // Deletes through DeleteByIdCallable4 in a write transaction.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteByIdCallable4(this, id), downloadFinishContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object clearAll(kotlin.coroutines.Continuation completedDownloadCleaner) {
        // Runs ExecuteStatementCallable, built only from this DAO, in a write transaction.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ExecuteStatementCallable(this), completedDownloadCleaner);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getByPlaylistId(long playlistId, kotlin.coroutines.Continuation downloadTimeoutContinuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE playlistId = ?", 1);
        // Reuses DownloadEntityListQuery, the same row mapper as getReadyByUidPrefix, so both
        // return the same entity list shape.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(roomSQLiteQueryAcquireRoomQuery, 1, playlistId), new DownloadEntityListQuery(this, roomSQLiteQueryAcquireRoomQuery), downloadTimeoutContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getNextQueued(kotlin.coroutines.Continuation downloadQueueContinuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // QUEUED and DOWNLOADING rows are both eligible; the lowest queuePosition wins, ties go to
        // the oldest createdAt, and LIMIT 1 leaves at most one row. With queued rows at positions
        // 3 and 1, the row at 1 comes back.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE status IN ('QUEUED', 'DOWNLOADING') ORDER BY queuePosition, createdAt LIMIT 1", 0);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new DownloadEntityQueryCallable(this, roomSQLiteQueryAcquireRoomQuery), downloadQueueContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object countActive(kotlin.coroutines.Continuation continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM downloads WHERE status IN ('QUEUED', 'DOWNLOADING')", 0);
        // Counts the same two statuses that getNextQueued picks from; FirstIntQueryCallable reads
        // the single count.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new FirstIntQueryCallable(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getMaxQueuePosition(kotlin.coroutines.Continuation downloadWriteContinuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // MAX over an empty table is NULL, which COALESCE turns into 0, so the result is 0 both
        // when there are no rows and when the highest position is 0.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(MAX(queuePosition), 0) FROM downloads", 0);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new FirstIntValueCallable(this, roomSQLiteQueryAcquireRoomQuery), downloadWriteContinuation);
    }

    // Accessors under the names the statement and callable classes call them by.
    static androidx.room.RoomDatabase getDb(DownloadDaoImpl dao) {
        return dao.__db;
    }

    static androidx.room.RoomDatabase access$getDb$p(DownloadDaoImpl dao) {
        return dao.__db;
    }

    static androidx.room.SharedSQLiteStatement access$getCompleteStatement(DownloadDaoImpl dao) {
        return dao.__preparedStmtOfComplete;
    }

    static androidx.room.SharedSQLiteStatement access$getSetStatusProgressStatement(DownloadDaoImpl dao) {
        return dao.__preparedStmtOfSetStatusAndProgress;
    }

    static androidx.room.SharedSQLiteStatement getDeleteStatement(DownloadDaoImpl dao) {
        return dao.__preparedStmtOfDelete;
    }

    static androidx.room.EntityInsertionAdapter getInsertionAdapter(DownloadDaoImpl dao) {
        return dao.__insertionAdapterOfDownloadEntity;
    }

    static androidx.room.SharedSQLiteStatement getProgressStatement(DownloadDaoImpl dao) {
        return dao.__preparedStmtOfProgress;
    }

    static androidx.room.SharedSQLiteStatement getRequeueStatement(DownloadDaoImpl dao) {
        return dao.__preparedStmtOfRequeueInterrupted;
    }

    static androidx.room.SharedSQLiteStatement getRewriteStatement(DownloadDaoImpl dao) {
        return dao.__preparedStmtOfRewriteStreamUrlBase;
    }

    static androidx.room.SharedSQLiteStatement getSetExpiryStatement(DownloadDaoImpl dao) {
        return dao.__preparedStmtOfSetExpiry;
    }

    static androidx.room.SharedSQLiteStatement getSetStatusStatement(DownloadDaoImpl dao) {
        return dao.__preparedStmtOfSetStatus;
    }
}
