package app.ui.badge

import com.telvivik.player.data.remote.xtream.XtreamLiveStream
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatchupDaysOfTest {
    private fun stream(json: String) = Json { ignoreUnknownKeys = true }.decodeFromString(XtreamLiveStream.serializer(), json)

    @Test
    fun archiveDaysOfALiveStreamAreClampedAndOnlyForFlaggedStreams() {
        assertEquals(7, stream("""{"stream_id":1,"tv_archive":1,"tv_archive_duration":"7"}""").catchupDaysOf)
        assertEquals(30, stream("""{"stream_id":1,"tv_archive":1,"tv_archive_duration":45}""").catchupDaysOf)
        assertEquals(1, stream("""{"stream_id":1,"tv_archive":1,"tv_archive_duration":"abc"}""").catchupDaysOf)
        assertEquals(0, stream("""{"stream_id":1,"tv_archive":0,"tv_archive_duration":"7"}""").catchupDaysOf)
    }
}
