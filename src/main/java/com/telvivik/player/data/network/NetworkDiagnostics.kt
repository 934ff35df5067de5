/*
 * Runs single connectivity checks and turns each outcome into a DiagnosticResult with a status and
 * a user-facing message. Every network check wraps its work in runCatching, so any exception ends
 * up as a FAIL result and is not thrown to the caller. The checks share no mutable state and can
 * be called in any order or alone. Each one blocks the calling thread, through OkHttp's execute()
 * or runBlocking.
 */
package com.telvivik.player.data.network

import kotlinx.coroutines.runBlocking
import app.data.model.AccountState
import app.data.model.PageStatus
import app.data.model.Playlist
import okhttp3.OkHttpClient
import okhttp3.Request
import com.telvivik.player.data.repository.ChannelRepository as AccountRepository
import app.xtream.ApiFactory
import app.xtream.UserInfoMapper
import com.telvivik.player.data.config.BackendOverride

/**
 * Runs network checks (DNS, internet, proxy, host reachability, stream, provider login)
 * through the configured OkHttp client and [AppDnsResolver].
 */
class NetworkDiagnostics(
    private val client: OkHttpClient,
    private val config: NetworkConfig,
    private val appDns: AppDnsResolver,
    private val serviceFactory: ApiFactory,
    private val channelRepository: AccountRepository,
) {
    /** Resolve the host via the configured DNS. */
    fun checkDns(host: String): DiagnosticResult = runCatching {
        // runCatching is inline, so this return leaves checkDns itself and yields SKIPPED without
        // touching the resolver.
        if (host.isBlank()) return DiagnosticResult("DNS resolution", CheckStatus.SKIPPED, "No host")
        // Only the resolver lookup is timed. For example, 1600 ms gives WARN and exactly 1500 ms
        // still gives OK.
        val start = System.currentTimeMillis()
        val addrs = appDns.lookup(host)
        val ms = System.currentTimeMillis() - start
        // The label comes from the current config profile, so the message names whichever DNS
        // provider is set when the check runs.
        val via = config.profile.dnsProvider.label
        when {
            // An empty address list is a FAIL with its own message. An exception from lookup
            // reaches getOrElse instead and gets the generic failure text.
            addrs.isEmpty() -> DiagnosticResult("DNS resolution", CheckStatus.FAIL,
                "DNS failed — no address for host")
            ms > 1500 -> DiagnosticResult("DNS resolution", CheckStatus.WARN,
                "DNS resolution is slow · ${ms}ms via $via")
            else -> DiagnosticResult("DNS resolution", CheckStatus.OK, "Resolved in ${ms}ms via $via")
        }
    }.getOrElse { DiagnosticResult("DNS resolution", CheckStatus.FAIL, "DNS test failed — could not resolve host") }

    /** Generic 204 probe to confirm internet reachability. */
    fun checkInternet(): DiagnosticResult = runCatching {
        val start = System.currentTimeMillis()
        // HEAD fetches headers only. The probe URL goes through BackendOverride.url before the
        // request is built.
        val req = Request.Builder().url(BackendOverride.url("https://connectivitycheck.gstatic.com/generate_204"))
            .method("HEAD", null).build()
        // use closes the response so the connection goes back to the client's pool.
        client.newCall(req).execute().use { resp ->
            val ms = System.currentTimeMillis() - start
            // Any 2xx is OK. A reply with another code, such as 500, still shows the network
            // works, so it is a WARN. Timeouts and DNS errors throw and become FAIL.
            if (resp.isSuccessful || resp.code == 204)
                DiagnosticResult("Internet connection", CheckStatus.OK, "Connection looks stable · ${ms}ms")
            else DiagnosticResult("Internet connection", CheckStatus.WARN,
                "Reachable but responded ${resp.code}")
        }
    }.getOrElse { DiagnosticResult("Internet connection", CheckStatus.FAIL, "No internet connection detected") }

    /** Verify the configured proxy can reach the internet. */
    fun checkProxy(): DiagnosticResult {
        // The proxy settings are read from the config profile at call time.
        val proxy = config.profile.proxy
        if (proxy.status == PageStatus.DISABLED)
            return DiagnosticResult("Proxy", CheckStatus.SKIPPED, "No proxy configured")
        // An incomplete host/port gives WARN without any network call.
        return if (!proxy.isComplete) DiagnosticResult("Proxy", CheckStatus.WARN,
            "Proxy enabled but host/port incomplete")
        else runCatching {
            // The probe runs on the same shared client as checkInternet. Whether it crosses the
            // proxy depends on how that client was built.
            val req = Request.Builder().url(BackendOverride.url("https://connectivitycheck.gstatic.com/generate_204"))
                .method("HEAD", null).build()
            client.newCall(req).execute().use { resp ->
                if (resp.isSuccessful || resp.code == 204)
                    // The success text uses the proxy status label, so it names the active mode.
                    DiagnosticResult("Proxy", CheckStatus.OK, "${proxy.status.label} connected")
                else DiagnosticResult("Proxy", CheckStatus.WARN,
                    "Proxy reachable but responded ${resp.code}")
            }
        }.getOrElse { DiagnosticResult("Proxy", CheckStatus.FAIL,
            "Proxy failed — check host, port and credentials") }
    }

    /** Reachability of a specific server URL. */
    fun checkHost(name: String, url: String): DiagnosticResult {
        return runCatching {
            val start = System.currentTimeMillis()
            // A malformed url makes the builder throw. runCatching catches this and reports it as
            // unreachable.
            val req = Request.Builder().url(url).method("HEAD", null).build()
            client.newCall(req).execute().use { resp ->
                val ms = System.currentTimeMillis() - start
                when {
                    // Redirect codes count as reachable, because the server answered.
                    resp.isSuccessful || resp.code in 300..399 ->
                        DiagnosticResult(name, CheckStatus.OK, "Reachable · ${ms}ms")
                    // Auth errors prove the server is up, so they are WARN rather than FAIL.
                    resp.code == 401 || resp.code == 403 ->
                        DiagnosticResult(name, CheckStatus.WARN, "Reachable but not authorized (${resp.code})")
                    // The slow test is reached only for other codes. A 200 after 5000 ms is still
                    // OK, while a 500 after 5000 ms reports slowness.
                    ms > 4000 -> DiagnosticResult(name, CheckStatus.WARN, "Server response is slow · ${ms}ms")
                    else -> DiagnosticResult(name, CheckStatus.WARN, "Responded ${resp.code}")
                }
            }
        }.getOrElse { DiagnosticResult(name, CheckStatus.FAIL, "$name unreachable") }
    }

    /** First-byte test of the playlist's first channel stream. */
    fun checkStream(playlist: Playlist): DiagnosticResult {
        // Asks for at most one LIVE channel. An empty result and a thrown error both give SKIPPED.
        val channel = runCatching {
            runBlocking { channelRepository.channelsInPlaylist(playlist.id, "LIVE", 1) }.firstOrNull()
        }.getOrNull() ?: return DiagnosticResult("Stream reachability", CheckStatus.SKIPPED, "No channel to test")
        return runCatching {
            val start = System.currentTimeMillis()
            // With no method set this is a GET. The Range header asks for a single byte.
            val req = Request.Builder().url(channel.streamUrl)
                .header("Range", "bytes=0-0").build()
            client.newCall(req).execute().use { resp ->
                val ms = System.currentTimeMillis() - start
                // The body is closed without being read, so ms covers only the time until the
                // response headers arrived.
                resp.body?.byteStream()?.close()
                // For example, 206 in 800 ms gives OK, 206 in 3200 ms gives WARN (throttled) and
                // 404 gives WARN with its code.
                if ((resp.isSuccessful || resp.code == 206 || resp.code == 200) && ms <= 3000)
                    DiagnosticResult("Stream reachability", CheckStatus.OK, "First byte in ${ms}ms")
                else if (resp.isSuccessful || resp.code == 206 || resp.code == 200)
                    DiagnosticResult("Stream reachability", CheckStatus.WARN,
                        "Stream may be throttled or unstable · first byte ${ms}ms")
                else DiagnosticResult("Stream reachability", CheckStatus.WARN,
                    "Stream returned ${resp.code} — may be throttled or unstable")
            }
        }.getOrElse { DiagnosticResult("Stream reachability", CheckStatus.FAIL, "Stream server unreachable") }
    }

    /** Provider login authentication. */
    fun checkLogin(playlist: Playlist): DiagnosticResult = runCatching {
        // Null username or password are sent as empty strings.
        val api = serviceFactory.createApi(playlist.url)
        val resp = runBlocking {
            api.authenticate(playlist.username.orEmpty(), playlist.password.orEmpty())
        }
        // Passes the current time in epoch seconds. Only ACTIVE gives OK. Any other state name is
        // lowercased into the WARN text, and a thrown call gives FAIL.
        val status = UserInfoMapper.toAccountStatus(
            resp.userInfo, System.currentTimeMillis() / 1000)
        when (status.state) {
            AccountState.ACTIVE -> DiagnosticResult("Provider login", CheckStatus.OK, "Login accepted")
            else -> DiagnosticResult("Provider login", CheckStatus.WARN,
                "Login reachable but account ${status.state.name.lowercase()}")
        }
    }.getOrElse { DiagnosticResult("Provider login", CheckStatus.FAIL, "Login server unreachable") }

}
