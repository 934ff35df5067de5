/*
 * Stores and reads back an ad configuration in the ad_config Preferences DataStore, along with the
 * second at which it was saved. saveConfig writes every field and the fetchedAt time in one edit.
 * loadConfig rebuilds an AdConfig, using defaults for any missing key. getCacheAgeSeconds reports
 * how long ago the last save happened. Errors are swallowed: reads fall back to defaults or the
 * largest possible age, and a failed save is ignored.
 */
package com.telvivik.player.data.ads

import android.content.Context
import androidx.datastore.preferences.core.edit
import ads.AdConfig
import kotlinx.coroutines.flow.first

class AdConfigRepository(private val context: Context) {
    suspend fun getCacheAgeSeconds(nowSec: Long): Long {
        return try {
            val prefs = context.adConfigStore.data.first()
            // If nothing was ever saved, fetchedAt is 0, so the age equals nowSec; for example,
            // nowSec 1000 gives 1000.
            val fetchedAt = (prefs[AdsPrefKeys.fetchedAt] ?: 0L)
            nowSec - fetchedAt
        } catch (e: Throwable) {
                // A read failure reports the largest possible age, so any age-based check treats
                // the cache as stale.
                Long.MAX_VALUE
            }
    }

    suspend fun loadConfig(): AdConfig {
        return try {
            val prefs = context.adConfigStore.data.first()
            // Missing keys get defaults: enabled falls back to false, while the other flags fall
            // back to true.
            AdConfig(
                enabled = prefs[AdsPrefKeys.enabled] ?: false,
                banner1 = prefs[AdsPrefKeys.banner1] ?: true,
                banner2 = prefs[AdsPrefKeys.banner2] ?: true,
                interstitial = prefs[AdsPrefKeys.interstitial] ?: true,
                freq = prefs[AdsPrefKeys.freq] ?: 30,
                maxVideo = prefs[AdsPrefKeys.maxVideo] ?: 30,
                ttl = prefs[AdsPrefKeys.ttl] ?: 900,
                analytics = prefs[AdsPrefKeys.analytics] ?: true
            )
        } catch (e: Throwable) {
                // A read failure returns AdConfig's no-argument defaults instead of the per-key
                // defaults above.
                AdConfig()
            }
    }

    suspend fun saveConfig(cfg: AdConfig, nowSec: Long) {
        try {
            context.adConfigStore.edit { prefs ->
                prefs[AdsPrefKeys.enabled] = cfg.enabled
                prefs[AdsPrefKeys.banner1] = cfg.banner1
                prefs[AdsPrefKeys.banner2] = cfg.banner2
                prefs[AdsPrefKeys.interstitial] = cfg.interstitial
                prefs[AdsPrefKeys.freq] = cfg.freq
                prefs[AdsPrefKeys.maxVideo] = cfg.maxVideo
                prefs[AdsPrefKeys.ttl] = cfg.ttl
                prefs[AdsPrefKeys.analytics] = cfg.analytics
                // fetchedAt is written in the same edit as the values, so the age from
                // getCacheAgeSeconds always describes this snapshot.
                prefs[AdsPrefKeys.fetchedAt] = nowSec
            }
        } catch (e: Throwable) {
            }
    }
}
