package app.homescreen

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Moves [uid] to the front of the stored list, keeping at most 10 entries. */
internal class RecentUidRemover(private val key: Preferences.Key<String>, private val uid: String) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val cur = prefs[key]?.let { it.split('\n').filter { s -> s.isNotBlank() } }
            .orEmpty()
        prefs[key] = (listOf(uid) + cur.filterNot { it == uid })
            .take(10).joinToString("\n")
    }
}
