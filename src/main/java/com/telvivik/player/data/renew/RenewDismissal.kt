/*
 * Serializable record of a dismissed renewal notice: its end time, step and snooze day.
 */
package com.telvivik.player.data.renew

import kotlinx.serialization.Serializable

@Serializable
internal data class RenewDismissal(
    val forEndEpochSec: Long,
    val step: Int? = null,
    val snoozeUntilEpochDay: Long? = null
)
