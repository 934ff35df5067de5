package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.DownloadEntity;

import app.announcement.GraphicsHelpersKt;
import app.homescreen.FlowWrapper;
import app.lambda.ContinuationImpl;
import app.ui.badge.CommonUiKt;
import app.ui.layout.CursorUtil;

import com.telvivik.player.data.download.CompletedDownloadCleaner;
import com.telvivik.player.data.download.DownloadCancelContinuation;
import com.telvivik.player.data.download.DownloadCleanupContinuation;
import com.telvivik.player.data.download.DownloadFinishContinuation;
import com.telvivik.player.data.download.DownloadLoopContinuation;
import com.telvivik.player.data.download.DownloadQueueContinuation;
import com.telvivik.player.data.download.DownloadSpaceContinuation;
import com.telvivik.player.data.download.DownloadStatusContinuation;
import com.telvivik.player.data.download.DownloadTimeoutContinuation;
import com.telvivik.player.data.download.DownloadWriteContinuation;
import com.telvivik.player.data.servers.SwitchPlaylistCoroutine;

import java.util.TreeMap;

/**
 * Room DAO for the downloads table. Writes run through executeWrite; one-shot reads acquire a
 * pooled query, bind it and run with a cancellation signal; observe* methods return flows that
 * re-run whenever the downloads table changes.
 */
public final class DownloadDaoImpl implements DownloadDao {

    private final androidx.room.RoomDatabase __db;

    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfDownloadEntity;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfRewriteStreamUrlBase;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfProgress;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfSetStatus;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfSetStatusAndProgress;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfComplete;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfSetExpiry;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfRequeueInterrupted;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Static accessors let the separate callable and statement classes reach this DAO's private
     * members.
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
     * Every prepared statement is built once here and shared by all calls on this DAO.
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
    public final Object insert(DownloadEntity downloadEntity, DownloadWriteContinuation downloadWriteContinuation) {
        return CursorUtil.executeWrite(this.__db, new DownloadInsertCall(this, downloadEntity), downloadWriteContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object setStatus(long id, String status, String error, ContinuationImpl continuationImpl) {
        return CursorUtil.executeWrite(this.__db, new UpdateStatusCallable(this, status, error, id), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object setStatusAndProgress(long id, String status, long downloadedBytes, String error, DownloadStatusContinuation downloadStatusContinuation) {
        return CursorUtil.executeWrite(this.__db, new UpdateDownloadProgressCallable(this, downloadedBytes, status, error, id), downloadStatusContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object markCompleted(long id, long downloadedBytes, long totalBytes, DownloadStatusContinuation downloadStatusContinuation) {
        return CursorUtil.executeWrite(this.__db, new UpdateProgressCallable(this, downloadedBytes, totalBytes, id), downloadStatusContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object updateProgress(long id, long bytes, long completedAt, Long expiresAt, DownloadSpaceContinuation downloadSpaceContinuation) {
        return CursorUtil.executeWrite(this.__db, new CompleteDownloadCallable(this, bytes, completedAt, expiresAt, id), downloadSpaceContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object setExpiry(long id, Long expiresAt, DownloadLoopContinuation downloadLoopContinuation) {
        return CursorUtil.executeWrite(this.__db, new UpdateExpiryCallable(this, expiresAt, id), downloadLoopContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getById(long id, ContinuationImpl continuationImpl) {
        // The pool reference is unused here; acquireRoomQuery takes its statement from that pool.
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // The first argument is the number of ? placeholders and must match the SQL, here 1.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(1, "SELECT * FROM downloads WHERE id = ?");
        return CursorUtil.executeWithSignal(this.__db, GraphicsHelpersKt.runQueryWithSignal(roomSQLiteQueryAcquireRoomQuery, 1, id), new DownloadEntityQuery2(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getByUid(String uid, ContinuationImpl continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(1, "SELECT * FROM downloads WHERE uid = ?");
        return CursorUtil.executeWithSignal(this.__db, GraphicsHelpersKt.runQueryWithNameSignal(roomSQLiteQueryAcquireRoomQuery, 1, uid), new DownloadFirstQuery(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getReadyByUidPrefix(String uidPrefix, DownloadCancelContinuation downloadCancelContinuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Matches uids that start with the given prefix. A '%' or '_' inside the prefix still acts
        // as a LIKE wildcard because it is not escaped.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(1, "SELECT * FROM downloads WHERE uid LIKE ? || '%' AND status = 'READY'");
        return CursorUtil.executeWithSignal(this.__db, GraphicsHelpersKt.runQueryWithNameSignal(roomSQLiteQueryAcquireRoomQuery, 1, uidPrefix), new DownloadEntityListQuery(this, roomSQLiteQueryAcquireRoomQuery), downloadCancelContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getAll(ContinuationImpl continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(0, "SELECT * FROM downloads");
        // Queries with no parameters get a fresh, unbound cancellation signal.
        return CursorUtil.executeWithSignal(this.__db, new CancellationSignal(), new DownloadListCallable(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getCompletedReady(ContinuationImpl continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(0, "SELECT * FROM downloads WHERE status = 'READY' AND completedAt IS NOT NULL");
        // READY rows with a NULL completedAt are left out.
        return CursorUtil.executeWithSignal(this.__db, new CancellationSignal(), new DownloadEntityListQuery2(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getExpiredReady(long expiresBefore, DownloadCleanupContinuation downloadCleanupContinuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Expiry uses a strict less-than, so a row whose expiresAt equals expiresBefore is kept;
        // rows with no expiry never match.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(1, "SELECT * FROM downloads WHERE status = 'READY' AND expiresAt IS NOT NULL AND expiresAt < ?");
        return CursorUtil.executeWithSignal(this.__db, GraphicsHelpersKt.runQueryWithSignal(roomSQLiteQueryAcquireRoomQuery, 1, expiresBefore), new DownloadEntityCursorCallable(this, roomSQLiteQueryAcquireRoomQuery), downloadCleanupContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final FlowWrapper observeAll() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Active states sort first (DOWNLOADING, QUEUED, PAUSED, FAILED), then any other status.
        // Inside each group, rows sort by queuePosition with the newest first on ties.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(0, "SELECT * FROM downloads ORDER BY\n           CASE status WHEN 'DOWNLOADING' THEN 0 WHEN 'QUEUED' THEN 1 WHEN 'PAUSED' THEN 2 WHEN 'FAILED' THEN 3 ELSE 4 END,\n           queuePosition, createdAt DESC");
        // The table name list tells Room which invalidations re-run the query.
        return CursorUtil.createFlow(this.__db, new String[]{"downloads"}, new DownloadListQuery(this, roomSQLiteQueryAcquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final FlowWrapper observeByUid(String uid) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(1, "SELECT * FROM downloads WHERE uid = ?");
        // Binding happens when the flow is built, so the uid is fixed for the flow's lifetime.
        roomSQLiteQueryAcquireRoomQuery.bindString(1, uid);
        return CursorUtil.createFlow(this.__db, new String[]{"downloads"}, new DownloadEntityQuery(this, roomSQLiteQueryAcquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final FlowWrapper observeByUidPrefix(String uidPrefix) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(1, "SELECT * FROM downloads WHERE uid LIKE ? || '%'");
        roomSQLiteQueryAcquireRoomQuery.bindString(1, uidPrefix);
        return CursorUtil.createFlow(this.__db, new String[]{"downloads"}, new DownloadListQuery2(this, roomSQLiteQueryAcquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final FlowWrapper observeReadyUids() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(0, "SELECT uid FROM downloads WHERE status = 'READY'");
        // Emits only uids, so collectors see a list of strings rather than entities.
        return CursorUtil.createFlow(this.__db, new String[]{"downloads"}, new StringListQuery2(this, roomSQLiteQueryAcquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object rewriteStreamUrl(long playlistId, String oldBase, String newBase, SwitchPlaylistCoroutine switchPlaylistCoroutine) {
        // The arguments are passed to the callable in newBase, oldBase, playlistId order, which
        // has to match that callable's constructor.
        return CursorUtil.executeWrite(this.__db, new UpdateBaseUrlCallable(this, newBase, oldBase, playlistId), switchPlaylistCoroutine);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object deleteById(long id, DownloadFinishContinuation downloadFinishContinuation) {
        return CursorUtil.executeWrite(this.__db, new DeleteByIdCallable4(this, id), downloadFinishContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object clearAll(CompletedDownloadCleaner completedDownloadCleaner) {
        return CursorUtil.executeWrite(this.__db, new ExecuteStatementCallable(this), completedDownloadCleaner);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getByPlaylistId(long playlistId, DownloadTimeoutContinuation downloadTimeoutContinuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(1, "SELECT * FROM downloads WHERE playlistId = ?");
        return CursorUtil.executeWithSignal(this.__db, GraphicsHelpersKt.runQueryWithSignal(roomSQLiteQueryAcquireRoomQuery, 1, playlistId), new DownloadListCallable2(this, roomSQLiteQueryAcquireRoomQuery), downloadTimeoutContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getNextQueued(DownloadQueueContinuation downloadQueueContinuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // A DOWNLOADING row counts as next too, so an interrupted download is picked up again.
        // Rows are ordered by queuePosition and the oldest creation time wins ties; an empty queue
        // gives no row.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(0, "SELECT * FROM downloads WHERE status IN ('QUEUED', 'DOWNLOADING') ORDER BY queuePosition, createdAt LIMIT 1");
        return CursorUtil.executeWithSignal(this.__db, new CancellationSignal(), new DownloadEntityQueryCallable(this, roomSQLiteQueryAcquireRoomQuery), downloadQueueContinuation);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object countActive(ContinuationImpl continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(0, "SELECT COUNT(*) FROM downloads WHERE status IN ('QUEUED', 'DOWNLOADING')");
        // Counts the same states that getNextQueued selects.
        return CursorUtil.executeWithSignal(this.__db, new CancellationSignal(), new FirstIntQueryCallable(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.DownloadDao
    public final Object getMaxQueuePosition(DownloadWriteContinuation downloadWriteContinuation) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // COALESCE returns 0 when the table is empty instead of NULL, so an appended item can use
        // max + 1, giving 1 for the first.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(0, "SELECT COALESCE(MAX(queuePosition), 0) FROM downloads");
        return CursorUtil.executeWithSignal(this.__db, new CancellationSignal(), new FirstIntValueCallable(this, roomSQLiteQueryAcquireRoomQuery), downloadWriteContinuation);
    }
}
