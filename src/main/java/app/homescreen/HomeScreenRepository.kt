/*
 * Keeps one string per profile in the home-screen DataStore, keyed by profile id. liveUidFlow
 * re-reads the current profile's entry on every store change, fetch clears one profile's entry,
 * and saveRecentLiveUid edits the current profile's entry.
 */
package app.homescreen

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.telvivik.player.data.profile.ProfileFetcher
import com.telvivik.player.data.profile.ProfileStateHolder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class HomeScreenRepository(
    @JvmField
    val context: Context,
    @JvmField
    val profileRepository: ProfileStateHolder
) : ProfileFetcher {
    /**
     * transformLatest cancels the previous profile's store collection whenever a new id arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmField
    val liveUidFlow: Flow<String?> = profileRepository.getId().transformLatest(recentLiveUidsTransform(this))

    /**
     * Profile 7 maps to "recent_live_uids7".
     */
    internal fun recentLiveUidsKey(profileId: Long): Preferences.Key<String> =
        stringPreferencesKey("recent_live_uids$profileId")

    override suspend fun fetch(profileId: Long) {
        context.homeScreenStore.edit { prefs ->
            prefs.remove(recentLiveUidsKey(profileId))
        }
    }

    suspend fun saveRecentLiveUid(uid: String) {
        // Blank or whitespace-only uids return before any store access.
        if (uid.isBlank()) {
            return
        }
        // Takes only the id current at call time.
        val profileId = profileRepository.getId().first()
        val key = recentLiveUidsKey(profileId)
        context.homeScreenStore.edit { prefs ->
            RecentUidRemover(key, uid)(prefs)
        }
    }
}
