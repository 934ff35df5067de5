/*
 * Builds Room in-memory databases for tests and closes them. testDatabase gives each database its
 * own cached thread pool as query executor, opens the database before returning it and files the
 * pool in a weak map. closeWhenIdle takes the pool out, shuts it down and waits for it, then
 * closes the database. A database not made by testDatabase has no entry, so closeWhenIdle only
 * closes it.
 */
package testsupport

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telvivik.player.data.local.TelviVikDatabase
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Each test database's own Room threads, so that [closeWhenIdle] can wait for them. */
private val roomThreads = Collections.synchronizedMap(WeakHashMap<RoomDatabase, ExecutorService>())

/**
 * The tests' in-memory database, opened before it is returned. Left unopened, its first open
 * happens on a Room thread (a flow or suspend DAO call), and a test's close() in @After racing that
 * first open deadlocks: close holds Room's close lock and waits for the open helper's lock, which the
 * opening thread holds while it waits for the close lock.
 */
fun testDatabase(context: Context, mainThreadQueries: Boolean = false): TelviVikDatabase {
    // One pool per database instead of a shared executor, so waiting on it waits only for this
    // database's work.
    val threads = Executors.newCachedThreadPool()
    return Room.inMemoryDatabaseBuilder(context, TelviVikDatabase::class.java)
        .setQueryExecutor(threads)
        .apply { if (mainThreadQueries) allowMainThreadQueries() }
        .build()
        .opened()
        .also { roomThreads[it] = threads }
}

/** Opens a database a test builds itself (for the reason above) and returns it. */
fun <T : RoomDatabase> T.opened(): T = apply { openHelper.writableDatabase }

/**
 * Closes a [testDatabase] once its Room threads are done. A flow that a cleared view model has just
 * cancelled still removes its observer on such a thread, and Room fails that removal when the
 * database closes under it; in a compose test the failure then ends this test or the next.
 */
fun RoomDatabase.closeWhenIdle() {
    roomThreads.remove(this)?.run {
        shutdown()
        // Waits ten seconds at most. Work still running after that meets the close anyway.
        awaitTermination(10, TimeUnit.SECONDS)
    }
    close()
}
