/*
 * Declares the ad_config Preferences DataStore as a Context extension, shared by the ad config
 * repository.
 */
package com.telvivik.player.data.ads

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.adConfigStore: DataStore<Preferences> by preferencesDataStore(
    name = "ad_config"
)
