/*
 * Receives each preferences snapshot of a profile and re-emits it to delegate in one of two
 * shapes, chosen by kind. With kind 0 it reads the newline-joined recent live UIDs and emits them
 * as a list. With any other kind it emits the watch progress decoded from the profile's progress
 * key. profile must implement the type that its branch casts to.
 */
package app.homescreen

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import alerts.reminder.WatchProgressStore
import com.telvivik.player.data.profile.ProfileFetcher
import kotlinx.coroutines.flow.FlowCollector

/** Maps a profile's preferences to its recent UIDs (kind 0) or to its decoded watch progress. */
internal class RecentUidsCollector(
    private val delegate: FlowCollector<Any?>,
    private val profile: ProfileFetcher,
    private val id: Long,
    private val kind: Int,
) : FlowCollector<Preferences> {

    override suspend fun emit(prefs: Preferences) {
        when (kind) {
            0 -> {
                // Only the key's name is reused, to rebuild a string key for reading this
                // snapshot. If profile is not that type, the cast throws out of emit.
                val uidsKey = (profile as HomeScreenRepository).recentLiveUidsKey(id).name
                // A missing value becomes an empty list and blank lines are dropped, so the lines
                // a, empty, b yield [a, b].
                val uids = prefs[stringPreferencesKey(uidsKey)]
                    ?.let { it.split('\n').filter { s -> s.isNotBlank() } }
                    .orEmpty()
                delegate.emit(uids)
            }
            else -> {
                val store = profile as WatchProgressStore
                delegate.emit(store.decodeProgress(prefs[store.progressKey(id)]))
            }
        }
    }
}
