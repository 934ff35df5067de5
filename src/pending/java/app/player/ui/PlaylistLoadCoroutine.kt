/*
 * Suspending task that waits for the first value of the repository's active playlist flow and,
 * when that value is not null, saves the playlist's id in the owner's preferences.
 */
package app.player.ui

import com.telvivik.player.data.repository.ConvertedFlow
import com.telvivik.player.data.repository.PlaylistRepository

import concurrency.TaskScope

import app.data.model.Playlist

import flows.Flows

import kotlin.coroutines.Continuation

import suspension.CoroutineMarkers
import suspension.SuspendBlock

import util.Results

/** Reads the repository's active playlist and stores its id through the owner's preferences. */
class PlaylistLoadCoroutine(
    @JvmField val owner: PlaylistSync,
    completion: Continuation<Any?>?,
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the first run and 1 while waiting for the flow's first value.
     */
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?, q: Any?): Any? {
        val scope = p as TaskScope
        return (create(q as Continuation<Any?>, scope) as PlaylistLoadCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>, p: Any?): Continuation<Any?> = PlaylistLoadCoroutine(owner, completion)

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val coroutineSuspended = CoroutineMarkers.COROUTINE_SUSPENDED
        val state = this.label
        val owner = this.owner
        if (state != 0) {
            if (state != 1) {
                // Any label other than 0 or 1 means the coroutine was resumed without being
                // started.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(outcome)
        } else {
            Results.throwOnFailure(outcome)
            val flow: ConvertedFlow = (owner.repository as PlaylistRepository).activePlaylist()
            this.label = 1
            // If first suspends, the marker is returned and the playlist arrives later as result,
            // with the label already set to 1.
            outcome = Flows.first(flow, this)
            if (outcome === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        val playlist = outcome as Playlist?
        if (playlist != null) {
            owner.preferences.setActivePlaylistId(playlist.id)
        }
        return Unit
    }
}
