/*
 * Base for painters that draw into a requested size within a DrawScope. draw passes alpha and
 * color filter on to subclasses only when they change, tracks the layout direction, limits drawing
 * to the top-left area of the given size and then calls onDraw.
 */
package graphics.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {

    private var alpha = 1.0f

    private var colorFilter: ColorFilter? = null

    var layoutDirection = LayoutDirection.Ltr

    abstract fun getIntrinsicSize(): Size

    protected open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {
    }

    protected abstract fun setColorFilter(colorFilter: ColorFilter?)

    protected abstract fun setAlpha(alpha: Float)

    protected abstract fun onDraw(drawScope: DrawScope)

    fun draw(drawScope: DrawScope, size: Size, alpha: Float, colorFilter: ColorFilter?) {
        // The cached values skip repeated setter calls; since they start at 1 and null, those
        // defaults never reach the subclass setters.
        if (this.alpha != alpha) {
            setAlpha(alpha)
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            setColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }

        val drawLayoutDirection = drawScope.layoutDirection
        if (layoutDirection != drawLayoutDirection) {
            onLayoutDirectionChanged(drawLayoutDirection)
            layoutDirection = drawLayoutDirection
        }

        // Right and bottom insets shrink the area to size, e.g. a 200 by 100 scope with size 150
        // by 100 gives insets of 50 and 0.
        val dw = drawScope.size.width - size.width
        val dh = drawScope.size.height - size.height
        drawScope.inset(0.0f, 0.0f, dw, dh) {
            if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
                onDraw(drawScope)
            }
        }
    }
}
