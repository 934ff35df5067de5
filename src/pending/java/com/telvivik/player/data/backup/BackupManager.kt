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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BackupManager(
    private val database: TelviVikDatabase,
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val channelDao: ChannelDao,
    private val progressDao: ProgressDao,
    private val hideRuleDao: HideRuleDao,
    private val contentEditDao: ContentEditDao,
    private val profileDao: ProfileDao,
    private val profileDataDao: ProfileDataDao,
    private val profilePrefs: ProfileRepository,
    private val profileSwitcher: ProfileSwitcher,
) {
    private val mutex = Mutex()
    /**
     * ignoreUnknownKeys lets backups with extra fields still decode.
     */
    private val json = Json {
        prettyPrint = true
        ignoreUnknownKeys = true
    }

    fun getBackupFile(): File {
        // Falls back to internal storage when external files storage is unavailable; only the
        // fallback directory is created here.
        val dir = context.getExternalFilesDir("Backups") ?: File(context.filesDir, "Backups").also { it.mkdirs() }
        return File(dir, FILE_NAME)
    }

    fun getBackupInfo(): BackupInfo {
        val file = getBackupFile()
        return if (file.exists()) {
            // lastModified is in milliseconds; dividing by 1000 gives epoch seconds, e.g.
            // 1700000000123 becomes 1700000000.
            BackupInfo(lastBackupEpoch = file.lastModified() / 1000, sizeBytes = file.length(), exists = true)
        } else {
            BackupInfo(lastBackupEpoch = 0L, sizeBytes = 0L, exists = false)
        }
    }

    suspend fun writeBackup(): Result<Unit> = withContext(Dispatchers.IO) {
        // The mutex serializes backup writes and restores so a restore never reads a half-written
        // file.
        mutex.withLock {
            runCatching {
                // Persist the active profile's content state before serializing.
                runCatching { profileSwitcher.saveCurrent() }

                val settings = settingsRepository.settings.first()

                // Profiles: enrich every known profile with its content blob from ProfileData.
                val profiles = profileDao.all().first().map { p ->
                    val d = profileDataDao.get(p.id)
                    // Profiles with no ProfileData row are saved with empty watched, favorite and
                    // hide lists.
                    BackupProfile(
                        id = p.id,
                        name = p.name,
                        avatar = p.avatar,
                        isKids = p.isKids,
                        pinHash = p.pinHash,
                        sortOrder = p.sortOrder,
                        watched = d?.watched ?: emptyList(),
                        favoriteSeriesKeys = d?.favoriteSeriesKeys ?: emptyList(),
                        hidePrefs = d?.hidePreferences ?: emptyList(),
                    )
                }
                // Stored alongside the profiles so restore can reselect the same profile.
                val activeId = profilePrefs.activeProfileId.first()

                val data = BackupData(
                    generatedAtEpochMillis = System.currentTimeMillis(),
                    settings = toBackupSettings(settings),
                    activeProfileId = activeId,
                    profiles = profiles,
                )
                val file = getBackupFile()
                val parentDir = file.parentFile
                if (parentDir != null && !parentDir.exists()) parentDir.mkdirs()
                // The file is overwritten in place with pretty-printed JSON; one backup file is
                // kept, and its modification time serves as the backup time.
                file.writeText(json.encodeToString(data))
            }
        }
    }

    suspend fun readBackup(): Result<BackupData?> = withContext(Dispatchers.IO) {
        mutex.withLock {
            runCatching {
                val file = getBackupFile()
                // This return leaves the whole withContext block, so a missing file yields
                // success(null) without settings or profiles being touched.
                if (!file.exists()) return@withContext Result.success(null)
                val data = json.decodeFromString<BackupData>(file.readText())
                // Settings are saved before profiles are restored, so a failure in restore leaves
                // the new settings in place.
                applySettings(data.settings)
                profileSwitcher.restore(profilesFromBackup(data), data.activeProfileId)
                data
            }
        }
    }

    /**
     * valueOf throws on an unknown enum name, which fails the whole restore through the caller's
     * runCatching before any profile is restored.
     */
    private suspend fun applySettings(s: BackupSettings) {
        settingsRepository.save(
            AppSettings(
                onboardingDone = s.onboardingDone,
                bufferProfile = BufferProfile.valueOf(s.bufferProfile),
                aspectRatio = AspectRatio.valueOf(s.aspectRatio),
                autoRefreshEnabled = s.autoRefreshEnabled,
                liveUserAgent = s.liveUserAgent,
                renderer = s.renderer,
                epgAutoUpdateEnabled = s.epgAutoUpdateEnabled,
                epgSources = s.epgSources,
                smartRefresh = s.smartRefresh,
                refreshOnAppStart = s.refreshOnAppStart,
                gpuUpscale = s.gpuUpscale,
                dataSaver = s.dataSaver,
                hwpDecoder = s.hwpDecoder,
                xtraTuning = s.xtraTuning,
                epgShiftHours = s.epgShiftHours,
                autoPlayNext = s.autoPlayNext,
                refreshCadenceHours = s.refreshCadenceHours,
                epgCadenceHours = s.epgCadenceHours,
                dataSaverMaxHeight = s.dataSaverMaxHeight,
                keepScreenOn = s.keepScreenOn,
            )
        )
    }

    // Backups without per-profile data are folded into a single main profile.
    private suspend fun profilesFromBackup(data: BackupData): List<BackupProfile> {
        // Backups that carry per-profile data are restored as-is; the top-level legacy fields are
        // then ignored.
        if (data.profiles.isNotEmpty()) return data.profiles

        // Older backups may only carry hidden channel keys; resolve them to hide rules.
        val hideRules = if (data.hidePrefs.isNotEmpty()) {
            data.hidePrefs
        } else {
            // Keys with no matching channel in the current database are dropped, so legacy hides
            // only survive for channels already imported.
            data.hiddenChannelKeys.mapNotNull { key ->
                channelDao.findByKey(key)?.let { channel ->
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

        // Legacy data always lands on profile id 1; if that row is missing, defaults "Main",
        // "gold", not kids, no PIN and sort order 0 are used instead.
        val main = profileDao.getById(1L)
        return listOf(
            BackupProfile(
                1L,
                main?.name ?: "Main",
                main?.avatar ?: "gold",
                main?.isKids ?: false,
                main?.pinHash,
                main?.sortOrder ?: 0,
                data.watched,
                emptyList(),
                data.favoriteSeriesKeys,
                data.channelEdits,
                hideRules,
                emptyList(),
            )
        )
    }

    /**
     * Enums are stored by name, matching the valueOf lookup in applySettings; renaming an enum
     * constant breaks older backups.
     */
    private fun toBackupSettings(s: AppSettings): BackupSettings = BackupSettings(
        onboardingDone = s.onboardingDone,
        bufferProfile = s.bufferProfile.name,
        aspectRatio = s.aspectRatio.name,
        refreshCadenceHours = s.refreshCadenceHours,
        epgCadenceHours = s.epgCadenceHours,
        autoRefreshEnabled = s.autoRefreshEnabled,
        liveUserAgent = s.liveUserAgent,
        renderer = s.renderer,
        epgAutoUpdateEnabled = s.epgAutoUpdateEnabled,
        epgSources = s.epgSources,
        smartRefresh = s.smartRefresh,
        refreshOnAppStart = s.refreshOnAppStart,
        gpuUpscale = s.gpuUpscale,
        dataSaver = s.dataSaver,
        hwpDecoder = s.hwpDecoder,
        xtraTuning = s.xtraTuning,
        epgShiftHours = s.epgShiftHours,
        autoPlayNext = s.autoPlayNext,
        dataSaverMaxHeight = s.dataSaverMaxHeight,
        keepScreenOn = s.keepScreenOn,
    )

    companion object {
        private const val FILE_NAME = "1clicktv-backup.json"
    }
}
