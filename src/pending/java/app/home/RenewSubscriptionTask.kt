/*
 * Does the same dismissal update as the check task, but builds the RenewalAction with 1 instead of
 * 0.
 */
package app.home

import com.telvivik.player.data.renew.ExpiringRenewItem
import com.telvivik.player.data.renew.RenewalAction

internal suspend fun HomeViewModel.RenewSubscriptionTask(x: ExpiringRenewItem) = renewRepository.updateDismissal(x.id, RenewalAction(x, renewRepository, 1))
