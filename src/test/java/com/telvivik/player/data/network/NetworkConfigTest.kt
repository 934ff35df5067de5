/*
 * Checks how NetworkConfig turns a saved network profile into proxy decisions. It covers whether a
 * client derived for media keeps the source client's proxy, and when createProxy returns a proxy
 * at all. Each test builds a fresh config through the config helper, which sets the profile before
 * anything is asked.
 */
package com.telvivik.player.data.network

import app.data.model.NetworkProfile
import app.data.model.PageStatus
import app.data.model.ProxyConfig
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.Proxy

class NetworkConfigTest {
    /**
     * excludeMedia defaults to true, so tests only state it when it differs.
     */
    private fun config(proxy: ProxyConfig, excludeMedia: Boolean = true) = NetworkConfig().apply {
        setProfile(NetworkProfile().copy(proxy = proxy, excludeMediaFromProxy = excludeMedia))
    }

    @Test
    fun mediaClientsBypassAnActiveProxyOnlyWhenExcluded() {
        // The source client carries its own HTTP proxy, so each assertion shows whether the
        // derived client kept it.
        val source = OkHttpClient.Builder().proxy(Proxy(Proxy.Type.HTTP, java.net.InetSocketAddress.createUnresolved("p", 8080))).build()
        val http = ProxyConfig(PageStatus.HTTP, "127.0.0.1", 8080)
        val media = config(http).applySettings(source)
        // With an HTTP proxy active and media excluded, the derived client goes direct, has no
        // call timeout and gets its own connection pool instead of the source's.
        assertEquals(Proxy.NO_PROXY, media.proxy)
        assertEquals(0, media.callTimeoutMillis)
        assertNotSame(source.connectionPool, media.connectionPool)
        // Turning exclusion off, or having no proxy at all, leaves the source client's proxy in
        // place.
        assertEquals(source.proxy, config(http, excludeMedia = false).applySettings(source).proxy)
        assertEquals(source.proxy, config(ProxyConfig()).applySettings(source).proxy)
    }

    @Test
    fun theRelayProxyIsOfferedOnlyWhileTheRelayRuns() {
        val relay = config(ProxyConfig(PageStatus.RELAY, "127.0.0.1", 10808))
        // A RELAY profile yields null until isRelayRunning is set, then a SOCKS proxy. An HTTP
        // profile gives an HTTP proxy at once, and a default ProxyConfig gives null.
        assertNull(relay.createProxy())
        relay.isRelayRunning = true
        assertEquals(Proxy.Type.SOCKS, relay.createProxy()!!.type())
        assertEquals(Proxy.Type.HTTP, config(ProxyConfig(PageStatus.HTTP, "127.0.0.1", 3128)).createProxy()!!.type())
        assertNull(config(ProxyConfig()).createProxy())
    }
}
