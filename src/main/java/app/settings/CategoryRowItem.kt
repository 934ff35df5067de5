/*
 * Saves one player setting when invoked as a suspending action: the tag picks the save call, and
 * the held argument is cast to that call's type first. The completion parameter is accepted but
 * never stored.
 */
package app.settings

import app.data.model.BufferProfile
import app.data.model.DnsProvider
import kotlin.coroutines.Continuation

/**
 * The save ItemSelectHandler2 hands to runAction, built as (view model, value, continuation, tag):
 * tags 1 and 2 of the pending R8-merged app/settings/RepositoryActionLambda.kt, the only tags built
 * here. Tag 1 saves a BufferProfile, tag 2 a DnsProvider, through the view model's playerSettings.
 */
class CategoryRowItem(
    private val viewModel: DashboardViewModel,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val tag: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (tag) {
            // An argument of the wrong type for its tag fails here with ClassCastException before
            // anything is saved; any tag but 1 or 2 throws instead.
            1 -> viewModel.playerSettings.saveBufferProfile(argument as BufferProfile)
            2 -> viewModel.playerSettings.saveDnsProvider(argument as DnsProvider)
            else -> throw IllegalArgumentException("tag $tag")
        }
    }
}
