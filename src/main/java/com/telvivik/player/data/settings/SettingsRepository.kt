/*
 * Every write runs through the private edit helper as one DataStore transaction, and every read
 * takes the first value of store.data, a snapshot at call time. The settings flow is
 * SettingsFlowTransform over store.data. Most setters hand a block or key helper from elsewhere in
 * the package to edit, so the keys they touch are decided there.
 */
package com.telvivik.player.data.settings

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.data.model.AppSettings
import app.data.model.AspectRatio
import app.data.model.BufferProfile
import app.data.model.Category2
import app.data.model.DnsProvider
import app.data.model.NetworkProfile
import app.data.model.ProxyConfig
import app.device.DeviceInfo2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * App settings in the DataStore `telvivik_settings` (keys in [SettingsKeys2]). Each write goes
 * through one of the edit blocks of this package.
 */
class SettingsRepository(private val context: Context, val deviceClassifier: DeviceInfo2) {

    /**
     * A getter, not a stored field, so context.dataStore is looked up on each access.
     */
    private val store get() = context.dataStore

    private suspend fun edit(block: suspend (MutablePreferences) -> Unit) {
        store.edit { block(it) }
    }

    /**
     * Null when the key was never written; callers supply their own defaults.
     */
    private suspend fun <T> read(key: Preferences.Key<T>): T? = store.data.first()[key]

    /** Every change of the store, as a complete [AppSettings] with defaults filled in. */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("settingsFlow")
    val settings: Flow<AppSettings> = SettingsFlowTransform(store.data, this) as Flow<AppSettings>

    /** The same flow, for callers that ask for it by its getter name. */
    fun getSettings(): Flow<AppSettings> = settings

    /**
     * distinctUntilChanged drops emissions where other settings changed but this flag did not.
     */
    val enableMetadataEnrichment: Flow<Boolean>
        get() = settings.map { it.metadataEnrichment }.distinctUntilChanged()

    /**
     * All fields go in a single edit, so observers never see half of them saved.
     */
    suspend fun save(settings: AppSettings) = edit { it.SaveAllSettings(settings) }

    /** The custom accent colour (ARGB), read back as AppSettings.customAccentArgb. */
    suspend fun saveLongT(argb: Long) = edit { it[SettingsKeys2.CUSTOM_ACCENT] = argb }

    suspend fun setCurrentPlaylistId(id: Long) = edit(SaveIdSetting(id))

    suspend fun saveAspectRatio(mode: AspectRatio) = edit(SaveModeSetting(mode))

    /**
     * Some setters pass a block object to edit and others wrap a helper in a lambda; either way
     * the write is one transaction.
     */
    suspend fun saveBufferProfile(profile: BufferProfile) = edit { setProfileSetting(it, profile) }

    suspend fun saveDnsProvider(provider: DnsProvider) = edit { setProviderSetting(it, provider) }

    suspend fun saveCategory(sections: Category2) = edit(syncPrefsAction(sections))

    suspend fun saveProxyConfig(proxy: ProxyConfig) = edit { SaveProxySettings(proxy)(it) }

    /** Writes every field of the network profile (DNS, DoH URL, proxy, retries, format, prefetch) in one edit. */
    suspend fun saveNetwork(n: NetworkProfile) = edit {
        // The whole profile is written in one edit, so observers of settings see it change at once
        // rather than field by field.
        setProviderSetting(it, n.dnsProvider); setUrlSetting(it, n.customDohUrl); SaveProxySettings(n.proxy)(it)
        SaveEnabledSetting(n.excludeMediaFromProxy)(it); it.setBoolSettingH(n.autoRetry); it.setIntSettingU(n.retryCount)
        it.setIntSettingV(n.retryDelayMs); it.setBoolSettingT(n.reconnectOnDrop); it.setBoolSettingL(n.lowRamNetwork)
        // The format is stored as its enum constant name.
        it.setBoolSettingI(n.disableMetadataPrefetch); it[SettingsKeys2.getNetPreferFormat()] = n.preferredFormat.name
    }

    /** True sends media requests around the proxy. */
    suspend fun saveDirectFlag(enabled: Boolean) = edit { SaveEnabledSetting(enabled)(it) }

    /** The parental PIN hash; null clears it. */
    suspend fun saveStringS(hash: String?) = edit { it.setStringSettingY(hash) }

    /** Key of the playlist URL kept from before the relay moved a playlist. */
    fun relayPrevUrlKey(playlistId: Long): Preferences.Key<String> =
        stringPreferencesKey("relay_prev_url_$playlistId")

    suspend fun saveRelayUrl(playlistId: Long, url: String?) = edit { SavePlaylistUrl(url, this, playlistId)(it) }

    /**
     * Reads the key relayPrevUrlKey builds, e.g. relay_prev_url_5 for playlist 5; null when
     * nothing is kept.
     */
    suspend fun getRelayPrevUrl(playlistId: Long): String? = read(relayPrevUrlKey(playlistId))

    /** Last catalog relabel run, in epoch seconds; 0 when none is recorded. */
    suspend fun playlistPosition(): Long = read(SettingsKeys2.getCatalogRelabelAt()) ?: 0L

    suspend fun savePlaylistPosition(epochSec: Long) = edit { setEpochSecSetting(it, epochSec) }

    /** Ids of the playlists whose catch-up listings have been fetched once. */
    suspend fun getCatchupPositionIds(): Set<Long> =
        (read(SettingsKeys2.getCatchupScanned()) ?: "").split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()

    suspend fun markCatchupRefreshed(playlistId: Long) = edit { it.AddPlaylistIdSetting(playlistId) }

    suspend fun saveServerEntry(fromName: String, toName: String, atSec: Long) =
        edit(setRecallPositionAction(fromName, toName, atSec))

    /**
     * A record missing its from or to name gives null, while a missing time becomes 0.
     */
    suspend fun getLastSwitch(): ServerSwitchRecord? {
        // One snapshot, so from, to and time come from the same state.
        val prefs = store.data.first()
        val from = prefs[SettingsKeys2.getServerSwitchFrom()] ?: return null
        val to = prefs[SettingsKeys2.getServerSwitchTo()] ?: return null
        return ServerSwitchRecord(from, to, prefs[SettingsKeys2.getServerSwitchAt()] ?: 0L)
    }

    /** The server probe snapshot (JSON). */
    suspend fun getStringSetting(): String? = read(SettingsKeys2.getServerProbes())

    suspend fun saveProbeSnapshot(json: String) = edit { it.SetJsonSetting(json) }

    suspend fun getLastVpnState(): String? = read(SettingsKeys2.getServerVpnPin())

    suspend fun setLastVpnState(state: String?) = edit { it.SetPinSetting(state) }

    /**
     * False when never set.
     */
    suspend fun isOnStreamingForVpn(): Boolean = read(SettingsKeys2.getServerMovedForVpn()) ?: false

    suspend fun setOnStreamingForVpn(moved: Boolean) = edit { it.SetMovedSetting(moved) }

    suspend fun getPreVpnUrl(): String? = read(SettingsKeys2.getServerBeforeVpn())

    suspend fun setPreVpnUrl(url: String?) = edit { it.SetUrlSetting2(url) }
}
