/*
 * Runs block inside one Room transaction on the arranger's database, then logs the elapsed
 * milliseconds as a warning tagged Arrange and returns Log.w's result.
 */
package com.telvivik.player.data.arrange

import android.os.SystemClock
import android.util.Log
import androidx.room.withTransaction
import com.telvivik.player.data.local.TelviVikDatabase

class TimedSaveLambda(
    private val arranger: ChannelArranger,
    private val block: suspend () -> Unit
) {
    suspend fun invokeSuspend(): Int {
        val start = SystemClock.elapsedRealtime()
        val database: TelviVikDatabase = arranger.database
        database.withTransaction { block() }
        // elapsedRealtime is monotonic, so wall-clock changes do not skew this time.
        val elapsed = SystemClock.elapsedRealtime() - start
        return Log.w("Arrange", "change saved in $elapsed ms")
    }
}
