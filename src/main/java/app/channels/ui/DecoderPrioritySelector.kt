package app.channels.ui

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

/**
 * A MediaCodecSelector that reorders the decoder list with [HardwareAccelerationComparator]
 * when either of the two decoder flags of the view model is set.
 * */
@Suppress("DEPRECATION", "UnsafeOptInUsageError")
internal class DecoderPrioritySelector(
    private val settings: ChannelPlayerViewModel,
) : MediaCodecSelector {
    /**
     * Returns the platform decoder list unchanged unless either flag is set.
     */
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean,
    ): List<MediaCodecInfo> {
        val codecInfos =
            MediaCodecUtil.getDecoderInfos(
                mimeType,
                requiresSecureDecoder,
                requiresTunnelingDecoder,
            )

        // Either isBuffering or isReady turns on the reordering; the names do not limit what the
        // flags mean.
        val acceleration = settings.isBuffering || settings.isReady

        if (!acceleration) {
            return codecInfos
        }
        // Re-order the list based on the current setting
        return codecInfos
            .sortedWith(HardwareAccelerationComparator())
            .toMutableList()
    }
}
