/*
 * A plain value holder; isExpired derives from step alone, so daysLeft is not consulted.
 */
package com.telvivik.player.data.renew

/**
 * A playlist whose subscription ends soon or has ended: the calendar days left, the reminder step
 * reached ([RenewalDateUtil.ENDED] once ended), the playlist and its end in epoch seconds.
 */
data class ExpiringRenewItem(
    val daysLeft: Int,
    val step: Int,
    val id: Long,
    val expiresAt: Long,
    val name: String,
) {
    val isExpired: Boolean get() = step == RenewalDateUtil.ENDED
}
