/*
 * A suspend block that takes a coroutine scope and asks the detail view model for its next page,
 * so it can be passed where a launch body is expected.
 */
package app.detail

import app.details.DetailViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block app.flow.SuspendAdapter kind 13 launches when its flow turns true, written from that caller:
 * it asks the detail list for its next page (loadMore loads nothing once the end is reached).
 */
class DetailReloadLambda(
    private val owner: DetailViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.loadMore()
    }
}
