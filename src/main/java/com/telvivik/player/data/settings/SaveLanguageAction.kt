package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/** Persists the chosen subtitle language (or clears it). */
internal class SaveLanguageAction(private val lang: String?) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // A null language removes the key rather than storing a value, so readers see it as unset.
        if (lang == null) prefs.remove(SettingsKeys2.getSubLang()) else prefs[SettingsKeys2.getSubLang()] = lang
    }
}
