/*
 * Implements the recording data-access methods on a Room database by pairing each method with a
 * small callable that does the database work. Methods that change data pass true for inTransaction
 * to CoroutinesRoom.execute. One-shot reads acquire a RoomSQLiteQuery, bind its arguments and run
 * outside a transaction with a cancellation signal. getAllRecordings returns a Flow that reruns
 * its query whenever the recordings table changes. The insertion adapter, the update adapter and
 * nine shared prepared statements are created once per DAO, and the callables reach them through
 * the static accessors.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.RecordingEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RecordingDaoImpl implements FavoriteDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RecordingEntity> __insertionAdapterOfRecordingEntity;
    /**
     * Each shared statement compiles its SQL once and is reused; a user must acquire it, bind its
     * placeholders, execute it and release it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteFailed;
    private final SharedSQLiteStatement __preparedStmtOfMarkActiveAsFailed;
    private final SharedSQLiteStatement __preparedStmtOfMarkExpiredScheduledMissed;
    private final SharedSQLiteStatement __preparedStmtOfRename;
    private final SharedSQLiteStatement __preparedStmtOfRewriteStreamUrlBase;
    private final SharedSQLiteStatement __preparedStmtOfSetResumePosition;
    private final SharedSQLiteStatement __preparedStmtOfSetStatus;
    private final SharedSQLiteStatement __preparedStmtOfSetWindow;
    private final EntityDeletionOrUpdateAdapter<RecordingEntity> __updateAdapterOfRecordingEntity;

    /**
     * Every adapter and statement is built eagerly here from this DAO and the database, so each
     * exists once per DAO instance and is shared by all calls.
     */
    public RecordingDaoImpl(TelviVikDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecordingEntity = new RecordingInsertionAdapter(this, __db);
        this.__updateAdapterOfRecordingEntity = new RecordingUpdateAdapter(this, __db);
        this.__preparedStmtOfRename = new UpdateRecordingTitleStatement(this, __db);
        this.__preparedStmtOfRewriteStreamUrlBase = new UpdateRecordingStreamUrlStatement(this, __db);
        this.__preparedStmtOfSetStatus = new UpdateRecordingStatusQuery(this, __db);
        this.__preparedStmtOfSetWindow = new UpdateRecordingTimesQuery(this, __db);
        this.__preparedStmtOfSetResumePosition = new UpdateResumePositionStatement(this, __db);
        this.__preparedStmtOfMarkExpiredScheduledMissed = new MarkMissedRecordingsStatement(this, __db);
        this.__preparedStmtOfMarkActiveAsFailed = new MarkActiveAsFailedStatement(this, __db);
        this.__preparedStmtOfDelete = new RecordingDeleteByIdStatement(this, __db);
        this.__preparedStmtOfDeleteFailed = new DeleteFailedRecordingsStatement(this, __db);
    }

    /**
     * These static accessors expose private fields to the separate callable classes in this
     * package, which cannot read them directly.
     */
    public static RoomDatabase getDatabase(RecordingDaoImpl dao) {
        return dao.__db;
    }

    public static EntityInsertionAdapter<RecordingEntity> getInsertionAdapterOfRecordingEntity(RecordingDaoImpl dao) {
        return dao.__insertionAdapterOfRecordingEntity;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDelete(RecordingDaoImpl dao) {
        return dao.__preparedStmtOfDelete;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteFailed(RecordingDaoImpl dao) {
        return dao.__preparedStmtOfDeleteFailed;
    }

    public static SharedSQLiteStatement getPreparedStmtOfMarkActiveAsFailed(RecordingDaoImpl dao) {
        return dao.__preparedStmtOfMarkActiveAsFailed;
    }

    public static SharedSQLiteStatement getPreparedStmtOfMarkExpiredScheduledMissed(RecordingDaoImpl dao) {
        return dao.__preparedStmtOfMarkExpiredScheduledMissed;
    }

    public static SharedSQLiteStatement getPreparedStmtOfRename(RecordingDaoImpl dao) {
        return dao.__preparedStmtOfRename;
    }

    public static SharedSQLiteStatement getPreparedStmtOfRewriteStreamUrlBase(RecordingDaoImpl dao) {
        return dao.__preparedStmtOfRewriteStreamUrlBase;
    }

    public static SharedSQLiteStatement getPreparedStmtOfSetResumePosition(RecordingDaoImpl dao) {
        return dao.__preparedStmtOfSetResumePosition;
    }

    public static SharedSQLiteStatement getPreparedStmtOfSetWindow(RecordingDaoImpl dao) {
        return dao.__preparedStmtOfSetWindow;
    }

    public static EntityDeletionOrUpdateAdapter<RecordingEntity> getUpdateAdapterOfRecordingEntity(RecordingDaoImpl dao) {
        return dao.__updateAdapterOfRecordingEntity;
    }

    @Override
    public final Object saveRecording(final RecordingEntity recording, kotlin.coroutines.Continuation $completion) {
        // true runs the insert inside a transaction, and the Continuation lets Room suspend the
        // caller and resume it with the callable's result.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new RecordingInsertCall(this, recording), $completion);
    }

    @Override
    public final Object markInterrupted(kotlin.coroutines.Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new MarkRecordingInterruptedCall(this), $completion);
    }

    @Override
    public final Object rename(final long id, final String newTitle, kotlin.coroutines.Continuation $completion) {
        // The callable receives newTitle before id, the reverse of this method's own parameter
        // order.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new RecordingTitleUpdateCall(this, newTitle, id), $completion);
    }

    @Override
    public final Object rewriteStreamUrlBase(final long id, final String oldBase, final String newBase, kotlin.coroutines.Continuation $completion) {
        // The callable takes newBase before oldBase; both are Strings, so swapping them would
        // compile silently and rewrite in the wrong direction.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new RebaseUrlUpdateCallable(this, newBase, oldBase, id), $completion);
    }

    @Override
    public final Object setRecordingWindow(final long id, final long startEpochSec, kotlin.coroutines.Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new UpdatePositionCallable(this, startEpochSec, id), $completion);
    }

    @Override
    public final Object setResumePosition(final long id, final long pausedPositionSec, final long remoteTotalSec, kotlin.coroutines.Continuation $completion) {
        // The callable takes the two positions first and then the id; all three are longs, so an
        // order slip would go unnoticed by the compiler.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ProgramTimeUpdateCallable(this, pausedPositionSec, remoteTotalSec, id), $completion);
    }

    @Override
    public final Object deleteById(final long id, kotlin.coroutines.Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteByIdCall(this, id), $completion);
    }

    @Override
    public final Object getScheduledRecordingsDue(final long nowSec, kotlin.coroutines.Continuation $completion) {
        // The second argument of acquire is the placeholder count, here 1 for the single ? that
        // nowSec fills. A recording starting exactly at nowSec counts as due because the
        // comparison is <=.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE status = 'SCHEDULED' AND startEpochSec <= ?", 1);
        // Binds nowSec to the first argument and hands back the query's cancellation signal.
        CancellationSignal signal = QueryBinds.bind(_statement, 1, nowSec);
        // false keeps this read out of a transaction.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, new RecordingListQueryCallable(this, _statement), $completion);
    }

    @Override
    public final Object getScheduledRecordings(kotlin.coroutines.Continuation $completion) {
        // No placeholders, so 0 is passed and nothing is bound; results come back earliest start
        // first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE status = 'SCHEDULED' ORDER BY startEpochSec", 0);
        // Room cancels this fresh signal if the calling coroutine is cancelled, which stops the
        // query.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new RecordingListCallable2(this, _statement), $completion);
    }

    @Override
    public final Object updateBySec(final long seconds, kotlin.coroutines.Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new UpdateBySecCallable(this, seconds), $completion);
    }

    @Override
    public final Flow getAllRecordings() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings ORDER BY startEpochSec DESC", 0);
        // The table-name array tells Room which table's changes make the Flow emit again;
        // recordings come newest start first.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"recordings"}, new RecordingListCallable(this, _statement));
    }

    @Override
    public final Object getRecordingById(final long id, kotlin.coroutines.Continuation $completion) {
        // acquire reserves one bind slot, which the id fills through QueryBinds.bind below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE id = ?", 1);
        // Binds id to the first argument and hands back the query's cancellation signal.
        CancellationSignal signal = QueryBinds.bind(_statement, 1, id);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, new RecordingFirstCallable(this, _statement), $completion);
    }

    @Override
    public final Object countAll(kotlin.coroutines.Continuation $completion) {
        // inTransaction is true here, so the count runs inside a transaction even though it is a
        // read.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ExecuteCountCall(this), $completion);
    }

    @Override
    public final Object updateRecording(final RecordingEntity recording, kotlin.coroutines.Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new RecordingDeleteCall(this, recording), $completion);
    }

    // Accessors under the names the statement and callable classes call them by.
    static RoomDatabase getDb(RecordingDaoImpl dao) {
        return dao.__db;
    }

    static RoomDatabase access$getDb$p(RecordingDaoImpl dao) {
        return dao.__db;
    }
}
