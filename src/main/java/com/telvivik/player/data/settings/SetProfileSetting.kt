package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.data.model.BufferProfile

/** Stores the name of the enum constant. */
    fun setProfileSetting(
        prefs: MutablePreferences,
        profile: BufferProfile,
    ) {
        // Stores the constant name, so renaming a BufferProfile constant leaves previously saved
        // values unmatched.
        prefs[SettingsKeys2.getBuffer()] = profile.name
    }
