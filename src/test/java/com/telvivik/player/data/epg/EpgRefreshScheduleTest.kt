/*
 * Checks that EpgRefreshWorker.schedule keeps one periodic job under the unique name
 * epg_auto_refresh. A second call with another hour count replaces the interval of the first, and
 * a count of zero cancels the job.
 */
package com.telvivik.player.data.epg

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpgRefreshScheduleTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun refreshIsScheduledEveryChosenHoursAndZeroStopsIt() {
        val background = Executors.newSingleThreadExecutor()
        // WorkManager must be initialized before getInstance, and one single-thread executor runs
        // both the work and WorkManager's own tasks.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
        val work = WorkManager.getInstance(context)
        EpgRefreshWorker.schedule(context, 6)
        EpgRefreshWorker.schedule(context, 12)
        // single throws if the two schedule calls had left two entries, so it shows the second
        // call replaced the first.
        val info = work.getWorkInfosForUniqueWork("epg_auto_refresh").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        // 12 hours, or 43,200,000 ms, from the last call is the interval kept.
        assertEquals(TimeUnit.HOURS.toMillis(12), info.periodicityInfo!!.repeatIntervalMillis)

        EpgRefreshWorker.schedule(context, 0)
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("epg_auto_refresh").get().single().state)
    }
}
