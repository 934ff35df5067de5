package com.telvivik.player.data.profile

/** Reset all session state. */
internal class ResetSessionBlock(private val switcher: ProfileSwitcher) {
    /**
     * All of the work is delegated to the switcher. Any locking it needs is handled inside that
     * call.
     */
    suspend operator fun invoke() { switcher.resetSessionLocked() }

}
