package com.telvivik.player.data.network

import android.app.Application
import app.data.model.DnsProvider
import app.data.model.NetworkProfile
import app.data.model.PageStatus
import app.data.model.ProxyConfig
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.Proxy
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkConfigTest {
    private val config = NetworkConfig()

    private fun useProxy(status: PageStatus, host: String = "127.0.0.1", port: Int = 3128, user: String? = null, pass: String? = null) {
        config.profile = NetworkProfile().copy(proxy = ProxyConfig(status, host, port, user, pass))
    }

    @Test
    fun httpProxyWithCredentialsCarriesTheAppClientsRequests() {
        // The mock server plays the HTTP proxy: it asks for credentials once, then answers.
        MockWebServer().use { proxy ->
            proxy.enqueue(MockResponse().setResponseCode(407).addHeader("Proxy-Authenticate", "Basic realm=\"p\""))
            proxy.enqueue(MockResponse().setBody("ok"))
            useProxy(PageStatus.HTTP, proxy.hostName, proxy.port, "me", "secret")
            val client = OkHttpClient.Builder()
                .dns(AppDnsResolver(config))
                .proxySelector(AppProxySelector(config))
                .proxyAuthenticator(ProxyAuthenticator(config))
                .build()
            val body = client.newCall(Request.Builder().url("http://panel.example/player_api.php").build()).execute().use { it.body!!.string() }
            assertEquals("ok", body)
            assertNull(proxy.takeRequest().getHeader("Proxy-Authorization"))
            val second = proxy.takeRequest()
            assertEquals("http://panel.example/player_api.php", second.requestLine.split(" ")[1])
            assertEquals("Basic bWU6c2VjcmV0", second.getHeader("Proxy-Authorization"))
        }
    }

    @Test
    fun proxyTypeFollowsProfileAndRelayNeedsARunningRelay() {
        val selector = AppProxySelector(config)
        val uri = URI("http://panel.example/")
        assertEquals(listOf(Proxy.NO_PROXY), selector.select(uri))
        useProxy(PageStatus.SOCKS)
        assertEquals(Proxy.Type.SOCKS, (selector.select(uri).single() as Proxy).type())
        useProxy(PageStatus.RELAY)
        assertEquals(listOf(Proxy.NO_PROXY), selector.select(uri))
        config.isRelayRunning = true
        assertEquals(Proxy.Type.SOCKS, (selector.select(uri).single() as Proxy).type())
        // Media clients skip the proxy when the profile says so.
        useProxy(PageStatus.HTTP)
        assertEquals(Proxy.NO_PROXY, config.applySettings(OkHttpClient()).proxy)
    }

    @Test
    fun dnsProviderPicksSystemOrCachedDohResolver() {
        assertSame(Dns.SYSTEM, config.dnsResolver)
        config.profile = NetworkProfile().copy(dnsProvider = DnsProvider.CUSTOM, customDohUrl = "  ")
        assertSame(Dns.SYSTEM, config.dnsResolver)
        config.profile = NetworkProfile().copy(dnsProvider = DnsProvider.CLOUDFLARE)
        val doh = config.dnsResolver
        assertTrue(doh is DnsOverHttps)
        assertEquals("https://cloudflare-dns.com/dns-query", (doh as DnsOverHttps).url.toString())
        assertSame(doh, config.dnsResolver)
    }
}
