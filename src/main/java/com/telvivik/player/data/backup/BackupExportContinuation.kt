/*
 * Builds a snapshot of the settings, every profile and each profile's data, serializes it to JSON,
 * and writes it to the backup file, returning the new backup info or a failure. invoke holds
 * manager.mutex for the whole export. exportBackup loads flat lists from the manager's DAOs,
 * groups them by profile id, and copies profile 1's data into the top-level fields as well. The
 * write goes through AtomicFile, so a failed write leaves the previous backup in place.
 */
package com.telvivik.player.data.backup

import android.util.AtomicFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

internal class BackupExportContinuation(
    private val manager: BackupManager
) {
    /**
     * The read, write and getBackupInfo call all run inside the lock, so no other holder of
     * manager.mutex can interleave with them, and the returned info reflects the file just
     * written.
     */
    suspend operator fun invoke(): Result<BackupInfo> = manager.mutex.withLock {
        try {
            exportBackup()
            Result.success(manager.getBackupInfo())
        } catch (e: CancellationException) {
            // Cancellation is rethrown instead of wrapped, so a cancelled caller stops rather than
            // receiving a failure; any other Throwable, including Errors, becomes Result.failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun exportBackup() {
        val settings = manager.settingsRepository.settings.first()
        // Hide rules, edits and progress are each loaded once for all profiles and filtered per
        // profile below, which avoids one query per profile.
        val allHideRules = manager.hideRuleDao.getAll()
        val allEdits = manager.contentEditDao.getAllEdits()
        val allProgress = manager.progressDao.getAllForBackup()
        val allProfiles = manager.profileDao.getAll()
        // Favorites and category flags are queried per profile id. A row whose profileId matches
        // no profile appears in no profile. A category flag that is both favorite and locked lands
        // in both lists.
        val profiles = allProfiles.map { p ->
            val catFlags = manager.profileDataDao.getCategoryFlagsForProfile(p.id)
            BackupProfile(
                id = p.id,
                name = p.name,
                avatar = p.avatar,
                isKids = p.isKids,
                pinHash = p.pinHash,
                sortOrder = p.sortOrder,
                favoriteUids = manager.profileDataDao.getFavoritesForProfile(p.id).map { it.uid },
                favoriteCategories = catFlags.filter { it.isFavorite }.map { f ->
                    BackupLockedCategory(
                        playlistId = f.playlistId,
                        id = f.categoryId,
                        kind = f.kind
                    )
                },
                lockedCategories = catFlags.filter { it.isLocked }.map { f ->
                    BackupLockedCategory(
                        playlistId = f.playlistId,
                        id = f.categoryId,
                        kind = f.kind
                    )
                },
                progress = allProgress
                    .filter { it.profileId == p.id }
                    .map { wp ->
                        BackupProgress(
                            uid = wp.uid,
                            playlistId = wp.playlistId,
                            positionMs = wp.positionMs,
                            durationMs = wp.durationMs,
                            updatedAtSec = wp.updatedAtSec
                        )
                    },
                hideRules = allHideRules
                    .filter { it.profileId == p.id }
                    .map { r ->
                        BackupHideRule(
                            playlistId = r.playlistId,
                            level = r.level,
                            kind = r.kind,
                            key = r.ruleKey,
                            hidden = r.hidden,
                            label = r.label,
                            categoryName = r.categoryName,
                            imageUrl = r.imageUrl,
                            epgChannelId = r.epgChannelId
                        )
                    },
                contentEdits = allEdits
                    .filter { it.profileId == p.id }
                    .map { e ->
                        BackupContentEdit(
                            playlistId = e.playlistId,
                            op = e.op,
                            level = e.level,
                            kind = e.kind,
                            key = e.itemKey,
                            position = e.position,
                            seq = e.seq,
                            customName = e.customName,
                            label = e.label,
                            categoryName = e.categoryName,
                            imageUrl = e.imageUrl,
                            epgChannelId = e.epgChannelId
                        )
                    }
            )
        }
        // The profile with id 1 also fills the top-level fields of the backup.
        val main = profiles.firstOrNull { it.id == 1L }
        // hiddenUids keeps only profile 1's rules with level "ITEM" and hidden true. For example,
        // rules (ITEM, true, "a"), (ITEM, false, "b") and (CATEGORY, true, "c") give ["a"]. With
        // no profile 1, every top-level list is empty, but profiles still carries all the data.
        val data = BackupData(
            version = 1,
            createdAtSec = System.currentTimeMillis() / 1000,
            settings = manager.toBackupSettings(settings),
            favoriteUids = main?.favoriteUids ?: emptyList(),
            hiddenUids = main?.hideRules
                ?.filter { it.level == "ITEM" && it.hidden }
                ?.map { it.key } ?: emptyList(),
            progress = main?.progress ?: emptyList(),
            lockedCategories = main?.lockedCategories ?: emptyList(),
            hideRules = main?.hideRules ?: emptyList(),
            profiles = profiles,
            askWhoIsWatching = manager.profilePrefs.askWhoIsWatching.first()
        )
        val file = manager.getBackupFile()
        // Missing parent directories are created so that startWrite can open the file; the result
        // of mkdirs is not checked.
        file.parentFile?.mkdirs()
        val atomicFile = AtomicFile(file)
        // AtomicFile keeps the existing file intact until finishWrite commits the new content.
        val output = atomicFile.startWrite()
        try {
            output.write(
                manager.json.encodeToString(BackupData.serializer(), data).toByteArray(Charsets.UTF_8)
            )
            atomicFile.finishWrite(output)
        } catch (e: Throwable) {
            // failWrite discards the partial output, and the rethrow lets invoke report the
            // failure.
            atomicFile.failWrite(output)
            throw e
        }
    }
}
