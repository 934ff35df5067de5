/*
 * Copies the values of an AppSettings object into DataStore preferences, using one key per value
 * from the SettingsKeys2 getters. The buffer profile and aspect ratio are stored as name strings.
 * The three optional strings either set their key or clear it. The function only changes the
 * receiver, so nothing is saved until the surrounding edit commits.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.telvivik.player.data.settings.SettingsKeys2.getAspect as aspect
import com.telvivik.player.data.settings.SettingsKeys2.getAudioLang as audioLang
import com.telvivik.player.data.settings.SettingsKeys2.getAutoReconnect as autoReconnect
import com.telvivik.player.data.settings.SettingsKeys2.getBuffer as buffer
import com.telvivik.player.data.settings.SettingsKeys2.getClock24h as clock24h
import com.telvivik.player.data.settings.SettingsKeys2.getEnrichment as enrichment
import com.telvivik.player.data.settings.SettingsKeys2.getEpgHours as epgHours
import com.telvivik.player.data.settings.SettingsKeys2.getHideLocked as hideLocked
import com.telvivik.player.data.settings.SettingsKeys2.getHwDecoding as hwDecoding
import com.telvivik.player.data.settings.SettingsKeys2.getLockSettings as lockSettings
import com.telvivik.player.data.settings.SettingsKeys2.getLowRam as lowRam
import com.telvivik.player.data.settings.SettingsKeys2.getParentalEnabled as parentalEnabled
import com.telvivik.player.data.settings.SettingsKeys2.getParentalPin as parentalPin
import com.telvivik.player.data.settings.SettingsKeys2.getRecPadEnd as recPadEnd
import com.telvivik.player.data.settings.SettingsKeys2.getRecPadStart as recPadStart
import com.telvivik.player.data.settings.SettingsKeys2.getResumeLast as resumeLast
import com.telvivik.player.data.settings.SettingsKeys2.getShowCw as showCw
import com.telvivik.player.data.settings.SettingsKeys2.getShowLogos as showLogos
import com.telvivik.player.data.settings.SettingsKeys2.getSubLang as subLang
import com.telvivik.player.data.settings.SettingsKeys2.getWatchedPct as watchedPct
import app.data.model.AppSettings

/**
 * Each listed key is overwritten, so values from an earlier save are replaced rather than merged,
 * and keys not named here stay as they were.
 */
suspend fun MutablePreferences.SaveAllSettings(settings: AppSettings) {
        this[hwDecoding()] = settings.hardwareDecoding
        // Only the name string is kept, so reading it back means matching that exact name, and a
        // renamed entry would no longer match saved data.
        this[buffer()] = settings.bufferProfile.name
        this[aspect()] = settings.aspectRatio.name
        this[autoReconnect()] = settings.autoReconnect
        this[parentalEnabled()] = settings.parentalEnabled
        this[hideLocked()] = settings.hideLockedContent
        this[lockSettings()] = settings.lockSettings
        this[showLogos()] = settings.showChannelLogos
        this[clock24h()] = settings.clock24h
        this[resumeLast()] = settings.resumeLastScreen
        this[enrichment()] = settings.metadataEnrichment
        this[watchedPct()] = settings.watchedThresholdPct
        this[showCw()] = settings.showContinueWatching
        this[epgHours()] = settings.epgRefreshHours
        this[recPadStart()] = settings.recPadStartMin
        this[recPadEnd()] = settings.recPadEndMin
        this[lowRam()] = settings.lowRamMode
        // A null value removes the key instead of keeping a stale one. The assignment inside let
        // yields Unit, which is never null, so the elvis branch runs only when the setting itself
        // is null.
        settings.preferredAudioLang?.let { this[audioLang()] = it } ?: remove(audioLang())
        settings.preferredSubtitleLang?.let { this[subLang()] = it } ?: remove(subLang())
        // The stored value is whatever hash the settings already hold, and no hashing happens
        // here.
        settings.parentalPinHash?.let { this[parentalPin()] = it } ?: remove(parentalPin())
    }
