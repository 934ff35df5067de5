package com.telvivik.player.data.metadata

import com.telvivik.player.data.repository.ChannelRepository
import app.device.DeviceCapabilities
import app.data.model.Channel

/**
 * Anti-UHD — picks a non-4K equivalent of a 4K channel for sub-UHD displays.
 *
 * When a channel whose name matches [UHD] is requested on a display smaller
 * than 3840x2160, this service searches the playlist for an equivalent that is
 * not a 4K entry and swaps to it before playback starts.
 */
class ChannelSubstitutor(
    private val channelRepository: ChannelRepository,
    private val capabilities: DeviceCapabilities,
) {

    /**
     * Returns the best alternative channel for [channel] if the display cannot
     * show 4K and [channel] looks like a 4K stream. Returns [channel] unchanged
     * if the display size is unknown or can show 4K, or if no equivalent is found.
     *
     * The search:
     *  - Only triggers when the display is smaller than 3840x2160.
     *  - Only triggers when the original channel name matches [UHD].
     *  - Is skipped when [TitleParser.parse] yields a blank title.
     *  - Returns the same channel on any error (no crash).
     */
    suspend fun findSubstitute(channel: Channel, playlistId: Long): ChannelChoice {
        val displaySize = capabilities.currentSize.value ?: return ChannelChoice(channel, false)
        if (displaySize.width >= 3840 && displaySize.height >= 2160) {
            // The display can show 4K.
            return ChannelChoice(channel, false)
        }
        if (!UHD.matches(channel.name)) {
            return ChannelChoice(channel, false)
        }

        val info = TitleParser.parse(channel.name)
        if (info.title.isBlank()) {
            return ChannelChoice(channel, false)
        }

        val candidates = try {
            (channelRepository as ChannelRepository).searchInPlaylist(
                playlistId = playlistId,
                kind = "LIVE",
                query = info.title,
                limit = SEARCH_LIMIT,
            )
        } catch (_: Throwable) {
            return ChannelChoice(channel, false)
        }

        val substitute = candidates.asSequence()
            .filter { candidate -> isDifferentChannel(channel, this, candidate) }
            .filter { candidate -> candidate.name.contains(info.title, ignoreCase = true) }
            // Prefer candidates whose name matches the original's, then entries matching [HD].
            .sortedWith(
                compareByDescending<Channel> { candidate -> isSameTitle(candidate.name, channel.name) }
                    .thenByDescending { candidate -> HD.matches(candidate.name) }
            )
            .firstOrNull()

        return if (substitute != null) ChannelChoice(substitute, substituted = true)
        else ChannelChoice(channel, substituted = false)
    }

    private fun isDifferentChannel(
        original: Channel,
        substitutor: ChannelSubstitutor,
        candidate: Channel,
    ): Boolean {
        // Must be a different channel and NOT also a 4K name.
        return (candidate.id != original.id || candidate.playlistId != original.playlistId) &&
                !UHD.matches(candidate.name)
    }

    private fun isSameTitle(candidateName: String, targetTitle: String): Boolean {
        val a = candidateName.substringBefore('-', "").trim().removePrefix("").trim(' ', '-', '|')
        val b = targetTitle.substringBefore('-', "").trim().removePrefix("").trim(' ', '-', '|')
        return a.isNotEmpty() && a.equals(b, ignoreCase = true)
    }

    private companion object {
        val UHD = Regex("")
        val HD = Regex("")
        const val SEARCH_LIMIT = 80
    }
}
