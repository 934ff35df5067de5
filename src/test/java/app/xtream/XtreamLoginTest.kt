/*
 * Sends Xtream logins through ApiFactory to a MockWebServer and maps the replies with
 * UserInfoMapper. It checks the account state, the connection limit, the server timezone and the
 * request path. A second test maps an active status that is past its expiry, built straight from
 * XtreamUserInfo.
 */
package app.xtream

import android.app.Application
import app.data.model.AccountState
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XtreamLoginTest {
    private val server = MockWebServer()
    /**
     * ignoreUnknownKeys lets replies carry fields the models do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    @After
    fun stop() = server.shutdown()

    @Test
    fun activeLoginMapsAccountAndWrongPasswordIsRefused() = runBlocking {
        // The two replies are served in order. The first answers the demo/demo login and the
        // second the wrong password. exp_date 4102444800 is later than the 1_700_000_000 clock
        // given to the mapper, so the account maps to ACTIVE.
        server.enqueue(MockResponse().setBody(
            """{"user_info":{"auth":1,"status":"Active","exp_date":"4102444800","is_trial":"0","active_cons":"1","max_connections":"2"},"server_info":{"timezone":"Europe/Paris","port":"80"}}"""))
        server.enqueue(MockResponse().setBody("""{"user_info":{"auth":0}}"""))
        // No scheme and no trailing slash: the factory adds both.
        val api = ApiFactory(OkHttpClient(), json).createApi("${server.hostName}:${server.port}")

        val ok = api.authenticate("demo", "demo")
        val account = UserInfoMapper.toAccountStatus(ok.userInfo, 1_700_000_000L)
        assertEquals(AccountState.ACTIVE, account.state)
        assertEquals(2, account.maxConnections)
        assertEquals("Europe/Paris", ok.serverInfo?.timezone)
        // The credentials travel as query parameters on player_api.php. takeRequest returns the
        // first, successful request.
        assertEquals("/player_api.php?username=demo&password=demo", server.takeRequest().path)

        val refused = api.authenticate("demo", "wrong")
        // auth 0 maps to INVALID_CREDENTIALS whatever else the reply holds.
        assertEquals(AccountState.INVALID_CREDENTIALS, UserInfoMapper.toAccountStatus(refused.userInfo, 1_700_000_000L).state)
    }

    @Test
    fun activeStatusPastExpiryIsExpired() {
        val info = com.telvivik.player.data.remote.xtream.XtreamUserInfo(auth = 1, status = "ACTIVE", expDate = "100")
        // expDate 100 is earlier than the clock of 200. An "ACTIVE" status therefore maps to
        // EXPIRED.
        assertEquals(AccountState.EXPIRED, UserInfoMapper.toAccountStatus(info, 200).state)
    }
}
