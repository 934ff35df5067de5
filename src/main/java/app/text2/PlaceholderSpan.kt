/*
 * Stands in for inline content during text layout: getSize reports a width of 0, copies the
 * paint's font metrics into the line metrics and records that layout ran, while draw renders
 * nothing. getHeight and getFontMetrics only work after getSize has run; before that they throw.
 */
package app.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/** An inline placeholder span for which the text is measured but not drawn. */
internal class PlaceholderSpan :
    ReplacementSpan() {
    private var size = 0
    private var height = 0
    private var laidOut = false

    private lateinit var fontMetrics: Paint.FontMetricsInt

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Font ascent is negative and descent positive, so a line height of zero or less throws
        // IllegalArgumentException before width and height are set.
        require(fontMetrics.descent > fontMetrics.ascent) { "Invalid fontMetrics: line height can not be negative." }

        size = ceil(0F).toInt()
        height = ceil(0F).toInt()

        fm?.apply {
            ascent = fontMetrics.ascent
            descent = fontMetrics.descent
            leading = fontMetrics.leading

            // Raises the line's ascent to at least the span height above the baseline; with height
            // 0, -getHeight() is 0, so a typical ascent such as -12 stays unchanged.
            if (ascent > -getHeight()) {
                ascent = -getHeight()
            }
            top = min(fontMetrics.top, ascent)
            bottom = max(fontMetrics.bottom, descent)
        }

        check(laidOut) { "PlaceholderSpan is not laid out yet." }
        return size
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // No-op.
    }

    fun getHeight(): Int {
        check(laidOut) { "PlaceholderSpan is not laid out yet." }
        return height
    }

    fun getFontMetrics(): Paint.FontMetricsInt {
        return fontMetrics
    }
}
