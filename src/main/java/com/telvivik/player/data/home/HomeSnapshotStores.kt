/*
 * Provides the shared home_snapshot preferences DataStore as a Context extension property.
 */
package com.telvivik.player.data.home

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.homeSnapshotStore by preferencesDataStore(name = "home_snapshot")
