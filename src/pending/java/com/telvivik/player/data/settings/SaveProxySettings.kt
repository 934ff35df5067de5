package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.data.model.ProxyConfig

/** Persists the egress-proxy settings. Blank credentials clear the stored key. */
class SaveProxySettings(private val proxy: ProxyConfig) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // The mode is stored by enum name; renaming an enum constant makes previously saved values
        // unreadable.
        prefs[netProxyMode] = proxy.mode.name
        prefs[netProxyHost] = proxy.host
        prefs[netProxyPort] = proxy.port
        // Blank or null credentials remove the key, so a stale username never survives an edit.
        if (proxy.user.isNullOrBlank()) prefs.remove(netProxyUser) else prefs[netProxyUser] = proxy.user
        if (proxy.pass.isNullOrBlank()) prefs.remove(netProxyPass) else prefs[netProxyPass] = proxy.pass
    }
}
