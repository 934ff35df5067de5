/*
 * Exercises UpdateViewModel and UpdatePrompt against a MockWebServer that answers update checks.
 * checked() enqueues one answer, starts a check, polls the DataStore until a verdict is stored,
 * and then idles the main looper until an offer reaches downloadStateFlow or about 1 s passes. The
 * tests cover dismissing with "Later", holding back a required offer while UpdateConfigViewModel
 * reports loading, and clicking update without install permission or with a blank URL. Every test
 * starts from an empty update store.
 */
package app.player

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import app.update.DownloadFailure
import app.update.PermissionRequiredState
import app.update.UpdateDecision
import com.telvivik.player.BuildConfig
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.update.ApkVerifier
import com.telvivik.player.data.update.UpdateApi
import com.telvivik.player.data.update.UpdateChecker
import com.telvivik.player.data.update.UpdateFiles
import com.telvivik.player.data.update.UpdateInstaller
import com.telvivik.player.data.update.UpdateManager
import com.telvivik.player.data.update.UpdateRepository
import com.telvivik.player.data.update.updateStore
import device.DeviceIdProvider
import device.DeviceTypeProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdatePromptTest {
    @get:Rule val compose = createComposeRule()

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One repository backs the checker, the manager, the view models and the polling in checked(),
     * so they all read the same stored state.
     */
    private val store = UpdateRepository(context)
    private val checker = UpdateChecker(BackendApis.create(server, UpdateApi::class.java), store, DeviceIdProvider(context), DeviceTypeProvider(context))
    private val installer = UpdateInstaller(context)
    private val manager = UpdateManager(context, UpdateFiles(context, OkHttpClient()), ApkVerifier(context), installer, store)

    /**
     * Clearing the store matters because checked() waits for latestCode to become nonzero. A
     * verdict left over from an earlier test would end that wait at once.
     */
    @Before fun clear() = runBlocking { context.updateStore.edit { it.clear() }; Unit }
    @After fun stop() = server.shutdown()

    /**
     * The offered version code is always one above the running build, so it is newer in every
     * build. The default download URL is on loopback.
     */
    private fun offer(required: Boolean, url: String = "https://127.0.0.1/app.apk") = MockResponse().setBody(
        """{"updateAvailable":true,"latestVersion":"9.9","latestVersionCode":${BuildConfig.VERSION_CODE + 1},
           "updateRequired":$required,"releaseTitle":"TelviVik 9.9","releaseNotes":["Faster guide"],
           "downloadUrl":"$url","sha256":"ab","fileSizeBytes":5000000}"""
    )

    /** A view model that has asked the backend (after the launch's install confirmation). */
    private fun checked(response: MockResponse): UpdateViewModel {
        server.enqueue(response)
        val vm = UpdateViewModel(checker, manager, installer, store)
        // Starts the check. Its answer is the response queued just before.
        vm.refresh(true)
        // The check has answered once the verdict is stored; the view model takes it on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms until the stored latestCode is nonzero or 10 s pass.
        while (runBlocking { store.readUpdateState().latestCode } == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // An offer reaches the prompt's flow soon after; without one it stays empty (waits 1 s).
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (vm.downloadStateFlow.value != null) return vm; Thread.sleep(20) }
        return vm
    }

    @Test
    fun newerBuildIsPromptedAndLaterDismissesIt() {
        val vm = checked(offer(required = false))
        compose.setContent { UpdatePrompt(vm) }
        compose.onNodeWithText("TelviVik 9.9").assertExists()
        compose.onNodeWithText("• Faster guide").assertExists()
        // Queues three empty replies for the requests that "Later" may trigger, so none of them
        // waits on an empty queue.
        repeat(3) { server.enqueue(MockResponse()) }
        compose.onNodeWithText("Later").performClick()
        compose.waitForIdle()
        assertNull(vm.downloadStateFlow.value)
        compose.onNodeWithText("TelviVik 9.9").assertDoesNotExist()
        // Takes up to three requests, waiting up to 10 s for each. A request that never arrives
        // shows up as null in the list.
        val paths = List(3) { server.takeRequest(10, TimeUnit.SECONDS)?.path }
        assertEquals(true, "/service/api/app/update/dismiss" in paths)
    }

    @Test
    fun aLoadingScreenHoldsBackEvenARequiredUpdate() {
        val config = UpdateConfigViewModel(store)
        // While loading is set, the first check's offer must not reach the prompt, even though it
        // is required.
        config.setLoading(true)
        assertNull(checked(offer(required = true)).downloadStateFlow.value)
        // Clears the stored verdict so the next checked() call waits for the new check's answer
        // instead of returning on the old one.
        runBlocking { store.clearUpdateState() }
        config.setLoading(false)
        val required = checked(offer(required = true)).downloadStateFlow.value as UpdateDecision
        assertEquals(BuildConfig.VERSION_CODE + 1, required.versionCode)
    }

    @Test
    fun updateClickWithoutUrlOrInstallPermissionStartsNoDownload() {
        val vm = checked(offer(required = true))
        val decision = vm.downloadStateFlow.value as UpdateDecision
        vm.onUpdateClicked(decision)
        // Install permission is not granted here, so the manager stops at PermissionRequiredState
        // and does not start a download.
        assertEquals(PermissionRequiredState, manager.state.value)

        vm.onUpdateClicked(decision.copy(downloadUrl = " "))
        // A blank download URL is reported as DownloadFailure.NO_NETWORK through the view model's
        // error flow.
        assertEquals(DownloadFailure.NO_NETWORK, vm.errorStateFlowWrapper.value)
    }
}
