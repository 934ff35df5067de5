/*
 * Density whose density and font scale read through to cacheParams.density; onDraw wraps a draw
 * block in a new DrawBlockResult and keeps it as drawResult.
 */
package app.ui.density

import androidx.compose.ui.unit.Density

class DensityImpl : Density {

    var drawResult: DrawBlockResult? = null
    var cacheParams: DrawCacheParams = EmptyDrawCacheParams

    override val density: Float
        get() = cacheParams.density.density

    override val fontScale: Float
        get() = cacheParams.density.fontScale

    fun onDraw(block: (Any?) -> Unit): DrawBlockResult {
        val result = DrawBlockResult(0, false)
        result.block = block
        this.drawResult = result
        return result
    }
}
