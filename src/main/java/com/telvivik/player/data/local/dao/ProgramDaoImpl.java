/*
 * Implements the EPG program DAO on Room. Coroutine methods pass a callable or a read query to
 * CoroutinesRoom.execute, while insertPrograms and deleteByPlaylist block the calling thread and
 * run an explicit begin, mark-successful and end sequence. Time-window reads compare startEpochSec
 * and stopEpochSec with epoch seconds supplied by the caller, and the multi-channel read builds
 * its IN list at run time. Statements and adapters are created once in the constructor and shared
 * with helper callables through static getters.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProgramDaoImpl implements EpgDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfProgramEntity;
    private final SharedSQLiteStatement __preparedStmtOfClearAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPlaylist;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForChannel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;
    private final EntityUpsertionAdapter __upsertionAdapterOfProgramEntity;

    @Override
    public final Object clearAll(kotlin.coroutines.Continuation clearSettingsCache) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ClearTransactionCallable(this), clearSettingsCache);
    }

    @Override
    public final Object countDistinctChannels(long playlistId, kotlin.coroutines.Continuation playlistCountsLoader) {
        // COUNT(DISTINCT ...) counts each EPG channel id once and skips NULL ids; e.g. programs
        // for ids a, a and b give 2.
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT epgChannelId) FROM programs WHERE playlistId = ?", 1);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(acquireRoomQuery, 1, playlistId), new FirstColumnIntQuery(this, acquireRoomQuery), playlistCountsLoader);
    }

    @Override
    public final Object countPrograms(long playlistId, kotlin.coroutines.Continuation playlistCountsLoader) {
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM programs WHERE playlistId = ?", 1);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(acquireRoomQuery, 1, playlistId), new CountValueQuery(this, acquireRoomQuery), playlistCountsLoader);
    }

    @Override
    public final Object deleteForChannel(String epgChannelId, kotlin.coroutines.Continuation playlistFetchCoroutine) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ProgramDeleteForChannelCallable(this, epgChannelId), playlistFetchCoroutine);
    }

    @Override
    public final Object getCurrentProgram(long playlistId, String epgChannelId, long nowEpochSec, kotlin.coroutines.Continuation rangeContinuation) {
        // Matches the program airing at nowEpochSec on a half-open interval: a program from 100 to
        // 200 matches at 100 and 199 but not at 200. Slot 4 also receives nowEpochSec, and without
        // ORDER BY, LIMIT 1 returns any one match if programs overlap.
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM programs WHERE playlistId = ? AND epgChannelId = ? AND startEpochSec <= ? AND stopEpochSec > ? LIMIT 1", 4);
        acquireRoomQuery.bindLong(1, playlistId);
        acquireRoomQuery.bindString(2, epgChannelId);
        acquireRoomQuery.bindLong(3, nowEpochSec);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(acquireRoomQuery, 4, nowEpochSec), new ProgramQueryCallable(this, acquireRoomQuery), rangeContinuation);
    }

    @Override
    public final Object getProgramsForChannel(long playlistId, String epgChannelId, long fromEpochSec, int limit, kotlin.coroutines.Continuation windowedContinuation) {
        // stopEpochSec >= from keeps a program ending exactly at fromEpochSec; rows come in start
        // order, and the limit bound into slot 4 caps their number.
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM programs WHERE playlistId = ? AND epgChannelId = ? AND stopEpochSec >= ? ORDER BY startEpochSec LIMIT ?", 4);
        acquireRoomQuery.bindLong(1, playlistId);
        acquireRoomQuery.bindString(2, epgChannelId);
        acquireRoomQuery.bindLong(3, fromEpochSec);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(acquireRoomQuery, 4, limit), new ProgramListCallable(this, acquireRoomQuery), windowedContinuation);
    }

    @Override
    public final Object getProgramsForChannels(long playlistId, List list, long fromEpochSec, long toEpochSec, kotlin.coroutines.Continuation tripleTimedContinuation) {
        // The unary plus on playlistId is a SQLite idiom that stops that term from using an index,
        // leaving the planner to pick an index on the other terms.
        StringBuilder sqlBuilder = new StringBuilder("SELECT * FROM programs WHERE +playlistId = ? AND epgChannelId IN (");
        int size = list.size();
        androidx.room.util.StringUtil.appendPlaceholders(sqlBuilder, size);
        String sql = sqlBuilder.append(") AND startEpochSec < ").append("?").append(" AND stopEpochSec > ").append("?").append(" ORDER BY epgChannelId, startEpochSec").toString();
        // Slots are laid out as playlistId, one per channel, then toEpochSec and fromEpochSec;
        // e.g. three channels use slots 1, 2 to 4, 5 and 6, so argCount is 6.
        int argCount = size + 3;
        RoomSQLiteQuery acquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire(sql, argCount);
        acquireRoomQuery.bindLong(1, playlistId);
        int i = 2;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String channelId = (String) it.next();
            acquireRoomQuery.bindString(i, channelId);
            i++;
        }
        // toEpochSec bounds startEpochSec and fromEpochSec bounds stopEpochSec, so any program
        // overlapping the window matches; for a window of 1000 to 2000, a program from 1900 to
        // 2100 is included but one ending at 1000 is not.
        acquireRoomQuery.bindLong(size + 2, toEpochSec);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(acquireRoomQuery, argCount, fromEpochSec), new ProgramListCallable2(this, acquireRoomQuery), tripleTimedContinuation);
    }

    @Override
    public final void insertPrograms(List list) {
        // Guards against mixing this blocking call with a suspending Room transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            EntityInsertionAdapter adapter = this.__insertionAdapterOfProgramEntity;
            // One statement serves the whole list and is rebound for each item, then released in
            // finally even if an insert throws.
            SupportSQLiteStatement acquire = adapter.acquire();
            try {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((ProgramInsertAdapter) adapter).bind(acquire, it.next());
                    acquire.executeInsert();
                }
            } finally {
                adapter.release(acquire);
            }
            // Reached only if every insert succeeded; an exception skips it, so endTransaction
            // rolls back the whole batch.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final Object upsertPrograms(List arrayList, kotlin.coroutines.Continuation playlistFetchCoroutine) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new InsertProgramsCallable(this, arrayList), playlistFetchCoroutine);
    }

    public ProgramDaoImpl(TelviVikDatabase_Impl telviVikDatabase_Impl) {
        this.__db = telviVikDatabase_Impl;
        this.__insertionAdapterOfProgramEntity = new ProgramInsertAdapter(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDeleteForChannel = new ProgramDeleteByEpgChannelStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDeleteByPlaylist = new ProgramDeleteByPlaylistStatement(this, telviVikDatabase_Impl);
        this.__preparedStmtOfDeleteOlderThan = new ProgramDeleteExpired(this, telviVikDatabase_Impl);
        this.__preparedStmtOfClearAll = new ProgramDeleteAll(this, telviVikDatabase_Impl);
        // Upserts try the insert adapter first and fall back to the update adapter on a constraint
        // conflict.
        this.__upsertionAdapterOfProgramEntity = new EntityUpsertionAdapter(new ProgramInsert(this, telviVikDatabase_Impl), new ProgramUpdateAdapter(this, telviVikDatabase_Impl));
    }

    public static RoomDatabase getDb(ProgramDaoImpl programDaoImpl) {
        return programDaoImpl.__db;
    }

    public static SharedSQLiteStatement getPreparedStmtOfClearAll(ProgramDaoImpl programDaoImpl) {
        return programDaoImpl.__preparedStmtOfClearAll;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteForChannel(ProgramDaoImpl programDaoImpl) {
        return programDaoImpl.__preparedStmtOfDeleteForChannel;
    }

    public static EntityUpsertionAdapter getUpsertionAdapterOfProgramEntity(ProgramDaoImpl programDaoImpl) {
        return programDaoImpl.__upsertionAdapterOfProgramEntity;
    }

    @Override
    public final void deleteByPlaylist(long playlistId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByPlaylist.acquire();
        // The playlist id is bound before the transaction begins, and the outer finally releases
        // the statement whether or not the delete succeeds.
        acquire.bindLong(1, playlistId);
        try {
            this.__db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByPlaylist.release(acquire);
        }
    }
}
