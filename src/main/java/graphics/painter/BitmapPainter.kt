/*
 * Draws a rectangular region of an ImageBitmap, scaled to the draw area, with the alpha and color
 * filter that the Painter base class passes down. The constructor checks the source rectangle, and
 * its size becomes the intrinsic size. Equality and hashing use the image, source rectangle and
 * filter quality, and leave out alpha and color filter.
 */
package graphics.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset,
    private val srcSize: IntSize,
) : Painter() {
    private var alpha: Float = 1.0f

    private var colorFilter: ColorFilter? = null

    private var filterQuality: FilterQuality = FilterQuality.Low

    /**
     * Runs validateSize at construction, so a bad source rectangle fails before the painter is
     * ever drawn; the stored value is srcSize itself.
     */
    private val packedSize =
        validateSize(srcOffset, srcSize).let {
            srcSize
        }

    // The source rectangle must lie inside the image.
    private fun validateSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        // require throws IllegalArgumentException unless both offsets and both sizes are
        // non-negative and the size is no larger than the image in each axis.
        require(
            srcOffset.x >= 0 &&
                srcOffset.y >= 0 &&
                srcSize.width >= 0 &&
                srcSize.height >= 0 &&
                srcSize.width <= image.width &&
                srcSize.height <= image.height,
        )
        return srcSize
    }

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter = colorFilter
    }

    /**
     * Alpha and colorFilter are left out, matching hashCode, so painters differing only in those
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        val otherPainter = other
        if (image != otherPainter.image) return false
        if (srcOffset != otherPainter.srcOffset) return false
        if (srcSize != otherPainter.srcSize) return false
        if (filterQuality != otherPainter.filterQuality) return false
        return true
    }

    override fun getIntrinsicSize(): Size = packedSize.toSize()

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    /**
     * The destination is the draw area rounded to whole pixels, e.g. 99.6 by 50.4 becomes 100 by
     * 50, and the source region is stretched to fill it.
     */
    override fun onDraw(drawScope: DrawScope) {
        drawScope.drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(Math.round(drawScope.size.width), Math.round(drawScope.size.height)),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }

    /**
     * FilterQuality values other than the four listed print as Unknown.
     */
    override fun toString(): String {
        return "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=$srcOffset, " +
            "srcSize=$srcSize, " +
            "filterQuality=" +
            "${
                when (filterQuality) {
                    FilterQuality.None -> "None"
                    FilterQuality.Low -> "Low"
                    FilterQuality.Medium -> "Medium"
                    FilterQuality.High -> "High"
                    else -> "Unknown"
                }
            })"
    }
}
