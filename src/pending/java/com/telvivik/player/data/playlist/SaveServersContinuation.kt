/*
 * Writes three PlaylistCacheKeys entries into one MutablePreferences edit: the host list joined by
 * newlines, the server snapshot encoded as a JSON list, and the fetch time.
 */
package com.telvivik.player.data.playlist

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.builtins.ListSerializer

private suspend fun saveServers(
    write: MutablePreferences,
    flat: List<String>,
    repo: PlaylistHostCache,
    snapshot: List<StoredServer>,
    now: Long,
) {
    write.set(PlaylistCacheKeys.PlaylistHostsKey, flat.joinToString("\n"))
    write.set(
        PlaylistCacheKeys.PlaylistServersKey,
        repo.json.encodeToString(ListSerializer(StoredServer.serializer()), snapshot),
    )
    write.set(PlaylistCacheKeys.PlaylistServersFetchedAtKey, now)
}
