package com.telvivik.player.data.playlist

/**
 * Pure URL → key helpers. No Android dependencies — unit-test directly.
 */
internal object UrlKeys {
    private val schemeRegex = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://")

    /** Host only, lower-case + trimmed ("" when there is none). */
    fun normalizeHost(url: String?): String {
        var rest = url?.trim().orEmpty()
        if (rest.isEmpty()) return ""
        rest = rest.replaceFirst(schemeRegex, "")
        // Accepts scheme-relative input like "//host/path".
        if (rest.startsWith("//")) rest = rest.substring(2)
        // User info is dropped from the last '@', so a password containing '@' is removed along
        // with it.
        val authority = rest.substringBefore('/').substringBefore('?').substringBefore('#')
            .let { if (it.contains('@')) it.substringAfterLast('@') else it }
        // IPv6: take the bracketed literal as the host; otherwise drop a
        // trailing :port.
        val host = if (authority.startsWith("[")) authority.substringAfter('[').substringBefore(']')
        else authority.substringBefore(':')
        // A trailing dot is removed so "Example.com." and "example.com" match.
        return host.lowercase().trim().trimEnd('.')
    }

    /** Key = host + ":" + port (443 for https, else 80, when unspecified); "" when there is no host. */
    fun hostKey(url: String): String {
        val host = normalizeHost(url)
        if (host.isEmpty()) return ""
        val raw = url.trim()
        // Only an explicit https scheme picks 443; other or missing schemes default to 80.
        val secure = raw.startsWith("https://", ignoreCase = true)
        var rest = raw.replaceFirst(schemeRegex, "")
        if (rest.startsWith("//")) rest = rest.substring(2)
        var authority = rest.substringBefore('/').substringBefore('?').substringBefore('#')
        if (authority.contains('@')) authority = authority.substringAfterLast('@')
        // After an IPv6 bracket, look for the port past it — otherwise
        // hex groups like "::1" read as a port
        val afterHost = if (authority.startsWith("[")) authority.substringAfter(']', authority) else authority
        val port = afterHost.substringAfter(':', "").toIntOrNull()
        return "$host:${port ?: if (secure) 443 else 80}"
    }

}
