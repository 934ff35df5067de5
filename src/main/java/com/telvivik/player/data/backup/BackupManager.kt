/*
 * BackupManager keeps one JSON backup file in app-specific storage and reports its age and size.
 * Restore and export run on the IO dispatcher in BackupRestorer and BackupExportContinuation,
 * which get this instance and reach the DAOs, repositories, mutex and Json through its internal
 * members. After an export, the status flow is refreshed from the file. The class also converts
 * between AppSettings and BackupSettings, storing enums by name. Backups with no per-profile data
 * are turned into a single main profile.
 */
package com.telvivik.player.data.backup

import android.content.Context
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.ContentEditDao
import com.telvivik.player.data.local.dao.HideRuleDao
import com.telvivik.player.data.local.dao.ProfileDao
import com.telvivik.player.data.local.dao.ProfileDataDao
import com.telvivik.player.data.local.dao.ProgressDao
import com.telvivik.player.data.profile.ProfileSwitcher
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.settings.SettingsRepository
import app.data.model.AppSettings
import app.data.model.AspectRatio
import app.data.model.BufferProfile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json

class BackupManager(
    internal val database: TelviVikDatabase,
    private val context: Context,
    internal val settingsRepository: SettingsRepository,
    private val channelDao: ChannelDao,
    internal val progressDao: ProgressDao,
    internal val hideRuleDao: HideRuleDao,
    internal val contentEditDao: ContentEditDao,
    internal val profileDao: ProfileDao,
    internal val profileDataDao: ProfileDataDao,
    internal val profilePrefs: ProfileRepository,
    internal val profileSwitcher: ProfileSwitcher,
) {
    /**
     * This is internal so that helpers holding this instance can share it. Nothing in this class
     * locks it.
     */
    internal val mutex = Mutex()
    /**
     * With ignoreUnknownKeys, a file that has extra fields still decodes instead of failing.
     * prettyPrint writes indented output.
     */
    internal val json = Json {
        prettyPrint = true
        ignoreUnknownKeys = true
    }

    fun getBackupFile(): File {
        // getExternalFilesDir returns null when shared storage is unavailable. In that case the
        // folder under filesDir is created explicitly, so File(dir, ...) points into a directory
        // that exists.
        val dir = context.getExternalFilesDir("Backups") ?: File(context.filesDir, "Backups").also { it.mkdirs() }
        return File(dir, FILE_NAME)
    }

    fun getBackupInfo(): BackupInfo {
        val file = getBackupFile()
        return if (file.exists()) {
            // lastModified is in milliseconds, and integer division truncates it to whole seconds.
            // For example, 12_345 ms becomes 12.
            BackupInfo(createdAtSec = file.lastModified() / 1000, sizeBytes = file.length(), exists = true)
        } else {
            // When no file exists, both numbers are zero and exists is false.
            BackupInfo(createdAtSec = 0L, sizeBytes = 0L, exists = false)
        }
    }

    /**
     * This is read once at construction. It changes only after readBackup, so a restore, or the
     * file being changed or deleted elsewhere, is not reflected until the next export.
     */
    private val status = MutableStateFlow(getBackupInfo())

    fun currentStatus(): BackupInfo = status.value

    fun statusUpdates(): Flow<BackupInfo> = status

    /** Restores the backup file into the database, then the settings. */
    suspend fun writeBackup(): Result<Unit> = withContext(Dispatchers.IO) { BackupRestorer(this@BackupManager).restore() }

    /** Exports settings and every profile's data to the backup file. */
    suspend fun readBackup(): Result<BackupInfo> = withContext(Dispatchers.IO) {
        // The also block runs whenever the call returns, including when it returns a failed
        // Result. So the status always matches the file on disk after an export attempt.
        BackupExportContinuation(this@BackupManager)().also { status.value = getBackupInfo() }
    }

    /**
     * Each field starts from the stored settings, so any AppSettings field not listed here keeps
     * its current value. valueOf throws IllegalArgumentException if a backup names an enum
     * constant that no longer exists.
     */
    internal suspend fun applySettings(s: BackupSettings) {
        settingsRepository.save(
            settingsRepository.settings.first().copy(
                hardwareDecoding = s.hardwareDecoding,
                bufferProfile = BufferProfile.valueOf(s.bufferProfile),
                aspectRatio = AspectRatio.valueOf(s.aspectRatio),
                autoReconnect = s.autoReconnect,
                preferredAudioLang = s.preferredAudioLang,
                preferredSubtitleLang = s.preferredSubtitleLang,
                parentalEnabled = s.parentalEnabled,
                parentalPinHash = s.parentalPinHash,
                hideLockedContent = s.hideLockedContent,
                lockSettings = s.lockSettings,
                showChannelLogos = s.showChannelLogos,
                clock24h = s.clock24h,
                resumeLastScreen = s.resumeLastScreen,
                metadataEnrichment = s.metadataEnrichment,
                watchedThresholdPct = s.watchedThresholdPct,
                showContinueWatching = s.showContinueWatching,
                epgRefreshHours = s.epgRefreshHours,
                recPadStartMin = s.recPadStartMin,
                recPadEndMin = s.recPadEndMin,
                lowRamMode = s.lowRamMode,
            )
        )
    }

    // Backups without per-profile data are folded into a single main profile.
    internal suspend fun buildBackupProfile(data: BackupData): List<BackupProfile> {
        // Backups that already carry profiles are returned unchanged, without any channel lookups.
        if (data.profiles.isNotEmpty()) return data.profiles

        // Older backups may only carry hidden channel keys; resolve them to hide rules.
        val hideRules = if (data.hideRules.isNotEmpty()) {
            data.hideRules
        } else {
            // Each key is looked up by uid. Keys that match no channel in the database are dropped
            // by mapNotNull, so a backup can yield fewer rules than it has keys.
            data.hiddenUids.mapNotNull { key ->
                channelDao.findByUid(key)?.let { channel ->
                    BackupHideRule(
                        channel.playlistId,
                        "ITEM",
                        channel.kind,
                        channel.uid,
                        true,
                        channel.name,
                        channel.categoryName,
                        channel.logoUrl,
                        channel.epgChannelId,
                    )
                }
            }
        }

        // Profile id 1 is treated as the main profile. If it does not exist, the name "Main",
        // avatar "gold", non-kids, no PIN and sort order 0 are used.
        val main = profileDao.getById(1L)
        // The backup's top-level favorites, locked categories and progress all go to this one
        // profile. The two remaining list slots are left empty.
        return listOf(
            BackupProfile(
                1L,
                main?.name ?: "Main",
                main?.avatar ?: "gold",
                main?.isKids ?: false,
                main?.pinHash,
                main?.sortOrder ?: 0,
                data.favoriteUids,
                emptyList(),
                data.lockedCategories,
                data.progress,
                hideRules,
                emptyList(),
            )
        )
    }

    /**
     * Enums are stored by their constant names so that applySettings can rebuild them with
     * valueOf. Renaming a constant therefore makes older files fail to restore.
     */
    internal fun toBackupSettings(s: AppSettings): BackupSettings = BackupSettings(
        hardwareDecoding = s.hardwareDecoding,
        bufferProfile = s.bufferProfile.name,
        aspectRatio = s.aspectRatio.name,
        autoReconnect = s.autoReconnect,
        preferredAudioLang = s.preferredAudioLang,
        preferredSubtitleLang = s.preferredSubtitleLang,
        parentalEnabled = s.parentalEnabled,
        parentalPinHash = s.parentalPinHash,
        hideLockedContent = s.hideLockedContent,
        lockSettings = s.lockSettings,
        showChannelLogos = s.showChannelLogos,
        clock24h = s.clock24h,
        resumeLastScreen = s.resumeLastScreen,
        metadataEnrichment = s.metadataEnrichment,
        watchedThresholdPct = s.watchedThresholdPct,
        showContinueWatching = s.showContinueWatching,
        epgRefreshHours = s.epgRefreshHours,
        recPadStartMin = s.recPadStartMin,
        recPadEndMin = s.recPadEndMin,
        lowRamMode = s.lowRamMode,
    )

    companion object {
        // The name is fixed, so each export overwrites the previous backup instead of keeping
        // several.
        private const val FILE_NAME = "1clicktv-backup.json"
    }
}
