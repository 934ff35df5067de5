/*
 * Restores a saved backup into the local database and preferences while holding the backup
 * manager's mutex. restore runs restoreBackup inside runCatching, so failures come back as a
 * Result, while cancellation is thrown again. restoreBackup reads the backup file as UTF-8 text,
 * decodes it with the manager's Json, validates it and flattens its profiles. It then writes each
 * profile's rows inside one Room transaction. After that transaction commits, it clears the
 * switcher's lock state and applies the stored preferences and settings.
 */
package com.telvivik.player.data.backup

import android.util.AtomicFile
import app.channels.validateBackup
import androidx.room.withTransaction
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
import com.telvivik.player.data.local.entity.ProfileCategoryFlagEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity
import com.telvivik.player.data.local.entity.WatchProgressEntity
import com.telvivik.player.data.profile.ContentKeyParser
import kotlinx.coroutines.sync.withLock
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.CancellationException

internal class BackupRestorer(private val backupManager: BackupManager) {

    /**
     * The lock is the manager's shared mutex, so any other code that locks the same mutex waits
     * until the whole restore, including settings, has finished.
     */
    suspend fun restore(): Result<Unit> = backupManager.mutex.withLock {
        // Read, decode and validation errors, DAO failures and the profile-limit error all end up
        // as a failed Result rather than being thrown.
        runCatching { restoreBackup() }.also { result ->
            // Cancellation propagates instead of being reported as a failed restore.
            val failure = result.exceptionOrNull()
            if (failure is CancellationException) throw failure
        }
    }

    private suspend fun restoreBackup() {
        val data = BufferedReader(InputStreamReader(AtomicFile(backupManager.getBackupFile()).openRead(), Charsets.UTF_8), 8192)
            .use { it.readText() }
            .let {
                backupManager.json.decodeFromString(BackupData.serializer(), it)
            }
        // Validation runs before the transaction opens, so a backup it rejects leaves the database
        // untouched.
        validateBackup(data)
        val flattenedProfiles = backupManager.buildBackupProfile(data)

        // Every profile's rows are written in this single transaction, so an exception anywhere
        // inside it, including the profile-count check below, rolls back the whole restore.
        backupManager.database.withTransaction {
            // Whole seconds, truncated: 5_999 ms becomes 5. This value is stamped on favorites,
            // hide rules and content edits. Progress rows keep their own saved updatedAtSec.
            val nowSec = System.currentTimeMillis() / 1000
            flattenedProfiles.forEach { p ->
                backupManager.profileDao.replaceFromBackup(
                    ProfileEntity(
                        id = p.id, name = p.name, avatar = p.avatar, isKids = p.isKids,
                        pinHash = p.pinHash, sortOrder = p.sortOrder,
                    ),
                )

                backupManager.profileDataDao.upsertProfileFavorites(
                    p.favoriteUids.mapNotNull { uid ->
                        val meta = backupManager.profileDataDao.getChannelPlaylistAndKind(uid) ?: ContentKeyParser.parse(uid) ?: return@mapNotNull null
                        ProfileFavoriteEntity(p.id, uid, meta.playlistId, meta.kind, nowSec)
                    },
                )

                // Merges the favorite and locked category lists into one row per (playlistId,
                // kind, id). A category found in both lists gets (true, true), one found only in
                // lockedCategories gets (false, true), and duplicate entries collapse into one
                // row.
                val flagMap = HashMap<Triple<Long, String, String>, Pair<Boolean, Boolean>>()
                p.favoriteCategories.forEach { ref ->
                    val k = Triple(ref.playlistId, ref.kind, ref.id)
                    val cur = flagMap[k]
                    flagMap[k] = true to (cur?.second ?: false)
                }
                p.lockedCategories.forEach { ref ->
                    val k = Triple(ref.playlistId, ref.kind, ref.id)
                    val cur = flagMap[k]
                    flagMap[k] = (cur?.first ?: false) to true
                }
                backupManager.profileDataDao.upsertProfileCategoryFlags(
                    flagMap.map { (k, v) ->
                        ProfileCategoryFlagEntity(
                            p.id,
                            k.first,
                            k.second,
                            k.third,
                            v.first,
                            v.second,
                        )
                    },
                )

                // The upsert is skipped when the profile has no progress entries. Hide rules and
                // edits are upserted even when their lists are empty.
                if (p.progress.isNotEmpty()) {
                    backupManager.progressDao.upsertAll(
                        p.progress.map { x ->
                            WatchProgressEntity(
                                p.id,
                                x.uid,
                                x.playlistId,
                                x.positionMs,
                                x.durationMs,
                                x.updatedAtSec,
                            )
                        },
                    )
                }

                val rules = p.hideRules.map { rule ->
                    HideRuleEntity(
                        profileId = p.id,
                        playlistId = rule.playlistId,
                        level = rule.level,
                        kind = rule.kind,
                        ruleKey = rule.key,
                        hidden = rule.hidden,
                        label = rule.label,
                        categoryName = rule.categoryName,
                        imageUrl = rule.imageUrl,
                        epgChannelId = rule.epgChannelId,
                        updatedAtSec = nowSec,
                    )
                }

                backupManager.hideRuleDao.upsertAll(rules)
                backupManager.contentEditDao.upsertEdits(
                    p.contentEdits.map { e ->
                        ContentEditEntity(
                            p.id,
                            e.playlistId,
                            e.op,
                            e.level,
                            e.kind,
                            e.key,
                            e.position,
                            e.seq,
                            e.customName,
                            e.label,
                            e.categoryName,
                            e.imageUrl,
                            e.epgChannelId,
                            nowSec,
                        )
                    },
                )
            }

            // The count covers every profile in the table, including existing ones that the backup
            // did not replace. If it exceeds 6, the error rolls the transaction back.
            val total = backupManager.profileDao.count()
            if (total > 6) error("Too many profiles")
        }

        // This runs only after a successful commit.
        backupManager.profileSwitcher.clearLocked()
        // A null value leaves the current preference unchanged.
        data.askWhoIsWatching?.let { backupManager.profilePrefs.setAskWhoIsWatching(it) }
        // Settings are applied last. If this step throws, the database changes stay committed, yet
        // restore still reports a failure.
        backupManager.applySettings(data.settings)
    }
}
