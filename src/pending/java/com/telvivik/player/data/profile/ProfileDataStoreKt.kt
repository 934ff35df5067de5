package com.telvivik.player.data.profile

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.telvivik.player.data.metadata.MetadataMapper
import host.ComposeHostView
import store.createNamedScope

/**
 * Preferences store named "telvivik_profiles", created once per process through a property
 * delegate.
 */
val Context.profilePrefsStore: DataStore<Preferences> by createNamedScope(ComposeHostView(10, MetadataMapper(6)), "telvivik_profiles")
