/*
 * Persists one RecordingRef per playlist as JSON in episodeWatchStore and offers clear, update and
 * observe operations. Writes go through DataStore.edit, so the read, transform and write in
 * updateProgress happen as one atomic step. Write errors are dropped, but cancellation is
 * rethrown. Stored JSON that is missing or unreadable reads back as a default RecordingRef.
 */
package alerts.reminder

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.telvivik.player.data.profile.ProfileFetcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * Keeps one JSON-encoded [RecordingRef] per playlist, keyed `watch_p<playlistId>`,
 * in [episodeWatchStore].
 */
class WatchProgressStore(private val context: Context) : ProfileFetcher {

    /**
     * ignoreUnknownKeys lets stored JSON with fields that RecordingRef lacks still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Removes the playlist's stored entry, so later reads yield a default RecordingRef.
     */
    override suspend fun fetch(playlistId: Long) {
        try {
            context.episodeWatchStore.edit { prefs ->
                prefs.remove(progressKey(playlistId))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // failures are ignored
        }
    }

    suspend fun updateProgress(playlistId: Long, transform: (RecordingRef) -> RecordingRef) {
        try {
            context.episodeWatchStore.edit { prefs ->
                val key = progressKey(playlistId)
                prefs[key] = json.encodeToString(RecordingRef.serializer(), transform(decodeProgress(prefs[key])))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // failures are ignored
        }
    }

    fun snapshotFlow(playlistId: Long): Flow<RecordingRef> =
        context.episodeWatchStore.data.map { prefs -> decodeProgress(prefs[progressKey(playlistId)]) }

    fun decodeProgress(raw: String?): RecordingRef {
        raw ?: return RecordingRef()
        return runCatching {
            json.decodeFromString(RecordingRef.serializer(), raw)
        }.getOrDefault(RecordingRef())
    }

    /**
     * For playlist 42, the key is "watch_p42".
     */
    fun progressKey(playlistId: Long) = stringPreferencesKey("watch_p$playlistId")
}
