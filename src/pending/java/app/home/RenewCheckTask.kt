/*
 * Records a dismissal for the expiring item with a RenewalAction built with 0, where the
 * subscription task passes 1.
 */
package app.home

import com.telvivik.player.data.renew.ExpiringRenewItem
import com.telvivik.player.data.renew.RenewalAction

internal suspend fun HomeViewModel.RenewCheckTask(x: ExpiringRenewItem) = renewRepository.updateDismissal(x.id, RenewalAction(x, renewRepository, 0))
