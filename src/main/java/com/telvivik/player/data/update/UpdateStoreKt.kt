/*
 * Declares the app_update preferences DataStore that the repository reaches as
 * Context.updateStore.
 */
package com.telvivik.player.data.update

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.updateStore: DataStore<Preferences> by preferencesDataStore(name = "app_update")
