/*
 * Recounts the channels of one category and then reloads the list. It first waits the optional
 * delay and resets the arranged, query and moved fields. It then counts all channels and, if
 * needed, the filtered ones. It stores both counts and finally calls `loadChannels`.
 */
package app.ui.hide

import com.telvivik.player.data.hide.VisibilityFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class RefreshCountCoroutine(private val delayMillis: Long, private val owner: ChannelHideViewModel, private val config: CategoryDetailUi) {
    suspend fun run() {
                // Count all channels first, then the ones matching the current filter and query.
                if (this.delayMillis > 0) delay(this.delayMillis)
                // `?.copy` leaves a null channel state null, so the later updates also do nothing
                // in that case.
                this.owner._channelState.update { it?.copy(arranged = false, query = null, movedCount = 0) }
                // A failed count becomes 0 rather than ending the coroutine, so the reload below
                // still happens.
                val all = runCatching {
                    this.owner.hideRepository.count(
                        this.owner.sectionId,
                        config.kind,
                        config.name,
                        VisibilityFilter.ALL,
                        ""
                    )
                }.getOrDefault(0)
                // With the ALL filter and an empty query the two counts are equal, so the second
                // repository call is skipped.
                val shown = if (config.filter == VisibilityFilter.ALL && config.query.isEmpty()) all else runCatching {
                    this.owner.hideRepository.count(
                        this.owner.sectionId,
                        config.kind,
                        config.name,
                        config.filter,
                        config.query
                    )
                }.getOrDefault(0)
                this.owner._channelState.update { it?.copy(shown = shown, hidden = all, complete = false) }
                // The reload runs only after the counts are published, with complete set to false.
                this.owner.loadChannels(config.kind, config.name)
    }
}
