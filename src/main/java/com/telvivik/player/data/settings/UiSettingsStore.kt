/*
 * Keeps UI state for each profile in the uiStateStore DataStore. Reads come from createPrefFlow,
 * which restarts on every id emitted by activeProfile. Writes first get the current profile id and
 * build their key with prefixedId. Every edit runs inside runCatching, so a failed write is
 * silently dropped.
 */
package com.telvivik.player.data.settings

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.telvivik.player.data.profile.ProfileFetcher
import com.telvivik.player.data.profile.ProfileStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class UiSettingsStore(
    internal val context: Context,
    private val activeProfile: ProfileStateHolder,
) : ProfileFetcher {

    /**
     * This key is not tied to a profile. A missing key reads as false. A read error emits false
     * once, and then the flow ends.
     */
    val hideContentOpened: Flow<Boolean> =
        context.uiStateStore.data
            .map { prefs -> prefs[SettingsKeys.getHideContentOpened()] == true }
            .catch { emit(false) }

    /**
     * Each literal must match the key name used on the write side, or reads will see nothing.
     */
    val recallPrevUid: Flow<String?> = createPrefFlow("recall_prev_uid")
    val lastScreen: Flow<String?> = createPrefFlow("last_screen")
    val moviesFocusedUid: Flow<String?> = createPrefFlow("movies_focused_uid")
    val seriesFocusedUid: Flow<String?> = createPrefFlow("series_focused_uid")
    val multiviewUids: Flow<String?> = createPrefFlow("multiview_uids")
    val liveCategoryId: Flow<String?> = createPrefFlow("live_category_id")

    /**
     * Runs profileKeyEmitter for the given id inside one edit. Any exception is discarded, so
     * callers get no signal.
     */
    override suspend fun fetch(id: Long) {
        runCatching {
            context.uiStateStore.edit { profileKeyEmitter(it, id) }
        }
    }

    /**
     * Applies setFlagTrue inside one edit, and any failure, including an IO error, is swallowed.
     */
    suspend fun clearAll() {
        runCatching {
            context.uiStateStore.edit { setFlagTrue(it) }
        }
    }

    // Follows the active profile and reads the key stored under that profile's prefix.
    fun createPrefFlow(key: String): Flow<String?> =
        activeProfile.id.flatMapLatest { pid -> flow<String?> { collectSettingsFlow(this as FlowCollector<Any?>, pid, this@UiSettingsStore, key) } }

    /**
     * The id comes from awaitProfileId before the key is built, so the value lands under whichever
     * profile is active at that moment.
     */
    suspend fun saveProfileValue(key: String, value: String?) {
        runCatching {
            val pid = activeProfile.awaitProfileId()
            val k = stringPreferencesKey(prefixedId(pid, key))
            context.uiStateStore.edit { setValueIfPresent(it, value, k) }
        }
    }

    /**
     * This uses the same key name that liveCategoryId reads, so the two spellings must stay
     * identical.
     */
    suspend fun setLiveCategoryId(value: String?) = saveProfileValue("live_category_id", value)

    /**
     * Unlike saveProfileValue, this writes the string directly with no null branch, under the key
     * that multiviewUids reads.
     */
    suspend fun setMultiviewUids(uids: String) {
        runCatching {
            val pid = activeProfile.awaitProfileId()
            val k = stringPreferencesKey(prefixedId(pid, "multiview_uids"))
            context.uiStateStore.edit {
                it[k] = uids
            }
        }
    }
}
