package com.telvivik.player.data.catchup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The catch-up programme chosen (in the guide or the catch-up browser) for the catch-up player. */
class CurrentCatchupHolder {
    private val state = MutableStateFlow<CatchupRequest?>(null)
    val current: StateFlow<CatchupRequest?> = state.asStateFlow()

    fun setCurrent(request: CatchupRequest) {
        state.value = request
    }

    fun clear() {
        state.value = null
    }
}
