/*
 * Tests DVR recording scheduling, capture and recovery under Robolectric with a ConfigRepository
 * over a test database. Scheduling arms an alarm for a future programme, starts RecordingService
 * at once for one on air and marks an ended one missed; ScheduleReceiver turns the alarm's intent
 * into a service start. RecordingManager copies a MockWebServer stream into RecordingStorage until
 * the end time or a cancel, and fails for playlist URLs or too little space. RecordingService does
 * the same inside the full app, and DvrRecoveryWorker re-arms and restarts. ShadowStatFs fakes
 * free space, and all times are epoch seconds.
 */
package app.recording

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import app.data.model.RecordingRef
import app.data.model.RecordingStatus
import app.data.model.RecordingType
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.player.recording.RecordingService
import com.telvivik.player.player.recording.ScheduleReceiver
import android.os.Looper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.telvivik.player.player.recording.DvrRecoveryWorker
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.Executors
import org.junit.After
import org.junit.BeforeClass
import app.di.ApplicationComponent
import com.telvivik.player.TelviVikApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import kotlin.random.Random
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingSchedulerTest {
    /**
     * Set once before the class, so the property is in place before any TelviVikApp is created.
     */
    companion object {
        /** TelviVikApp's backend addresses point at this machine, where nothing answers. */
        @JvmStatic @BeforeClass fun localBackend() { System.setProperty("telvivik.backend.url", "http://127.0.0.1:9") }
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries let the repository be called through runBlocking on the test thread.
     */
    private val db = testDatabase(context, mainThreadQueries = true)
    private val repository = ConfigRepository(db.favoriteDao())
    private val scheduler = RecordingScheduler(context, repository)
    /**
     * Shadow of the system AlarmManager; scheduledAlarms lists every alarm the scheduler armed.
     */
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @After fun close() = db.close()

    /**
     * Builds a SCHEDULED programme for key 1:42 over the given epoch-second window; tests that
     * download pass the mock server's URL instead of the default .ts path.
     */
    private fun programme(start: Long, end: Long, url: String = "http://127.0.0.1:1/live/u/p/42.ts") = RecordingRef(
        key = "1:42", name = "News One", startEpochSec = start, endEpochSec = end, status = RecordingStatus.SCHEDULED,
        streamUrl = url, type = RecordingType.SCHEDULED_PROGRAM, title = "Evening News",
    )

    @Test
    fun upcomingProgrammeIsArmedAndTheAlarmStartsTheService() = runBlocking {
        // now is in seconds; the three rows start an hour ahead, a minute ago and two hours ago.
        val now = System.currentTimeMillis() / 1000
        val later = repository.saveRecording(programme(now + 3600, now + 5400))
        val running = repository.saveRecording(programme(now - 60, now + 600))
        val missed = repository.saveRecording(programme(now - 7200, now - 3600))

        scheduler.scheduleUpcomingRecordings()

        // Only the future programme is armed, at its start converted to milliseconds, (now + 3600)
        // * 1000.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals((now + 3600) * 1000, alarm.triggerAtTime)
        // The alarm's PendingIntent targets ScheduleReceiver and carries the recording id under
        // recordingId.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(ScheduleReceiver::class.java.name, fired.component!!.className)
        assertEquals(later, fired.getLongExtra("recordingId", 0))
        // the one already on air starts at once; the one that ended is marked missed
        val started = shadowOf(context).nextStartedService
        assertEquals(RecordingService.ACTION_RECORD_START_CMD, started.action)
        assertEquals(running, started.getLongExtra(RecordingService.EXTRA_RECORDING_ID, 0))
        assertEquals(RecordingStatus.MISSED, repository.getRecording(missed)!!.status)

        // Calling onReceive with the saved intent plays the alarm firing; the receiver must start
        // RecordingService for the same id.
        ScheduleReceiver().onReceive(context, fired)
        val fromAlarm = shadowOf(context).nextStartedService
        assertEquals(RecordingService::class.java.name, fromAlarm.component!!.className)
        assertEquals(later, fromAlarm.getLongExtra(RecordingService.EXTRA_RECORDING_ID, 0))
        // other actions and missing ids are ignored
        ScheduleReceiver().onReceive(context, Intent(fired).putExtra("recordingId", -1L))
        ScheduleReceiver().onReceive(context, Intent("other").putExtra("recordingId", later))
        // Neither of the two calls above started a service.
        assertNull(shadowOf(context).nextStartedService)
    }

    @Test
    fun recordingWritesTheStreamToAFileUntilTheEnd() = runBlocking {
        val server = MockWebServer()
        val stream = Random(3).nextBytes(150_000)
        // One 150,000-byte body is queued; the fail-fast dispatcher answers every later request
        // with 404.
        server.enqueue(MockResponse().setBody(Buffer().write(stream)))
        (server.dispatcher as okhttp3.mockwebserver.QueueDispatcher).setFailFast(true)
        server.start()
        val storage = RecordingStorage(context)
        // Registers 2,000,000 total and 1,000,000 free and available blocks for the recordings
        // directory, so the space check lets the recording start.
        ShadowStatFs.registerStats(storage.recordingsDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val now = System.currentTimeMillis() / 1000
        // a window of seconds, so that a loaded machine still reads the stream before the end (the panel then answers 404)
        val id = repository.saveRecording(programme(now, now + 5, server.url("/live/u/p/42.ts").toString()))

        // record is awaited to the end of the window, so the row read next is already final.
        RecordingManager(OkHttpClient(), repository, storage).record(id)

        val done = repository.getRecording(id)!!
        assertEquals(RecordingStatus.COMPLETED, done.status)
        // The stored size and the file's bytes must match the served body exactly.
        assertEquals(150_000L, done.sizeBytes)
        assertArrayEquals(stream, File(done.filePath!!).readBytes())
        server.shutdown()
    }

    @Test
    fun stoppingARecordingEarlyEndsItAtTheStopTime() = runBlocking {
        val server = MockWebServer()
        // a stream that sends a chunk a second, so the recording waits on the next one when it is stopped
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(1_000_000))).throttleBody(8_192, 1, TimeUnit.SECONDS))
        server.start()
        val storage = RecordingStorage(context)
        ShadowStatFs.registerStats(storage.recordingsDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val now = System.currentTimeMillis() / 1000
        // The window is an hour long, so only the cancel can end this recording.
        val id = repository.saveRecording(programme(now, now + 3600, server.url("/live/u/p/42.ts").toString()))
        val manager = RecordingManager(OkHttpClient(), repository, storage)

        // Unlike record, this call returns while the download is still running, which lets the
        // test cancel it midway.
        manager.startOrScheduleRecording(id)
        // the first chunk is written and its size stored
        withTimeout(15_000) { while (repository.getRecording(id)!!.sizeBytes == 0L) delay(20) }
        // After the cancel the test waits for the manager's set of active ids to empty before
        // reading the row.
        manager.cancelRecording(id)
        withTimeout(15_000) { manager.state.first { it.isEmpty() } }

        val done = repository.getRecording(id)!!
        assertEquals(RecordingStatus.COMPLETED, done.status)
        // The end time must move to the stop, within a minute of the start, instead of staying an
        // hour later.
        assertTrue("ends at ${done.endEpochSec - now}s after the start", done.endEpochSec in now..now + 60)
        server.shutdown()
    }

    @Test
    fun playlistStreamsAndFullDisksFail() = runBlocking {
        val storage = RecordingStorage(context)
        val now = System.currentTimeMillis() / 1000
        // A .m3u8 playlist URL is refused with the stream message, without any space check set up.
        val hls = repository.saveRecording(programme(now, now + 60, "http://127.0.0.1:1/live/42.m3u8"))
        RecordingManager(OkHttpClient(), repository, storage).record(hls)
        assertEquals(RecordingStatus.FAILED, repository.getRecording(hls)!!.status)
        assertEquals("This stream cannot be recorded", repository.getRecording(hls)!!.errorMessage)

        // Shrinks the reported space to 100 blocks with 10 free and available, so the next start
        // is refused for storage.
        ShadowStatFs.registerStats(storage.recordingsDirectory(), 100, 10, 10)
        val full = repository.saveRecording(programme(now, now + 60))
        RecordingManager(OkHttpClient(), repository, storage).record(full)
        assertEquals("Not enough storage to start recording", repository.getRecording(full)!!.errorMessage)
    }

    @Test
    @Config(application = TelviVikApp::class)
    fun serviceRecordsInTheForegroundUntilTheProgrammeEnds() = runBlocking {
        val server = MockWebServer()
        val stream = Random(5).nextBytes(80_000)
        server.enqueue(MockResponse().setBody(Buffer().write(stream)))
        (server.dispatcher as okhttp3.mockwebserver.QueueDispatcher).setFailFast(true)
        server.start()
        // Uses the repository from the app's ApplicationComponent instead of the one built by this
        // test.
        val repository = ((context as TelviVikApp).generatedComponent() as ApplicationComponent).favouritesSource.get()
        val storage = RecordingStorage(context)
        ShadowStatFs.registerStats(storage.recordingsDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val now = System.currentTimeMillis() / 1000
        // the stream closes after its bytes; the service keeps asking until the end (the panel then answers 404)
        val id = repository.saveRecording(programme(now, now + 5, server.url("/live/u/p/42.ts").toString()))
        val start = Intent(context, RecordingService::class.java)
            .setAction(RecordingService.ACTION_RECORD_START_CMD).putExtra(RecordingService.EXTRA_RECORDING_ID, id)
        // create then startCommand delivers ACTION_RECORD_START_CMD with the id; idling the main
        // looper then lets the service post its foreground notification.
        val controller = Robolectric.buildService(RecordingService::class.java, start)
        val service = controller.get()
        controller.create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // While recording, the manager's state is the set holding this id; it empties when the
        // programme ends.
        assertEquals(setOf(id), service.manager.state.value)

        withTimeout(15_000) { service.manager.state.first { it.isEmpty() } }
        shadowOf(Looper.getMainLooper()).idle()
        val done = repository.getRecording(id)!!
        assertEquals(RecordingStatus.COMPLETED, done.status)
        assertArrayEquals(stream, File(done.filePath!!).readBytes())
        server.shutdown()
    }

    @Test
    fun recoveryWorkReArmsAndRestartsWhatIsOnAir() = runBlocking {
        val now = System.currentTimeMillis() / 1000
        val later = repository.saveRecording(programme(now + 3600, now + 5400))
        val onAir = repository.saveRecording(programme(now - 60, now + 600))
        // Worker parameters built by hand with empty input, single-thread executors and updaters
        // that throw, so the test fails if the worker reports progress or asks to run in the
        // foreground.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(), ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") },
        )

        // doWork runs synchronously and must return success.
        assertEquals(ListenableWorker.Result.success(), DvrRecoveryWorker(context, params, repository, scheduler).doWork())

        // Only the future programme is re-armed, with its id in the alarm's intent.
        assertEquals(later, shadowOf(alarms.scheduledAlarms.single().operation).savedIntent.getLongExtra("recordingId", 0))
        // started by the re-arm and again by the sweep (the service ignores a recording already running)
        val started = listOf(shadowOf(context).nextStartedService, shadowOf(context).nextStartedService)
        assertEquals(listOf(onAir, onAir), started.map { it.getLongExtra(RecordingService.EXTRA_RECORDING_ID, 0) })
        // No third service start is queued.
        assertNull(shadowOf(context).nextStartedService)
    }
}
