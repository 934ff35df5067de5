/*
 * Keeps renew-reminder settings in a Preferences DataStore. fetchAppConfig pulls remote
 * configuration, normalises its flags, URLs and reminder days into a RenewConfig, and writes it as
 * JSON under one key. The renew flow reads that key back and decodes it, so collectors see each
 * new save. Failures along the way are swallowed: a missing api, a failed request, a failed write,
 * unreadable storage or bad JSON. Fetching then changes nothing, and reading yields a default
 * RenewConfig.
 */
package com.telvivik.player.data.config

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import device.DeviceIdProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

class AppConfigRepository(
    private val context: Context,
    private val api: ConfigApi?,
    private val deviceIdProvider: DeviceIdProvider,
    private val json: Json
) {
    private companion object {
        const val PLATFORM = "ANDROID_TV"
        private val RENEW = stringPreferencesKey("renew_config")
    }

    /**
     * Read errors from the store become empty preferences, so the flow emits a default config
     * instead of failing.
     */
    val renew: Flow<RenewConfig> = context.appConfigStore.data
        .catch { emit(emptyPreferences()) }
        .map { prefs -> readRenewConfig(prefs) }

    suspend fun fetchAppConfig() {
        val apiLocal = api ?: return
        val response = runCatching {
            apiLocal.fetchConfiguration(
                PLATFORM,
                deviceIdProvider.getHashedAndroidId()
            )
        }.getOrNull() ?: return

        // Only a primitive whose content is "true" in any letter case counts as enabled; a missing
        // key gives false.
        fun JsonObject.bool(key: String): Boolean =
            get(key)?.jsonPrimitive?.content.equals("true", ignoreCase = true)

        fun JsonObject.str(key: String): String? =
            get(key)?.jsonPrimitive?.contentOrNull

        val renewReminder = response.featureFlags.bool("renewReminder")
        val renewUrl = response.urls.str("renewUrl").orEmpty()
        val whatsapp = response.urls.str("whatsapp").orEmpty()
        val telegram = response.urls.str("telegram").orEmpty()
        val renewReminderDays = response.timing.str("renewReminderDays").orEmpty()

        // Up to six distinct reminder days within 0..90
        val thresholds = renewReminderDays
            .split(',', ' ')
            .mapNotNull { token -> token.trim().toIntOrNull() }
            .filter { it in 0..90 }
            .associateBy { it }
            .keys
            .toSortedSet()
            .toList()
            .take(6)

        // For "30, 7,7 100 1" the split gives 30, an empty token, 7, 7, 100 and 1; the empty token
        // and 100 are dropped, so days becomes [1, 7, 30]. An empty result falls back to
        // DEFAULT_DAYS.
        val config = RenewConfig(
            enabled = renewReminder,
            renewUrl      = renewUrl,
            whatsapp      = whatsapp,
            telegram      = telegram,
            days = if (thresholds.isEmpty()) RenewConfig.DEFAULT_DAYS else thresholds
        )
        runCatching {
            context.appConfigStore.edit { prefs ->
                prefs[RENEW] = json.encodeToString(config)
            }
        }
    }

    private fun readRenewConfig(prefs: Preferences): RenewConfig {
        val raw = prefs[RENEW] ?: return RenewConfig()
        return runCatching { json.decodeFromString<RenewConfig>(raw) }
            .getOrElse { RenewConfig() }
    }
}
