/*
 * Routes every hide-rule operation through CoroutinesRoom. Writes and one-shot reads become
 * callables that receive this DAO and their arguments, and those callables reach the database, the
 * shared delete statements and the upsertion adapter through the static accessors. One-shot reads
 * also carry a cancellation signal, and observers return a Flow that reruns its bound query each
 * time the hide_rules table is written.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.HideRuleEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link HideRuleDao}. The shared statements and the upsertion adapter are
 * built once; reads bind a pooled query and hand a callable to the database executor, and writes
 * run in a transaction.
 */
public final class HideRuleDao_Impl implements HideRuleDao {
    /**
     * Database that every callable and statement runs against; it is set once in the constructor.
     */
    private final RoomDatabase __db;
    /**
     * Delete statements compiled once; callables acquire, bind, execute and release them, so
     * concurrent calls don't share bindings.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForProfile;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForPlaylist;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForPlaylistAllProfiles;
    private final SharedSQLiteStatement __preparedStmtOfDeleteItemsInCategory;
    /**
     * Room's upsertion adapter tries an insert first and, when the insert hits a unique-constraint
     * conflict, updates the existing row instead.
     */
    private final EntityUpsertionAdapter __upsertionAdapterOfHideRuleEntity;

    public HideRuleDao_Impl(TelviVikDatabase_Impl db) {
        __db = db;
        // Every shared statement is built here with this DAO and the database, before any call can
        // use it.
        __preparedStmtOfDelete = new DeleteHideRulesQuery(this, db);
        __preparedStmtOfDeleteForProfile = new DeleteHideRulesByProfileStatement(this, db);
        __preparedStmtOfDeleteForPlaylist = new DeleteHideRulesStatement(this, db);
        __preparedStmtOfDeleteForPlaylistAllProfiles = new DeleteHideRulesByPlaylistStatement(this, db);
        __preparedStmtOfDeleteItemsInCategory = new DeleteFilteredHideRulesStatement(this, db);
        __upsertionAdapterOfHideRuleEntity = new EntityUpsertionAdapter(new HideRuleInsertionAdapter(this, db), new HideRuleUpdateAdapter(this, db));
    }

    // Accessors under the names the statement and callable classes call them by.
    static RoomDatabase getDb(HideRuleDao_Impl dao) {
        return dao.__db;
    }

    /**
     * Returns the same database as getDb and getDatabase; the three names are interchangeable.
     */
    static RoomDatabase access$getDb$p(HideRuleDao_Impl dao) {
        return dao.__db;
    }

    static RoomDatabase getDatabase(HideRuleDao_Impl dao) {
        return dao.__db;
    }

    static SharedSQLiteStatement getDeleteStatement(HideRuleDao_Impl dao) {
        return dao.__preparedStmtOfDelete;
    }

    static SharedSQLiteStatement getDeleteForProfileStatement(HideRuleDao_Impl dao) {
        return dao.__preparedStmtOfDeleteForProfile;
    }

    static SharedSQLiteStatement getDeleteForPlaylistStatement(HideRuleDao_Impl dao) {
        return dao.__preparedStmtOfDeleteForPlaylist;
    }

    static SharedSQLiteStatement getDeleteForPlaylistAllProfilesStatement(HideRuleDao_Impl dao) {
        return dao.__preparedStmtOfDeleteForPlaylistAllProfiles;
    }

    static SharedSQLiteStatement getDeleteItemsInCategoryStatement(HideRuleDao_Impl dao) {
        return dao.__preparedStmtOfDeleteItemsInCategory;
    }

    static EntityUpsertionAdapter getUpsertionAdapter(HideRuleDao_Impl dao) {
        return dao.__upsertionAdapterOfHideRuleEntity;
    }

    /**
     * Returns the same adapter as getUpsertionAdapter, under a second name.
     */
    static EntityUpsertionAdapter access$getUpsertionAdapter$p(HideRuleDao_Impl dao) {
        return dao.__upsertionAdapterOfHideRuleEntity;
    }

    @Override
    public Object upsert(HideRuleEntity rule, Continuation continuation) {
        // A failure inside the callable rolls the transaction back and is rethrown to the
        // suspended caller.
        return CoroutinesRoom.execute(__db, true, new InsertHideRuleCallable(this, rule), continuation);
    }

    @Override
    public Object upsertAll(List rules, Continuation continuation) {
        // The whole list goes to one callable, so upsertAll commits or rolls back as a single
        // transaction rather than one per rule.
        return CoroutinesRoom.execute(__db, true, new ReplaceHideRulesCallable(this, rules), continuation);
    }

    @Override
    public Object deleteRule(long profileId, long playlistId, String level, String kind, String ruleKey, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new DeleteHideRuleCallable(this, profileId, playlistId, level, kind, ruleKey), continuation);
    }

    @Override
    public Object deleteForProfile(long profileId, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new DeleteByProfileCallable(this, profileId), continuation);
    }

    @Override
    public Object deleteForPlaylist(long profileId, long playlistId, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new ProfileDeleteCallable2(this, profileId, playlistId), continuation);
    }

    @Override
    public Object deleteForPlaylistAllProfiles(long playlistId, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new DeleteByPlaylistCall(this, playlistId), continuation);
    }

    @Override
    public Object deleteItemsInCategory(long profileId, long playlistId, String kind, String categoryName, Continuation continuation) {
        // deleteItemsInCategory passes its four keys to UpsertRuleCallable, which runs with the
        // transaction flag like the other writes.
        return CoroutinesRoom.execute(__db, true, new UpsertRuleCallable(this, profileId, playlistId, kind, categoryName), continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        // The second argument to acquire is the placeholder count and must match the SQL, here 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hide_rules", 0);
        // The signal lets coroutine cancellation abort the running query; reads pass false so they
        // run outside a transaction.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new HideRuleListCallable(this, query), continuation);
    }

    @Override
    public Object getForProfileAndPlaylist(long profileId, long playlistId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hide_rules WHERE profileId = ? AND playlistId = ?", 2);
        query.bindLong(1, profileId);
        // The second placeholder goes through QueryBinds.bind, and the signal it returns is passed
        // to execute in place of a fresh one.
        CancellationSignal signal = QueryBinds.bind(query, 2, playlistId);
        return CoroutinesRoom.execute(__db, false, signal, new HideRuleListQuery(this, query), continuation);
    }

    @Override
    public Object getItemRulesForPlaylist(long playlistId, Continuation continuation) {
        // The level filter is a literal in the SQL, so only rules with level ITEM come back; only
        // playlistId is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hide_rules WHERE playlistId = ? AND level = 'ITEM'", 1);
        CancellationSignal signal = QueryBinds.bind(query, 1, playlistId);
        return CoroutinesRoom.execute(__db, false, signal, new HideRuleListQueryCallable(this, query), continuation);
    }

    @Override
    public Flow observeForProfileAndPlaylist(long profileId, long playlistId) {
        // A Flow's query is bound once here, and every table change reruns that same bound query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hide_rules WHERE profileId = ? AND playlistId = ?", 2);
        query.bindLong(1, profileId);
        query.bindLong(2, playlistId);
        // The table list names what the Flow watches: any write to hide_rules triggers a fresh
        // emission, even when these particular rows didn't change.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"hide_rules"}, new HideRuleListCallable2(this, query));
    }

    @Override
    public Flow observeHiddenForProfile(long profileId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hide_rules WHERE profileId = ? AND hidden = 1", 1);
        query.bindLong(1, profileId);
        // Uses the same row mapper as the profile-and-playlist Flow; only the SQL differs,
        // filtering on hidden = 1.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"hide_rules"}, new HideRuleListCallable2(this, query));
    }

    @Override
    public Flow observeHiddenCount(long profileId) {
        // COUNT(*) always yields one row, so the count is 0, not absent, when the profile has no
        // hidden rules.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM hide_rules WHERE profileId = ? AND hidden = 1", 1);
        query.bindLong(1, profileId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"hide_rules"}, new ScalarIntQuery(this, query));
    }

    @Override
    public Flow observeTotalCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM hide_rules", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"hide_rules"}, new FirstRowIntLookup(this, query));
    }

    @Override
    public Flow observeRuleCounts(long profileId) {
        // Grouping by playlist leaves out playlists without rules; e.g. rules in playlists 4 and 7
        // give two rows, and playlist 9 doesn't appear at all.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT playlistId, COUNT(*) FROM hide_rules WHERE profileId = ? GROUP BY playlistId", 1);
        query.bindLong(1, profileId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"hide_rules"}, new PlaylistRuleCountQuery(this, query));
    }
}
