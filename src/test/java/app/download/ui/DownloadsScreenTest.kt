package app.download.ui

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.Modifier
import app.data.model.Download
import app.device.DeviceInfo2
import app.player2.StateHolder
import com.telvivik.player.R
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.download.DownloadStorage
import com.telvivik.player.data.download.KeystoreKeyProvider
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.settings.SettingsRepository
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private lateinit var manager: DownloadManager
    private lateinit var viewModel: DownloadPlayerViewModel

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        })
        val storage = DownloadStorage(context)
        ShadowStatFs.registerStats(storage.getDownloadsDirectory(), 2_000_000, 1_000_000, 1_000_000)
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val monitor = NetworkStateMonitor(context)
        manager = DownloadManager(
            context, db.daoMarkerA(), storage, KeystoreKeyProvider(), OkHttpClient(), NetworkConfig(), settings, monitor,
        )
        viewModel = DownloadPlayerViewModel(manager, monitor, settings, StateHolder())
    }

    @After
    fun tearDown() {
        // The screen's flows stop before the database closes: a query still running would fail
        // into the next test.
        viewModel.viewModelScope.cancel()
        db.closeWhenIdle()
    }

    private fun enqueue(uid: String, status: String) = runBlocking {
        manager.enqueue("MOVIE", 1, uid, "Film $uid", "", "", null, null, null, 5400, "http://localhost:1/movie/u/p/1.mp4")
        db.daoMarkerA().setStatusAndProgress(manager.getItem(uid)!!.id, status, 80_000, null)
    }

    private fun clickTitle(title: String) {
        compose.waitUntil(5_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(title).performClick()
        compose.waitForIdle()
    }

    @Test
    fun clickOnAReadyDownloadPlaysThatItem() {
        enqueue("m1", "READY")
        var played: Download? = null
        compose.setContent { DownloadsScreen(onBack = {}, onPlay = { played = it }, viewModel = viewModel) }
        clickTitle("Film m1")
        assertEquals("m1", played?.uid)
    }

    @Test
    fun clickOnAQueuedDownloadPausesItAndSaysSo() {
        enqueue("m2", "QUEUED")
        compose.setContent { DownloadsScreen(onBack = {}, onPlay = {}, viewModel = viewModel) }
        clickTitle("Film m2")
        // The pause resumes on the main looper once its query is back, and waitUntil does not run that looper.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { manager.getItem("m2")!!.status.name } == "PAUSED"
        }
        compose.onNodeWithText(context.getString(R.string.download_paused)).assertExists()
    }

    @Test
    fun aPausedDownloadsBadgeSaysPaused() {
        enqueue("m3", "PAUSED")
        val paused = runBlocking { manager.getItem("m3")!! }
        compose.setContent { DownloadProgress(paused, Modifier) }
        compose.onNodeWithText(context.getString(R.string.download_status_paused)).assertExists()
    }

    @Test
    fun theActionDialogStartsWithFocusOnItsFirstButton() {
        compose.setContent { ActionRow("Play", {}, {}, {}) }
        compose.onAllNodesWithText("Play")[0].assertIsFocused()
    }
}
