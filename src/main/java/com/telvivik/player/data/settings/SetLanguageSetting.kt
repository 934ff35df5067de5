/*
 * Passing null removes the audio language entry, leaving it unset for readers. Any other string,
 * even an empty one, is stored as given.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setLanguageSetting(lang: String?) {
        if (lang == null) remove(SettingsKeys2.getAudioLang())
        else this[SettingsKeys2.getAudioLang()] = lang
    }
