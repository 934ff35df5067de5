/*
 * Decides per placement whether an ad may be requested, from a shared player flag and a fixed set
 * of blocked activities; both gates must pass.
 */
package ads

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide ad gate. [flow] is true while a player screen is showing, and no banner is shown then;
 * [cacheEnabled] follows the app configuration.
 */
class AdPolicy {
    val flow = MutableStateFlow(false)
    val cacheEnabled = MutableStateFlow(false)

    /**
     * Reads the flag's current value, so the answer is a snapshot, not a subscription.
     */
    fun allows(placement: AdPlacement): Boolean = !flow.value && placement.activity !in BLOCKED_ACTIVITIES

    companion object {
        /** Activities where no ad is ever requested. */
        val BLOCKED_ACTIVITIES = setOf("player")
    }
}
