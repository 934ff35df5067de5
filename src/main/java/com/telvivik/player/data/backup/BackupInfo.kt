package com.telvivik.player.data.backup

/** The backup file as the settings show it: whether it exists, when it was written and its size. */
data class BackupInfo(val exists: Boolean, val createdAtSec: Long, val sizeBytes: Long)
