package com.telvivik.player.data.hide

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Switches to the DAO's flow for each new profile id, dropping the flow
 * of the previous one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun HideRepository.ProfileHideFlow(profileIds: Flow<Long>) =
    profileIds.transformLatest { profileId ->
        emitAll(editDao.observeForProfile(profileId))
    }
