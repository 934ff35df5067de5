/*
 * Room data access for the categories table. Reads run either as one-shot suspend queries or as
 * Flows, and writes go through shared statements and an insert-or-update adapter built in the
 * constructor. Each method binds a RoomSQLiteQuery, or builds a callable, and hands it with db to
 * CoroutinesRoom. Write calls pass true, so they run inside a transaction. The statement and
 * callable classes reach the database and shared statements through the static accessors.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import kotlinx.coroutines.flow.Flow;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

import java.util.List;

public final class CategoryDaoImpl implements CategoryDao {
    /**
     * Every statement, adapter and query in this class runs against this database.
     */
    private final androidx.room.RoomDatabase db;
    private final androidx.room.SharedSQLiteStatement setLockedStatement;
    private final androidx.room.SharedSQLiteStatement deleteByPlaylistStatement;
    private final androidx.room.SharedSQLiteStatement deleteByPlaylistAndKindStatement;
    private final androidx.room.SharedSQLiteStatement setFavoriteStatement;
    private final androidx.room.SharedSQLiteStatement setFavoriteByNameStatement;
    private final androidx.room.SharedSQLiteStatement setFavoriteByNameUStatement;
    /**
     * Room's upsert tries the INSERT adapter first. If that fails on a unique-key conflict, it
     * runs the UPDATE adapter for the same entity.
     */
    private final androidx.room.EntityUpsertionAdapter categoryUpsertionAdapter;

    /**
     * Each SharedSQLiteStatement is built once per DAO and hands out its compiled statement again
     * whenever that statement is free, so the reuse holds only while this instance is kept.
     */
    public CategoryDaoImpl(TelviVikDatabase_Impl db) {
        this.db = db;
        this.setLockedStatement = new UpdateCategoryLockQuery(this, db);
        this.deleteByPlaylistStatement = new DeleteCategoriesByPlaylistStatement(this, db);
        this.deleteByPlaylistAndKindStatement = new DeleteCategoriesByKindStatement(this, db);
        this.setFavoriteStatement = new UpdateCategoryFavoriteStatement(this, db);
        this.setFavoriteByNameStatement = new CategoryFavoriteUpdateStatement2(this, db);
        this.setFavoriteByNameUStatement = new ActiveCategoryFavoriteUpdateStatement(this, db);
        this.categoryUpsertionAdapter = new androidx.room.EntityUpsertionAdapter(new CategoryInsertAdapter(this, db), new CategoryUpdateAdapter(this, db));
    }

    /**
     * Static getters give the statement and callable classes access to the private database,
     * shared statements and adapter.
     */
    public static androidx.room.RoomDatabase getDatabase(CategoryDaoImpl $this) {
        return $this.db;
    }

    public static androidx.room.SharedSQLiteStatement getDeleteByPlaylistStatement(CategoryDaoImpl $this) {
        return $this.deleteByPlaylistStatement;
    }

    public static androidx.room.SharedSQLiteStatement getDeleteByPlaylistAndKindStatement(CategoryDaoImpl $this) {
        return $this.deleteByPlaylistAndKindStatement;
    }

    public static androidx.room.EntityUpsertionAdapter getCategoryUpsertionAdapter(CategoryDaoImpl $this) {
        return $this.categoryUpsertionAdapter;
    }

    /**
     * Parameters are positional: playlistId goes to placeholder 1 and kind to placeholder 2. The
     * returned cancellation signal goes to execute, so the read can be aborted when the calling
     * coroutine is cancelled. Passing false opens no transaction.
     */
    public final Object getCategories(long playlistId, String kind, kotlin.coroutines.Continuation $completion) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM categories WHERE playlistId = ? AND kind = ?", 2);
        query.bindLong(1, playlistId);
        CancellationSignal cancellationSignal = QueryBinds.bind(query, 2, kind);
        return androidx.room.CoroutinesRoom.execute(this.db, false, cancellationSignal, new CategoryListQuery(this, query), $completion);
    }

    /**
     * Passing true makes Room run the callable inside a transaction.
     */
    public final Object deleteByPlaylist(long playlistId, kotlin.coroutines.Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(this.db, true, new DeleteByPidCallable22(this, playlistId), $completion);
    }

    public final Object deleteByPlaylistAndKind(long playlistId, String kind, kotlin.coroutines.Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(this.db, true, new DeleteByPidAndKindCallable2(this, playlistId, kind), $completion);
    }

    /**
     * Kind is fixed to LIVE and rows are ordered by name. The Flow observes only the categories
     * table and re-runs the query after each change to it.
     */
    public final Flow getLiveCategories(long playlistId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM categories WHERE playlistId = ? AND kind = ? ORDER BY name", 2);
        query.bindLong(1, playlistId);
        query.bindString(2, "LIVE");
        return androidx.room.CoroutinesRoom.createFlow(this.db, false, new String[]{"categories"}, new CategoryListCallable2(this, query));
    }

    /**
     * Only categories whose playlist has isActive = 1 are returned. The playlists table is
     * observed as well because the subquery reads it, so switching the active playlist re-emits
     * the list even when no category row changed.
     */
    public final Flow getFavoriteCategories(String kind) {
        String queryStr = "SELECT playlistId, name FROM categories WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isFavorite = 1";
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(queryStr, 1);
        query.bindString(1, kind);
        return androidx.room.CoroutinesRoom.createFlow(this.db, false, new String[]{"categories", "playlists"}, new IdNameListQuery2(this, query));
    }

    public final Flow getLockedCategories(String kind) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT playlistId, name FROM categories WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isLocked = 1", 1);
        query.bindString(1, kind);
        return androidx.room.CoroutinesRoom.createFlow(this.db, false, new String[]{"categories", "playlists"}, new IdNameListQuery(this, query));
    }

    /**
     * DISTINCT folds duplicate names across active playlists. For example, two active playlists
     * that each lock a LIVE category called Sports yield one entry.
     */
    public final Flow getLockedCategoryNames() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT name FROM categories WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isLocked = 1", 1);
        query.bindString(1, "LIVE");
        return androidx.room.CoroutinesRoom.createFlow(this.db, false, new String[]{"categories", "playlists"}, new StringListQuery(this, query));
    }

    /**
     * namePattern goes into LIKE unchanged, so the caller supplies the wildcards; for example,
     * %news% matches any name containing news. A category appears only if at least one channel
     * with the same playlist, kind and name has isHidden = 0. limit caps the rows after they are
     * sorted by name.
     */
    public final Object searchCategories(String kind, String namePattern, int limit, kotlin.coroutines.Continuation $completion) {
        String queryStr = "SELECT playlistId, name FROM categories WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND name LIKE ? AND EXISTS (SELECT 1 FROM channels c WHERE c.playlistId = categories.playlistId AND c.kind = categories.kind AND c.categoryName = categories.name AND c.isHidden = 0) ORDER BY name LIMIT ?";
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(queryStr, 3);
        query.bindString(1, kind);
        query.bindString(2, namePattern);
        CancellationSignal cancellationSignal = QueryBinds.bind(query, 3, limit);
        return androidx.room.CoroutinesRoom.execute(this.db, false, cancellationSignal, new IdNamePairsQuery(this, query), $completion);
    }

    /**
     * The list is handed to InsertCategoriesCallable, and passing true runs that work inside a
     * database transaction.
     */
    public final Object upsertCategories(List items, kotlin.coroutines.Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(this.db, true, new InsertCategoriesCallable(this, items), $completion);
    }

    // Accessors under the names the statement and callable classes call them by.
    static androidx.room.RoomDatabase access$getDatabase$p(CategoryDaoImpl dao) {
        return dao.db;
    }

    static androidx.room.SharedSQLiteStatement access$getDeleteByPlaylistAndKindStatement(CategoryDaoImpl dao) {
        return dao.deleteByPlaylistAndKindStatement;
    }

    static androidx.room.SharedSQLiteStatement access$getDeleteByPlaylistStatement(CategoryDaoImpl dao) {
        return dao.deleteByPlaylistStatement;
    }
}
