/*
 * check sends one request without following redirects and sorts the answer into refused, server
 * error, intercepted or answering, falling back to a DNS-over-HTTPS comparison when the host is
 * unknown. panelAuth logs in at player_api.php with a client the caller chooses and maps the HTTP
 * code and account state to a result. Both probe clients are built lazily from the shared client.
 */
package com.telvivik.player.data.servers

import android.os.SystemClock
import app.data.model.AccountState
import app.data.model.DnsProvider
import app.errors.ErrorMapper
import app.xtream.UserInfoMapper
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.remote.xtream.XtreamUserInfo
import java.io.IOException
import java.net.Proxy
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Probes the official servers: whether a server answers from this network ([check]) and whether
 * it accepts the panel login ([fetchServers] / [panelAuth]). Callers name it Prober as well.
 */
class ServerHealthChecker(
    private val client: OkHttpClient,
    private val json: Json,
    private val networkConfig: NetworkConfig,
) {
    /** Short timeouts, so a dead server is given up on quickly; redirects are followed. */
    val probeClient: OkHttpClient by lazy {
        // Built with newBuilder, so it keeps the shared client's other settings; the call timeout
        // caps the whole request at 12 seconds.
        client.newBuilder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .callTimeout(12, TimeUnit.SECONDS)
            .build()
    }

    /** The probe client without any proxy, for checking the direct path while the relay runs. */
    val directClient: OkHttpClient by lazy { probeClient.newBuilder().proxy(Proxy.NO_PROXY).build() }

    /** Pauses before a login retry. */
    val retryPauses = longArrayOf(1_500L)

    /** Whether [url] answers from this network. [bypassRelay] checks the direct path. */
    suspend fun check(url: String, bypassRelay: Boolean = false): ProbeResult = withContext(Dispatchers.IO) {
        // A URL OkHttp cannot parse yields BAD_URL without any network call.
        val target = url.trim().toHttpUrlOrNull() ?: return@withContext NoAnswer("BAD_URL")
        // Redirects are not followed: a redirect to another host is how an ISP block page shows.
        val noRedirect = (if (bypassRelay) directClient else probeClient).newBuilder()
            .followRedirects(false).followSslRedirects(false).build()
        // elapsedRealtime is monotonic, so clock changes do not distort latency; the coerce turns
        // a sub-millisecond answer into 1 rather than 0.
        val started = SystemClock.elapsedRealtime()
        try {
            noRedirect.newCall(Request.Builder().url(target).build()).execute().use { response ->
                val latency = (SystemClock.elapsedRealtime() - started).toInt().coerceAtLeast(1)
                val code = response.code
                val movedTo = response.header("Location")?.let { target.resolve(it) }
                when {
                    code == 403 || code == 429 -> RefusedResult(code)
                    code >= 500 -> ServerErrorResult(code)
                    code in 300..399 && movedTo != null && movedTo.host != target.host -> InterceptedResult(code)
                    else -> AnswersResult(latency)
                }
            }
        } catch (e: UnknownHostException) {
            // Only an unknown host gets the resolver comparison; a BLOCKED verdict reports a DNS
            // block, any other plain DNS failure.
            if (dnsCheck().checkHost(target.host) == ServerStatus.BLOCKED) DnsBlockedResult.INSTANCE else NoAnswer("DNS")
        } catch (e: IOException) {
            // Other I/O failures, timeouts included, are named by their exception class.
            NoAnswer(e.javaClass.simpleName)
        }
    }

    /** The DNS-block check against the public DNS-over-HTTPS resolvers. */
    private fun dnsCheck() = ServerBlockChecker(
        listOf(DnsProvider.CLOUDFLARE, DnsProvider.GOOGLE, DnsProvider.QUAD9).map {
            // A new checker with three resolvers is built per DNS failure; !! throws if one of
            // these providers has no DoH URL.
            networkConfig.buildDohResolver(it.name, it.dohUrl!!, emptyList<String>())
        },
    )

    /** One panel login at [baseUrl]/player_api.php; blocking, callers run it on the IO dispatcher. */
    fun panelAuth(baseUrl: String, username: String, password: String, client: OkHttpClient): ReachableProbeResult {
        val base = baseUrl.trim().let { if (it.contains("://")) it else "http://$it" }.trimEnd('/')
        val url = "$base/player_api.php".toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("username", username)
            ?.addQueryParameter("password", password)
            ?.build() ?: return Unreachable("BAD_URL")
        val started = SystemClock.elapsedRealtime()
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val latency = (SystemClock.elapsedRealtime() - started).toInt().coerceAtLeast(1)
                // 401 to 404 are checked before the general failure check; returning from inside
                // use still closes the response.
                if (response.code in notFoundCodes) return LoginRejected(ErrorMapper.infoForCode(response.code), latency)
                if (!response.isSuccessful) return HttpErrorResult(response.code)
                // A body that is not a JSON object, has no user_info or does not decode means the
                // host is not a panel.
                val info = runCatching {
                    json.parseToJsonElement(response.body?.string().orEmpty()).jsonObject["user_info"]
                        ?.let { json.decodeFromJsonElement(XtreamUserInfo.serializer(), it) }
                }.getOrNull() ?: return Unreachable("NOT_A_PANEL")
                val now = System.currentTimeMillis() / 1000
                // The account is known here but cannot play: its state maps to the panel status code.
                when (UserInfoMapper.toAccountStatus(info, now).state) {
                    // UNKNOWN counts as online, so an unreadable account state is not reported as
                    // rejected.
                    AccountState.ACTIVE, AccountState.UNKNOWN -> OnlineResult(latency)
                    AccountState.INVALID_CREDENTIALS -> LoginRejected(null, latency)
                    AccountState.EXPIRED -> LoginRejected(ErrorMapper.infoForCode(451), latency)
                    AccountState.NO_MORE_CONNECTIONS -> LoginRejected(ErrorMapper.infoForCode(453), latency)
                    else -> LoginRejected(ErrorMapper.infoForCode(452), latency)
                }
            }
        } catch (e: IOException) {
            // Only I/O failures are caught here; other exceptions reach the caller.
            Unreachable(e.javaClass.simpleName)
        }
    }

    companion object {
        /** HTTP answers of a panel that does not know the login. */
        @JvmStatic
        val notFoundCodes: IntRange = 401..404
    }
}
