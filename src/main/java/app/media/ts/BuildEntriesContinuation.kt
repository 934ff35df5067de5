package app.media.ts

/** A video size change read from an SPS, waiting in H264TrackOutput for the sample it applies from. */
internal class BuildEntriesContinuation(
    val timeUs: Long,
    val width: Int,
    val height: Int,
    val pixelWidthHeightRatio: Float,
    val sps: ByteArray,
    val codecs: String?
)
