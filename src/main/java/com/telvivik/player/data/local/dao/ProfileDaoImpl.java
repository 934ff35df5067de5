/*
 * Room DAO for the profiles table: each suspend method hands a helper Callable to
 * CoroutinesRoom.execute, passing true for writes, which run in a transaction, and false for
 * reads. The observe methods instead return Flows that Room re-queries whenever the profiles table
 * changes. Read queries are acquired from RoomSQLiteQuery's shared pool and bound before being
 * handed to their helper. The static accessors let the helper statement and callable classes reach
 * this DAO's database and adapters.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProfileEntity;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.TreeMap;

public final class ProfileDaoImpl implements ProfileDao {
   /**
    * The database every statement and query runs on; helpers reach it through getDatabase or
    * getDb.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfProfileEntity;
   private final EntityDeletionOrUpdateAdapter __updateAdapterOfProfileEntity;
   private final SharedSQLiteStatement __preparedStmtOfDelete;
   private final EntityUpsertionAdapter __upsertionAdapterOfProfileEntity;

   public ProfileDaoImpl(TelviVikDatabase_Impl database) {
      this.__db = database;
      this.__insertionAdapterOfProfileEntity = new ProfileInsertStatement(this, database);
      this.__updateAdapterOfProfileEntity = new ProfileUpdateAdapter(this, database);
      this.__preparedStmtOfDelete = new ProfileDeleteStatement(this, database);
      // Room's EntityUpsertionAdapter tries the insertion adapter first and falls back to the
      // update adapter when the insert hits a unique-constraint conflict.
      this.__upsertionAdapterOfProfileEntity = new EntityUpsertionAdapter(new ProfileInsertionAdapter(this, database), new ProfileUpdateAdapter2(this, database));
   }

   /**
    * Deletes by the entity's id alone through the same callable as deleteById; the entity's other
    * fields are ignored.
    */
   public final Object delete(ProfileEntity entity, kotlin.coroutines.Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteProfileByIdCallable(this, entity.getId()), continuation);
   }

   /**
    * Uses the same insert callable as upsert, so a backup restore writes a row exactly as upsert
    * does.
    */
   public final Object replaceFromBackup(ProfileEntity entity, kotlin.coroutines.Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new InsertProfileCallable(this, entity), continuation);
   }

   public final Object getById(long id, kotlin.coroutines.Continuation continuation) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      // One argument slot; QueryBinds.bind puts id in slot 1 and returns the CancellationSignal
      // that execute uses to abort the read.
      RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE id = ?", 1);
      CancellationSignal signal = QueryBinds.bind(query, 1, id);
      return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, new ProfileFirstQuery(this, query), continuation);
   }

   public final Object getAll(kotlin.coroutines.Continuation continuation) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      // Rows are ordered by sortOrder, and id breaks ties, so profiles sharing a sortOrder keep a
      // stable order.
      RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM profiles ORDER BY sortOrder, id", 0);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, new ProfileListQueryReleasing(this, query), continuation);
   }

   public final Flow observeAll() {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM profiles ORDER BY sortOrder, id", 0);
      String[] tables = new String[]{"profiles"};
      // The tables array names which table's changes trigger a new emission; only writes to
      // profiles re-run this query.
      return androidx.room.CoroutinesRoom.createFlow(this.__db, false, tables, new ProfileListQuery(this, query));
   }

   public final Flow observeById(long id) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE id = ?", 1);
      // The id is bound once here, and the Flow re-runs the same bound query on every profiles
      // change.
      query.bindLong(1, id);
      String[] tables = new String[]{"profiles"};
      return androidx.room.CoroutinesRoom.createFlow(this.__db, false, tables, new ProfileFirstQueryWithFinalizer(this, query));
   }

   public final Object upsert(ProfileEntity entity, kotlin.coroutines.Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new InsertProfileCallable(this, entity), continuation);
   }

   public final Object getMaxSortOrder(kotlin.coroutines.Continuation continuation) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      // COALESCE turns the NULL that MAX gives on an empty table into 0, so no profiles yields 0
      // and sortOrders 1, 4 and 2 yield 4.
      RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(MAX(sortOrder), 0) FROM profiles", 0);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, new ProfileFirstIntCountQuery(this, query), continuation);
   }

   public final Object count(kotlin.coroutines.Continuation continuation) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM profiles", 0);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, new ProfileFirstIntQuery(this, query), continuation);
   }

   public final Object deleteById(long id, kotlin.coroutines.Continuation continuation) {
      // Runs as a write through the delete callable; an id that matches no row deletes nothing.
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteProfileByIdCallable(this, id), continuation);
   }

   /**
    * Static accessors that expose the private fields to the helper classes in this package.
    */
   public static RoomDatabase getDatabase(ProfileDaoImpl dao) {
      return dao.__db;
   }

   public static EntityInsertionAdapter getInsertionAdapter(ProfileDaoImpl dao) {
      return dao.__insertionAdapterOfProfileEntity;
   }

   public static SharedSQLiteStatement getDeleteStatement(ProfileDaoImpl dao) {
      return dao.__preparedStmtOfDelete;
   }

   public static EntityDeletionOrUpdateAdapter getUpdateAdapter(ProfileDaoImpl dao) {
      return dao.__updateAdapterOfProfileEntity;
   }

   public static EntityUpsertionAdapter getUpsertionAdapter(ProfileDaoImpl dao) {
      return dao.__upsertionAdapterOfProfileEntity;
   }

    // Accessors under the names the statement and callable classes call them by.
    static RoomDatabase getDb(ProfileDaoImpl dao) {
        return dao.__db;
    }
}
