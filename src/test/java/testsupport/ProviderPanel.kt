/*
 * Answers MockWebServer requests by path. The M3U list and the XMLTV guide are fixed bodies,
 * /player_api.php answers by its action query parameter once the username and password parameters
 * match, and any other path gets 404. The guide and the API's EPG actions take their times from
 * the same now and the same getters, so both sources list the same past and current shows. now is
 * read once, when the dispatcher is built, so every answer in a test agrees on it.
 */
package testsupport

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The provider the job tests import from, served by a MockWebServer: an M3U list (/list.m3u) with
 * its XMLTV guide (/epg.xml, also as /xmltv.php), and the Xtream player_api.php of user demo/demo
 * with one live channel (archived), one movie and one series with one episode. A wrong login gets
 * auth 0, and its actions 401.
 */
class ProviderPanel : Dispatcher() {
    /**
     * Epoch seconds, the unit the JSON timestamps use and xmltv() multiplies back to milliseconds.
     * Because it is fixed at construction, answers given late in a long test still describe the
     * shows as of that moment.
     */
    private val now = System.currentTimeMillis() / 1000

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        // Matching on encodedPath ignores the query, so /xmltv.php returns the same guide whatever
        // parameters a client adds.
        when (url.encodedPath) {
            "/list.m3u" -> return MockResponse().setBody(
                "#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n" +
                    "#EXTINF:-1 group-title=\"Adult\",Late Show\nhttp://127.0.0.1/live/2.ts\n",
            )
            "/epg.xml", "/xmltv.php" -> return MockResponse().setBody(xmltv())
            "/player_api.php" -> {}
            else -> return MockResponse().setResponseCode(404)
        }
        val ok = url.queryParameter("username") == "demo" && url.queryParameter("password") == "demo"
        val action = url.queryParameter("action")
        // With no action the request is the login check, so a wrong login still answers 200 and
        // the client reads auth 0. Any action with a wrong login gets 401 and no body.
        if (!ok) return if (action == null) MockResponse().setBody("""{"user_info":{"auth":0}}""") else MockResponse().setResponseCode(401)
        // An action not listed here gets an empty JSON array rather than an error, so a client
        // asking for it sees no items.
        val body = when (action) {
            // exp_date is thirty days ahead, sent as a decimal string. For example, now 1,000,000
            // gives 1,000,000 + 2,592,000 = 3,592,000.
            null -> """{"user_info":{"auth":1,"status":"Active","exp_date":"${now + 86_400 * 30}","max_connections":"2","active_cons":"0"},"server_info":{"timezone":"UTC"}}"""
            "get_live_categories" -> """[{"category_id":"1","category_name":"News"}]"""
            "get_live_streams" -> """[{"num":1,"name":"Stub News","stream_id":101,"epg_channel_id":"news.stub","category_id":"1","tv_archive":1,"tv_archive_duration":3}]"""
            "get_vod_categories" -> """[{"category_id":"10","category_name":"Action Films"}]"""
            "get_vod_streams" -> """[{"num":1,"name":"Stub Movie","stream_id":201,"category_id":"10","container_extension":"mp4"}]"""
            "get_series_categories" -> """[{"category_id":"20","category_name":"Drama Series"}]"""
            "get_series" -> """[{"num":1,"name":"Stub Series","series_id":301,"category_id":"20"}]"""
            "get_vod_info" -> """{"info":{"name":"Stub Movie","plot":"A stub plot","genre":"Action"},"movie_data":{"stream_id":201,"container_extension":"mp4"}}"""
            "get_series_info" -> """{"info":{"name":"Stub Series","plot":"A stub series"},"episodes":{"1":[{"id":"401","episode_num":"1","title":"Stub Pilot","season":"1","container_extension":"mp4"}]}}"""
            "get_simple_data_table", "get_short_epg" -> """{"epg_listings":[{"title":"Stub Past Show","start_timestamp":"$pastStart","stop_timestamp":"$pastStop","has_archive":1},{"title":"Stub Now Show","start_timestamp":"$nowStart","stop_timestamp":"${now + 3000}"}]}"""
            else -> "[]"
        }
        // Only the JSON answers set Content-Type. The M3U and XMLTV bodies go out without one.
        return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
    }

    /**
     * The archived show ran from two hours to one hour ago and the show on air began ten minutes
     * ago, both held within today (local time): the catch-up browser and the guide open on today,
     * and just after midnight an earlier start would be yesterday's.
     */
    private val pastStart get() = maxOf(now - 7200, java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond())
    /**
     * The stop is kept at least one second after the start, so the past show never has zero or
     * negative length. For example, at 00:30 local time pastStart is midnight, because two hours
     * ago would be yesterday. One hour ago is also yesterday, so pastStop becomes midnight plus
     * one second.
     */
    private val pastStop get() = maxOf(pastStart + 1, now - 3600)
    /**
     * The current show starts no earlier than the past show's stop, so the two never overlap. At
     * 00:30 it starts at 00:20, after the past show's stop.
     */
    private val nowStart get() = maxOf(now - 600, pastStop)

    private fun xmltv(): String {
        // Epoch seconds are formatted in UTC as yyyyMMddHHmmss +0000, so the guide's times don't
        // depend on the JVM's time zone.
        val f = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun t(s: Long) = f.format(Date(s * 1000))
        // The next show starts when the current one stops, at now + 3000 (fifty minutes ahead),
        // and lasts an hour. Only this guide lists it; the API's EPG answer ends with the current
        // show.
        return """<?xml version="1.0" encoding="UTF-8"?><tv><channel id="news.stub"><display-name>Stub News</display-name></channel>""" +
            """<programme start="${t(pastStart)}" stop="${t(pastStop)}" channel="news.stub"><title>Stub Past Show</title></programme>""" +
            """<programme start="${t(nowStart)}" stop="${t(now + 3000)}" channel="news.stub"><title>Stub Now Show</title></programme>""" +
            """<programme start="${t(now + 3000)}" stop="${t(now + 6600)}" channel="news.stub"><title>Stub Next Show</title></programme></tv>"""
    }
}
