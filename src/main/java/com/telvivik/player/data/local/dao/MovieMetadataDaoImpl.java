/*
 * Implements movie metadata storage on Room: upsert and clearAll run in write transactions,
 * getByUid and countOk are one-shot reads, and getByUids returns a Flow that reruns whenever the
 * movie_metadata table changes. Query classes built with this DAO reach its private database,
 * upsert adapter and clear statement through the static getters.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.MovieMetadataEntity;

import kotlinx.coroutines.flow.Flow;
import androidx.room.util.CursorUtil;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public final class MovieMetadataDaoImpl implements MovieMetadataDao {

    private final androidx.room.RoomDatabase __db;

    /**
     * Room's upsertion adapter first tries the insert adapter and, when that hits a
     * unique-constraint conflict, updates the existing row with the update adapter instead.
     */
    private final androidx.room.EntityUpsertionAdapter __upsertionAdapterOfMovieMetadataEntity;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearAll;

    public static androidx.room.RoomDatabase getDatabase(MovieMetadataDaoImpl movieMetadataDao_Impl) {
        return movieMetadataDao_Impl.__db;
    }

    public static androidx.room.SharedSQLiteStatement getPreparedStmtOfClearAll(MovieMetadataDaoImpl movieMetadataDao_Impl) {
        return movieMetadataDao_Impl.__preparedStmtOfClearAll;
    }

    public static androidx.room.EntityUpsertionAdapter getUpsertionAdapterOfMovieMetadataEntity(MovieMetadataDaoImpl movieMetadataDao_Impl) {
        return movieMetadataDao_Impl.__upsertionAdapterOfMovieMetadataEntity;
    }

    public MovieMetadataDaoImpl(TelviVikDatabase_Impl telviVikDatabase_Impl) {
        this.__db = telviVikDatabase_Impl;
        this.__preparedStmtOfClearAll = new DeleteMovieMetadataStatement(this, telviVikDatabase_Impl);
        // The upsert adapter pairs MovieMetadataInsertAdapter with MovieMetadataUpdateAdapter,
        // both bound to the same database, so a single upsert needs no separate existence check.
        this.__upsertionAdapterOfMovieMetadataEntity = new androidx.room.EntityUpsertionAdapter(new MovieMetadataInsertAdapter(this, telviVikDatabase_Impl), new MovieMetadataUpdateAdapter(this, telviVikDatabase_Impl));
    }

    @Override // com.telvivik.player.data.local.dao.MovieMetadataDao
    public final Object upsert(MovieMetadataEntity movieMetadataEntity, kotlin.coroutines.Continuation continuationImpl) {
        // Runs MovieMetadataInsertCall in a write transaction so its work commits or rolls back as
        // one unit.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new MovieMetadataInsertCall(this, movieMetadataEntity), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.MovieMetadataDao
    public final Object getByUid(String uid, kotlin.coroutines.Continuation continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM movie_metadata WHERE uid = ?", 1);
        // QueryBinds.bind fills the single uid slot, and its result is passed where execute takes
        // its cancellation signal.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, QueryBinds.bind(roomSQLiteQueryAcquireRoomQuery, 1, uid), new MovieMetadataQueryCall(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.MovieMetadataDao
    public final Flow getByUids(List<String> uids) {
        // Builds the IN list at call time with one ? per uid, so the SQL text depends on the list
        // size: three uids give IN (?,?,?) and are bound to slots 1, 2 and 3 in iteration order.
        StringBuilder sbCreateBuilder = new StringBuilder("SELECT * FROM movie_metadata WHERE uid IN (");
        int size = uids.size();
        androidx.room.util.StringUtil.appendPlaceholders(sbCreateBuilder, size);
        sbCreateBuilder.append(")");
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // The pooled query is acquired with exactly size argument slots to match the placeholders.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire(sbCreateBuilder.toString(), size);
        Iterator<String> it = uids.iterator();
        int i = 1;
        while (it.hasNext()) {
            roomSQLiteQueryAcquireRoomQuery.bindString(i, it.next());
            i++;
        }
        // Because the uids are bound once here, the flow reruns with the same uid set on each
        // change to movie_metadata.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"movie_metadata"}, new MovieMetadataListQuery(this, roomSQLiteQueryAcquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.MovieMetadataDao
    public final Object countOk(kotlin.coroutines.Continuation loadMetadata) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Counts only rows whose status is 'OK'; IntCountQuery reads the result.
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM movie_metadata WHERE status = 'OK'", 0);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new IntCountQuery(this, roomSQLiteQueryAcquireRoomQuery), loadMetadata);
    }

    @Override // com.telvivik.player.data.local.dao.MovieMetadataDao
    public final Object clearAll(kotlin.coroutines.Continuation clearSettingsDatabase) {
        // Runs ClearDownloadsCall with this DAO in a write transaction.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ClearDownloadsCall(this), clearSettingsDatabase);
    }

    // Accessors under the names the statement and callable classes call them by.
    static androidx.room.RoomDatabase access$get__db$p(MovieMetadataDaoImpl dao) {
        return dao.__db;
    }

    static androidx.room.RoomDatabase getDb(MovieMetadataDaoImpl dao) {
        return dao.__db;
    }

    static androidx.room.SharedSQLiteStatement access$getClearAllStatement$p(MovieMetadataDaoImpl dao) {
        return dao.__preparedStmtOfClearAll;
    }

    static androidx.room.EntityUpsertionAdapter access$getUpsertAdapter$p(MovieMetadataDaoImpl dao) {
        return dao.__upsertionAdapterOfMovieMetadataEntity;
    }
}
