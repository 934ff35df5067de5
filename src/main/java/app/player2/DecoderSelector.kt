/*
 * Supplies decoders to the codec renderer under PlaybackController flags: once released is set,
 * Dolby Vision gets an empty list, and when fallback is off or stalled is set, software decoders
 * move to the front.
 */
package app.player2

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

internal class DecoderSelector(
    private val controller: PlaybackController,
    private val fallbackAllowed: Boolean
) : MediaCodecSelector {
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        val base = if (!controller.released || mimeType != "video/dolby-vision") {
            MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        } else {
            emptyList<MediaCodecInfo>()
        }

        return if (!fallbackAllowed || controller.stalled) {
            // False sorts before true, so software decoders lead, and the stable sort keeps the
            // platform order within each group.
            base.sortedBy { it.hardwareAccelerated }
        } else {
            base
        }
    }
}
