package com.telvivik.player.data.renew

import java.util.TimeZone

// Snoozes the notice until tomorrow, keeping the step already recorded for the same end date.
internal fun RenewDismissalRepository.snoozeNotice(notice: RenewNotice): (RenewDismissal?) -> RenewDismissal =
    { dismissal ->
        val step = dismissal?.takeIf { it.forEndEpochSec == notice.endEpochSec }?.step
        RenewDismissal(notice.endEpochSec, step, todayEpochDay() + 1L)
    }

// Records the notice's step and snoozes it until tomorrow.
internal fun RenewDismissalRepository.acknowledgeNotice(notice: RenewNotice): (RenewDismissal?) -> RenewDismissal =
    {
        RenewDismissal(notice.endEpochSec, notice.step, todayEpochDay() + 1L)
    }

/**
 * Counted in the device's current time zone, so a snooze set to today + 1 ends at the next local
 * midnight.
 */
private fun RenewDismissalRepository.todayEpochDay(): Long =
    RenewalDateUtil.toEpochDay(System.currentTimeMillis(), TimeZone.getDefault())
