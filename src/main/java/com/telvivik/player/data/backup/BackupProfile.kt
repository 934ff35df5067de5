package com.telvivik.player.data.backup

import kotlinx.serialization.Serializable

/** Perfil con sus datos. */
@Serializable
data class BackupProfile(
    val id: Long,
    val name: String,
    val avatar: String,
    val isKids: Boolean = false,
    val pinHash: String? = null,
    val sortOrder: Int = 0,
    val favoriteUids: List<String> = emptyList(),
    val favoriteCategories: List<BackupLockedCategory> = emptyList(),
    val lockedCategories: List<BackupLockedCategory> = emptyList(),
    val progress: List<BackupProgress> = emptyList(),
    val hideRules: List<BackupHideRule> = emptyList(),
    val contentEdits: List<BackupContentEdit> = emptyList(),
)
