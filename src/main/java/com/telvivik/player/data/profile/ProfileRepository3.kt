package com.telvivik.player.data.profile

import androidx.room.withTransaction
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.dao.ProfileDao
import com.telvivik.player.data.local.dao.ProfileDataDao

class ProfileRepository3(
    private val database: TelviVikDatabase,
    internal val dataDao: ProfileDataDao,
    private val profileDao: ProfileDao,
    private val activeProfile: ProfileStateHolder,
    private val engine: HiddenChannelRepository,
) {

    /**
     * Returns true when the profile id stored for [gid]/[gtype] is missing
     * or equals [pid].
     */
    suspend fun updateAndCompare(
        pid: Long,
        gid: Long,
        gtype: String,
    ): Boolean {
        val newPid = dataDao.getProfileIdsForPlaylistKind(gid, gtype)
        // A null lookup counts as a match, so an unassigned playlist kind is never treated as
        // owned by another profile.
        return (newPid ?: pid) == pid
    }

    /**
     * Runs the favorites sync for the active profile in a database
     * transaction and returns its result.
     */
    suspend fun refreshActiveProfile() =
        activeProfile.awaitProfileId().let { sectionId ->
            database.withTransaction {
                // The profile id is awaited before the transaction starts; the sync result becomes
                // this function's return value.
                SyncFavoritesCoroutine(this, sectionId)
            }
        }
    /**
     * Inserts an entry for [pid] in a database transaction.
     */
    suspend fun addEntry(
        pid: Long,
        gid: String,
        gtype: String,
    ) {
        database.withTransaction {
            dataDao.rekeyFavorite(pid, gid, gtype)
        }
    }
    suspend fun updateForActiveProfile(
        gtype: String,
        pid: String,
        target: Boolean,
    ) {
        // The active profile id is awaited before the transaction opens, so the transaction is not
        // held open while waiting.
        val activePid = activeProfile.awaitProfileId()
        database.withTransaction {
            CategorySectionsSync(pid, this, gtype, activePid, target)()
        }
    }
    /**
     * Writes the Kids flag for section [sectionId] in a transaction; when a
     * name comes back and the section's profile is a Kids profile, the hide
     * engine updates its rule channels with that name.
     */
    suspend fun applyKidsFilter(
        sectionId: Long,
        playlistId: Long,
        categoryGroupId: String,
        categoryType: String,
        isKids: Boolean,
    ) {
        // A null section name returns before the profile lookup, so nothing is written to the hide
        // engine.
        val resolvedRule =
            database.withTransaction {
                SectionNameLookup(
                    this,
                    sectionId,
                    playlistId,
                    categoryType,
                    categoryGroupId,
                    isKids,
                )()
            } ?: return
        // The profile is read after the transaction commits, so the Kids check sees the flag just
        // written.
        val profile = profileDao.getById(sectionId)
        // A missing profile is not treated as Kids; only an explicit true updates rule channels.
        if (profile?.isKids == true) {
            engine.updateRuleChannels(sectionId, playlistId, categoryType, listOf(resolvedRule))
        }
    }
    /**
     * Syncs the favorites state of the active profile in a database
     * transaction.
     */
    suspend fun updateProfileState(pid: String, key: Boolean) {
        // The active profile is resolved outside the transaction, keeping the transaction limited
        // to the favorites write.
        val sectionId = activeProfile.awaitProfileId()
        database.withTransaction {
            ProfileFavoriteSync(this, pid, key, sectionId)()
        }
    }
    companion object {
        fun parse(uid: String) = ContentKeyParser.parse(uid)
    }
}
