package app.media.ts

import androidx.media3.container.NalUnitUtil

/**
 * Reads one dimension of an H.264 SPS NAL unit, or an H.265 one when [hevc] is set (header first):
 * field 2 is the width, field 6 the height, each paired with the pixel aspect ratio. Null when the
 * SPS can't be parsed.
 */
internal fun byteArrayPreview(sps: ByteArray, field: Int, hevc: Boolean): Pair<Int, Float>? {
    if (hevc) {
        val h265 = try { NalUnitUtil.parseH265SpsNalUnit(sps, 0, sps.size, null) } catch (_: Exception) { return null }
        return when (field) {
            2 -> h265.width to h265.pixelWidthHeightRatio
            6 -> h265.height to h265.pixelWidthHeightRatio
            else -> null
        }
    }
    val data = try { NalUnitUtil.parseSpsNalUnit(sps, 0, sps.size) } catch (_: Exception) { return null }
    return when (field) {
        2 -> data.width to data.pixelWidthHeightRatio
        6 -> data.height to data.pixelWidthHeightRatio
        else -> null
    }
}
