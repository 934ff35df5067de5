/*
 * Implements the channel data-access interface on Room. Read methods build a parameterised SQL
 * query over the channels table, sometimes filtered by active playlists or joined with playlists
 * and programs. They bind arguments by position and pass a per-query callable plus the caller's
 * continuation to RoomCalls.execute. Write methods wrap their arguments in a callable run by
 * RoomCalls.executeInTransaction, which draws on the prepared statements and the upsertion adapter
 * held in this object's fields. Observing methods return a QueryFlow built with the names of the
 * tables their SQL reads, and paging methods give a paging source an ordered query without a
 * LIMIT.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

import coroutine.ContinuationFrame;
import coroutine.LambdaFrame;
import flow.QueryFlow;
import querybind.QueryBinding;
import roomcall.RoomCalls;
import roomcall.RoomSql;
import roomquery.Queries;
import text.TextBuilders;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Room implementation of {@link ChannelDao}. Each query acquires a pooled statement, binds its
 * arguments and hands a callable to the database executor; writes run inside a transaction.
 */
public final class ChannelDao_Impl implements ChannelDao {
    /**
     * The constructor receives the concrete generated database, but only this RoomDatabase view is
     * kept; every read, flow, paging source and transaction in this class runs against it.
     */
    private final RoomDatabase __db;
    /**
     * Reusable prepared statements for fixed writes, created once in the constructor and shared by
     * every later call; nested classes given this DAO can read the ones that have a static getter
     * below.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearCatchup;
    private final SharedSQLiteStatement __preparedStmtOfSetFavorite;
    private final SharedSQLiteStatement __preparedStmtOfSetHidden;
    private final SharedSQLiteStatement __preparedStmtOfSetSortIndex;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPlaylist;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPlaylistAndKind;
    private final SharedSQLiteStatement __preparedStmtOfRewriteStreamUrlBase;
    private final SharedSQLiteStatement __preparedStmtOfMoveCategoryBlock;
    private final SharedSQLiteStatement __preparedStmtOfMoveUncategorizedBlock;
    private final SharedSQLiteStatement __preparedStmtOfConvertCategoryBlock;
    private final SharedSQLiteStatement __preparedStmtOfConvertUncategorizedBlock;
    private final SharedSQLiteStatement __preparedStmtOfRestoreItemRanks;
    private final SharedSQLiteStatement __preparedStmtOfSetCustomName;
    private final SharedSQLiteStatement __preparedStmtOfSetCategoryLabel;
    private final SharedSQLiteStatement __preparedStmtOfClearCategoryLabel;
    private final SharedSQLiteStatement __preparedStmtOfClearHidden;
    private final SharedSQLiteStatement __preparedStmtOfClearFavorites;
    private final SharedSQLiteStatement __preparedStmtOfSetSearchName;
    /**
     * Pairs an insert adapter with an update adapter; Room's EntityUpsertionAdapter retries a row
     * as an update when its insert hits a uniqueness conflict, so upserting an existing channel
     * changes that row instead of failing.
     */
    private final EntityUpsertionAdapter __upsertionAdapterOfChannelEntity;

    /**
     * Every statement and adapter receives both this DAO and the database, and all of them are
     * built here before any query method can run; nothing is created lazily, so a newly added
     * statement field must also be assigned here.
     */
    public ChannelDao_Impl(TelviVikDatabase_Impl impl) {
        __db = impl;
        __preparedStmtOfClearCatchup = new ClearCatchupStatement(this, impl);
        __preparedStmtOfSetFavorite = new SetFavoriteStatement(this, impl);
        __preparedStmtOfSetHidden = new SetHiddenStatement(this, impl);
        __preparedStmtOfSetSortIndex = new SetSortIndexStatement(this, impl);
        __preparedStmtOfDeleteByPlaylist = new DeleteByPlaylistStatement(this, impl);
        __preparedStmtOfDeleteByPlaylistAndKind = new DeleteByPlaylistAndKindStatement(this, impl);
        __preparedStmtOfRewriteStreamUrlBase = new RewriteStreamUrlBaseStatement(this, impl);
        __preparedStmtOfMoveCategoryBlock = new MoveCategoryBlockStatement(this, impl);
        __preparedStmtOfMoveUncategorizedBlock = new MoveUncategorizedBlockStatement(this, impl);
        __preparedStmtOfConvertCategoryBlock = new ConvertCategoryBlockStatement(this, impl);
        __preparedStmtOfConvertUncategorizedBlock = new ConvertUncategorizedBlockStatement(this, impl);
        __preparedStmtOfRestoreItemRanks = new RestoreItemRanksStatement(this, impl);
        __preparedStmtOfSetCustomName = new SetCustomNameStatement(this, impl);
        __preparedStmtOfSetCategoryLabel = new SetCategoryLabelStatement(this, impl);
        __preparedStmtOfClearCategoryLabel = new ClearCategoryLabelStatement(this, impl);
        __preparedStmtOfClearHidden = new ClearHiddenStatement(this, impl);
        __preparedStmtOfClearFavorites = new ClearFavoritesStatement(this, impl);
        __preparedStmtOfSetSearchName = new SetSearchNameStatement(this, impl);
        __upsertionAdapterOfChannelEntity = new EntityUpsertionAdapter(new ChannelInsertAdapter(this, impl),
                new ChannelUpdateAdapter(this, impl));
    }

    /**
     * Static accessors give the nested statement, callable and paging classes, which hold a
     * reference to this DAO, access to its private fields; removing or renaming one breaks the
     * nested class that calls it.
     */
    public static RoomDatabase getDb(ChannelDao_Impl dao) {
        return dao.__db;
    }

    public static SharedSQLiteStatement getClearCatchupStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfClearCatchup;
    }

    public static SharedSQLiteStatement getClearCategoryLabelStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfClearCategoryLabel;
    }

    public static SharedSQLiteStatement getClearHiddenStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfClearHidden;
    }

    public static SharedSQLiteStatement getConvertCategoryBlockStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfConvertCategoryBlock;
    }

    public static SharedSQLiteStatement getConvertUncategorizedBlockStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfConvertUncategorizedBlock;
    }

    public static SharedSQLiteStatement getDeleteByPlaylistStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfDeleteByPlaylist;
    }

    public static SharedSQLiteStatement getDeleteByPlaylistAndKindStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfDeleteByPlaylistAndKind;
    }

    public static SharedSQLiteStatement getMoveCategoryBlockStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfMoveCategoryBlock;
    }

    public static SharedSQLiteStatement getMoveUncategorizedBlockStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfMoveUncategorizedBlock;
    }

    public static SharedSQLiteStatement getRestoreItemRanksStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfRestoreItemRanks;
    }

    public static SharedSQLiteStatement getRewriteStreamUrlBaseStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfRewriteStreamUrlBase;
    }

    public static SharedSQLiteStatement getSetCategoryLabelStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfSetCategoryLabel;
    }

    public static SharedSQLiteStatement getSetCustomNameStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfSetCustomName;
    }

    public static SharedSQLiteStatement getSetSearchNameStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfSetSearchName;
    }

    public static SharedSQLiteStatement getSetSortIndexStatement(ChannelDao_Impl dao) {
        return dao.__preparedStmtOfSetSortIndex;
    }

    public static EntityUpsertionAdapter getUpsertionAdapter(ChannelDao_Impl dao) {
        return dao.__upsertionAdapterOfChannelEntity;
    }

    /**
     * Counts every channel of one kind in one playlist, hidden ones included; the SQL is identical
     * to countPlaylistChannels. The continuation sits before kind in this signature, unlike most
     * methods here. The final argument goes through QueryBinding.bindFinalString, which returns
     * the CancellationSignal passed to the executor.
     */
    public final Object countChannelsInPlaylist(long playlistId, ContinuationFrame continuation, String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2, "SELECT COUNT(*) FROM channels WHERE playlistId = ? AND kind = ?");
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinding.bindFinalString(query, 2, kind);
        return RoomCalls.execute(__db, signal, new CountChannelsInPlaylistCallable(this, query), continuation);
    }

    /**
     * Selects uid and the provider column name, not customName, and only for rows whose customName
     * is set, so each renamed channel comes back with its original name beside its uid.
     */
    public final Object findCustomNamedByPlaylistAndKind(long playlistId, String kind,
            com.telvivik.player.data.arrange.LabelScanContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT uid, name FROM channels WHERE playlistId = ? AND kind = ? AND customName IS NOT NULL");
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinding.bindFinalString(query, 2, kind);
        return RoomCalls.execute(__db, signal, new FindCustomNamedCallable(this, query), continuation);
    }

    /**
     * The IN subquery keeps only rows whose playlist has isActive = 1, so a matching channel in an
     * inactive playlist adds nothing to the count. Both arguments are bound directly, which is why
     * a fresh CancellationSignal is created here instead of one coming from QueryBinding.
     */
    public final Object countActiveVisibleInCategory(String kind, String categoryName,
            com.telvivik.player.data.repository.CategoryCountContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT COUNT(*) FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND categoryName = ? AND isHidden = 0");
        query.bindString(1, kind);
        query.bindString(2, categoryName);
        CancellationSignal signal = new CancellationSignal();
        return RoomCalls.execute(__db, signal, new CountActiveVisibleInCategoryCallable(this, query), continuation);
    }

    /**
     * No query is acquired here: ClearCategoryLabelsCallable carries playlistId and kind and
     * performs the write inside the transaction.
     */
    public final Object clearCategoryLabels(long playlistId, String kind,
            com.telvivik.player.data.arrange.CategoryResetContinuation continuation) {
        return RoomCalls.executeInTransaction(__db, new ClearCategoryLabelsCallable(this, playlistId, kind), continuation);
    }

    public final Object countVisibleInCategoryByPlaylist(long playlistId, String kind, String categoryName,
            com.telvivik.player.data.repository.CategoryCountContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT COUNT(*) FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND isHidden = 0");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        CancellationSignal signal = new CancellationSignal();
        return RoomCalls.execute(__db, signal, new CountVisibleInCategoryCallable(this, query), continuation);
    }

    /**
     * RewriteStreamUrlBaseCallable takes (playlistId, this, newBase, oldBase), an order that
     * differs from this method's parameters; swapping newBase and oldBase here would rewrite
     * stream URLs in the opposite direction.
     */
    public final Object rewriteStreamUrlBase(long playlistId, String oldBase, String newBase,
            com.telvivik.player.data.servers.CategoryRenameContinuation continuation) {
        return RoomCalls.executeInTransaction(__db, new RewriteStreamUrlBaseCallable(playlistId, this, newBase, oldBase),
                continuation);
    }

    public final Object countPlaylistChannels(long playlistId, String kind,
            com.telvivik.player.data.playlist.ChannelCountContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2, "SELECT COUNT(*) FROM channels WHERE playlistId = ? AND kind = ?");
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinding.bindFinalString(query, 2, kind);
        return RoomCalls.execute(__db, signal, new CountPlaylistChannelsCallable(this, query), continuation);
    }

    /**
     * Substring match on searchName, falling back to name when searchName is NULL. For example,
     * searchQuery 'news' becomes the pattern '%news%', and because SQLite LIKE ignores ASCII case
     * by default it matches 'BBC News HD'. Any % or _ inside searchQuery acts as a wildcard.
     * Unlike searchChannelsByName, hidden channels are returned.
     */
    public final Object searchChannelsByPlaylistAndKind(long playlistId, String kind, String searchQuery, int limit,
            com.telvivik.player.data.hide.HideSearchContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(4,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND COALESCE(searchName, name) LIKE '%' || ? || '%' ORDER BY sortIndex LIMIT ?");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, searchQuery);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 4, limit);
        return RoomCalls.execute(__db, signal, new SearchByPlaylistAndKindCallable(this, query), continuation);
    }

    /**
     * The hidden test (? = 0 OR isHidden = ? - 1) encodes three choices in one number:
     * hiddenFilter 0 counts every channel, 1 counts only isHidden = 0 and 2 counts only isHidden =
     * 1. An empty queryFilter short-circuits the name test; any other value is a substring match
     * on COALESCE(searchName, name). Each value is bound twice because every ? is its own
     * positional parameter.
     */
    public final Object countFilteredChannels(long playlistId, String kind, String categoryName, int hiddenFilter,
            String queryFilter, com.telvivik.player.data.hide.FilteredCountContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(7,
                "SELECT COUNT(*) FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND (? = 0 OR isHidden = ? - 1) AND (? = '' OR COALESCE(searchName, name) LIKE '%' || ? || '%')");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        // Widened to long once so that parameters 4 and 5 get the same value; if they differed,
        // the "0 means all" check and the isHidden comparison would disagree.
        long hiddenArg = hiddenFilter;
        query.bindLong(4, hiddenArg);
        query.bindLong(5, hiddenArg);
        query.bindString(6, queryFilter);
        query.bindString(7, queryFilter);
        CancellationSignal signal = new CancellationSignal();
        return RoomCalls.execute(__db, signal, new CountFilteredChannelsCallable(this, query), continuation);
    }

    /**
     * The whole list and batchSize go to UpsertAllCallable and run as one transaction, so all
     * batches commit together rather than one by one.
     */
    public final Object upsertAll(List channels, int batchSize,
            com.telvivik.player.data.playlist.PlaylistSyncContinuation continuation) {
        return RoomCalls.executeInTransaction(__db, new UpsertAllCallable(this, channels, batchSize), continuation);
    }

    /**
     * Categorized means categoryName is neither NULL nor ''. getUncategorizedStats counts the
     * exact complement (NULL or ''), so for the same playlist and kind the two counts add up to
     * countPlaylistChannels.
     */
    public final Object countCategorizedChannels(long playlistId, String kind,
            com.telvivik.player.data.playlist.ChannelCountContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT COUNT(*) FROM channels WHERE playlistId = ? AND kind = ? AND categoryName IS NOT NULL AND categoryName != ''");
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinding.bindFinalString(query, 2, kind);
        return RoomCalls.execute(__db, signal, new CountCategorizedChannelsCallable(this, query), continuation);
    }

    /**
     * SetCategoryLabelCallable takes label before playlistId, kind and categoryName; keep that
     * order when changing either signature.
     */
    public final Object setCategoryLabel(long playlistId, String kind, String categoryName, String label,
            ContinuationFrame continuation) {
        return RoomCalls.executeInTransaction(__db,
                new SetCategoryLabelCallable(this, label, playlistId, kind, categoryName), continuation);
    }

    /**
     * The inner SELECT 1 … LIMIT ? stops after limit matching rows, so the count is capped. With
     * limit 100 and 350 matches the result is 100, and with 40 matches it is 40. Hidden channels
     * are counted.
     */
    public final Object countSearchMatches(long playlistId, String kind, String searchQuery, int limit,
            com.telvivik.player.data.hide.SearchCountContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(4,
                "SELECT COUNT(*) FROM (SELECT 1 FROM channels WHERE playlistId = ? AND kind = ? AND COALESCE(searchName, name) LIKE '%' || ? || '%' LIMIT ?)");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, searchQuery);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 4, limit);
        return RoomCalls.execute(__db, signal, new CountSearchMatchesCallable(this, query), continuation);
    }

    /**
     * Only kind, oldName and name reach the callable, with no playlist id, unlike the other
     * category writes in this class; the callable receives them in the order (oldName, name,
     * kind).
     */
    public final Object renameCategoryInKind(String kind, String oldName, String name, ContinuationFrame continuation) {
        return RoomCalls.executeInTransaction(__db, new RenameCategoryInKindCallable(this, oldName, name, kind),
                continuation);
    }

    /**
     * Counts visible channels of one kind across every active playlist; kind is the only
     * parameter, so it is also the final one handed to bindFinalString.
     */
    public final Object countVisibleActiveByKind(String kind, ContinuationFrame continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(1,
                "SELECT COUNT(*) FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0");
        CancellationSignal signal = QueryBinding.bindFinalString(query, 1, kind);
        return RoomCalls.execute(__db, signal, new CountVisibleActiveByKindCallable(this, query), continuation);
    }

    /**
     * Scoped by playlistId and kind as well as the uid list, and takes the target hidden state.
     * setHiddenForUids takes the uids and state alone, and clearHidden takes only uids.
     */
    public final Object setChannelsHidden(long playlistId, String kind, List uids, boolean hidden,
            ContinuationFrame continuation) {
        return RoomCalls.executeInTransaction(__db,
                new SetChannelsHiddenCallable(this, uids, hidden, playlistId, kind), continuation);
    }

    /**
     * Runs the delete statement for every channel of the playlist inside a transaction;
     * deleteByPlaylistAndKind narrows this to one kind.
     */
    public final Object deleteByPlaylist(long playlistId,
            com.telvivik.player.data.playlist.PlaylistDeleteContinuation continuation) {
        return RoomCalls.executeInTransaction(__db, new DeleteByPlaylistCallable(this, playlistId), continuation);
    }

    public final Object setHiddenForUids(List uids, boolean hidden, ContinuationFrame continuation) {
        return RoomCalls.executeInTransaction(__db, new SetHiddenForUidsCallable(this, uids, hidden), continuation);
    }

    public final Object deleteByPlaylistAndKind(long playlistId, String kind,
            com.telvivik.player.data.playlist.KindDeleteContinuation continuation) {
        return RoomCalls.executeInTransaction(__db, new DeleteByPlaylistAndKindCallable(this, playlistId, kind),
                continuation);
    }

    /**
     * SetCustomNameCallable receives customName before uid, the reverse of this method's
     * parameters.
     */
    public final Object setCustomName(String uid, String customName, NameUpdateContinuation continuation) {
        return RoomCalls.executeInTransaction(__db, new SetCustomNameCallable(this, customName, uid), continuation);
    }

    /**
     * Counts favourites over the whole table, with no playlist, kind, active or hidden filter, so
     * it needs no arguments and a fresh CancellationSignal.
     */
    public final Object countFavorites(com.telvivik.player.data.settings.FavoriteCountContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(0, "SELECT COUNT(*) FROM channels WHERE isFavorite = 1");
        CancellationSignal signal = new CancellationSignal();
        return RoomCalls.execute(__db, signal, new CountFavoritesCallable(this, query), continuation);
    }

    /**
     * Uses RoomSql.withTransaction with a FillSearchNamesBlock, not
     * RoomCalls.executeInTransaction. findWithoutSearchName supplies uid and name rows, at most
     * 250 at a time, for channels whose searchName is NULL.
     */
    public final Object fillMissingSearchNames(ArrayList batch,
            com.telvivik.player.data.local.SearchNameBackfillContinuation continuation) {
        return RoomSql.withTransaction(__db, new FillSearchNamesBlock(this, batch, 0), continuation);
    }

    /**
     * LIMIT 1 returns at most one row even if several channels share the EPG channel id, and with
     * no ORDER BY which one is not fixed.
     */
    public final Object findByEpgChannel(long playlistId, String kind, String epgChannelId,
            com.telvivik.player.data.playlist.edit.EpgLookupContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND epgChannelId = ? LIMIT 1");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, epgChannelId);
        CancellationSignal signal = new CancellationSignal();
        return RoomCalls.execute(__db, signal, new FindByEpgChannelCallable(this, query), continuation);
    }

    /**
     * Takes kind before playlistId, while RestoreItemRanksCallable takes (playlistId, kind).
     */
    public final Object restoreItemRanks(String kind, long playlistId,
            com.telvivik.player.data.arrange.CategoryMoveContinuation continuation) {
        return RoomCalls.executeInTransaction(__db, new RestoreItemRanksCallable(this, playlistId, kind), continuation);
    }

    /**
     * Exact equality on name, which is case-sensitive under SQLite's default BINARY collation. At
     * most five matches come back, in no fixed order.
     */
    public final Object findByName(long playlistId, String kind, String name,
            com.telvivik.player.data.playlist.edit.NameLookupContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND name = ? LIMIT 5");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, name);
        CancellationSignal signal = new CancellationSignal();
        return RoomCalls.execute(__db, signal, new FindByNameCallable(this, query), continuation);
    }

    /**
     * Uncategorized rows are those whose categoryName is NULL or ''. With no such rows, COUNT
     * gives 0 and the COALESCE defaults give position 0 and provider -1, so the query always
     * returns exactly one row. For example, three rows with sortIndex 7, 9 and 12 give count 3 and
     * position 7.
     */
    public final Object getUncategorizedStats(long playlistId, String kind,
            com.telvivik.player.data.arrange.BlockReorderContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT COUNT(*) AS count, COALESCE(MIN(sortIndex), 0) AS position, COALESCE(MIN(providerSort), -1) AS provider FROM channels WHERE playlistId = ? AND kind = ? AND (categoryName IS NULL OR categoryName = '')");
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinding.bindFinalString(query, 2, kind);
        return RoomCalls.execute(__db, signal, new UncategorizedStatsCallable(this, query), continuation);
    }

    /**
     * Kind is fixed to 'LIVE' in the SQL, and only active playlists are searched. If two active
     * playlists hold the same streamId, LIMIT 1 without ORDER BY returns either one.
     */
    public final Object findLiveByStreamId(String streamId, live.StreamLookupContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(1,
                "SELECT * FROM channels WHERE kind = 'LIVE' AND streamId = ? AND playlistId IN (SELECT id FROM playlists WHERE isActive = 1) LIMIT 1");
        CancellationSignal signal = QueryBinding.bindFinalString(query, 1, streamId);
        return RoomCalls.execute(__db, signal, new FindLiveByStreamIdCallable(this, query), continuation);
    }

    public final Object clearHidden(List uids, LambdaFrame continuation) {
        return RoomCalls.executeInTransaction(__db, new ClearHiddenCallable(this, uids), continuation);
    }

    /**
     * No LIMIT: every row with this uid is returned to the callable.
     */
    public final Object findByUid(String uid, ContinuationFrame continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(1, "SELECT * FROM channels WHERE uid = ?");
        CancellationSignal signal = QueryBinding.bindFinalString(query, 1, uid);
        return RoomCalls.execute(__db, signal, new FindByUidCallable(this, query), continuation);
    }

    /**
     * The batch size is fixed at 250 and bound as the only parameter. Rows stop matching once
     * searchName is written, so repeated calls walk through the remaining NULL rows.
     */
    public final Object findWithoutSearchName(
            com.telvivik.player.data.local.SearchNameBackfillContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(1, "SELECT uid, name FROM channels WHERE searchName IS NULL LIMIT ?");
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 1, 250);
        return RoomCalls.execute(__db, signal, new FindWithoutSearchNameCallable(this, query), continuation);
    }

    /**
     * DISTINCT yields each category name once, however many of its channels carry a categoryLabel.
     * Rows without a label or a category name are skipped.
     */
    public final Object findLabeledCategories(long playlistId, String kind,
            com.telvivik.player.data.arrange.LabelScanContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT DISTINCT categoryName FROM channels WHERE playlistId = ? AND kind = ? AND categoryLabel IS NOT NULL AND categoryName IS NOT NULL");
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinding.bindFinalString(query, 2, kind);
        return RoomCalls.execute(__db, signal, new FindLabeledCategoriesCallable(this, query), continuation);
    }

    /**
     * Filters by categoryId rather than categoryName and has no kind condition; it returns visible
     * rows only, in sortIndex order, capped at limit.
     */
    public final Object findCategoryChannels(long playlistId, String categoryId, int limit,
            com.telvivik.player.data.repository.CategoryIdPageContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId = ? AND categoryId = ? AND isHidden = 0 ORDER BY sortIndex LIMIT ?");
        query.bindLong(1, playlistId);
        query.bindString(2, categoryId);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 3, limit);
        return RoomCalls.execute(__db, signal, new FindCategoryChannelsCallable(this, query), continuation);
    }

    /**
     * Ordering by playlistId first keeps each playlist's channels together, and sortIndex then
     * orders within each playlist before LIMIT trims the result.
     */
    public final Object findActiveCategoryChannels(String kind, String categoryName, int limit,
            com.telvivik.player.data.repository.CategoryPageContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY playlistId, sortIndex LIMIT ?");
        query.bindString(1, kind);
        query.bindString(2, categoryName);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 3, limit);
        return RoomCalls.execute(__db, signal, new FindActiveCategoryChannelsCallable(this, query), continuation);
    }

    public final Object findVisibleChannels(long playlistId, String kind, int limit,
            com.telvivik.player.data.repository.VisiblePageContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 ORDER BY sortIndex LIMIT ?");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 3, limit);
        return RoomCalls.execute(__db, signal, new FindVisibleChannelsCallable(this, query), continuation);
    }

    /**
     * pattern is bound to LIKE as given, so the caller supplies any wildcards; 'BBC%' matches
     * names starting with BBC, while 'BBC' alone matches only that whole name, ignoring ASCII
     * case. Only name is tested, not searchName.
     */
    public final Object findVisibleByNamePattern(long playlistId, String kind, String pattern, int limit,
            ContinuationFrame continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(4,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 AND name LIKE ? ORDER BY sortIndex LIMIT ?");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, pattern);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 4, limit);
        return RoomCalls.execute(__db, signal, new FindVisibleByNamePatternCallable(this, query), continuation);
    }

    /**
     * Unlike findActiveVisibleByNamePattern, this has no isActive subquery, so it searches
     * channels of every playlist.
     */
    public final Object findAllVisibleByNamePattern(String kind, String pattern, int limit,
            com.telvivik.player.data.repository.NameSearchContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE kind = ? AND isHidden = 0 AND name LIKE ? ORDER BY playlistId, sortIndex LIMIT ?");
        query.bindString(1, kind);
        query.bindString(2, pattern);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 3, limit);
        return RoomCalls.execute(__db, signal, new FindAllVisibleByNamePatternCallable(this, query), continuation);
    }

    public final Object findActiveVisibleByNamePattern(String kind, String pattern, int limit,
            com.telvivik.player.data.repository.ActiveNameSearchContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0 AND name LIKE ? ORDER BY playlistId, sortIndex LIMIT ?");
        query.bindString(1, kind);
        query.bindString(2, pattern);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 3, limit);
        return RoomCalls.execute(__db, signal, new FindActiveVisibleByNamePatternCallable(this, query), continuation);
    }

    public final Object findActiveVisibleChannels(String kind, int limit,
            com.telvivik.player.data.repository.ActiveVisiblePageContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0 ORDER BY playlistId, sortIndex LIMIT ?");
        query.bindString(1, kind);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 2, limit);
        return RoomCalls.execute(__db, signal, new FindActiveVisibleChannelsCallable(this, query), continuation);
    }

    public final Object findVisibleInCategory(long playlistId, String kind, String categoryName, int limit,
            com.telvivik.player.data.repository.CategoryPageContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(4,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY sortIndex LIMIT ?");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 4, limit);
        return RoomCalls.execute(__db, signal, new FindVisibleInCategoryCallable(this, query), continuation);
    }

    /**
     * Same substring search as searchChannelsByPlaylistAndKind, but isHidden = 0 drops hidden
     * channels before the limit is applied.
     */
    public final Object searchChannelsByName(long playlistId, String kind, String searchQuery, int limit,
            com.telvivik.player.data.repository.SearchContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(4,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 AND COALESCE(searchName, name) LIKE '%' || ? || '%' ORDER BY sortIndex LIMIT ?");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, searchQuery);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 4, limit);
        return RoomCalls.execute(__db, signal, new SearchChannelsByNameCallable(this, query), continuation);
    }

    public final Object searchActiveVisibleChannels(String kind, String searchQuery, int limit,
            com.telvivik.player.data.repository.ActiveSearchContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0 AND COALESCE(searchName, name) LIKE '%' || ? || '%' ORDER BY playlistId, sortIndex LIMIT ?");
        query.bindString(1, kind);
        query.bindString(2, searchQuery);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 3, limit);
        return RoomCalls.execute(__db, signal, new SearchActiveVisibleChannelsCallable(this, query), continuation);
    }

    /**
     * Returns four columns for every LIVE channel of the playlist, hidden ones included, with no
     * limit or ordering.
     */
    public final Object findLiveSummaries(long playlistId,
            com.telvivik.player.data.repository.LiveSummaryContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(1,
                "SELECT streamId, epgChannelId, name, categoryName FROM channels WHERE playlistId = ? AND kind = 'LIVE'");
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 1, playlistId);
        return RoomCalls.execute(__db, signal, new FindLiveSummariesCallable(this, query), continuation);
    }

    /**
     * A channel is kept when some program of the same playlist with its EPG id has not yet ended
     * (stopEpochSec > nowEpochSec). The CASE falls back to streamId when epgChannelId is NULL or
     * '', so channel epg '' with streamId '42' looks for programs with epgChannelId '42'. In
     * SQLite the unary + on p.playlistId keeps that term from using an index.
     */
    public final Object findChannelsWithEpgNow(long playlistId, long nowEpochSec, int limit,
            com.telvivik.player.data.repository.EpgChannelsContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT c.* FROM channels c WHERE c.playlistId = ? AND c.kind = 'LIVE' AND c.isHidden = 0 AND EXISTS (SELECT 1 FROM programs p WHERE p.epgChannelId = CASE WHEN c.epgChannelId IS NULL OR c.epgChannelId = '' THEN c.streamId ELSE c.epgChannelId END AND +p.playlistId = c.playlistId AND p.stopEpochSec > ?) ORDER BY c.sortIndex LIMIT ?");
        query.bindLong(1, playlistId);
        query.bindLong(2, nowEpochSec);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 3, limit);
        return RoomCalls.execute(__db, signal, new FindChannelsWithEpgNowCallable(this, query), continuation);
    }

    /**
     * Keyset paging: only rows with sortIndex greater than afterIndex are returned. If the
     * previous page ended at sortIndex 40, passing 40 continues from the next visible LIVE channel
     * with current or upcoming programs.
     */
    public final Object findChannelsWithEpgNowAfter(long playlistId, long nowEpochSec, long afterIndex, int limit,
            com.telvivik.player.data.repository.EpgChannelsAfterContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(4,
                "SELECT c.* FROM channels c WHERE c.playlistId = ? AND c.kind = 'LIVE' AND c.isHidden = 0 AND c.sortIndex > ? AND EXISTS (SELECT 1 FROM programs p WHERE p.epgChannelId = CASE WHEN c.epgChannelId IS NULL OR c.epgChannelId = '' THEN c.streamId ELSE c.epgChannelId END AND +p.playlistId = c.playlistId AND p.stopEpochSec > ?) ORDER BY c.sortIndex LIMIT ?");
        // Parameters follow their position in the SQL: c.sortIndex > ? comes before the EXISTS
        // subquery, so afterIndex is bound at 2 and nowEpochSec at 3, the reverse of the method's
        // parameter order.
        query.bindLong(1, playlistId);
        query.bindLong(2, afterIndex);
        query.bindLong(3, nowEpochSec);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 4, limit);
        return RoomCalls.execute(__db, signal, new FindChannelsWithEpgNowAfterCallable(this, query), continuation);
    }

    /**
     * MoveCategoryBlockCallable receives targetIndex first, then playlistId, kind and
     * categoryName.
     */
    public final Object moveCategoryBlock(long playlistId, String kind, String categoryName, long targetIndex,
            com.telvivik.player.data.arrange.BlockReorderContinuation continuation) {
        return RoomCalls.executeInTransaction(__db,
                new MoveCategoryBlockCallable(this, targetIndex, playlistId, kind, categoryName), continuation);
    }

    public final Object moveUncategorizedBlock(long playlistId, String kind, long targetIndex,
            com.telvivik.player.data.arrange.BlockReorderContinuation continuation) {
        return RoomCalls.executeInTransaction(__db,
                new MoveUncategorizedBlockCallable(this, targetIndex, playlistId, kind), continuation);
    }

    /**
     * One placeholder is appended per uid and the query is acquired with that many arguments.
     * Three uids give three parameters, bound 1 to 3 in list order. SQLite treats an empty IN list
     * as matching nothing, so an empty list yields no rows.
     */
    public final Object findByUids(List uids, ContinuationFrame continuation) {
        StringBuilder builder = TextBuilders.of("SELECT uid, name FROM channels WHERE uid IN (");
        int size = uids.size();
        RoomSql.appendPlaceholders(size, builder);
        String sql = builder.append(")").toString();
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(size, sql);
        int index = 1;
        // The raw List is cast to List<String> and bound element by element, so the list must hold
        // only strings; any other element throws ClassCastException here.
        for (String uid : (List<String>) uids) {
            query.bindString(index, uid);
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        return RoomCalls.execute(__db, signal, new FindByUidsCallable(this, query), continuation);
    }

    /**
     * Groups visible LIVE channels with catchupDays > 0 per playlist and category in active
     * playlists. Only NULL category names are excluded, so an empty name still forms a group. Rows
     * are ordered by playlist, then by each category's lowest sortIndex. The flow is tied to both
     * tables read, so a change in either applies.
     */
    public final QueryFlow observeCatchupCategories() {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(0,
                "SELECT c.playlistId AS playlistId, p.name AS playlistName, c.categoryName AS name, COUNT(*) AS count FROM channels c JOIN playlists p ON p.id = c.playlistId WHERE p.isActive = 1 AND c.kind = 'LIVE' AND c.catchupDays > 0 AND c.isHidden = 0 AND c.categoryName IS NOT NULL GROUP BY c.playlistId, c.categoryName ORDER BY c.playlistId, MIN(c.sortIndex)");
        return RoomCalls.createFlow(__db, new String[]{"channels", "playlists"}, new CatchupCategoriesCallable(this, query));
    }

    /**
     * The limit is fixed at 5000 and bound as a constant, so each emission holds at most 5000
     * catch-up channels of the category.
     */
    public final QueryFlow observeCatchupChannelsForCategory(long playlistId, String categoryName) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = 'LIVE' AND categoryName = ? AND catchupDays > 0 AND isHidden = 0 ORDER BY sortIndex LIMIT ?");
        query.bindLong(1, playlistId);
        query.bindString(2, categoryName);
        query.bindLong(3, 5000);
        return RoomCalls.createFlow(__db, new String[]{"channels"}, new CatchupChannelsForCategoryCallable(this, query));
    }

    /**
     * Across all active playlists, ordered by playlistId then sortIndex, with the same fixed cap
     * of 5000 rows.
     */
    public final QueryFlow observeActiveCatchupChannels() {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(1,
                "SELECT * FROM channels WHERE kind = 'LIVE' AND catchupDays > 0 AND isHidden = 0 AND playlistId IN (SELECT id FROM playlists WHERE isActive = 1) ORDER BY playlistId, sortIndex LIMIT ?");
        query.bindLong(1, 5000);
        return RoomCalls.createFlow(__db, new String[]{"channels", "playlists"},
                new ActiveCatchupChannelsCallable(this, query));
    }

    public final QueryFlow observeFavoriteCatchupChannels() {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(1,
                "SELECT * FROM channels WHERE kind = 'LIVE' AND catchupDays > 0 AND isHidden = 0 AND isFavorite = 1 AND playlistId IN (SELECT id FROM playlists WHERE isActive = 1) ORDER BY playlistId, sortIndex LIMIT ?");
        query.bindLong(1, 5000);
        return RoomCalls.createFlow(__db, new String[]{"channels", "playlists"},
                new FavoriteCatchupChannelsCallable(this, query));
    }

    /**
     * Always emits one row. With no catch-up channels, COUNT is 0 and COALESCE turns the NULL MAX
     * into maxDays 0.
     */
    public final QueryFlow observeCatchupSummary() {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(0,
                "SELECT COUNT(*) AS count, COALESCE(MAX(catchupDays), 0) AS maxDays FROM channels WHERE kind = 'LIVE' AND catchupDays > 0 AND isHidden = 0 AND playlistId IN (SELECT id FROM playlists WHERE isActive = 1)");
        return RoomCalls.createFlow(__db, new String[]{"channels", "playlists"}, new CatchupSummaryCallable(this, query));
    }

    /**
     * Groups by categoryId; when rows sharing an id carry different names, MAX picks the greatest
     * one. Rows with a NULL categoryId are left out, and groups are ordered by their first
     * sortIndex.
     */
    public final QueryFlow observeCategoryIdCounts(long playlistId, String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT categoryId AS id, MAX(categoryName) AS name, COUNT(*) AS count FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 AND categoryId IS NOT NULL GROUP BY categoryId ORDER BY MIN(sortIndex)");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        return RoomCalls.createFlow(__db, new String[]{"channels"}, new CategoryIdCountsCallable(this, query));
    }

    /**
     * Category order is the lowest sortIndex first, then name, then playlistId. Categories from
     * different active playlists therefore interleave by position rather than staying grouped by
     * playlist.
     */
    public final QueryFlow observeActiveCategories(String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(1,
                "SELECT c.playlistId AS playlistId, p.name AS playlistName, c.categoryName AS name, COUNT(*) AS count FROM channels c JOIN playlists p ON p.id = c.playlistId WHERE c.playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND c.kind = ? AND c.isHidden = 0 AND c.categoryName IS NOT NULL AND c.categoryName != '' GROUP BY c.playlistId, c.categoryName ORDER BY MIN(c.sortIndex), c.categoryName, c.playlistId");
        query.bindString(1, kind);
        return RoomCalls.createFlow(__db, new String[]{"channels", "playlists"}, new ActiveCategoriesCallable(this, query));
    }

    /**
     * Stream ids of every favourite in the playlist, with no kind or hidden filter; only the
     * channels table is observed.
     */
    public final QueryFlow observeFavoriteStreamIds(long playlistId) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(1,
                "SELECT streamId FROM channels WHERE playlistId = ? AND isFavorite = 1");
        query.bindLong(1, playlistId);
        return RoomCalls.createFlow(__db, new String[]{"channels"}, new FavoriteStreamIdsCallable(this, query));
    }

    /**
     * The same list across all active playlists, so playlists is observed too and toggling a
     * playlist's isActive changes what is emitted.
     */
    public final QueryFlow observeActiveFavoriteStreamIds() {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(0,
                "SELECT streamId FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND isFavorite = 1");
        return RoomCalls.createFlow(__db, new String[]{"channels", "playlists"},
                new ActiveFavoriteStreamIdsCallable(this, query));
    }

    /**
     * The parameters come as (kind, limit, playlistId) but are bound in SQL order: playlistId at
     * 1, kind at 2 and limit at 3.
     */
    public final QueryFlow observeFavorites(String kind, int limit, long playlistId) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isFavorite = 1 AND isHidden = 0 ORDER BY sortIndex LIMIT ?");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindLong(3, limit);
        return RoomCalls.createFlow(__db, new String[]{"channels"}, new FavoritesCallable(this, query));
    }

    public final QueryFlow observeActiveFavorites(int limit, String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isFavorite = 1 AND isHidden = 0 ORDER BY playlistId, sortIndex LIMIT ?");
        query.bindString(1, kind);
        query.bindLong(2, limit);
        return RoomCalls.createFlow(__db, new String[]{"channels", "playlists"}, new ActiveFavoritesCallable(this, query));
    }

    /**
     * Returns the naming and ordering columns for every row of the category, hidden ones included,
     * in no fixed order.
     */
    public final Object findCategoryRows(long playlistId, String kind, String categoryName,
            ContinuationFrame continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT uid, name, customName, sortIndex, providerSort FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ?");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        CancellationSignal signal = new CancellationSignal();
        return RoomCalls.execute(__db, signal, new FindCategoryRowsCallable(this, query), continuation);
    }

    /**
     * Offset paging: limit 50 with offset 100 skips the first 100 rows in playlistId, sortIndex
     * order and returns rows 101 to 150.
     */
    public final Object findActiveCategoryPage(String kind, String categoryName, int limit, int offset,
            com.telvivik.player.data.repository.CategoryOffsetPageContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(4,
                "SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY playlistId, sortIndex LIMIT ? OFFSET ?");
        query.bindString(1, kind);
        query.bindString(2, categoryName);
        query.bindLong(3, limit);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 4, offset);
        return RoomCalls.execute(__db, signal, new FindActiveCategoryPageCallable(this, query), continuation);
    }

    /**
     * Built the same way as findByUids, but returns each uid's categoryName instead of its name.
     */
    public final Object findCategoriesByUids(List uids, ContinuationFrame continuation) {
        StringBuilder builder = TextBuilders.of("SELECT uid, categoryName FROM channels WHERE uid IN (");
        int size = uids.size();
        RoomSql.appendPlaceholders(size, builder);
        String sql = builder.append(")").toString();
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(size, sql);
        int index = 1;
        for (String uid : (List<String>) uids) {
            query.bindString(index, uid);
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        return RoomCalls.execute(__db, signal, new FindCategoriesByUidsCallable(this, query), continuation);
    }

    public final Object findCategoryPage(long playlistId, String kind, String categoryName, int limit, int offset,
            com.telvivik.player.data.repository.CategoryOffsetPageContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(5,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY sortIndex LIMIT ? OFFSET ?");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        query.bindLong(4, limit);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 5, offset);
        return RoomCalls.execute(__db, signal, new FindCategoryPageCallable(this, query), continuation);
    }

    /**
     * DISTINCT non-empty category names of one playlist and kind, without ordering; the
     * continuation sits before kind in the signature.
     */
    public final Object findCategoryNames(long playlistId, ContinuationFrame continuation, String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT DISTINCT categoryName FROM channels WHERE playlistId = ? AND kind = ? AND categoryName IS NOT NULL AND categoryName != ''");
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinding.bindFinalString(query, 2, kind);
        return RoomCalls.execute(__db, signal, new FindCategoryNamesCallable(this, query), continuation);
    }

    /**
     * Adds offset paging in sortIndex order to the filter used by countFilteredChannels. For the
     * same filters, the counted total tells a caller how many pages exist: 230 matches with limit
     * 100 give pages at offsets 0, 100 and 200.
     */
    public final Object findFilteredChannels(long playlistId, String kind, String categoryName, int hiddenFilter,
            String queryFilter, int limit, int offset,
            com.telvivik.player.data.hide.FilteredPageContinuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(9,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND (? = 0 OR isHidden = ? - 1) AND (? = '' OR COALESCE(searchName, name) LIKE '%' || ? || '%') ORDER BY sortIndex LIMIT ? OFFSET ?");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        long hiddenArg = hiddenFilter;
        query.bindLong(4, hiddenArg);
        query.bindLong(5, hiddenArg);
        query.bindString(6, queryFilter);
        query.bindString(7, queryFilter);
        query.bindLong(8, limit);
        CancellationSignal signal = QueryBinding.bindFinalLong(query, 9, offset);
        return RoomCalls.execute(__db, signal, new FindFilteredChannelsCallable(this, query), continuation);
    }

    /**
     * playlistId and kind appear twice, once in the provider subquery and once in the grouped
     * derived table, so they are bound at 1–2 and again at 3–4. provider comes from whichever row
     * of the category the subquery reads first. Categories are ordered by their lowest sortIndex.
     */
    public final Object findCategorySummaries(long playlistId, ContinuationFrame continuation, String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(4,
                "SELECT t.name AS name, t.count AS count, t.position AS position, (SELECT c2.providerSort FROM channels c2 WHERE c2.playlistId = ? AND c2.kind = ? AND c2.categoryName = t.name LIMIT 1) AS provider FROM (SELECT categoryName AS name, COUNT(*) AS count, MIN(sortIndex) AS position FROM channels WHERE playlistId = ? AND kind = ? AND categoryName IS NOT NULL AND categoryName != '' GROUP BY categoryName) t ORDER BY t.position");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindLong(3, playlistId);
        CancellationSignal signal = QueryBinding.bindFinalString(query, 4, kind);
        return RoomCalls.execute(__db, signal, new FindCategorySummariesCallable(this, query), continuation);
    }

    /**
     * The query has no LIMIT or OFFSET; the paging source receives it along with the database and
     * the names of both tables it reads.
     */
    public final ActiveCategoryPagingSource activeCategoryPagingSource(String kind, String categoryName) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY playlistId, sortIndex");
        query.bindString(1, kind);
        query.bindString(2, categoryName);
        return new ActiveCategoryPagingSource(this, query, __db, "channels", "playlists");
    }

    /**
     * ClearCatchupCallable receives only the playlist id and runs the shared catch-up statement in
     * a transaction.
     */
    public final Object clearCatchup(long playlistId,
            com.telvivik.player.data.playlist.PlaylistSyncContinuation continuation) {
        return RoomCalls.executeInTransaction(__db, new ClearCatchupCallable(this, playlistId), continuation);
    }

    /**
     * Visible channels of one playlist and kind in sortIndex order, handed unpaged to
     * VisiblePagingSource, which is given only the channels table.
     */
    public final VisiblePagingSource visiblePagingSource(long playlistId, String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 ORDER BY sortIndex");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        return new VisiblePagingSource(this, query, __db, "channels");
    }

    /**
     * ClearCategoryLabelCallable takes playlistId before this DAO, unlike most callables here,
     * which take the DAO first.
     */
    public final Object clearCategoryLabel(long playlistId, String kind, String categoryName,
            ContinuationFrame continuation) {
        return RoomCalls.executeInTransaction(__db,
                new ClearCategoryLabelCallable(playlistId, this, kind, categoryName), continuation);
    }

    /**
     * Across all active playlists, so both channels and playlists are given to the paging source.
     */
    public final ActiveVisiblePagingSource activeVisiblePagingSource(String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(1,
                "SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0 ORDER BY playlistId, sortIndex");
        query.bindString(1, kind);
        return new ActiveVisiblePagingSource(this, query, __db, "channels", "playlists");
    }

    /**
     * The continuation precedes kind in this signature, while ClearHiddenInPlaylistCallable
     * receives (playlistId, kind).
     */
    public final Object clearHiddenInPlaylist(long playlistId, ContinuationFrame continuation, String kind) {
        return RoomCalls.executeInTransaction(__db, new ClearHiddenInPlaylistCallable(this, playlistId, kind),
                continuation);
    }

    /**
     * Visible channels of one category in one playlist and kind, in sortIndex order, with only the
     * channels table given to the paging source.
     */
    public final CategoryPagingSource categoryPagingSource(long playlistId, String kind, String categoryName) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY sortIndex");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        return new CategoryPagingSource(this, query, __db, "channels");
    }

    /**
     * Both targetIndex and providerIndex are passed to the callable ahead of playlistId, kind and
     * categoryName.
     */
    public final Object convertCategoryBlock(long playlistId, String kind, String categoryName, long targetIndex,
            long providerIndex, com.telvivik.player.data.arrange.BlockReorderContinuation continuation) {
        return RoomCalls.executeInTransaction(__db,
                new ConvertCategoryBlockCallable(this, targetIndex, providerIndex, playlistId, kind, categoryName),
                continuation);
    }

    /**
     * Same substring search as searchChannelsByName, without a LIMIT, for the paging source.
     */
    public final SearchPagingSource searchPagingSource(long playlistId, String kind, String searchQuery) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(3,
                "SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 AND COALESCE(searchName, name) LIKE '%' || ? || '%' ORDER BY sortIndex");
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, searchQuery);
        return new SearchPagingSource(this, query, __db, "channels");
    }

    /**
     * Same argument layout as convertCategoryBlock without the category name, for the
     * uncategorized rows.
     */
    public final Object convertUncategorizedBlock(long playlistId, String kind, long targetIndex, long providerIndex,
            com.telvivik.player.data.arrange.BlockReorderContinuation continuation) {
        return RoomCalls.executeInTransaction(__db,
                new ConvertUncategorizedBlockCallable(this, targetIndex, providerIndex, playlistId, kind), continuation);
    }

    /**
     * The active-playlist substring search, ordered by playlistId then sortIndex; both tables are
     * given so that changes in either reach the paging source.
     */
    public final ActiveSearchPagingSource activeSearchPagingSource(String kind, String searchQuery) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = Queries.acquire(2,
                "SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0 AND COALESCE(searchName, name) LIKE '%' || ? || '%' ORDER BY playlistId, sortIndex");
        query.bindString(1, kind);
        query.bindString(2, searchQuery);
        return new ActiveSearchPagingSource(this, query, __db, "channels", "playlists");
    }
}
