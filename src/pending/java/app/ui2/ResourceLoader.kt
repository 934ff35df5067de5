/*
 * Turns a case index and an untyped input into one upstream flow and forwards every value it emits
 * into the given collector. Cases 0 and 1 stream by a string key. Case 2 streams by a kind with an
 * optional since value. Any other index takes a Filter that chooses among search, category and
 * per-kind paged sources. Cases 2 and up wrap their source so that each value passes through
 * SuspendTask before reaching the collector.
 */
package app.ui2

import app.player.sync.SuspendTask
import com.telvivik.player.data.repository.AllItemsSourceProvider
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.PlaylistSourceProvider
import com.telvivik.player.data.repository.SearchSourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun ResourceLoader(caseIndex: Int, collector: FlowCollector<Any?>, input: Any?, repositoryHolder: CatchupViewModel) { when (caseIndex) {
    0 -> {
        // Case 0 reads from dataSource, not repository; a non-String input makes the cast throw.
        val key = input as String
        collector.emitAll(repositoryHolder.dataSource.observe(key))
    }
    1 -> {
        val key = input as String
        collector.emitAll((repositoryHolder.repository as ChannelRepository).flowFor(key))
    }
    2 -> {
        val pair = input as Pair<*, *>
        val kind = pair.first as String
        // The cast is to a nullable Long, so a pair whose second value is null is accepted.
        val since = pair.second as Long?
        val source = (repositoryHolder.repository as ChannelRepository).flowForKind(kind)
        // Each value of the source passes through SuspendTask into the collector.
        collector.emitAll(object : Flow<Any?> {
            override suspend fun collect(downstream: FlowCollector<Any?>) = source.collect(SuspendTask(downstream, since, 4))
        })
    }
    else -> {
        val filter = input as Filter
        val blank = filter.query.isBlank()
        val repo = repositoryHolder.repository as ChannelRepository
        val playlistId = filter.playlist
        // A non-blank query searches; otherwise the category, the kind and the playlist pick the list.
        val flow: Flow<Any?> = if (!blank) {
            // The blank check already rejects whitespace-only queries, and trimming turns " Pop "
            // into "Pop".
            val text = filter.query.trim()
            if (playlistId != null) {
                repo.pagedFlow { ChannelRepository.playlistSearchSource(repo, playlistId, filter.kind, text) }
            } else {
                repo.pagedFlow(SearchSourceProvider(repo, filter.kind, text, 0))
            }
        } else {
            val category = filter.category
            if (category != null) {
                repo.flowForCategory(filter.kind, category)
            } else if (filter.kind == "VOD") {
                if (playlistId != null) {
                    ChannelRepository.pagedFlowOf(PlaylistSourceProvider(repo, playlistId, 1))
                } else {
                    // VOD and SERIES go through the static pagedFlowOf, while other kinds use
                    // repo.pagedFlow.
                    ChannelRepository.pagedFlowOf(AllItemsSourceProvider(repo, 2))
                }
            } else if (filter.kind == "SERIES") {
                if (playlistId != null) {
                    ChannelRepository.pagedFlowOf(PlaylistSourceProvider(repo, playlistId, 0))
                } else {
                    ChannelRepository.pagedFlowOf(AllItemsSourceProvider(repo, 1))
                }
            } else if (playlistId != null) {
                repo.pagedFlow(PlaylistSourceProvider(repo, playlistId, 2))
            } else {
                repo.pagedFlow(AllItemsSourceProvider(repo, 0))
            }
        }
        collector.emitAll(object : Flow<Any?> {
            // Unlike case 2, SuspendTask receives the whole Filter and the number 5.
            override suspend fun collect(downstream: FlowCollector<Any?>) = flow.collect(SuspendTask(downstream, filter, 5))
        })
    }
}

}
