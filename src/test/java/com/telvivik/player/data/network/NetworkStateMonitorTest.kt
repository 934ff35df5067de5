/*
 * Checks that NetworkStateMonitor reads the active network when it is built and then follows the
 * ConnectivityManager callback it registers. Robolectric shadows supply the connectivity service.
 * Capabilities are set on the shadow manager before the monitor exists, and the test calls the
 * registered callback directly to simulate a loss and a change of capabilities.
 */
package com.telvivik.player.data.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkStateMonitorTest {
    @Test
    fun followsNetworkCallbacks() {
        val context = RuntimeEnvironment.getApplication()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork!!
        val metered = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // Only INTERNET is present, so the network is online but metered, and the state's second
        // value is false.
        shadowOf(cm).setNetworkCapabilities(network, metered)

        val monitor = NetworkStateMonitor(context)
        assertEquals(NetworkState(true, false), monitor.state.value)

        // single() also asserts that the monitor registered exactly one callback.
        val callback = shadowOf(cm).networkCallbacks.single()
        callback.onLost(network)
        assertFalse(monitor.isOnline())

        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }
        // Adding NOT_METERED after the loss brings the state back to online and unmetered, and
        // refreshState agrees that the device is online.
        callback.onCapabilitiesChanged(network, wifi)
        assertEquals(NetworkState(true, true), monitor.state.value)
        assertTrue(monitor.refreshState().online)
    }
}
