package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.MovieMetadataEntity;
import com.telvivik.player.data.settings.ClearSettingsDatabase;
import com.telvivik.player.data.settings.LoadMetadata;

import app.announcement.GraphicsHelpersKt;
import app.homescreen.FlowWrapper;
import app.lambda.ContinuationImpl;
import app.ui.CoroutineFailure;
import app.ui.badge.CommonUiKt;
import app.ui.layout.ComposeScreensKt;
import app.ui.layout.CursorUtil;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Room DAO for the movie_metadata table; upserts insert a row and fall back to an update when the
 * insert conflicts.
 */
public final class MovieMetadataDaoImpl implements MovieMetadataDao {

    private final androidx.room.RoomDatabase __db;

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
        // Upsert pairs an insert adapter with an update adapter; both share this database.
        this.__upsertionAdapterOfMovieMetadataEntity = new androidx.room.EntityUpsertionAdapter(new MovieMetadataInsertAdapter(this, telviVikDatabase_Impl), new MovieMetadataUpdateAdapter(this, telviVikDatabase_Impl));
    }

    @Override // com.telvivik.player.data.local.dao.MovieMetadataDao
    public final Object upsert(MovieMetadataEntity movieMetadataEntity, ContinuationImpl continuationImpl) {
        return CursorUtil.executeWrite(this.__db, new MovieMetadataInsertCall(this, movieMetadataEntity), continuationImpl);
    }

    @Override // com.telvivik.player.data.local.dao.MovieMetadataDao
    public final Object getByUid(String uid, ContinuationImpl continuationImpl) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(1, "SELECT * FROM movie_metadata WHERE uid = ?");
        // The uid is bound into the query before execution, together with a cancellation signal.
        return CursorUtil.executeWithSignal(this.__db, GraphicsHelpersKt.runQueryWithNameSignal(roomSQLiteQueryAcquireRoomQuery, 1, uid), new MovieMetadataQueryCall(this, roomSQLiteQueryAcquireRoomQuery), continuationImpl);
    }

    /**
     * Builds an IN list with one placeholder per uid; for 3 uids the SQL ends in "IN (?,?,?)".
     * Binding indexes start at 1.
     */
    @Override // com.telvivik.player.data.local.dao.MovieMetadataDao
    public final FlowWrapper getByUids(List<String> uids) {
        StringBuilder sbCreateBuilder = CoroutineFailure.createBuilder("SELECT * FROM movie_metadata WHERE uid IN (");
        int size = uids.size();
        // The placeholder count must equal the number of bound values, and both come from the same
        // size.
        ComposeScreensKt.appendPlaceholders(size, sbCreateBuilder);
        sbCreateBuilder.append(")");
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(size, sbCreateBuilder.toString());
        Iterator<String> it = uids.iterator();
        int i = 1;
        while (it.hasNext()) {
            roomSQLiteQueryAcquireRoomQuery.bindString(i, it.next());
            i++;
        }
        // Re-emits when movie_metadata changes; the uid set stays fixed for the flow.
        return CursorUtil.createFlow(this.__db, new String[]{"movie_metadata"}, new MovieMetadataListQuery(this, roomSQLiteQueryAcquireRoomQuery));
    }

    @Override // com.telvivik.player.data.local.dao.MovieMetadataDao
    public final Object countOk(LoadMetadata loadMetadata) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryAcquireRoomQuery = CommonUiKt.acquireRoomQuery(0, "SELECT COUNT(*) FROM movie_metadata WHERE status = 'OK'");
        // Counts only rows whose status is 'OK'.
        return CursorUtil.executeWithSignal(this.__db, new CancellationSignal(), new IntCountQuery(this, roomSQLiteQueryAcquireRoomQuery), loadMetadata);
    }

    @Override // com.telvivik.player.data.local.dao.MovieMetadataDao
    public final Object clearAll(ClearSettingsDatabase clearSettingsDatabase) {
        return CursorUtil.executeWrite(this.__db, new ClearDownloadsCall(this), clearSettingsDatabase);
    }
}
