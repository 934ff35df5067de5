package com.telvivik.player.data.settings

class LoadMetadata(private val repo: SettingsRepository2) {
    /** Metadata rows resolved so far. */
    suspend operator fun invoke(): Int = run {
    // Counts only rows the DAO reports as resolved.
    repo.metadataDao.countOk()
}
}
