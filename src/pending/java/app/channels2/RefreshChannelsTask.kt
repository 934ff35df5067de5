/*
 * Restores the last stored channel into the carousel by looking it up by key. It seeds the
 * carousel when the carousel has no current item. It then loads up to 2000 items from the
 * channel's category and installs them at the channel's position.
 */
package app.channels2

import kotlinx.coroutines.flow.first

class RefreshChannelsTask(
  private val owner: ChannelListViewModel
) {

  suspend operator fun invoke() {
    val key = owner.settings.lastChannelKey()
      .first() ?: return
    val selected = owner.selectedChannel.value

    // The stored key has the form "playlistId:id"; nothing to do if it is already selected.
    if (key == "${selected?.playlistId}:${selected?.id}") {
      return
    }

    val channel = runCatching { owner.liveRepository.findChannel(key) }
      .getOrNull() ?: return
    val carousel = owner.carouselState

    // An empty list or an out-of-range index yields null here, so the found channel becomes the
    // only item.
    if (carousel.items.getOrNull(carousel.index) == null) {
      carousel.items = listOf(channel)
      carousel.index = 0
    }

    if (carousel.popCurrent() == null) return

    val categoryId = channel.categoryId ?: return
    val items = runCatching { owner.liveRepository.loadSearchResults("LIVE", categoryId, 2000) }
      .getOrDefault(emptyList())

    val index = items.indexOfFirst { item ->
      item.id == channel.id && item.playlistId == channel.playlistId
    }

    if (index >= 0) {
      val currentItem = carousel.currentItem()

      // The list is replaced only while the current item is still this channel, matched on both id
      // and playlistId.
      if (currentItem?.id == channel.id && currentItem.playlistId == channel.playlistId) {
        carousel.setItems(index, items)
      }
    }
  }
}
