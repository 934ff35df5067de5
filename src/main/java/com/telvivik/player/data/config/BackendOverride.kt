package com.telvivik.player.data.config

/**
 * Points the app's fixed backend and third-party addresses at another machine (the stub server in
 * stubs/) when the setting is given: the system property `telvivik.backend.url` or the environment
 * variable `TELVIVIK_BACKEND_URL`, e.g. `http://127.0.0.1:8077`. Without it every address stays as
 * the code wrote it.
 */
object BackendOverride {
    private val prefixes = listOf(
        "http://203.0.113.10/" to "/",
        "http://ip-api.com/" to "/ip-api/",
        "https://ipwho.is/" to "/ipwho/",
        "https://api.open-meteo.com/" to "/open-meteo/",
        "https://connectivitycheck.gstatic.com/" to "/gstatic/",
        "https://cloudflare-dns.com/" to "/doh/cloudflare/",
        "https://dns.google/" to "/doh/google/",
        "https://dns.quad9.net/" to "/doh/quad9/",
    )

    fun url(address: String): String {
        val base = (System.getProperty("telvivik.backend.url") ?: System.getenv("TELVIVIK_BACKEND_URL"))
            ?.trim()?.trimEnd('/')
        if (base.isNullOrEmpty()) return address
        val (from, to) = prefixes.firstOrNull { address.startsWith(it.first) } ?: return address
        return base + to + address.removePrefix(from)
    }
}
