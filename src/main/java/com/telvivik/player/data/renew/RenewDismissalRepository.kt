/*
 * The notice combines four flows (playlist settings, renew config, decoded dismissals and a
 * clock), so it is recomputed whenever any of them emits. Each playlist goes through
 * RenewalEligibilityMapper and the earliest end wins. Dismissals are stored one JSON preference
 * per playlist, and renew writes through updateDismissal with the change acknowledgeNotice builds.
 */
package com.telvivik.player.data.renew

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.telvivik.player.data.config.AppConfigRepository
import com.telvivik.player.data.config.RenewConfig
import com.telvivik.player.data.repository.PlaylistRepository
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * Subscription renewal reminders: the playlist whose subscription ends soonest and is due a
 * reminder (by the configured reminder days), and the per-playlist dismissals kept in the
 * `telvivik_renew_reminder` store.
 */
class RenewDismissalRepository(
    private val context: Context,
    private val playlistRepository: PlaylistRepository,
    appConfigRepository: AppConfigRepository,
    private val json: Json,
) {
    /** The renew links and reminder days from the app configuration. */
    val config: Flow<RenewConfig> = appConfigRepository.renew

    /**
     * Keys whose text after the prefix is not a number, and values that do not decode, are
     * dropped, so one bad entry does not break the whole map.
     */
    private val dismissals: Flow<Map<Long, RenewDismissal>> = context.renewStore.data.map { prefs ->
        prefs.asMap().mapNotNull { (key, value) ->
            val id = key.name.removePrefix(KEY_PREFIX).toLongOrNull() ?: return@mapNotNull null
            val dismissal = runCatching { json.decodeFromString(RenewDismissal.serializer(), value as String) }.getOrNull()
            dismissal?.let { id to it }
        }.toMap()
    }

    /** The reminder to show now (soonest end first), or null; re-evaluated every hour. */
    val notice: Flow<ExpiringRenewItem?> =
        combine(playlistRepository.observeSettings(), config, dismissals, flow(emitHourlyClock)) { playlists, renew, dismissed, now ->
            val zone = TimeZone.getDefault()
            val eligible = RenewalEligibilityMapper(now, zone, renew, dismissed, RenewalDateUtil.toEpochDay(now, zone))
            // Playlists the mapper returns null for are skipped, and with none left the notice is
            // null; on equal expiresAt the first in list order wins.
            playlists.mapNotNull { eligible.invoke(it) as ExpiringRenewItem? }.minByOrNull { it.expiresAt }
        }

    /** Replaces the dismissal of [playlistId] with what [update] makes of the stored one. */
    internal suspend fun updateDismissal(playlistId: Long, update: (RenewDismissal?) -> RenewDismissal) {
        val key = stringPreferencesKey(KEY_PREFIX + playlistId)
        // Read, change and write happen inside one DataStore edit, so concurrent updates are
        // applied one after the other; an undecodable stored value reaches update as null.
        context.renewStore.edit { prefs ->
            val old = prefs[key]?.let { runCatching { json.decodeFromString(RenewDismissal.serializer(), it) }.getOrNull() }
            prefs[key] = json.encodeToString(RenewDismissal.serializer(), update(old))
        }
    }

    /** The user went on to renew: this reminder step is done, and nothing shows again today. */
    suspend fun renew(item: ExpiringRenewItem) =
        updateDismissal(item.id, acknowledgeNotice(RenewNotice(item.id, item.name, item.expiresAt, item.daysLeft, item.step)))

    private companion object {
        // The id follows directly, e.g. "dismissal_42" for playlist 42; dismissals reads it back
        // by removing this prefix.
        const val KEY_PREFIX = "dismissal_"
    }
}
