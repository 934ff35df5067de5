/*
 * Encodes text as a QR code with ZXing and copies its bit matrix into rows of booleans; any
 * exception during encoding gives null.
 */
package support

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * The QR code of [content] as rows of dark (true) and light cells, without a quiet zone (the
 * caller pads it), or null when the content can't be encoded.
 */
fun encodeQrMatrix(content: String): Array<BooleanArray>? = runCatching {
    // A requested size of 0 by 0 gives one cell per module.
    val bits = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0))
    Array(bits.height) { y -> BooleanArray(bits.width) { x -> bits.get(x, y) } }
}.getOrNull()
