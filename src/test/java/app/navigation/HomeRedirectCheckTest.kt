/*
 * Checks that HomeRedirectCheck asks the update backend for an update only once the home route is
 * on screen. An UpdateViewModel is wired to a MockWebServer, and a LaunchedEffect keyed on the
 * current route runs the check on every route change. The test watches the server for a request
 * while the guide route is shown and again after navigating home.
 */
package app.navigation

import android.app.Application
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.player.UpdateViewModel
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
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRedirectCheckTest {
    @get:Rule val compose = createComposeRule()
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val store = UpdateRepository(context)
    private val installer = UpdateInstaller(context)
    /**
     * The checker's API points at the mock server, so each check shows up there as a recorded
     * request.
     */
    private val viewModel = UpdateViewModel(
        UpdateChecker(BackendApis.create(server, UpdateApi::class.java), store, DeviceIdProvider(context), DeviceTypeProvider(context)),
        UpdateManager(context, UpdateFiles(context, OkHttpClient()), ApkVerifier(context), installer, store), installer, store,
    )

    /**
     * Empties the update store before each test so state written by an earlier test does not
     * affect whether a check is made.
     */
    @Before fun clear() = runBlocking { context.updateStore.edit { it.clear() }; Unit }
    @After fun stop() = server.shutdown()

    @Test
    fun updateIsCheckedWhenHomeIsShown() {
        server.enqueue(MockResponse().setBody(
            """{"updateAvailable":true,"latestVersion":"9.9","latestVersionCode":${BuildConfig.VERSION_CODE + 1},"downloadUrl":"https://127.0.0.1/a.apk"}"""))
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, "guide") {
                composable("guide") {}
                composable("home") {}
            }
            val entry = nav.currentBackStackEntryAsState()
            // Keyed on the route, so the effect restarts and the check runs again each time the
            // destination changes.
            LaunchedEffect(entry.value?.destination?.route) { HomeRedirectCheck(viewModel, entry)() }
        }
        compose.waitForIdle()
        // A null here means the check did not reach the network while a non-home route was shown.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))

        compose.runOnUiThread { nav.navigate("home") }
        compose.waitForIdle()
        assertEquals("/service/api/app/update/check", server.takeRequest(10, TimeUnit.SECONDS)?.path)
    }
}
