package com.telvivik.player.data.playlist

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the official-host cache ([hostStore]). */
object HostStoreKeys {
    /** Normalized official hosts, one a line. */
    val HOSTS = stringPreferencesKey("hosts")
    /** The stored servers as a JSON list of [StoredServer]. */
    val SERVERS = stringPreferencesKey("servers")
    /** When the list was last fetched, epoch seconds. */
    val FETCHED_AT = longPreferencesKey("fetched_at")
}
