package testsupport

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telvivik.player.data.local.TelviVikDatabase

/**
 * The tests' in-memory database, opened before it is returned. Left unopened, its first open
 * happens on a Room thread (a flow or suspend DAO call), and a test's close() in @After racing that
 * first open deadlocks: close holds Room's close lock and waits for the open helper's lock, which the
 * opening thread holds while it waits for the close lock.
 */
fun testDatabase(context: Context, mainThreadQueries: Boolean = false): TelviVikDatabase =
    Room.inMemoryDatabaseBuilder(context, TelviVikDatabase::class.java)
        .apply { if (mainThreadQueries) allowMainThreadQueries() }
        .build()
        .opened()

/** Opens a database a test builds itself (for the reason above) and returns it. */
fun <T : RoomDatabase> T.opened(): T = apply { openHelper.writableDatabase }
