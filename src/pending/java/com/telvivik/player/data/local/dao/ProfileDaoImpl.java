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
import com.telvivik.player.data.profile.CreateProfileJob;
import com.telvivik.player.data.profile.ProfileDeleteCoroutine;
import com.telvivik.player.data.backup.ProfileBackupSaver;
import app.ui.badge.CommonUiKt;
import db.DbHelpers;
import app.homescreen.FlowWrapper;
import app.announcement.GraphicsHelpersKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.TreeMap;

/**
 * Room-style DAO for the profiles table; every write goes through executeWrite and every one-shot
 * read through executeQuery with the pooled query.
 */
public final class ProfileDaoImpl implements DaoMarker3 {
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
      // Upsert pairs an insertion adapter with an update adapter: insert is tried first and the
      // update is used when the row already exists.
      this.__upsertionAdapterOfProfileEntity = new EntityUpsertionAdapter(new ProfileInsertionAdapter(this, database), new ProfileUpdateAdapter2(this, database));
   }

   public final Object delete(ProfileEntity entity, ContinuationImpl continuation) {
      return DbHelpers.executeWrite(this.__db, new ProfileDeleteCallable(this, entity), continuation);
   }

   /**
    * Reuses the write path with a dedicated callable so a backup row replaces the stored one
    * inside a single write.
    */
   public final Object replaceFromBackup(ProfileEntity entity, ProfileBackupSaver continuation) {
      return DbHelpers.executeWrite(this.__db, new ProfileReplaceCallable(this, entity), continuation);
   }

   public final Object getById(long id, ContinuationImpl continuation) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      // Pooled query with one argument slot; the id is bound together with the cancellation signal
      // below.
      RoomSQLiteQuery query = CommonUiKt.acquireRoomQuery(1, "SELECT * FROM profiles WHERE id = ?");
      CancellationSignal signal = GraphicsHelpersKt.runQueryWithSignal(query, 1, id);
      return DbHelpers.executeQuery(this.__db, signal, new ProfileFirstQuery(this, query), continuation);
   }

   public final Object getAll(ContinuationImpl continuation) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      // Ordering by sortOrder then id keeps the list stable when two profiles share a sortOrder.
      RoomSQLiteQuery query = CommonUiKt.acquireRoomQuery(0, "SELECT * FROM profiles ORDER BY sortOrder, id");
      CancellationSignal signal = new CancellationSignal();
      // This callable releases the pooled query after reading, so the query must not be reused
      // afterwards.
      return DbHelpers.executeQuery(this.__db, signal, new ProfileListQueryReleasing(this, query), continuation);
   }

   public final FlowWrapper observeAll() {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      // Same ordering as getAll so the observed list and the one-shot list agree.
      RoomSQLiteQuery query = CommonUiKt.acquireRoomQuery(0, "SELECT * FROM profiles ORDER BY sortOrder, id");
      // The flow re-runs whenever the profiles table changes.
      String[] tables = new String[]{"profiles"};
      return DbHelpers.createFlow(this.__db, tables, new ProfileListQuery(this, query));
   }

   public final FlowWrapper observeById(long id) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery query = CommonUiKt.acquireRoomQuery(1, "SELECT * FROM profiles WHERE id = ?");
      // The id is bound once up front because the flow re-executes the same query object on each
      // table change.
      query.bindLong(1, id);
      String[] tables = new String[]{"profiles"};
      return DbHelpers.createFlow(this.__db, tables, new ProfileFirstQueryWithFinalizer(this, query));
   }

   public final Object upsert(ProfileEntity entity, CreateProfileJob continuation) {
      return DbHelpers.executeWrite(this.__db, new ProfileUpsertCallable(this, entity), continuation);
   }

   public final Object getMaxSortOrder(CreateProfileJob continuation) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      // COALESCE makes an empty table report 0 instead of NULL, so a first profile after it gets
      // the next order after 0.
      RoomSQLiteQuery query = CommonUiKt.acquireRoomQuery(0, "SELECT COALESCE(MAX(sortOrder), 0) FROM profiles");
      CancellationSignal signal = new CancellationSignal();
      return DbHelpers.executeQuery(this.__db, signal, new ProfileFirstIntCountQuery(this, query), continuation);
   }

   public final Object count(ContinuationImpl continuation) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery query = CommonUiKt.acquireRoomQuery(0, "SELECT COUNT(*) FROM profiles");
      CancellationSignal signal = new CancellationSignal();
      return DbHelpers.executeQuery(this.__db, signal, new ProfileFirstIntQuery(this, query), continuation);
   }

   public final Object deleteById(long id, ProfileDeleteCoroutine continuation) {
      return DbHelpers.executeWrite(this.__db, new ProfileDeleteByIdCallable(this, id), continuation);
   }

   /**
    * Static accessors let the helper callables reach the DAO's private database and adapters.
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
}
