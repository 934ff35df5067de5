/*
 * Keeps app-update state in the updateStore preferences DataStore and shares a few observable
 * flags between callers. A check result is written by saveUpdateState or saveServerTime, and both
 * also refresh the offset between the server and device clocks. readUpdateState returns one
 * snapshot as a State, and computeMandatoryAt turns the stored offset into an estimate of the
 * current server time. Prompt bookkeeping is written separately and is reset to zero whenever a
 * different version code is saved. All times are whole seconds since the epoch.
 */
package com.telvivik.player.data.update

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class UpdateRepository(private val context: Context) {
    /** Prompt gate shared by the update view models: a loading screen or a block holds the prompt back. */
    @JvmField val loading = MutableStateFlow(false)
    @JvmField val blocked = MutableStateFlow(false)
    @JvmField val status = MutableStateFlow<String?>(null)
    @JvmField val reason = MutableStateFlow<String?>(null)

    suspend fun readUpdateState(): State {
        return try {
            // first() takes a single snapshot of the store rather than following later changes.
            val p = context.updateStore.data.first()
            State(
                lastCheckedAt = p[UpdatePrefKeys.lastCheckedKey] ?: 0L,
                latestCode = p[UpdatePrefKeys.latestCodeKey] ?: 0,
                latestName = p[UpdatePrefKeys.latestNameKey] ?: "",
                firstShownAt = p[UpdatePrefKeys.firstShownKey] ?: 0L,
                lastDismissedAt = p[UpdatePrefKeys.lastDismissedKey] ?: 0L,
                dismissCount = p[UpdatePrefKeys.dismissCountKey] ?: 0,
                mandatoryAt = p[UpdatePrefKeys.mandatoryAtKey] ?: 0L,
                wasRequired = p[UpdatePrefKeys.wasRequiredKey] ?: false,
                serverSkew = p[UpdatePrefKeys.serverSkewKey] ?: 0L,
                downloadedForCode = p[UpdatePrefKeys.downloadedForKey] ?: 0
            )
        } catch (e: Throwable) {
            // Any failure while reading gives the all-default State, so callers behave as if
            // nothing is known.
            State(0L, 0, "", 0L, 0L, 0, 0L, false, 0L, 0)
        }
    }

    /**
     * Returns the current time on the server's clock, not a stored mandatory time; for example, a
     * local time of 1000 and a skew of 30 give 1030.
     */
    suspend fun computeMandatoryAt(): Long {
        val nowSec = System.currentTimeMillis() / 1000
        val skew = readUpdateState().serverSkew
        return nowSec + skew
    }

    suspend fun saveUpdateState(
        latestCode: Int,
        latestName: String,
        mandatoryAt: Long?,
        isRequired: Boolean,
        serverSeconds: Long
    ) {
        try {
            val nowLocal = System.currentTimeMillis() / 1000
            context.updateStore.edit { prefs ->
                val prev = prefs[UpdatePrefKeys.latestCodeKey] ?: 0
                prefs[UpdatePrefKeys.lastCheckedKey] = nowLocal
                prefs[UpdatePrefKeys.latestCodeKey] = latestCode
                prefs[UpdatePrefKeys.latestNameKey] = latestName
                // A null mandatoryAt is stored as 0.
                prefs[UpdatePrefKeys.mandatoryAtKey] = mandatoryAt ?: 0L
                // Once a code has been marked required, the flag stays set while the same code is
                // saved again; a new code takes only the new isRequired.
                prefs[UpdatePrefKeys.wasRequiredKey] = isRequired || (prefs[UpdatePrefKeys.wasRequiredKey] == true && prev == latestCode)
                // For example, a server time of 1050 and a local time of 1000 store a skew of 50;
                // a serverSeconds of zero or less keeps the old skew.
                if (serverSeconds > 0) prefs[UpdatePrefKeys.serverSkewKey] = serverSeconds - nowLocal
                // A different version resets the shown/dismissed tracking
                if (prev != latestCode) {
                    prefs[UpdatePrefKeys.firstShownKey] = 0L
                    prefs[UpdatePrefKeys.lastDismissedKey] = 0L
                    prefs[UpdatePrefKeys.dismissCountKey] = 0
                }
            }
        } catch (e: Throwable) {}
    }

    /**
     * Records a check that found no update by clearing the version fields while still refreshing
     * the skew; downloadedFor is left as it is, and errors reach the caller.
     */
    suspend fun saveServerTime(serverSeconds: Long) {
        context.updateStore.edit { prefs ->
            val nowLocal = System.currentTimeMillis() / 1000
            prefs[UpdatePrefKeys.lastCheckedKey] = nowLocal
            prefs[UpdatePrefKeys.latestCodeKey] = 0
            prefs[UpdatePrefKeys.latestNameKey] = ""
            prefs[UpdatePrefKeys.wasRequiredKey] = false
            prefs[UpdatePrefKeys.mandatoryAtKey] = 0L
            prefs[UpdatePrefKeys.firstShownKey] = 0L
            prefs[UpdatePrefKeys.lastDismissedKey] = 0L
            prefs[UpdatePrefKeys.dismissCountKey] = 0
            if (serverSeconds > 0) prefs[UpdatePrefKeys.serverSkewKey] = serverSeconds - (System.currentTimeMillis() / 1000)
        }
    }

    /**
     * Only the first call after a reset stores a time; later calls change nothing until the field
     * is zeroed again.
     */
    suspend fun stampFirstCheckTime() {
        try {
            context.updateStore.edit { prefs ->
                if ((prefs[UpdatePrefKeys.firstShownKey] ?: 0L) == 0L)
                    prefs[UpdatePrefKeys.firstShownKey] = (System.currentTimeMillis() / 1000)
            }
        } catch (e: Throwable) {}
    }

    /**
     * Records a dismissal: it stores the current time and adds one to the dismiss count.
     */
    suspend fun incrementCheckCount() {
        try {
            context.updateStore.edit { prefs ->
                prefs[UpdatePrefKeys.lastDismissedKey] = (System.currentTimeMillis() / 1000)
                prefs[UpdatePrefKeys.dismissCountKey] = (prefs[UpdatePrefKeys.dismissCountKey] ?: 0) + 1
            }
        } catch (e: Throwable) {}
    }

    /**
     * Also zeroes downloadedFor, but keeps lastChecked and the server skew.
     */
    suspend fun clearUpdateState() {
        try {
            context.updateStore.edit { prefs ->
                prefs[UpdatePrefKeys.downloadedForKey] = 0
                prefs[UpdatePrefKeys.mandatoryAtKey] = 0L
                prefs[UpdatePrefKeys.wasRequiredKey] = false
                prefs[UpdatePrefKeys.latestCodeKey] = 0
                prefs[UpdatePrefKeys.latestNameKey] = ""
                prefs[UpdatePrefKeys.firstShownKey] = 0L
                prefs[UpdatePrefKeys.lastDismissedKey] = 0L
                prefs[UpdatePrefKeys.dismissCountKey] = 0
            }
        } catch (e: Throwable) {}
    }

    /**
     * Stored under downloadedForKey, which readUpdateState returns as downloadedForCode.
     */
    suspend fun saveLatestCode(code: Int) {
        try {
            context.updateStore.edit { prefs -> prefs[UpdatePrefKeys.downloadedForKey] = code }
        } catch (e: Throwable) {}
    }
}
