/*
 * Checks that ApiHosts.normalizeHosts cleans a relay host list, and that it falls back to a fixed
 * default pair when nothing usable remains.
 */
package com.telvivik.player.data.network

import org.junit.Assert.assertEquals
import org.junit.Test

class ApiHostsTest {
    @Test
    fun relayHostsGetASchemeLoseTrailingSlashesAndRepeatsOfTheSameHostAndPort() {
        val hosts = ApiHosts.normalizeHosts(
            listOf(" relay-c.example/ ", "http://relay-c.example:80", "", "https://relay-d.example//"),
        )
        assertEquals(listOf("http://relay-c.example", "https://relay-d.example"), hosts)
    }

    @Test
    fun noUsableHostFallsBackToTheDefaults() {
        val defaults = listOf("http://relay-a.example", "http://relay-b.example")
        // Both a null list and a list of blanks give the defaults.
        assertEquals(defaults, ApiHosts.normalizeHosts(null))
        assertEquals(defaults, ApiHosts.normalizeHosts(listOf(" ", "")))
    }
}
