/*
 * Copies a ProxyConfig into preferences field by field, all within the single edit it is handed.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.data.model.ProxyConfig

/** Persists the egress-proxy settings. Blank credentials clear the stored key. */
class SaveProxySettings(private val proxy: ProxyConfig) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // Stored as the enum constant's name, so renaming a constant changes what is stored.
        prefs[SettingsKeys2.getNetProxyType()] = proxy.status.name
        prefs[SettingsKeys2.getNetProxyHost()] = proxy.host
        prefs[SettingsKeys2.getNetProxyPort()] = proxy.port
        // Username and password are checked independently, so a blank username alongside a set
        // password still stores the password.
        if (proxy.username.isNullOrBlank()) prefs.remove(SettingsKeys2.getNetProxyUser()) else prefs[SettingsKeys2.getNetProxyUser()] = proxy.username
        if (proxy.password.isNullOrBlank()) prefs.remove(SettingsKeys2.getNetProxyPass()) else prefs[SettingsKeys2.getNetProxyPass()] = proxy.password
    }
}
