package app.ui.layout

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object Duration {
    /** Whether MainActivity is started, that is, the app is in the foreground. */
    @Volatile
    @JvmStatic
    var isForeground: Boolean = false

    /**
     * Splits an Xtream-shaped playlist URL (`http://host:port/get.php?username=u&password=p&...`)
     * into its server base, user name and password; null when the URL carries no credentials.
     */
    fun parseXtreamUrl(url: String): Triple<String, String, String>? {
        val parsed = url.trim().toHttpUrlOrNull() ?: return null
        val user = parsed.queryParameter("username")?.takeIf { it.isNotBlank() } ?: return null
        val pass = parsed.queryParameter("password")?.takeIf { it.isNotBlank() } ?: return null
        val port = if (parsed.port == okhttp3.HttpUrl.defaultPort(parsed.scheme)) "" else ":${parsed.port}"
        return Triple("${parsed.scheme}://${parsed.host}$port", user, pass)
    }
}
