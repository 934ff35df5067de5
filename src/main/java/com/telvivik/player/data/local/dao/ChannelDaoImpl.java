/*
 * Runs every channel read and write on Room's database in three shapes. One-shot reads fill a
 * pooled RoomSQLiteQuery in the order of the "?" marks and pass it with a CancellationSignal to
 * CoroutinesRoom.execute, where a per-method callable reads the cursor. Observed reads hand the
 * query to CoroutinesRoom.createFlow with the tables whose changes re-run it, and paged reads
 * return a source built from the query, the database and those table names. Write methods bind
 * nothing here: their arguments go to a callable run with inTransaction true, which reaches the
 * shared statements and the upsertion adapter through the static accessors, all fixed in the
 * constructor.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Room implementation of {@link ChannelDao}. Each query acquires a pooled statement, binds its
 * arguments and hands a callable to the database executor; writes run inside a transaction.
 */
public final class ChannelDaoImpl implements ChannelDao {
    /**
     * The database that every query, flow and paging source runs on. getDb, getDatabase and
     * access$getDatabase$p all hand out this same reference, and callables such as
     * CatchupSummaryCallable query through it.
     */
    private final RoomDatabase __db;
    /**
     * Each SharedSQLiteStatement holds the SQL of one write and compiles it on first acquire. A
     * callable acquires it, binds it, executes it and releases it; while it is held, another
     * acquire gets a freshly compiled statement, so concurrent writes never share bindings.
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
     * Room's upsertion adapter first inserts each entity. When SQLite rejects the insert with a
     * unique-constraint error, it runs the update adapter on that entity instead, so writing a
     * channel that already exists updates the row rather than failing.
     */
    private final EntityUpsertionAdapter __upsertionAdapterOfChannelEntity;

    /**
     * Each shared statement and the upsertion adapter is created once per DAO and reused on every
     * call.
     */
    public ChannelDaoImpl(TelviVikDatabase_Impl impl) {
        // The generated database serves both as the RoomDatabase every read runs on and as the
        // database that each statement and adapter below compiles its SQL against.
        __db = impl;
        // Creating a statement object doesn't compile its SQL; that happens the first time a
        // callable acquires it, so this constructor does no database work.
        __preparedStmtOfClearCatchup = new ResetCatchupDaysQuery(this, impl);
        __preparedStmtOfSetFavorite = new UpdateChannelFavoriteStatement(this, impl);
        __preparedStmtOfSetHidden = new ChannelHiddenUpdateStatement(this, impl);
        __preparedStmtOfSetSortIndex = new SetSortIndexStatement(this, impl);
        __preparedStmtOfDeleteByPlaylist = new ChannelDeleteByPlaylistStatement(this, impl);
        __preparedStmtOfDeleteByPlaylistAndKind = new DeleteChannelsByPlaylistStatement(this, impl);
        __preparedStmtOfRewriteStreamUrlBase = new ChannelStreamUrlPrefixUpdateQuery(this, impl);
        __preparedStmtOfMoveCategoryBlock = new UpdateChannelSortIndexQuery(this, impl);
        __preparedStmtOfMoveUncategorizedBlock = new ChannelSortIndexUpdateStatement2(this, impl);
        __preparedStmtOfConvertCategoryBlock = new UpdateSortIndexStatement(this, impl);
        __preparedStmtOfConvertUncategorizedBlock = new ChannelProviderSortStatement(this, impl);
        __preparedStmtOfRestoreItemRanks = new ChannelSortIndexUpdateStatement(this, impl);
        __preparedStmtOfSetCustomName = new ChannelNameUpdateStatement(this, impl);
        __preparedStmtOfSetCategoryLabel = new ChannelLabelUpdate(this, impl);
        __preparedStmtOfClearCategoryLabel = new ChannelLabelClear(this, impl);
        __preparedStmtOfClearHidden = new UnhideChannelsStatement(this, impl);
        __preparedStmtOfClearFavorites = new ClearFavoritesStatement(this, impl);
        __preparedStmtOfSetSearchName = new ChannelSearchNameUpdateQuery(this, impl);
        // The insert adapter is the first argument and the update adapter the second; the upsert
        // tries them in that order.
        __upsertionAdapterOfChannelEntity = new EntityUpsertionAdapter(new ChannelInsertAdapter(this, impl),
                new ChannelUpdateAdapter(this, impl));
    }

    /**
     * These static accessors give the statement, callable and adapter classes that hold this DAO
     * access to its private fields.
     */
    public static RoomDatabase getDb(ChannelDaoImpl dao) {
        // Public, while getDatabase near the end is package-private; both return the same
        // database.
        return dao.__db;
    }

    /**
     * Each getter hands back a field set once in the constructor, so every callable of one DAO
     * uses the same statement object and shares its in-use flag.
     */
    public static SharedSQLiteStatement getClearCatchupStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfClearCatchup;
    }

    public static SharedSQLiteStatement getClearCategoryLabelStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfClearCategoryLabel;
    }

    public static SharedSQLiteStatement getClearHiddenStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfClearHidden;
    }

    public static SharedSQLiteStatement getConvertCategoryBlockStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfConvertCategoryBlock;
    }

    public static SharedSQLiteStatement getConvertUncategorizedBlockStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfConvertUncategorizedBlock;
    }

    public static SharedSQLiteStatement getDeleteByPlaylistStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfDeleteByPlaylist;
    }

    public static SharedSQLiteStatement getDeleteByPlaylistAndKindStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfDeleteByPlaylistAndKind;
    }

    public static SharedSQLiteStatement getMoveCategoryBlockStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfMoveCategoryBlock;
    }

    public static SharedSQLiteStatement getMoveUncategorizedBlockStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfMoveUncategorizedBlock;
    }

    public static SharedSQLiteStatement getRestoreItemRanksStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfRestoreItemRanks;
    }

    public static SharedSQLiteStatement getRewriteStreamUrlBaseStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfRewriteStreamUrlBase;
    }

    public static SharedSQLiteStatement getSetCategoryLabelStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfSetCategoryLabel;
    }

    public static SharedSQLiteStatement getSetCustomNameStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfSetCustomName;
    }

    public static SharedSQLiteStatement getSetSearchNameStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfSetSearchName;
    }

    public static SharedSQLiteStatement getSetSortIndexStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfSetSortIndex;
    }

    /**
     * Upsert callables get the one adapter built in the constructor; its insert and update
     * statements are shared in the same way as the statements above.
     */
    public static EntityUpsertionAdapter getUpsertionAdapter(ChannelDaoImpl dao) {
        return dao.__upsertionAdapterOfChannelEntity;
    }

    public final Object countChannelsInPlaylist(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        // queryPool is Room's shared pool of RoomSQLiteQuery objects, ordered by argument
        // capacity. acquire takes the smallest free one that can hold the given number of
        // arguments, or creates one, and release puts it back.
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Placeholder 1 is bound directly. The last argument goes through QueryBinding together
        // with the cancellation signal handed to RoomCalls.execute.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels WHERE playlistId = ? AND kind = ?", 2);
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinds.bind(query, 2, kind);
        // inTransaction false leaves this single SELECT outside a transaction, which one statement
        // doesn't need. If the calling coroutine is cancelled, Room cancels the signal and SQLite
        // stops the query instead of finishing it. The callable's result, the count, is what the
        // suspend call returns.
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new CountQueryCallable(this, query), continuation);
    }

    public final Object findCustomNamedByPlaylistAndKind(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // The name column is the provider's name: customName is only tested for NULL and never
        // selected, so a renamed channel comes back under its original name.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT uid, name FROM channels WHERE playlistId = ? AND kind = ? AND customName IS NOT NULL", 2);
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinds.bind(query, 2, kind);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new StringPairListCallable(this, query), continuation);
    }

    public final Object countActiveVisibleInCategory(String kind, String categoryName, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // This counts only channels whose playlist has isActive = 1. Hidden channels are excluded.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND categoryName = ? AND isHidden = 0", 2);
        query.bindString(1, kind);
        query.bindString(2, categoryName);
        // Both arguments are bound with bindString, so no QueryBinds.bind call supplies the signal
        // and a new CancellationSignal is made for execute. Every read method here uses one or the
        // other.
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new CountQueryCallable2(this, query), continuation);
    }

    /**
     * Nothing is bound here; playlistId and kind go to the callable, and its result becomes the
     * Int the suspend call returns.
     */
    public final Object clearCategoryLabels(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        // The write runs through executeInTransaction, so its statement executes inside a database
        // transaction.
        return androidx.room.CoroutinesRoom.execute(__db, true, new ClearCategoryLabelsCallable(this, playlistId, kind), continuation);
    }

    public final Object countVisibleInCategoryByPlaylist(long playlistId, String kind, String categoryName, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Unlike countActiveVisibleInCategory, this is scoped to one playlist and counts its
        // visible rows whether or not that playlist is active.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND isHidden = 0", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new CountQueryCallable22(this, query), continuation);
    }

    /**
     * The callable takes playlistId, the DAO, newBase and then oldBase, an order different from
     * this method's. Both bases are Strings, so swapped arguments would still compile. The rewrite
     * runs in one transaction.
     */
    public final Object rewriteStreamUrlBase(long playlistId, String oldBase, String newBase, kotlin.coroutines.Continuation continuation) {
        // Both the old base and the new base go to the callable, which rewrites stream URLs for
        // this playlist.
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateBasePathCallable(playlistId, this, newBase, oldBase),
                continuation);
    }

    public final Object countPlaylistChannels(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Same SQL and bindings as countChannelsInPlaylist; only the callable that reads the count
        // differs, so both methods return the same number for the same playlist and kind.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels WHERE playlistId = ? AND kind = ?", 2);
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinds.bind(query, 2, kind);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new FirstIntegerCall(this, query), continuation);
    }

    public final Object searchChannelsByPlaylistAndKind(long playlistId, String kind, String searchQuery, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // LIKE with '%' on both sides does a substring match. searchName is used when present, and
        // name when searchName is NULL. Any '%' or '_' inside searchQuery is not escaped, so it
        // still acts as a wildcard.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND COALESCE(searchName, name) LIKE '%' || ? || '%' ORDER BY sortIndex LIMIT ?", 4);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, searchQuery);
        CancellationSignal signal = QueryBinds.bind(query, 4, limit);
        // By default SQLite's LIKE ignores case only for ASCII letters: "news" matches a
        // searchName of "NEWS", while letters outside ASCII must match case exactly. The search
        // text is bound as a plain string, and the SQL adds the '%' on each side.
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelEntityListAltCall(this, query), continuation);
    }

    public final Object countFilteredChannels(long playlistId, String kind, String categoryName, int hiddenFilter, String queryFilter, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // The hidden filter takes three values: 0 counts every row, 1 counts only rows with
        // isHidden = 0, and 2 counts only rows with isHidden = 1, because the second placeholder
        // is compared as "value - 1". For example, hiddenFilter 2 gives "2 = 0" false, then
        // isHidden = 1.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND (? = 0 OR isHidden = ? - 1) AND (? = '' OR COALESCE(searchName, name) LIKE '%' || ? || '%')", 7);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        // The same value is bound to placeholders 4 and 5 because each "?" in the SQL is its own
        // parameter. Binding only one would leave the other NULL, and the hidden test would then
        // match no row.
        long hiddenArg = hiddenFilter;
        query.bindLong(4, hiddenArg);
        query.bindLong(5, hiddenArg);
        // The search text is also bound twice, to 6 and 7. An empty string makes "? = ''" true, so
        // the name test is skipped and every row in the category counts.
        query.bindString(6, queryFilter);
        query.bindString(7, queryFilter);
        // Every argument, the last one included, is bound directly above, so a new signal is
        // created here.
        CancellationSignal signal = new CancellationSignal();
        // COUNT(*) without GROUP BY yields exactly one row, so a category, filter and search that
        // match nothing give 0 rather than no result.
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new FirstRowIntCallable(this, query), continuation);
    }

    public final Object upsertAll(List channels, int batchSize, kotlin.coroutines.Continuation continuation) {
        // The whole list is upserted inside one transaction. batchSize is passed on to the
        // callable.
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertChannelsCallable(this, channels), continuation);
    }

    public final Object countCategorizedChannels(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // A row whose categoryName is NULL or '' is left out here and counted by
        // getUncategorizedStats instead. For 120 rows of which 20 have such names, this returns
        // 100 and that method returns count 20.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels WHERE playlistId = ? AND kind = ? AND categoryName IS NOT NULL AND categoryName != ''", 2);
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinds.bind(query, 2, kind);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new IntFirstQuery(this, query), continuation);
    }

    /**
     * label is handed to the callable ahead of playlistId, kind and categoryName. The whole write
     * runs in one transaction, whose result is the Int returned to the caller.
     */
    public final Object setCategoryLabel(long playlistId, String kind, String categoryName, String label, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true,
                new LabelKindUpsertCallable(this, label, playlistId, kind, categoryName), continuation);
    }

    public final Object countSearchMatches(long playlistId, String kind, String searchQuery, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // The LIMIT sits inside the subquery, so the count stops at the limit. With limit 100 and
        // 250 matching rows the result is 100, not 250.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT 1 FROM channels WHERE playlistId = ? AND kind = ? AND COALESCE(searchName, name) LIKE '%' || ? || '%' LIMIT ?)", 4);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, searchQuery);
        // LIMIT 0 makes the subquery empty, so the count is 0. A negative limit means no bound in
        // SQLite, so the count is then every match.
        CancellationSignal signal = QueryBinds.bind(query, 4, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new IntQueryCallable(this, query), continuation);
    }

    /**
     * No playlistId reaches the callable, so the rename can't be limited to one playlist; kind,
     * the old name and the new name are all it receives.
     */
    public final Object renameCategoryInKind(String kind, String oldName, String name, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new RenameCategoryInKindCallable(this, oldName, name, kind),
                continuation);
    }

    public final Object countVisibleActiveByKind(String kind, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // The same active-playlist and visibility filter as countActiveVisibleInCategory, without
        // the category condition: it counts all visible rows of one kind across active playlists.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0", 1);
        CancellationSignal signal = QueryBinds.bind(query, 1, kind);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ScalarIntCallable(this, query), continuation);
    }

    /**
     * The uid list, the new flag, playlistId and kind all go to one transactional callable, so the
     * whole list changes together or not at all.
     */
    public final Object setChannelsHidden(long playlistId, String kind, List uids, boolean hidden, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true,
                new UpdateChannelsHiddenByCategoryCallable(this, uids, hidden, playlistId, kind), continuation);
    }

    /**
     * Only playlistId reaches the callable, so no kind condition can apply;
     * deleteByPlaylistAndKind is the form that also passes kind.
     */
    public final Object deleteByPlaylist(long playlistId, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteByIdCallable2(this, playlistId), continuation);
    }

    public final Object setHiddenForUids(List uids, boolean hidden, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateChannelsHiddenByUidCallable(this, uids, hidden), continuation);
    }

    public final Object deleteByPlaylistAndKind(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteByPidAndKindCallable(this, playlistId, kind),
                continuation);
    }

    /**
     * customName may be null, as ChannelDao declares it. searchName travels with it to the same
     * transactional callable, so one transaction covers the call.
     */
    public final Object setCustomName(String uid, String customName, String searchName, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateCustomNameTransaction(this, customName, searchName, uid), continuation);
    }

    public final Object setSortIndex(String uid, long index, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateIndexCallable(this, index, uid), continuation);
    }

    public final Object countFavorites(kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // There is no playlist, kind or isHidden condition, so favorites of inactive playlists and
        // hidden favorites are counted too; observeActiveFavoriteStreamIds, by contrast, covers
        // only active playlists.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels WHERE isFavorite = 1", 0);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new SingleIntQuery(this, query), continuation);
    }

    public final Object fillMissingSearchNames(List batch, kotlin.coroutines.Continuation continuation) {
        // All rows in the batch are written inside one transaction, so either the whole batch is
        // updated or none of it is.
        return androidx.room.CoroutinesRoom.execute(__db, true, new FillSearchNamesBlock(this, batch, 0), continuation);
    }

    public final Object findByEpgChannel(long playlistId, String kind, String epgChannelId, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Only the first row is returned when several channels share an epgChannelId, and no ORDER
        // BY decides which one that is.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND epgChannelId = ? LIMIT 1", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        // epgChannelId is matched exactly with '='. Unlike findChannelsWithEpgNow, there is no
        // fallback to streamId when a channel's own epgChannelId is empty.
        query.bindString(3, epgChannelId);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new FindChannelCallable(this, query), continuation);
    }

    /**
     * Arguments are reordered here: the method takes kind first, while the callable receives
     * playlistId first.
     */
    public final Object restoreItemRanks(String kind, long playlistId, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateCountTransaction(this, playlistId, kind), continuation);
    }

    public final Object findByName(long playlistId, String kind, String name, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // LIMIT 5 caps the rows returned for a name, since several channels in one playlist and
        // kind can share a name.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND name = ? LIMIT 5", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, name);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelEntityListCall(this, query), continuation);
    }

    public final Object getUncategorizedStats(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // When there are no uncategorized rows, COUNT gives 0 and the COALESCE defaults give
        // position 0 and provider -1. So provider -1 together with count 0 means the block is
        // empty. A row counts as uncategorized when categoryName is NULL or empty.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) AS count, COALESCE(MIN(sortIndex), 0) AS position, COALESCE(MIN(providerSort), -1) AS provider FROM channels WHERE playlistId = ? AND kind = ? AND (categoryName IS NULL OR categoryName = '')", 2);
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinds.bind(query, 2, kind);
        // position is the smallest sortIndex among the uncategorized rows: rows at sortIndex 7, 3
        // and 9 give count 3 and position 3. provider is the smallest providerSort among the same
        // rows.
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new FirstRowQuery(this, query), continuation);
    }

    public final Object findLiveByStreamId(String streamId, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // kind is a literal 'LIVE' in the SQL, so only streamId is bound. When two active
        // playlists share a streamId, LIMIT 1 without ORDER BY may return either one.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE kind = 'LIVE' AND streamId = ? AND playlistId IN (SELECT id FROM playlists WHERE isActive = 1) LIMIT 1", 1);
        CancellationSignal signal = QueryBinds.bind(query, 1, streamId);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new FindChannelCallable2(this, query), continuation);
    }

    /**
     * Equivalent to setHiddenForUids(uids, false): the same callable class with the flag fixed.
     */
    public final Object clearHidden(List uids, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateChannelsHiddenByUidCallable(this, uids, false), continuation);
    }

    public final Object findByUid(String uid, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // There is no playlist, kind or active condition: the uid alone selects the row.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE uid = ?", 1);
        CancellationSignal signal = QueryBinds.bind(query, 1, uid);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelQueryCallable(this, query), continuation);
    }

    public final Object findWithoutSearchName(kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // This reads at most 250 rows per call. Rows whose searchName is NULL fall back to name in
        // every search query, so they can still be found before they are filled in.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT uid, name FROM channels WHERE searchName IS NULL LIMIT ?", 1);
        CancellationSignal signal = QueryBinds.bind(query, 1, 250);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new StringPairQueryCallable(this, query), continuation);
    }

    public final Object findLabeledCategories(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // DISTINCT gives each labelled category once, however many of its rows carry a label.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT categoryName FROM channels WHERE playlistId = ? AND kind = ? AND categoryLabel IS NOT NULL AND categoryName IS NOT NULL", 2);
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinds.bind(query, 2, kind);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new StringListQueryCallable(this, query), continuation);
    }

    public final Object findCategoryChannels(long playlistId, String categoryId, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // This filters on categoryId, not categoryName, and does not filter on kind.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND categoryId = ? AND isHidden = 0 ORDER BY sortIndex LIMIT ?", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, categoryId);
        CancellationSignal signal = QueryBinds.bind(query, 3, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelEntityListCallable(this, query), continuation);
    }

    public final Object findActiveCategoryChannels(String kind, String categoryName, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // ORDER BY playlistId is applied before LIMIT, so lower playlist ids fill the result
        // first. With limit 50 and 60 matches in playlist 1, no rows from playlist 2 appear.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY playlistId, sortIndex LIMIT ?", 3);
        query.bindString(1, kind);
        query.bindString(2, categoryName);
        CancellationSignal signal = QueryBinds.bind(query, 3, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelEntityListQuery(this, query), continuation);
    }

    public final Object findVisibleChannels(long playlistId, String kind, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Hidden rows are left out and rows follow sortIndex, so limit keeps the first rows in the
        // playlist's own order: limit 20 on a playlist of 100 visible rows returns its first 20.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 ORDER BY sortIndex LIMIT ?", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        CancellationSignal signal = QueryBinds.bind(query, 3, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListCallable2(this, query), continuation);
    }

    public final Object findVisibleByNamePattern(long playlistId, String kind, String pattern, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // pattern goes to LIKE exactly as given and is matched against name only, not against
        // COALESCE(searchName, name) as in the search methods.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 AND name LIKE ? ORDER BY sortIndex LIMIT ?", 4);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, pattern);
        CancellationSignal signal = QueryBinds.bind(query, 4, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListCallable3(this, query), continuation);
    }

    public final Object findAllVisibleByNamePattern(String kind, String pattern, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // This searches every playlist, active or not, unlike findActiveVisibleByNamePattern.
        // pattern is used as a raw LIKE pattern, so the caller supplies any wildcards.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE kind = ? AND isHidden = 0 AND name LIKE ? ORDER BY playlistId, sortIndex LIMIT ?", 3);
        query.bindString(1, kind);
        query.bindString(2, pattern);
        CancellationSignal signal = QueryBinds.bind(query, 3, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListCallable5(this, query), continuation);
    }

    public final Object findActiveVisibleByNamePattern(String kind, String pattern, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Same as findAllVisibleByNamePattern with playlists limited to isActive = 1, and pattern
        // is used raw in the same way.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0 AND name LIKE ? ORDER BY playlistId, sortIndex LIMIT ?", 3);
        query.bindString(1, kind);
        query.bindString(2, pattern);
        CancellationSignal signal = QueryBinds.bind(query, 3, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListCloseQuery(this, query), continuation);
    }

    public final Object findActiveVisibleChannels(String kind, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // With no category or name condition, this returns the first limit visible rows across
        // active playlists, one playlist after another.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0 ORDER BY playlistId, sortIndex LIMIT ?", 2);
        query.bindString(1, kind);
        CancellationSignal signal = QueryBinds.bind(query, 2, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListQuery3(this, query), continuation);
    }

    public final Object findVisibleInCategory(long playlistId, String kind, String categoryName, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // categoryName is compared with '=', so only an exact name matches, while the search
        // methods match text with LIKE.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY sortIndex LIMIT ?", 4);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        CancellationSignal signal = QueryBinds.bind(query, 4, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListQuery6(this, query), continuation);
    }

    public final Object searchChannelsByName(long playlistId, String kind, String searchQuery, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // The same COALESCE text match as searchChannelsByPlaylistAndKind, restricted to visible
        // rows.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 AND COALESCE(searchName, name) LIKE '%' || ? || '%' ORDER BY sortIndex LIMIT ?", 4);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, searchQuery);
        CancellationSignal signal = QueryBinds.bind(query, 4, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListQuery7(this, query), continuation);
    }

    public final Object searchActiveVisibleChannels(String kind, String searchQuery, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // The SQL wraps the search text in '%' on both sides, so "sport" matches both "Sports
        // News" and "Daily sport". Ordering by playlistId first groups the results by playlist
        // before the limit applies.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0 AND COALESCE(searchName, name) LIKE '%' || ? || '%' ORDER BY playlistId, sortIndex LIMIT ?", 3);
        query.bindString(1, kind);
        query.bindString(2, searchQuery);
        CancellationSignal signal = QueryBinds.bind(query, 3, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListQuery8(this, query), continuation);
    }

    public final Object findLiveSummaries(long playlistId, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Returns every LIVE row of the playlist, hidden ones included and with no limit; the
        // callable reads the four columns in the order they are selected here.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT streamId, epgChannelId, name, categoryName FROM channels WHERE playlistId = ? AND kind = 'LIVE'", 1);
        CancellationSignal signal = QueryBinds.bind(query, 1, playlistId);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelCategoryListCallable(this, query), continuation);
    }

    public final Object findChannelsWithEpgNow(long playlistId, long nowEpochSec, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // An EPG programme matches on the channel's epgChannelId, or on its streamId when
        // epgChannelId is NULL or empty. Only channels with a programme that has not yet ended
        // (stopEpochSec after now) are returned. In SQLite the unary "+" on p.playlistId stops
        // that column from being used to pick an index, which steers the planner toward the
        // epgChannelId lookup.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT c.* FROM channels c WHERE c.playlistId = ? AND c.kind = 'LIVE' AND c.isHidden = 0 AND EXISTS (SELECT 1 FROM programs p WHERE p.epgChannelId = CASE WHEN c.epgChannelId IS NULL OR c.epgChannelId = '' THEN c.streamId ELSE c.epgChannelId END AND +p.playlistId = c.playlistId AND p.stopEpochSec > ?) ORDER BY c.sortIndex LIMIT ?", 3);
        query.bindLong(1, playlistId);
        // nowEpochSec is compared strictly with stopEpochSec, in epoch seconds: a programme with
        // stopEpochSec 1000 no longer counts when nowEpochSec is 1000, but still does when it is
        // 999.
        query.bindLong(2, nowEpochSec);
        CancellationSignal signal = QueryBinds.bind(query, 3, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListQueryCall(this, query), continuation);
    }

    public final Object findChannelsWithEpgNowAfter(long playlistId, long nowEpochSec, long afterIndex, int limit, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // This is keyset paging: pass the sortIndex of the last row already shown as afterIndex.
        // The method's arguments come in a different order from the SQL, which expects afterIndex
        // second and nowEpochSec third.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT c.* FROM channels c WHERE c.playlistId = ? AND c.kind = 'LIVE' AND c.isHidden = 0 AND c.sortIndex > ? AND EXISTS (SELECT 1 FROM programs p WHERE p.epgChannelId = CASE WHEN c.epgChannelId IS NULL OR c.epgChannelId = '' THEN c.streamId ELSE c.epgChannelId END AND +p.playlistId = c.playlistId AND p.stopEpochSec > ?) ORDER BY c.sortIndex LIMIT ?", 4);
        query.bindLong(1, playlistId);
        // This binding order follows the "?" order in the SQL, not the parameter order of the
        // method.
        query.bindLong(2, afterIndex);
        query.bindLong(3, nowEpochSec);
        // The strict sortIndex > afterIndex skips the row at afterIndex itself: after showing rows
        // up to sortIndex 40, passing 40 resumes at the next larger index.
        CancellationSignal signal = QueryBinds.bind(query, 4, limit);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListReleaseQuery(this, query), continuation);
    }

    public final Object moveCategoryBlock(long playlistId, String kind, String categoryName, long targetIndex, kotlin.coroutines.Continuation continuation) {
        // The block move runs as one transaction, so the category's rows are repositioned
        // together.
        return androidx.room.CoroutinesRoom.execute(__db, true,
                new InsertSlotCallable(this, targetIndex, playlistId, kind, categoryName), continuation);
    }

    /**
     * The uncategorized counterpart of moveCategoryBlock. No categoryName is passed, and the
     * callable gets targetIndex, playlistId and kind in one transaction.
     */
    public final Object moveUncategorizedBlock(long playlistId, String kind, long targetIndex, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true,
                new UpdateSlotBlockCallable(this, targetIndex, playlistId, kind), continuation);
    }

    public final Object findByUids(List uids, kotlin.coroutines.Continuation continuation) {
        // The number of "?" placeholders equals uids.size(), and the acquired query is sized to
        // that same count. Binding starts at index 1 because SQLite parameters are 1-based.
        StringBuilder builder = new StringBuilder("SELECT uid, name FROM channels WHERE uid IN (");
        // With an empty list the SQL becomes "uid IN ()", which SQLite accepts and which matches
        // no row.
        int size = uids.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(")").toString();
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, size);
        int index = 1;
        // The raw List is iterated as strings; a non-String element throws ClassCastException when
        // it is reached.
        for (String uid : (List<String>) uids) {
            query.bindString(index, uid);
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new StringPairListQueryCallable(this, query), continuation);
    }

    public final Flow observeCatchupCategories() {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Only NULL category names are excluded, so rows with categoryName '' form a group of
        // their own, unlike in observeActiveCategories, which drops them. Groups are ordered by
        // playlist and, within each playlist, by the smallest sortIndex of their channels.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT c.playlistId AS playlistId, p.name AS playlistName, c.categoryName AS name, COUNT(*) AS count FROM channels c JOIN playlists p ON p.id = c.playlistId WHERE p.isActive = 1 AND c.kind = 'LIVE' AND c.catchupDays > 0 AND c.isHidden = 0 AND c.categoryName IS NOT NULL GROUP BY c.playlistId, c.categoryName ORDER BY c.playlistId, MIN(c.sortIndex)", 0);
        // The table list controls when the flow re-runs. "playlists" is included because the
        // result depends on p.isActive and p.name, so activating a playlist or renaming it
        // re-emits.
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels", "playlists"}, new ChannelSummaryListQueryCallable(this, query));
    }

    public final Flow observeCatchupChannelsForCategory(long playlistId, String categoryName) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // The LIMIT is fixed at 5000 rather than taken from the caller. A category with more
        // catchup channels than that is cut off, ordered by sortIndex.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = 'LIVE' AND categoryName = ? AND catchupDays > 0 AND isHidden = 0 ORDER BY sortIndex LIMIT ?", 3);
        // createFlow takes no CancellationSignal, so every argument of a flow query, the fixed
        // limit included, is bound directly with bindLong or bindString.
        query.bindLong(1, playlistId);
        query.bindString(2, categoryName);
        query.bindLong(3, 5000);
        // Only "channels" is observed because this query does not read the playlists table.
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels"}, new ChannelListCallable4(this, query));
    }

    public final Flow observeActiveCatchupChannels() {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE kind = 'LIVE' AND catchupDays > 0 AND isHidden = 0 AND playlistId IN (SELECT id FROM playlists WHERE isActive = 1) ORDER BY playlistId, sortIndex LIMIT ?", 1);
        // The result is capped at 5000 rows. Ordering by playlistId first keeps each playlist's
        // channels together.
        query.bindLong(1, 5000);
        // The callable runs again on each change to channels or playlists, reading the same bound
        // query every time.
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels", "playlists"},
                new ChannelListCallable6(this, query));
    }

    public final Flow observeFavoriteCatchupChannels() {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Same as observeActiveCatchupChannels plus isFavorite = 1, with the same 5000-row cap
        // bound below.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE kind = 'LIVE' AND catchupDays > 0 AND isHidden = 0 AND isFavorite = 1 AND playlistId IN (SELECT id FROM playlists WHERE isActive = 1) ORDER BY playlistId, sortIndex LIMIT ?", 1);
        query.bindLong(1, 5000);
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels", "playlists"},
                new ChannelListQuery(this, query));
    }

    public final Flow observeCatchupSummary() {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // COALESCE makes maxDays 0 instead of NULL when no channel has catchup.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) AS count, COALESCE(MAX(catchupDays), 0) AS maxDays FROM channels WHERE kind = 'LIVE' AND catchupDays > 0 AND isHidden = 0 AND playlistId IN (SELECT id FROM playlists WHERE isActive = 1)", 0);
        // The query is not released after each run, because the flow runs it again on every change
        // to either table.
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels", "playlists"}, new CatchupSummaryCallable(this, query));
    }

    public final Flow observeCategoryIdCounts(long playlistId, String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Rows are grouped by categoryId, and MAX(categoryName) picks a single name when rows that
        // share an id carry different names. Groups are ordered by their first sortIndex.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT categoryId AS id, MAX(categoryName) AS name, COUNT(*) AS count FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 AND categoryId IS NOT NULL GROUP BY categoryId ORDER BY MIN(sortIndex)", 2);
        // Hidden rows and a NULL categoryId are excluded, so count is the number of visible
        // channels per categoryId: visible rows with ids a, a and b give (a, 2) and (b, 1).
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels"}, new SimpleItemListCallable(this, query));
    }

    public final Flow observeActiveCategories(String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // Categories are ordered by their lowest sortIndex, then by name, then by playlist. Ties
        // across playlists therefore stay stable. Empty and NULL category names are left out.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT c.playlistId AS playlistId, p.name AS playlistName, c.categoryName AS name, COUNT(*) AS count FROM channels c JOIN playlists p ON p.id = c.playlistId WHERE c.playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND c.kind = ? AND c.isHidden = 0 AND c.categoryName IS NOT NULL AND c.categoryName != '' GROUP BY c.playlistId, c.categoryName ORDER BY MIN(c.sortIndex), c.categoryName, c.playlistId", 1);
        query.bindString(1, kind);
        // Each group carries its playlist's name from the join, so two playlists with the same
        // category name yield two rows.
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels", "playlists"}, new ChannelSummaryListQueryCallable(this, query));
    }

    /**
     * This re-emits whenever the channels table changes, for example when a favorite is toggled.
     */
    public final Flow observeFavoriteStreamIds(long playlistId) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // There is no kind or isHidden condition: stream ids of favorites of every kind, hidden
        // ones included, are emitted.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT streamId FROM channels WHERE playlistId = ? AND isFavorite = 1", 1);
        query.bindLong(1, playlistId);
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels"}, new StringListCallable(this, query));
    }

    public final Flow observeActiveFavoriteStreamIds() {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // "playlists" is observed too, so changing which playlists are active updates the result.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT streamId FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND isFavorite = 1", 0);
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels", "playlists"},
                new StringListCallable2(this, query));
    }

    public final Flow observeFavorites(String kind, int limit, long playlistId) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isFavorite = 1 AND isHidden = 0 ORDER BY sortIndex LIMIT ?", 3);
        // Arguments arrive as kind, limit, playlistId but are bound in SQL order: playlistId,
        // kind, limit.
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindLong(3, limit);
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels"}, new ChannelListQueryCallable(this, query));
    }

    public final Flow observeActiveFavorites(int limit, String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isFavorite = 1 AND isHidden = 0 ORDER BY playlistId, sortIndex LIMIT ?", 2);
        // kind is bound first and limit second, the reverse of the parameter order.
        query.bindString(1, kind);
        query.bindLong(2, limit);
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"channels", "playlists"}, new ChannelListQuery(this, query));
    }

    public final Object findCategoryRows(long playlistId, String kind, String categoryName, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // There is no ORDER BY and no isHidden condition: every row of the category comes back,
        // hidden ones included, in no defined order.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT uid, name, customName, sortIndex, providerSort FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ?", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new NameRowsQuery(this, query), continuation);
    }

    public final Object findActiveCategoryPage(String kind, String categoryName, int limit, int offset, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // OFFSET paging over playlistId and sortIndex. Rows inserted or removed between calls can
        // shift the pages.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY playlistId, sortIndex LIMIT ? OFFSET ?", 4);
        query.bindString(1, kind);
        query.bindString(2, categoryName);
        query.bindLong(3, limit);
        // offset is bound last. With limit 50 and offset 100, the page holds the 101st to 150th
        // rows in playlistId, sortIndex order.
        CancellationSignal signal = QueryBinds.bind(query, 4, offset);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelRowsQuery(this, query), continuation);
    }

    /**
     * This builds a variable-length IN list in the same way as findByUids: one placeholder per
     * uid, bound in list order starting at 1.
     */
    public final Object findCategoriesByUids(List uids, kotlin.coroutines.Continuation continuation) {
        StringBuilder builder = new StringBuilder("SELECT uid, categoryName FROM channels WHERE uid IN (");
        int size = uids.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(")").toString();
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, size);
        int index = 1;
        for (String uid : (List<String>) uids) {
            query.bindString(index, uid);
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        // A uid with no channel yields no row, so the result can be shorter than uids and follows
        // no defined order.
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new PairListQuery(this, query), continuation);
    }

    public final Object findCategoryPage(long playlistId, String kind, String categoryName, int limit, int offset, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // The single-playlist form of findActiveCategoryPage, ordered by sortIndex alone.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY sortIndex LIMIT ? OFFSET ?", 5);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        query.bindLong(4, limit);
        CancellationSignal signal = QueryBinds.bind(query, 5, offset);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListQueryCall(this, query), continuation);
    }

    public final Object findCategoryNames(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // DISTINCT with no ORDER BY leaves the order of the names undefined; NULL and '' names are
        // excluded.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT categoryName FROM channels WHERE playlistId = ? AND kind = ? AND categoryName IS NOT NULL AND categoryName != ''", 2);
        query.bindLong(1, playlistId);
        CancellationSignal signal = QueryBinds.bind(query, 2, kind);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new UidListQueryCall(this, query), continuation);
    }

    public final Object findFilteredChannels(long playlistId, String kind, String categoryName, int hiddenFilter, String queryFilter, int limit, int offset, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // This uses the same hidden-filter and empty-search rules as countFilteredChannels: 0/1/2
        // for all, visible and hidden rows, and '' for no text filter. LIMIT and OFFSET come after
        // them as placeholders 8 and 9.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND (? = 0 OR isHidden = ? - 1) AND (? = '' OR COALESCE(searchName, name) LIKE '%' || ? || '%') ORDER BY sortIndex LIMIT ? OFFSET ?", 9);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        // Placeholders 4 and 5 both need the hidden filter, and 6 and 7 both need the search text.
        // The order here must match the order of the "?" marks in the SQL.
        long hiddenArg = hiddenFilter;
        query.bindLong(4, hiddenArg);
        query.bindLong(5, hiddenArg);
        query.bindString(6, queryFilter);
        query.bindString(7, queryFilter);
        // limit and offset count rows after the hidden and text filters apply: with hiddenFilter
        // 1, offset 20 skips the first 20 visible rows, not the first 20 rows of the category.
        query.bindLong(8, limit);
        CancellationSignal signal = QueryBinds.bind(query, 9, offset);
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new ChannelListReleaseQuery(this, query), continuation);
    }

    public final Object findCategorySummaries(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // The provider subquery comes before the grouped subquery in the text, so playlistId and
        // kind are bound twice: 1 and 2 for the provider lookup, 3 and 4 for the grouping.
        // provider is taken from an unordered row with LIMIT 1, so when rows in a category differ
        // in providerSort, any one of them may be returned.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT t.name AS name, t.count AS count, t.position AS position, (SELECT c2.providerSort FROM channels c2 WHERE c2.playlistId = ? AND c2.kind = ? AND c2.categoryName = t.name LIMIT 1) AS provider FROM (SELECT categoryName AS name, COUNT(*) AS count, MIN(sortIndex) AS position FROM channels WHERE playlistId = ? AND kind = ? AND categoryName IS NOT NULL AND categoryName != '' GROUP BY categoryName) t ORDER BY t.position", 4);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindLong(3, playlistId);
        CancellationSignal signal = QueryBinds.bind(query, 4, kind);
        // Each category row gets count and position from the grouped subquery. A category's
        // position is its smallest sortIndex, and rows are returned in that order.
        return androidx.room.CoroutinesRoom.execute(__db, false, signal, new SummaryRowsQuery(this, query), continuation);
    }

    /**
     * No LIMIT is set here because the paging source pages the query itself. The listed tables
     * control when it invalidates.
     */
    public final androidx.paging.PagingSource activeCategoryPagingSource(String kind, String categoryName) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY playlistId, sortIndex", 2);
        query.bindString(1, kind);
        query.bindString(2, categoryName);
        // The source gets both table names, so toggling a playlist's isActive invalidates it just
        // as a channel change does.
        return new ChannelCursorList(this, query, __db, "channels", "playlists");
    }

    /**
     * Only playlistId reaches the callable, which runs in one transaction.
     */
    public final Object clearCatchup(long playlistId, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new PlaylistCountCall(this, playlistId), continuation);
    }

    public final Object updateItemRanks(List uids, int days, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateCatchupDaysCallable(this, uids, days), continuation);
    }

    /**
     * The ordering by sortIndex defines the page order the paging source walks through.
     */
    public final androidx.paging.PagingSource visiblePagingSource(long playlistId, String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 ORDER BY sortIndex", 2);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        // Only channels is passed, since this query never reads playlists.
        return new ChannelFlowQuery(this, query, __db, "channels");
    }

    /**
     * The callable takes playlistId before the DAO, then kind and categoryName.
     */
    public final Object clearCategoryLabel(long playlistId, String kind, String categoryName, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true,
                new UpdateKindNameCallable(playlistId, this, kind, categoryName), continuation);
    }

    public final androidx.paging.PagingSource activeVisiblePagingSource(String kind) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0 ORDER BY playlistId, sortIndex", 1);
        query.bindString(1, kind);
        // Rows are ordered by playlistId first, so pages walk through one active playlist after
        // another.
        return new ChannelLiveDataQuery(this, query, __db, "channels", "playlists");
    }

    public final Object clearHiddenInPlaylist(long playlistId, String kind, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteByPlaylistKindCallable(this, playlistId, kind),
                continuation);
    }

    public final androidx.paging.PagingSource categoryPagingSource(long playlistId, String kind, String categoryName) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ? AND isHidden = 0 ORDER BY sortIndex", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, categoryName);
        // Same filters and order as findCategoryPage but without LIMIT or OFFSET, since the source
        // pages the query itself; only channels invalidates it.
        return new ChannelListQuery2(this, query, __db, "channels");
    }

    /**
     * providerIndex is passed to the callable before targetIndex; both are long, so swapped
     * arguments would still compile.
     */
    public final Object convertCategoryBlock(long playlistId, String kind, String categoryName, long targetIndex, long providerIndex, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true,
                new UpdateChannelOrderCallable(this, providerIndex, targetIndex, playlistId, kind, categoryName),
                continuation);
    }

    public final androidx.paging.PagingSource searchPagingSource(long playlistId, String kind, String searchQuery) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId = ? AND kind = ? AND isHidden = 0 AND COALESCE(searchName, name) LIKE '%' || ? || '%' ORDER BY sortIndex", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, kind);
        query.bindString(3, searchQuery);
        // Only channels invalidates this source; text matching follows the same LIKE rules as
        // searchChannelsByName.
        return new ChannelListQuery4(this, query, __db, "channels");
    }

    /**
     * Like convertCategoryBlock without a categoryName; providerIndex again comes before
     * targetIndex in the callable's arguments.
     */
    public final Object convertUncategorizedBlock(long playlistId, String kind, long targetIndex, long providerIndex, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true,
                new UpdateChannelSlotCallable(this, providerIndex, targetIndex, playlistId, kind), continuation);
    }

    public final androidx.paging.PagingSource activeSearchPagingSource(String kind, String searchQuery) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND kind = ? AND isHidden = 0 AND COALESCE(searchName, name) LIKE '%' || ? || '%' ORDER BY playlistId, sortIndex", 2);
        query.bindString(1, kind);
        query.bindString(2, searchQuery);
        // Both tables invalidate this source, so a playlist that becomes inactive loses its rows
        // on the next load.
        return new ChannelListQuery5(this, query, __db, "channels", "playlists");
    }

    // Accessors under the names the statement and callable classes call them by.
    static RoomDatabase getDatabase(ChannelDaoImpl dao) {
        // CatchupSummaryCallable reads the database through this package-private accessor.
        return dao.__db;
    }

    /**
     * Returns the same reference as getDb and getDatabase.
     */
    static RoomDatabase access$getDatabase$p(ChannelDaoImpl dao) {
        return dao.__db;
    }

    /**
     * Same field as getDeleteByPlaylistAndKindStatement above.
     */
    static SharedSQLiteStatement access$getDeleteByPlaylistAndKindStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfDeleteByPlaylistAndKind;
    }

    /**
     * Same field as getMoveCategoryBlockStatement above.
     */
    static SharedSQLiteStatement access$getMoveCategoryBlockStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfMoveCategoryBlock;
    }

    /**
     * Same field as getRewriteStreamUrlBaseStatement above.
     */
    static SharedSQLiteStatement access$getRewriteStreamUrlBaseStatement(ChannelDaoImpl dao) {
        return dao.__preparedStmtOfRewriteStreamUrlBase;
    }
}
