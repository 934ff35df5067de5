package app.channels2

import app.data.model.Channel

/** Flips the favourite flag of [stream] through the stream repository. */
internal suspend fun ChannelsViewModel.refreshStream(stream: Channel) {
    // The third argument is the negation of the current favourite flag, so each call toggles it.
    streamRepository.setFavorite(
        stream.playlistId, stream.id, !stream.isFavorite
    )
}
