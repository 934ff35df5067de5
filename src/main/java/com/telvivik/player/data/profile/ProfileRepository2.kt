/*
 * Manages viewer profiles held in a Room database: creating, editing and deleting them, storing
 * and checking PINs, and deciding how the app gates entry to a profile. Reads go through
 * profileDao, while creation and deletion run inside database.withTransaction. Deletion, the entry
 * gate, PIN requirements and kids-flag edits all compare against the id from activeProfile. The
 * parents' PIN hash is read from settingsRepository, and PINs are only ever stored or compared as
 * SHA-256 hex hashes.
 */
package com.telvivik.player.data.profile

import androidx.room.withTransaction
import app.data.model.ActionConfig
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.dao.ContentEditDao
import com.telvivik.player.data.local.dao.HideRuleDao
import com.telvivik.player.data.local.dao.ProfileDao
import com.telvivik.player.data.local.dao.ProfileDataDao
import com.telvivik.player.data.local.dao.ProgressDao
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.security.MessageDigest

class ProfileRepository2 constructor(
  private val database: TelviVikDatabase,
  internal val profileDao: ProfileDao,
  internal val dataDao: ProfileDataDao,
  internal val ruleDao: HideRuleDao,
  internal val editDao: ContentEditDao,
  internal val progressDao: ProgressDao,
  private val prefs: ProfileRepository,
  private val activeProfile: ProfileStateHolder,
  private val switcher: ProfileSwitcher,
  private val settingsRepository: SettingsRepository,
  private val forgetters: Set<@JvmSuppressWildcards ProfileFetcher>,
) {
  val profiles: Flow<List<ActionConfig>> = ProfileFlowMapperTwo(profileDao.observeAll()) as Flow<List<ActionConfig>>

  val askWhoIsWatching: Flow<Boolean> = prefs.askWhoIsWatching

  /** Whether the parental lock is on, and the parents' PIN hash a locked profile's prompt checks. */
  val parentalLock: Flow<Pair<Boolean, String?>> = settingsRepository.getSettings().map { it.parentalEnabled to it.parentalPinHash }

  public suspend fun createProfile(
    name: String,
    avatar: String,
    isKids: Boolean,
  ): Result<Long> {
    // The name is trimmed and then cut to NAME_MAX (20) characters, so a 25-character name keeps
    // only its first 20. A name of only whitespace ends up empty and is rejected.
    val cleaned: String = name.trim().take(NAME_MAX)
    if (cleaned.isEmpty()) return Result.failure(IllegalArgumentException("empty name"))
    // `this` here is the repository, passed to CreateProfileJob. The Result it produces is
    // returned unchanged.
    return database.withTransaction { CreateProfileJob(this, cleaned, avatar, isKids).run() }
  }

  suspend fun getAllProfiles(): List<ActionConfig> {
    val entities = profileDao.getAll()
    return entities.map { entity -> entity.toProfileUi() }
  }

  public suspend fun deleteProfile(id: Long): Result<Unit> {
    // Id 1 is the main profile. It is also the fallback target in getProfileGate.
    if (id == 1L) {
      return Result.failure(IllegalArgumentException("Main cannot be deleted"))
    }
    // The active profile is refused before anything is written.
    if (id == activeProfile.awaitProfileId()) {
      return Result.failure(IllegalStateException("profile is watching"))
    }
    database.withTransaction { ProfileDeleteCoroutine(this, id) }
    // A failing forgetter does not stop the others.
    forgetters.forEach { forgetter ->
      runCatching { forgetter.fetch(id) }
    }
    // Success is reported even if every forgetter threw.
    return Result.success(Unit)
  }

  suspend fun getProfile(id: Long): ActionConfig? {
    val entity: ProfileEntity? = profileDao.getById(id)
    val result: ActionConfig? = entity?.toProfileUi()
    return result
  }

  suspend fun isAdminPinSet(): Boolean {
    val settings = settingsRepository.getSettings().first()
    // Only the presence of a hash is checked, not its value.
    return settings.parentalPinHash != null
  }

  public suspend fun getPinRequirement(id: Long): ProfileRole {
    val entity = profileDao.getById(id) ?: return ProfileRole.NONE
    // A profile's own PIN takes precedence over the parental check.
    if (entity.pinHash != null) return ProfileRole.PROFILE
    val activeId: Long = activeProfile.awaitProfileId()
    val active: ProfileEntity? = profileDao.getById(activeId)
    // Leaving a kids profile for a non-kids one needs the parents' PIN. For example, if active
    // kids profile 3 opens profile 1 (not kids, no PIN), the result is PARENTS when an admin hash
    // exists and NONE otherwise. Moving to another kids profile needs nothing.
    val kidsViolation: Boolean = active != null && active.isKids && !entity.isKids && active.id != entity.id
    if (kidsViolation) {
      return if (isAdminPinSet()) ProfileRole.PARENTS else ProfileRole.NONE
    }
    return ProfileRole.NONE
  }

  public suspend fun setAskWhoIsWatching(enabled: Boolean) {
    prefs.setAskWhoIsWatching(enabled)
  }

  public suspend fun setProfilePin(id: Long, pin: String?) {
    val entity = profileDao.getById(id) ?: return
    // A null pin clears the lock. Otherwise only the hash is stored.
    val pinArg: String? = if (pin != null) hashPin(pin) else null
    val newEntity: ProfileEntity = entity.copy(pinHash = pinArg)
    profileDao.upsert(newEntity)
  }

  public suspend fun getProfileGate(): ProfileSelection {
    val total = profileDao.count()
    // The picker and the PIN lock apply only when at least two profiles exist.
    val isMulti = total >= 2
    val ask: Boolean = isMulti && prefs.askWhoIsWatching.first()
    if (ask) return PickerProfileSelection.INSTANCE
    val activeId = activeProfile.awaitProfileId()
    val active: ProfileEntity? = profileDao.getById(activeId)
    // With a single profile, entry is never locked, even if that profile has a PIN hash.
    val locked: Boolean = isMulti && active?.pinHash != null
    // If the active id has no row, entry goes to main profile 1 unlocked.
    val targetId: Long = active?.id ?: 1L
    return DirectProfileSelection(targetId, locked)
  }

  /**
   * Emits a new ProfileCountsBuilder whenever any of the three counts changes. Nothing is emitted
   * until every source has produced a value.
   */
  fun observeProfileData(id: Long) =
    combine(
      dataDao.countFavoritesForProfile(id),
      ruleDao.observeHiddenCount(id),
      dataDao.countLockedCategoryFlags(id),
      ::ProfileCountsBuilder,
    )

  public suspend fun updateProfile(
    id: Long,
    name: String,
    avatar: String,
    isKids: Boolean,
  ) {
    val entity = profileDao.getById(id) ?: return
    val cleaned: String = name.trim().take(NAME_MAX)
    // An empty cleaned name keeps the stored name rather than failing, unlike createProfile.
    val finalName: String = if (cleaned.isEmpty()) entity.name else cleaned
    val newEntity: ProfileEntity = entity.copy(name = finalName, avatar = avatar, isKids = isKids)
    profileDao.upsert(newEntity)
    // A reset runs only when the kids flag actually changed on the active profile. Editing any
    // other profile never triggers one.
    if (entity.isKids == isKids || id != activeProfile.awaitProfileId()) return
    switcher.launchReset()
  }

  suspend fun verifyAdminPin(pin: String): Boolean {
    val stored: String? = settingsRepository.getSettings().first().parentalPinHash
    // Without a stored parental hash, every PIN fails.
    return stored != null && stored.equals(hashPin(pin), ignoreCase = true)
  }

  public suspend fun verifyProfilePin(id: Long, pin: String): Boolean {
    val entity: ProfileEntity? = profileDao.getById(id)
    val stored: String? = entity?.pinHash
    // If the profile's own PIN does not match, or it has none, the parents' PIN is accepted
    // instead.
    if (stored != null && stored.equals(hashPin(pin), ignoreCase = true)) return true
    return verifyAdminPin(pin)
  }

  // Hex-encoded SHA-256 of the PIN's UTF-8 bytes.
  private fun hashPin(pin: String): String {
    val digest = MessageDigest.getInstance("SHA-256").digest(pin.toByteArray(Charsets.UTF_8))
    // Each byte becomes two lowercase hex digits, giving 64 characters.
    return digest.joinToString("") { b -> "%02x".format(b) }
  }

  private companion object {
    const val NAME_MAX: Int = 20
  }
}
