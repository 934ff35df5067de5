/*
 * Builds Xtream URLs by joining one server base with the instance's username and password. The
 * base loses its trailing slashes once, so each form adds a single "/". Media forms put the
 * credentials in the path, while the API, EPG and legacy timeshift forms put them in the query
 * string, all inserted as given.
 */
package app.xtream

/**
 * Canonical Xtream URL forms.
 *
 * Format reference:
 *   stream      → `{server}/live/{username}/{password}/{streamId}.{ext}`
 *   api         → `{server}/player_api.php?username={u}&password={p}[&action={a}][&k=v...]`
 *   epg         → `{server}/xmltv.php?username={u}&password={p}`
 *   timeshift   → `{server}/timeshift/{u}/{p}/{durationMin}/{start}/{streamId}.{ext}`
 */
class XtreamUrlBuilder(
    server: String,
    private val username: String,
    private val password: String,
) {
    // Strip trailing slashes once at construction so the base never ends in "/".
    private val base: String = server.trimEnd('/')

    fun liveStreamUrl(streamId: String, ext: String): String =
        "$base/live/$username/$password/$streamId.$ext"

    /**
     * A null action leaves out the action parameter, and an empty map adds nothing; action
     * "get_live_streams" with {category_id=3} gives
     * ".../player_api.php?username=u&password=p&action=get_live_streams&category_id=3".
     */
    fun apiUrl(action: String?, params: Map<String, String>): String {
        val sb = StringBuilder("$base/player_api.php?username=")
        sb.append(username)
        sb.append("&password=")
        sb.append(password)
        if (action != null) {
            sb.append("&action=").append(action)
        }
        // Extra parameters follow the map's iteration order.
        for ((k, v) in params) {
            sb.append('&').append(k)
                .append('=').append(v)
        }
        return sb.toString()
    }

    fun seriesUrl(seriesId: String, ext: String): String =
        "$base/series/$username/$password/$seriesId.$ext"

    /**
     * The path puts the duration before the start, the reverse of the argument order.
     */
    fun timeshiftUrl(streamId: String, startYmdHm: String, ext: String, durationMin: Int): String =
        "$base/timeshift/$username/$password/$durationMin/$startYmdHm/$streamId.$ext"

    /**
     * Legacy `streaming/timeshift.php` form of a timeshift URL.
     */
    fun legacyTimeshiftUrl(streamId: String, startYmdHm: String, durationMin: Int): String =
        "$base/streaming/timeshift.php?username=$username&password=$password" +
            "&stream=$streamId&start=$startYmdHm&duration=$durationMin"

    fun movieUrl(streamId: String, ext: String): String =
        "$base/movie/$username/$password/$streamId.$ext"

    fun epgUrl(): String =
        "$base/xmltv.php?username=$username&password=$password"
}
