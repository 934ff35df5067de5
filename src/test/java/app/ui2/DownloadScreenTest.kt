/*
 * Builds a DownloadManager over the test database, a shadowed internet connection and registered
 * filesystem stats, enqueues one movie and rewinds its row to QUEUED with 80,000 bytes of
 * progress. Both tests then read that single row, one through DownloadPlayerViewModel's flows and
 * one through the rendered download screen. setUp must finish seeding before the view model is
 * built. tearDown cancels the collectors' scope before closing the database.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.data.model.DownloadStatus
import app.device.DeviceInfo2
import app.download.ui.DownloadPlayerViewModel
import app.player2.StateHolder
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.download.DownloadStorage
import com.telvivik.player.data.download.KeystoreKeyProvider
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.settings.SettingsRepository
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import testsupport.closeWhenIdle
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    /**
     * The unconfined dispatcher starts launched collectors at once on the calling thread, so they
     * are subscribed before the polling loop begins; tearDown cancels this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private lateinit var viewModel: DownloadPlayerViewModel

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network gets internet and not-metered capabilities before NetworkStateMonitor
        // is built below, so the monitor is created while that network is present.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        })
        val storage = DownloadStorage(context)
        // Stats for the downloads directory are 2,000,000 blocks in total, with 1,000,000 free and
        // 1,000,000 available, so free-space queries on that path return non-zero figures.
        ShadowStatFs.registerStats(storage.getDownloadsDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val monitor = NetworkStateMonitor(context)
        val manager = DownloadManager(
            context, db.daoMarkerA(), storage, KeystoreKeyProvider(), OkHttpClient(), NetworkConfig(), settings, monitor,
        )
        // Seeding finishes before the view model exists, so its flows start from the seeded row
        // and not from an empty table.
        runBlocking {
            manager.enqueue("MOVIE", 1, "m1", "Film m1", "", "", null, null, null, 5400, "http://localhost:1/movie/u/p/1.mp4")
            // a transfer that stopped after 80,000 bytes waits in the queue
            db.daoMarkerA().setStatusAndProgress(manager.getItem("m1")!!.id, "QUEUED", 80_000, null)
        }
        // The view model shares manager, monitor and settings with the seeded data, so it sees the
        // same row.
        viewModel = DownloadPlayerViewModel(manager, monitor, settings, StateHolder())
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.closeWhenIdle()
    }

    @Test
    fun viewModelListsAQueuedDownloadWithItsStateAndStorageUse() {
        // Both flows are collected so that they have subscribers while the loop below reads their
        // current values.
        scope.launch { viewModel.downloads.collect {} }
        scope.launch { viewModel.storageUsage.collect {} }
        // The loop polls for up to 5 seconds, idling the main looper each round so queued
        // main-thread work can run, and stops once a non-empty list and a non-zero storage figure
        // are both present.
        val deadline = System.currentTimeMillis() + 5_000
        while ((viewModel.downloads.value.isNullOrEmpty() || viewModel.storageUsage.value == 0L) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val item = viewModel.downloads.value!!.single()
        assertEquals("Film m1", item.title)
        assertEquals(DownloadStatus.QUEUED, item.status)
        // With one item whose progress is 80,000 bytes, storage use equals that progress figure.
        assertEquals(80_000L, viewModel.storageUsage.value)
    }

    @Test
    fun downloadsScreenShowsTheTitleUnderTheDefaultFilter() {
        // Rendering happens without changing any filter, so the title must be visible under the
        // screen's default filter.
        compose.setContent { renderDownloadScreen(onBack = {}, onClick = {}, viewModel = viewModel) }
        // The list loads asynchronously, so the check polls for up to 5,000 ms until a node with
        // the title appears.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Film m1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Film m1").assertExists()
    }
}
