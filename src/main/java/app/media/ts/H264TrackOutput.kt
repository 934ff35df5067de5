/*
 * Passes every TrackOutput call through to output while watching the video bytes for parameter
 * sets, so that a resolution change in the middle of the stream reaches downstream as a new
 * Format. Bytes from the ParsableByteArray overload are scanned by nalReader. Its state persists
 * between calls, so a NAL unit may span chunks, and each complete SPS, PPS or VPS goes to
 * onParameterSet. An SPS whose size or pixel ratio differs from format produces a rebuilt Format,
 * which is pushed to output before the chunk's bytes. totalBytes, counted by both sampleData
 * overloads, supplies the absolute positions.
 */
package app.media.ts

import android.util.Log
import androidx.media3.common.DataReader
import androidx.media3.common.Format
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.TrackOutput.CryptoData

internal class H264TrackOutput(
    private val output: TrackOutput,
    private val avcConfig: Boolean
) : TrackOutput {
    companion object {
        private val START_CODE = byteArrayOf(0x00, 0x00, 0x01)
    }

    /**
     * Holds the last format received or sent. SPS checks compare against it and do nothing until
     * one exists.
     */
    private var format: Format? = null
    /**
     * Counts the bytes forwarded by both sampleData overloads. NAL header positions are derived
     * from it.
     */
    private var totalBytes = 0L
    private var pendingSize: BuildEntriesContinuation? = null
    /**
     * Hold the latest parameter-set payloads, with the header byte included and no start code.
     * START_CODE is prepended when the initialization data is built.
     */
    private var sps: ByteArray? = null
    private var pps: ByteArray? = null
    private var vps: ByteArray? = null

    private fun onParameterSet(nalType: Int, data: ByteArray, startPosition: Long) {
        if (nalType == 7 || nalType == 289) {
            // Only width.first and height.first are used as dimensions, and height.second becomes
            // the pixel ratio. If either result is null, only the SPS is stored.
            val width = byteArrayPreview(data, 2, avcConfig)
            val height = byteArrayPreview(data, 6, avcConfig)
            sps = data
            if (width != null && height != null) {
                val p = format ?: return
                // The format is rebuilt only on a real change, so repeated identical SPS units
                // send no new format.
                if (p.width != width.first || p.height != height.first ||
                    p.pixelWidthHeightRatio != height.second) {
                    val wasBuilder = p.buildUpon()
                        .setWidth(width.first)
                        .setHeight(height.first)
                        .setPixelWidthHeightRatio(height.second)
                    // With no PPS yet, setup stays null and buildUpon keeps p's initialization
                    // data.
                    val oldPPS = pps
                    var setup: List<ByteArray>? = null
                    if (oldPPS != null) {
                        if (avcConfig) {
                            // With avcConfig set but no VPS seen yet, the size change is not
                            // announced.
                            val well = vps ?: return
                            val nice = START_CODE
                            // Builds one array holding VPS, SPS and PPS, each behind a start code.
                            // The other branch gives two arrays, SPS then PPS.
                            setup = listOf(nice + well + nice + data + nice + oldPPS)
                        } else {
                            setup = listOf(START_CODE+data, START_CODE+oldPPS)
                        }
                    }
                    if (setup != null) wasBuilder.setInitializationData(setup)
                    else{}
                    if (p.codecs != null) wasBuilder.setCodecs(p.codecs)
                    else{}
                    val bigHead = wasBuilder.build()
                    val old1 = p.width
                    val old2 = p.height

                    val at = startPosition /1000L
                    Log.w("VideoSize",
                        "video size ${old1}x${old2} → ${width.first}x${height.first} at ${at} ms")

                    // format is updated first so that the next SPS compares against the new size.
                    format = bigHead
                    output.format(bigHead)
                }
            }
        }

        else {
            // PPS and VPS are only stored. They take effect at the next SPS that rebuilds the
            // format.
            if(nalType == 8 || nalType == 290) {
                pps = data
            }else if (nalType == 288) {
                vps = data
            }
        }
    }

    /**
     * avcConfig doubles as nalLengthPrefixed, so one flag selects both HEVC header decoding and
     * VPS-based setup. The callback runs inside sampleData.
     */
    private val nalReader = NalUnitReader(avcConfig, ::onParameterSet)

    override fun format(format: Format) {
        this.format = format
        pendingSize?.let { meta ->
            if (meta.width != format.width || meta.height != format.height) {

            }else{
                pendingSize = null
            }
        }
        output.format(format)
    }

    override fun sampleMetadata(
        timeUs: Long,
        flags: Int,
        size: Int,
        offset: Int,
        cryptoData: CryptoData?
    ) {
        val start = pendingSize
        if (start != null) {
            val startPos = totalBytes - offset
            if (start.timeUs < startPos) {
                pendingSize = null
                val prev = format

                if (prev != null && (prev.width != start.width || prev.height != start.height || prev.pixelWidthHeightRatio != start.pixelWidthHeightRatio)) {
                    val updatedFormat = prev.buildUpon()
                        .setWidth(start.width)
                        .setHeight(start.height)
                        .setPixelWidthHeightRatio(start.pixelWidthHeightRatio)
                    val oldPPS = pps
                    var setup: List<ByteArray>? = null
                    if (oldPPS != null) {
                        if (avcConfig) {
                            val well = vps
                            if (well != null) {
                                val nice = START_CODE
                                setup = listOf(nice + well + nice + start.sps + nice + oldPPS)
                            }
                        } else {
                            setup = listOf(START_CODE + start.sps, START_CODE + oldPPS)
                        }
                    }
                    if (setup != null) updatedFormat.setInitializationData(setup)
                    else{}
                    if (start.codecs != null) updatedFormat.setCodecs(start.codecs)
                    else{}
                    val build = updatedFormat.build()
                    val old1 = prev.width
                    val old2 = prev.height

                    val at = timeUs /1000L
                    Log.w("VideoSize",
                        "video size ${old1}x${old2} → ${start.width}x${start.height} at ${at} ms")

                    format = build
                    output.format(build)
                }
            }
        }
        output.sampleMetadata(timeUs, flags, size, offset, cryptoData)
    }

    override fun sampleData(
        input: DataReader,
        length: Int,
        isEndOfSample: Boolean,
        allowEndOfStream: Int
    ): Int {
        val amount = output.sampleData(input, length, isEndOfSample, allowEndOfStream)
        if (amount > 0) totalBytes += amount
        else{}
        return amount
    }

    @Suppress("NestedBlockDepth")
    override fun sampleData(data: ParsableByteArray, length: Int, allowEndOfStream: Int) {
        // Only chunks with an allowEndOfStream of 0 are scanned. Other chunks are forwarded and
        // counted without scanning.
        if (allowEndOfStream == 0) {
            val buf = data.data
            val offset = data.position
            // totalBytes advances only after forwarding, so baseTotal + i is the absolute position
            // of byte i.
            val baseTotal = totalBytes
            for (i in 0 until length) {
                val unsigned = buf[offset + i].toInt() and 0xFF
                if (nalReader.pendingHeader) {
                    nalReader.pendingHeader = false
                    // AVC header 0x67 gives 0x67 and 0x1F = 7 (SPS). HEVC header 0x42 gives (0x42
                    // shr 1) and 0x3F = 33, stored as 289.
                    nalReader.nalType = if (nalReader.nalLengthPrefixed) {
                        (unsigned shr 1 and 0x3F) + 256
                    } else {
                        unsigned and 0x1F
                    }
                    // Other types become -1: their bytes are not buffered, but start-code scanning
                    // continues.
                    if (nalReader.nalType !in NalUnitReader.ALLOWED_NAL_TYPES) nalReader.nalType = -1
                    else{}
                    if (nalReader.nalType != -1) {
                        nalReader.nalStartPosition = baseTotal + i
                        nalReader.bufferLength = 0
                        nalReader.appendByte(unsigned)
                    }else{}
                    nalReader.zeroCount = if (unsigned == 0) 1 else 0
                } else {
                    if (nalReader.nalType != -1) nalReader.appendByte(unsigned)
                    else{}
                    if (unsigned == 0) {
                        nalReader.zeroCount++
                    } else {
                        // 00 00 01 ends the unit. A header plus three bytes followed by 00 00 01
                        // gives bufferLength 7 and zeroCount 2, so payloadLen is 4. A 00 00 00 01
                        // start code trims the extra zero as well.
                        if (unsigned == 1 && nalReader.zeroCount >= 2) {
                            if (nalReader.nalType != -1) {
                                val payloadLen =
                                    nalReader.bufferLength - nalReader.zeroCount - 1
                                if (payloadLen > 0) {
                                    val payload =
                                        nalReader.nalBuffer.copyOf(payloadLen)
                                    nalReader.onNalUnit.invoke(nalReader.nalType,
                                        payload,
                                        nalReader.nalStartPosition)
                                }else{}
                                nalReader.nalType = -1
                            }else{}
                            nalReader.pendingHeader = true
                        }else{}
                        nalReader.zeroCount = 0
                    }
                }
            }
        }
        // Scanning runs first, so any new format reaches output before these bytes.
        output.sampleData(data, length, allowEndOfStream)
        totalBytes += length.toLong()
    }
}
