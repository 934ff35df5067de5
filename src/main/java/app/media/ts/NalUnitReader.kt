package app.media.ts

/**
 * Scanning state for NAL units in an Annex B stream (AVC, or HEVC when [nalLengthPrefixed] is set).
 * Parameter-set payloads are buffered and handed to the callback without the trailing
 * start-code bytes.
 */
internal class NalUnitReader(
    val nalLengthPrefixed: Boolean,
    val onNalUnit: (Int, ByteArray, Long) -> Unit
) {
    companion object {
        private const val MAX_NAL_SIZE = 4096

        // AVC NAL types: 0–31 raw; HEVC NAL types mapped to 256+ so they don't collide with AVC types.
        val ALLOWED_NAL_TYPES = setOf(
            7,    // AVC SPS
            8,    // AVC PPS
            288,  // HEVC VPS (32 + 256)
            289,  // HEVC SPS (33 + 256)
            290   // HEVC PPS (34 + 256)
        )
    }

    /**
     * Set after a start code; the next byte is read as the NAL header.
     */
    var pendingHeader = false
    /**
     * Counts consecutive zero bytes, so that a following 0x01 with at least two zeros marks a
     * start code.
     */
    var zeroCount = 0
    var nalStartPosition = 0L // absolute position within the overall stream
    var bufferLength = 0      // bytes currently in nalBuffer
    var nalBuffer = ByteArray(256) // grows up to MAX_NAL_SIZE
    /**
     * -1 means the current unit is not buffered.
     */
    var nalType = -1

    /**
     * Once the buffer holds MAX_NAL_SIZE bytes, the current unit is dropped by clearing nalType
     * rather than grown further.
     */
    fun appendByte(byte: Int) {
        if (bufferLength == nalBuffer.size) {
            if (nalBuffer.size >= MAX_NAL_SIZE) {
                nalType = -1
                return
            }
            // Doubling from 256 reaches the 4096 cap after four growths (512, 1024, 2048, 4096).
            nalBuffer = nalBuffer.copyOf(nalBuffer.size * 2)
        }
        nalBuffer[bufferLength++] = byte.toByte()
    }
}
