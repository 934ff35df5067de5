/*
 * Turns the parental-lock setting into a flow of locked live category keys. LockFlagMapper reduces
 * settings to the enabled flag, and each distinct flag starts LockedLiveFlowFactory through
 * transformLatest, which cancels the previous inner collection.
 */
package com.telvivik.player.data.parental

import com.telvivik.player.data.local.dao.CategoryDao
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ParentalLockRepository(
    settingsRepository: SettingsRepository,
    categoryDao: CategoryDao,
) {

    val lockedLive: Flow<Set<String>> =
        flow<Boolean> { settingsRepository.settings.collect(LockFlagMapper(this)) }
            .distinctUntilChanged()
            .transformLatest<Boolean, Set<String>> { enabled -> LockedLiveFlowFactory(categoryDao)(this, enabled) }
            .distinctUntilChanged()

    /**
     * Non-throwing variant of `lockedLive.first()`: any failure yields an empty set.
     */
    suspend fun awaitLockedKeys(): Set<String> =
        runCatching { lockedLive.first() }.getOrElse { emptySet() }

    companion object {
        const val LIVE = "LIVE"
    }
}
