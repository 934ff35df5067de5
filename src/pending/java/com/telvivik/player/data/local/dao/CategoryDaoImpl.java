package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import app.announcement.GraphicsHelpersKt;
import app.homescreen.FlowWrapper;
import app.ui.badge.CommonUiKt;
import app.ui.layout.RoomQueryHelper;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.playlist.PlaylistImportContinuation;
import com.telvivik.player.data.playlist.PlaylistUpdateContinuation;
import com.telvivik.player.data.playlist.ReplaceCategoriesBlock;
import com.telvivik.player.data.repository.OwnerStoreContinuation;

import java.util.List;

/**
 * Category data access; the statements are built once per instance and reused across calls.
 */
public final class CategoryDaoImpl implements DaoMarker2 {
    private final androidx.room.A_2 db;
    private final androidx.room.I_2 setLockedStatement;
    private final androidx.room.I_2 deleteByPlaylistStatement;
    private final androidx.room.I_2 deleteByPlaylistAndKindStatement;
    private final androidx.room.I_2 setFavoriteStatement;
    private final androidx.room.I_2 setFavoriteByNameStatement;
    private final androidx.room.I_2 setFavoriteByNameUStatement;
    /**
     * The upsert pairs an insert with a keyed update, so a category that already exists is updated
     * instead of failing.
     */
    private final androidx.room.m_2 categoryUpsertionAdapter;

    public CategoryDaoImpl(TelviVikDatabase_Impl db) {
        this.db = db;
        this.setLockedStatement = new UpdateCategoryLockQuery(this, db);
        this.deleteByPlaylistStatement = new DeleteCategoriesByPlaylistStatement(this, db);
        this.deleteByPlaylistAndKindStatement = new DeleteCategoriesByKindStatement(this, db);
        this.setFavoriteStatement = new UpdateCategoryFavoriteStatement(this, db);
        this.setFavoriteByNameStatement = new CategoryFavoriteUpdateStatement2(this, db);
        this.setFavoriteByNameUStatement = new ActiveCategoryFavoriteUpdateStatement(this, db);
        this.categoryUpsertionAdapter = new androidx.room.m_2(new CategoryInsertAdapter(this, db), new CategoryUpdateAdapter(this, db));
    }

    /**
     * These static accessors let the callables in this package reach private state.
     */
    public static androidx.room.A_2 getDatabase(CategoryDaoImpl $this) {
        return $this.db;
    }

    public static androidx.room.I_2 getDeleteByPlaylistStatement(CategoryDaoImpl $this) {
        return $this.deleteByPlaylistStatement;
    }

    public static androidx.room.I_2 getDeleteByPlaylistAndKindStatement(CategoryDaoImpl $this) {
        return $this.deleteByPlaylistAndKindStatement;
    }

    public static androidx.room.m_2 getCategoryUpsertionAdapter(CategoryDaoImpl $this) {
        return $this.categoryUpsertionAdapter;
    }

    public final Object getCategories(long playlistId, String kind, PlaylistUpdateContinuation $completion) {
        // The number given when acquiring a query must equal its count of placeholders; here there
        // are two.
        androidx.room.G_2 query = CommonUiKt.acquireRoomQuery(2, "SELECT * FROM categories WHERE playlistId = ? AND kind = ?");
        query.E(1, playlistId);
        // This helper binds kind to position 2 and also supplies the cancellation signal for the
        // read.
        CancellationSignal cancellationSignal = GraphicsHelpersKt.runQueryWithNameSignal(query, 2, kind);
        return RoomQueryHelper.executeRead(this.db, cancellationSignal, new CategoryListQuery(this, query), $completion);
    }

    public final Object deleteByPlaylist(long playlistId, PlaylistImportContinuation $completion) {
        return RoomQueryHelper.executeWrite(this.db, new DeleteByPidCallable22(this, playlistId), $completion);
    }

    public final Object deleteByPlaylistAndKind(long playlistId, String kind, ReplaceCategoriesBlock $completion) {
        return RoomQueryHelper.executeWrite(this.db, new DeleteByPidAndKindCallable2(this, playlistId, kind), $completion);
    }

    /**
     * The kind is fixed to "LIVE" and the result is sorted by name.
     */
    public final FlowWrapper getLiveCategories(long playlistId) {
        androidx.room.G_2 query = CommonUiKt.acquireRoomQuery(2, "SELECT * FROM categories WHERE playlistId = ? AND kind = ? ORDER BY name");
        query.E(1, playlistId);
        query.l(2, "LIVE");
        // Re-emits whenever the categories table changes.
        return RoomQueryHelper.observeFlow(this.db, new String[]{"categories"}, new CategoryListCallable2(this, query));
    }

    public final FlowWrapper getFavoriteCategories(String kind) {
        // Only playlists marked active are included, so the playlists table is observed too,
        // because toggling a playlist changes the result.
        String queryStr = "SELECT playlistId, name FROM categories WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isFavorite = 1";
        androidx.room.G_2 query = CommonUiKt.acquireRoomQuery(1, queryStr);
        query.l(1, kind);
        return RoomQueryHelper.observeFlow(this.db, new String[]{"categories", "playlists"}, new IdNameListQuery2(this, query));
    }

    public final FlowWrapper getLockedCategories(String kind) {
        androidx.room.G_2 query = CommonUiKt.acquireRoomQuery(1, "SELECT playlistId, name FROM categories WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isLocked = 1");
        query.l(1, kind);
        return RoomQueryHelper.observeFlow(this.db, new String[]{"categories", "playlists"}, new IdNameListQuery(this, query));
    }

    public final FlowWrapper getLockedCategoryNames() {
        // DISTINCT merges equal names from several active playlists into one entry.
        androidx.room.G_2 query = CommonUiKt.acquireRoomQuery(1, "SELECT DISTINCT name FROM categories WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isLocked = 1");
        query.l(1, "LIVE");
        return RoomQueryHelper.observeFlow(this.db, new String[]{"categories", "playlists"}, new StringListQuery(this, query));
    }

    public final Object searchCategories(String kind, String namePattern, int limit, OwnerStoreContinuation $completion) {
        // Only categories with at least one visible channel of the same playlist, kind and name
        // are returned; namePattern is passed straight to LIKE, so the caller supplies any
        // wildcards.
        String queryStr = "SELECT playlistId, name FROM categories WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND name LIKE ? AND EXISTS (SELECT 1 FROM channels c WHERE c.playlistId = categories.playlistId AND c.kind = categories.kind AND c.categoryName = categories.name AND c.isHidden = 0) ORDER BY name LIMIT ?";
        androidx.room.G_2 query = CommonUiKt.acquireRoomQuery(3, queryStr);
        query.l(1, kind);
        query.l(2, namePattern);
        // This binds limit to position 3 and supplies the cancellation signal.
        CancellationSignal cancellationSignal = GraphicsHelpersKt.runQueryWithSignal(query, 3, limit);
        return RoomQueryHelper.executeRead(this.db, cancellationSignal, new PlaylistFavoritesDao2(this, query), $completion);
    }

    /**
     * Runs as a single write through executeWrite using the insert-or-update adapter.
     */
    public final Object upsertCategories(List items, c4.i_2 $completion) {
        return RoomQueryHelper.executeWrite(this.db, new InsertCategoriesCallable(this, items), $completion);
    }
}
