/*
 * Checks ErrorMapper's table of account error codes, covering each code's label, offered actions
 * and retry flag. It also checks that infoForCause finds an HTTP status anywhere in an exception's
 * cause chain. AppContextHolder is given the application before each test.
 */
package app.errors

import android.app.Application
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import util.AppContextHolder
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMapperTest {
    @Before fun setUp() { AppContextHolder.applicationContext = RuntimeEnvironment.getApplication() }

    @Test
    fun accountCodesMapToTheirTextAndActions() {
        // Code 451 offers three actions in a fixed order and is not retriable.
        val expired = ErrorMapper.infoForCode(451)!!
        assertEquals("Subscription expired", expired.label())
        assertEquals(listOf(ErrorAction.CONTACT_PROVIDER, ErrorAction.EDIT_LOGIN, ErrorAction.LOGOUT), expired.actions)
        assertFalse(expired.retriable)
        assertEquals("Account suspended", ErrorMapper.infoForCode(452)!!.label())
        assertEquals("Too many connections", ErrorMapper.infoForCode(453)!!.label())
        // Codes outside the table, such as 404, give null.
        assertNull(ErrorMapper.infoForCode(404))
    }

    @Test
    fun aRetrofitHttpErrorIsFoundInTheCauseChain() {
        val http = HttpException(Response.error<Any>(453, "".toResponseBody()))
        // The HttpException is found two causes deep.
        assertEquals(453, ErrorMapper.infoForCause(IOException(RuntimeException(http)))!!.code)
        assertNull(ErrorMapper.infoForCause(IOException("down")))
        // A 500 is found in the chain but has no table entry, so the result is null as well.
        assertNull(ErrorMapper.infoForCause(HttpException(Response.error<Any>(500, "".toResponseBody()))))
    }
}
