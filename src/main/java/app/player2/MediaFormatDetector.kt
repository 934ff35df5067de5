/*
 * Classifies fetched stream bytes by checking binary container signatures first, then the decoded
 * text head for HLS playlists, DASH manifests and HTML, XML or JSON, and only then the optional
 * content type. The checks run in a fixed order and the first match wins, so a later check never
 * sees input that an earlier one accepted.
 */
package app.player2

import java.util.Locale

/** Sniffs the real container of fetched stream bytes, plus a content-type fallback. */
object MediaFormatDetector {

    fun detect(bytes: ByteArray, contentType: String?): StreamFormat {
        if (bytes.isEmpty()) return StreamFormat.EMPTY
        if (bytes.size >= ASF_SIGNATURE.size && ASF_SIGNATURE.indices.all { bytes[it] == ASF_SIGNATURE[it] }) return StreamFormat.WMV

        if (matchesAt(".RMF", 0, bytes)) return StreamFormat.REALMEDIA

        if (matchesAt("FLV", 0, bytes)) return StreamFormat.FLV

        if (matchesAt("RIFF", 0, bytes) && matchesAt("AVI ", 8, bytes)) return StreamFormat.AVI

        if (bytes.size >= EBML_SIGNATURE.size && EBML_SIGNATURE.indices.all { bytes[it] == EBML_SIGNATURE[it] }) return StreamFormat.MATROSKA

        if (matchesAt("ftyp", 4, bytes)) return StreamFormat.MP4

        // Transport stream packets are 188 bytes long and begin with the 0x47 sync byte; a second
        // sync byte at offset 188 is required only when the buffer reaches that far.
        if (bytes[0] == 0x47.toByte() && (bytes.size <= 188 || bytes[188] == 0x47.toByte())) return StreamFormat.MPEG_TS

        // Only the first 512 bytes are decoded, with the BOM and leading whitespace trimmed, so a
        // playlist that starts with blank lines still matches.
        val head = String(bytes, 0, minOf(bytes.size, 512), Charsets.UTF_8)
            .trimStart('\uFEFF', ' ', '\t', '\r', '\n')
        if (head.startsWith("#EXTM3U")) return StreamFormat.HLS
        if (head.startsWith("<MPD") || (head.startsWith("<?xml") && "<MPD" in head)) return StreamFormat.DASH
        val headLower = head.lowercase(Locale.ROOT)
        // A generic XML head only gets here after the DASH check has failed.
        if (headLower.startsWith("<!doctype") || headLower.startsWith("<html") ||
            headLower.startsWith("<head") || headLower.startsWith("<body") ||
            headLower.startsWith("<?xml") || head.startsWith("{") || head.startsWith("["))
            return StreamFormat.WEB_PAGE

        // The content type is consulted only when no byte signature matched; a null content type
        // counts as empty.
        val ct = (contentType ?: "").lowercase(Locale.ROOT)
        if ("mpegurl" in ct) return StreamFormat.HLS
        if (ct.startsWith("text/") || "json" in ct || "html" in ct) return StreamFormat.WEB_PAGE

        return StreamFormat.UNKNOWN
    }

    fun matchesAt(magic: String, offset: Int, bytes: ByteArray): Boolean {
        // Input that is too short never matches; each magic character is compared by its code as a
        // single byte.
        if (bytes.size < offset + magic.length) return false
        for (i in magic.indices) if (bytes[offset + i] != magic[i].code.toByte()) return false
        return true
    }

    // Start of the ASF header GUID of a Windows Media container.
    val ASF_SIGNATURE =
        byteArrayOf(0x30, 0x26, 0xB2.toByte(), 0x75, 0x8E.toByte(), 0x66, 0xCF.toByte(), 0x11)

    // EBML header of a Matroska/WebM container.
    val EBML_SIGNATURE = byteArrayOf(0x1A, 0x45, 0xDF.toByte(), 0xA3.toByte())
}
