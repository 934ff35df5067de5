/*
 * Extends the platform text paint so Compose text styling can be applied to it while the last
 * value of each setting is remembered. Each apply method compares the incoming value with the
 * stored one and changes the paint only when they differ. Shader brushes keep a derived shader
 * cached per brush and size, and several settings go through a lazily created helper.
 */
package app.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration
import androidx.room.F_2
import app.graphics.modulateAlpha

class StyledTextPaint(flags: Int) : TextPaint(flags) {

    private var textDecoration: TextDecoration? = null
    /**
     * Starts at Clear, so applying Clear first does nothing.
     */
    private var blendMode: BlendMode = BlendMode.Clear
    private var shadow: Shadow? = null

    private var brush: Brush? = null
    private var shaderState: State<Shader>? = null
    private var shaderSize: Size? = null

    private var drawStyle: DrawStyle? = null

    private var helper: F_2? = null

    // Created on first use and reused afterwards.
    fun getHelper(): F_2 = helper ?: F_2(this).also { helper = it }

    fun applyBlendMode(blendMode: BlendMode) {
        if (blendMode == this.blendMode) return
        getHelper().h(blendMode)
        this.blendMode = blendMode
    }

    /**
     * A null brush clears all cached shader fields and the paint's shader, while a solid color
     * brush becomes a plain color with the given alpha folded in.
     */
    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        if (brush == null) {
            shaderState = null
            this.brush = null
            shaderSize = null
            shader = null
        } else if (brush is SolidColor) {
            applySolidColor(modulateAlpha(alpha, brush.value))
        } else if (brush is ShaderBrush) {
            val sizeChanged = this.brush != brush || shaderSize != size

            // The shader is only rebuilt for a new brush or size, and never for an unspecified size.
            if (sizeChanged && size != Size.Unspecified) {
                this.brush = brush
                shaderSize = size
                shaderState = derivedStateOf {
                    brush.createShader(size)
                }
            }
            // Runs even when nothing was rebuilt and passes the cached shader, which is null if
            // there was no prior brush and the size is unspecified. For example, the same brush at
            // 100x50 twice reuses the first shader, while 120x50 builds a new one.
            getHelper().m(shaderState?.value)
            applyAlpha(this, alpha)
        }
    }

    /**
     * An unspecified color leaves the paint and any current shader untouched.
     */
    fun applySolidColor(color: Color) {
        if (color != Color.Unspecified) {
            setColor(color.toArgb())
            shaderState = null
            this.brush = null
            shaderSize = null
            shader = null
        }
    }

    /**
     * Fill sets the platform style directly, and a stroke copies its width, miter, join, cap and
     * path effect; an equal style is skipped.
     */
    fun applyDrawStyle(style: DrawStyle?) {
        if (style == null) return
        if (this.drawStyle != style) {
            this.drawStyle = style
            if (style == Fill) {
                setStyle(Paint.Style.FILL)
            } else if (style is Stroke) {
                getHelper().q(1)
                getHelper().p(style.width)
                (getHelper().b as Paint).strokeMiter = style.miter
                getHelper().o(style.join)
                getHelper().n(style.cap)
                getHelper().l(style.pathEffect)
            }
        }
    }

    fun applyShadow(shadow: Shadow?) {
        if (shadow == null) return
        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                val radius = this.shadow!!.blurRadius
                // A zero radius would remove the shadow layer, so the smallest positive value is used instead.
                setShadowLayer(
                    if (radius == 0f) Float.MIN_VALUE else radius,
                    this.shadow!!.offset.x,
                    this.shadow!!.offset.y,
                    this.shadow!!.color.toArgb(),
                )
            }
        }
    }

    fun applyTextDecoration(decoration: TextDecoration?) {
        if (decoration == null) return
        if (textDecoration != decoration) {
            textDecoration = decoration
            val currentMask = textDecoration!!.mask
            // The OR leaves the mask unchanged only when it already has that bit, so a combined
            // underline and line-through decoration sets both flags.
            isUnderlineText = (currentMask or TextDecoration.Underline.mask) == currentMask
            val currentMask1 = textDecoration!!.mask
            isStrikeThruText = (currentMask1 or TextDecoration.LineThrough.mask) == currentMask1
        }
    }
}
