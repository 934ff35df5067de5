package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.data.model.DnsProvider

/** Le champ name de l'enum est ce qui est stocké. */
    fun setProviderSetting(
        prefs: MutablePreferences,
        provider: DnsProvider,
    ) {
        // Saved by constant name, so renaming a DnsProvider constant leaves old stored values
        // unmatched.
        prefs[SettingsKeys2.getNetDns()] = provider.name
    }
