/*
 * Holds one backup snapshot as a serializable record: when it was created, the settings, and lists
 * of favorites, hidden items, progress, locked categories, hide rules and profiles.
 */
package com.telvivik.player.data.backup

import kotlinx.serialization.Serializable

/**
 * Only createdAtSec and settings lack defaults, so decoding input without the other fields gives
 * version 1, empty lists and a null askWhoIsWatching.
 */
@Serializable
data class BackupData(
    val version: Int = 1,
    val createdAtSec: Long,
    val settings: BackupSettings,
    val favoriteUids: List<String> = emptyList(),
    val hiddenUids: List<String> = emptyList(),
    val progress: List<BackupProgress> = emptyList(),
    val lockedCategories: List<BackupLockedCategory> = emptyList(),
    val hideRules: List<BackupHideRule> = emptyList(),
    val profiles: List<BackupProfile> = emptyList(),
    /** null = campo ausente no backup. */
    val askWhoIsWatching: Boolean? = null,
)
