/*
 * Starts the real application and MainActivity under Robolectric for TV and handheld setups. It
 * checks that the root content is a ComposeView and that start-up schedules the DVR recovery and
 * EPG refresh as unique WorkManager work. It also checks that the app's worker factory builds
 * known workers and that ConfigPolicyCollector turns two cache flags on and off with the set of
 * recordings in progress. The backend address is set once for the class, and the WorkManager
 * instance is forgotten after every test.
 */
package com.telvivik.player

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Data
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.telvivik.player.data.epg.EpgRefreshWorker
import com.telvivik.player.player.recording.DvrRecoveryWorker
import java.util.UUID
import java.util.concurrent.Executors
import app.di.ConfigPolicyCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        /** The app's backend addresses point at this machine, where nothing answers. */
        @JvmStatic
        @BeforeClass
        fun pointTheBackendAtThisMachine() {
            System.setProperty("telvivik.backend.url", "http://127.0.0.1:9")
        }
    }

    /** WorkManager keeps its instance in a static; the next test class starts without it. */
    @After
    fun forgetWorkManager() = androidx.work.impl.WorkManagerImpl.setDelegate(null)

    /**
     * The leanback and touchscreen features must be set before the activity is built. Idling the
     * looper afterwards runs the work start-up posted.
     */
    private fun start(tv: Boolean): MainActivity {
        val app = ApplicationProvider.getApplicationContext<TelviVikApp>()
        shadowOf(app.packageManager).setSystemFeature("android.software.leanback", tv)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.touchscreen", !tv)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    @Config(qualifiers = "television")
    fun tvStartShowsTheRootContent() {
        val activity = start(tv = true)
        assertTrue(activity.isTv)
        // The first child of the content frame is the Compose root, so the UI is set through a
        // ComposeView.
        assertTrue(activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) is ComposeView)
        // Injected through MainActivityInjector from the application component.
        assertNotNull(activity.deepLinkRouter)
    }

    @Test
    fun handheldStartShowsTheRootContent() {
        val activity = start(tv = false)
        assertFalse(activity.isTv)
        assertTrue(activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) is ComposeView)
    }

    @Test
    fun startSchedulesTheDvrRecoveryAndTheEpgRefresh() {
        val app = ApplicationProvider.getApplicationContext<TelviVikApp>()
        val work = WorkManager.getInstance(app)
        // The DVR recovery is already scheduled when the test reads it, so it is enqueued on the
        // start path itself.
        assertEquals(1, work.getWorkInfosForUniqueWork("dvr_recovery").get().size)
        // EpgRefreshJob reads the settings on a background coroutine, then schedules the refresh
        // every epgRefreshHours (12 by default).
        val deadline = System.currentTimeMillis() + 5_000
        while (work.getWorkInfosForUniqueWork("epg_auto_refresh").get().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals(1, work.getWorkInfosForUniqueWork("epg_auto_refresh").get().size)
    }

    @Test
    fun workerFactoryBuildsWorkersThroughTheComponent() {
        val app = ApplicationProvider.getApplicationContext<TelviVikApp>()
        val factory = app.workManagerConfiguration.workerFactory
        // Neither worker is run, so the progress and foreground updaters hand back futures that
        // never complete. The executors only have to exist.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            factory, { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() },
        )
        // Both known worker class names are built by the app's configured factory from the
        // component.
        assertTrue(factory.createWorkerWithDefaultFallback(app, DvrRecoveryWorker::class.java.name, params) is DvrRecoveryWorker)
        assertTrue(factory.createWorkerWithDefaultFallback(app, EpgRefreshWorker::class.java.name, params) is EpgRefreshWorker)
        // A class the component has no factory for falls back to WorkManager's default factory.
        assertNull(app.workerFactory.createWorker(app, "com.example.UnknownWorker", params))
    }

    @Test
    fun recordingsInProgressTurnTheAdAndUpdateGatesOn() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TelviVikApp>()
        // RecordingStarter hands RecordingManager.state (the ids of recordings in progress) to
        // this collector.
        ConfigPolicyCollector(app, 1).emit(setOf(7L))
        assertTrue(app.accountStore.cacheEnabled.value)
        assertTrue(app.epgRepository.cacheEnabled.value)
        ConfigPolicyCollector(app, 1).emit(emptySet<Long>())
        assertFalse(app.accountStore.cacheEnabled.value)
        assertFalse(app.epgRepository.cacheEnabled.value)
    }
}
