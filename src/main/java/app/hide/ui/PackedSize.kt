/*
 * Packs an IntSize into one Long for Java callers, for example width 3 and height 5 to
 * 0x0000000300000005.
 */
package app.hide.ui

import androidx.compose.ui.unit.IntSize

/**
 * Java cannot read an IntSize's packed value (the value class's members are mangled), so
 * DragListener reads it here: the width in the high 32 bits and the height in the low 32, as
 * IntSize packs them.
 */
object PackedSize {
    @JvmStatic
    fun packedValue(size: Any?): Long {
        val intSize = size as IntSize
        // Masking the height keeps a negative height from spilling its sign bits into the width
        // half.
        return (intSize.width.toLong() shl 32) or (intSize.height.toLong() and 0xFFFFFFFFL)
    }
}
