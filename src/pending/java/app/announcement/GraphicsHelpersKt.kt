/*
 * Stateless top-level functions. Each forwards its arguments to a Composer, DrawScope, Android
 * path, database or Room query in a fixed order and returns the builder, string, node setter,
 * signal or flag that results. The composer helpers close and open groups in a set sequence, so a
 * caller must balance its own startReplaceGroup and end calls around them. The draw helpers
 * resolve masked defaults before delegating. The Room helpers bind one argument and hand back a
 * fresh CancellationSignal.
 */
package app.announcement

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.os.CancellationSignal
import androidx.compose.foundation.a_2
import androidx.lifecycle.P_2
import androidx.room.RoomSQLiteQuery
import app.animation.OrdinalHelper
import collections.ArrayExtensions
import containers.MeasurePolicy
import core.CoroutineScope
import core.IllegalWhen
import drawing.DrawScope
import drawing.DrawStyle
import drawing.Fill
import drawing.Stroke
import geometry.CornerRadius
import geometry.Offset
import geometry.Rect
import geometry.RoundRect
import geometry.Size
import graphics.AndroidPath
import graphics.Brush
import graphics.CheckContinuation
import graphics.Color
import graphics.ColorFilter
import graphics.ComputeMandatoryAtContinuation
import graphics.ImageBitmap
import graphics.ShaderBrush
import layout.LayoutMeasurePolicy
import modifier.Modifier
import app.player.layout.ComposeNodeSetter
import app.player.layout.ComposeUiNode
import node.NodeDrawScope
import resources.StringResources
import runtime.Composer
import runtime.ComposerKt
import runtime.CompositionLocalMap
import runtime.MutableState
import runtime.RememberedScope
import schema.TableColumn
import schema.TableInfo
import sqlite.SqlDatabase
import units.SizePacking
import java.util.HashMap
import java.util.HashSet

// Shared helpers for string building, composition groups, drawing and Room bindings.

internal fun newBuilderWithLong(value: Long, prefix: String, middle: String, suffix: String): StringBuilder {
    // The output order differs from the parameter order. For example, value 5, prefix "a=", middle
    // "," and suffix "s" give "a=5,s". The builder is returned so the caller can keep appending.
    return StringBuilder(prefix).append(value).append(middle).append(suffix)
}

/**
 * The value goes between prefix and suffix. For example, "n=", ";" and 7 give "n=7;".
 */
internal fun newBuilderWithInt(prefix: String, suffix: String, value: Int): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

internal fun newBuilderWithStrings(first: String, second: String, third: String): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

/**
 * The put replaces any column already stored under the same name. The returned set is new, empty
 * and unrelated to the map; capacity is only its initial sizing.
 */
internal fun putColumnAndNewSet(columns: HashMap<String, TableColumn>, name: String, column: TableColumn, capacity: Int): HashSet<Any?> {
    columns.put(name, column)
    return HashSet(capacity)
}

/**
 * The policy is written through the first composer and the locals through the second, before
 * ComposeUiNode.createNode() supplies the returned setter.
 */
internal fun setMeasurePolicyAndLocals(policyComposer: Composer, measurePolicy: MeasurePolicy, localsComposer: Composer, locals: CompositionLocalMap): ComposeNodeSetter {
    ComposerKt.set(policyComposer, ComposeUiNode.setModifier(), measurePolicy)
    ComposerKt.set(localsComposer, ComposeUiNode.setDensity(), locals)
    return ComposeUiNode.createNode()
}

/**
 * Same sequence as the MeasurePolicy overload, for a LayoutMeasurePolicy.
 */
internal fun setLayoutMeasurePolicyAndLocals(policyComposer: Composer, measurePolicy: LayoutMeasurePolicy, localsComposer: Composer, locals: CompositionLocalMap): ComposeNodeSetter {
    ComposerKt.set(policyComposer, ComposeUiNode.setModifier(), measurePolicy)
    ComposerKt.set(localsComposer, ComposeUiNode.setDensity(), locals)
    return ComposeUiNode.createNode()
}

/**
 * Closes two groups, first with state then with wrapped, and only then opens a replace group keyed
 * by changed. Reordering these calls would nest the new group inside the ones being closed.
 */
internal fun applyFlags(changed: Int, validColor: Composer, state: Boolean, wrapped: Boolean) {
    validColor.end(state)
    validColor.end(wrapped)
    validColor.startReplaceGroup(changed)
}

/**
 * Runs the four statements one after another in argument order. If one throws, the later ones are
 * not run.
 */
internal fun addAllStrings(set: SqlDatabase, restart: String, completed: String, error: String, cancelled: String) {
    set.execSql(restart)
    set.execSql(completed)
    set.execSql(error)
    set.execSql(cancelled)
}

/**
 * The changed check runs after the new replace group has opened, so the comparison is recorded in
 * that group.
 */
internal fun hasStringOption(changed: Int, validColor: Composer, state: String, wrapped: Boolean): Boolean {
    validColor.end(wrapped)
    validColor.startReplaceGroup(changed)
    return validColor.changed(state)
}

/**
 * Like hasStringOption, but ends with key and compares a MutableState.
 */
internal fun hasOptionFor(validColor: Composer, key: Boolean, changed: Int, state: MutableState): Boolean {
    validColor.end(key)
    validColor.startReplaceGroup(changed)
    return validColor.changed(state)
}

/**
 * Returns the size left after moving the origin. For example, a 200x100 size minus offset (20,10)
 * packs 180x90. The draw helpers use this to stretch from a start point to the far corner.
 */
internal fun subtractOffsets(a: Long, b: Long): Long {
    return SizePacking.pack(Size.width(a) - Offset.x(b), Size.height(a) - Offset.y(b))
}

internal fun addRectPath(m: ComputeMandatoryAtContinuation, r: Rect) {
    val this_asAndroidPath = m as AndroidPath
    val left = r.left
    if (!left.isNaN()) {
        val top = r.top
        if (!top.isNaN()) {
            val right = r.right
            if (!right.isNaN()) {
                val bottom = r.bottom
                if (!bottom.isNaN()) {
                    // The RectF is made once and then kept on the path. Later calls overwrite it
                    // instead of allocating again.
                    val rect = this_asAndroidPath.rect ?: RectF().also { this_asAndroidPath.rect = it }
                    rect.set(left, top, right, bottom)
                    val rect2 = this_asAndroidPath.rect!!
                    // An ordinal of 0 picks counter-clockwise, 1 picks clockwise, and any other
                    // value throws IllegalWhen.
                    val ordinal = OrdinalHelper.ordinal(1)
                    val direction = if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw IllegalWhen()
                        }
                        Path.Direction.CW
                    } else {
                        Path.Direction.CCW
                    }
                    this_asAndroidPath.path.addRect(rect2, direction)
                    return
                }
            }
        }
    }
    // Reached when any of left, top, right or bottom is NaN, because each nested check falls
    // through to here.
    throw IllegalStateException("Invalid rectangle, make sure no value is NaN")
}

internal fun addRoundRectPath(m: ComputeMandatoryAtContinuation, roundRect: RoundRect) {
    val this_asAndroidPath = m as AndroidPath
    val rect = this_asAndroidPath.rect ?: RectF().also { this_asAndroidPath.rect = it }
    rect.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom)
    // Android's addRoundRect takes eight radii as x,y pairs for the top-left, top-right,
    // bottom-right and bottom-left corners, which is the order filled below. The array is cached
    // on the path like the rect.
    val corners = this_asAndroidPath.corners ?: FloatArray(8).also { this_asAndroidPath.corners = it }
    val topLeftRadius = roundRect.topLeftRadius
    corners[0] = CornerRadius.x(topLeftRadius)
    corners[1] = CornerRadius.y(topLeftRadius)
    val topRightRadius = roundRect.topRightRadius
    corners[2] = CornerRadius.x(topRightRadius)
    corners[3] = CornerRadius.y(topRightRadius)
    val bottomRightRadius = roundRect.bottomRightRadius
    corners[4] = CornerRadius.x(bottomRightRadius)
    corners[5] = CornerRadius.y(bottomRightRadius)
    val bottomLeftRadius = roundRect.bottomLeftRadius
    corners[6] = CornerRadius.x(bottomLeftRadius)
    corners[7] = CornerRadius.y(bottomLeftRadius)
    val rect2 = this_asAndroidPath.rect!!
    val corners2 = this_asAndroidPath.corners!!
    // Same direction choice as addRectPath: 0 gives CCW, 1 gives CW, and anything else throws.
    val ordinal = OrdinalHelper.ordinal(1)
    val direction = if (ordinal != 0) {
        if (ordinal != 1) {
            throw IllegalWhen()
        }
        Path.Direction.CW
    } else {
        Path.Direction.CCW
    }
    this_asAndroidPath.path.addRoundRect(rect2, corners2, direction)
}

internal fun drawShape(s: CheckContinuation, m: ComputeMandatoryAtContinuation) {
    s.clipPath(m, 1)
}

// In the draw helpers below, the bits of mask select the called function's default arguments.
internal fun drawPathWithDefaults(drawScope: DrawScope, color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: Stroke, mask: Int) {
    // With bit 0x10, the arc starts at the origin.
    val start = if ((mask and 0x10) != 0) 0L else topLeft
    // With bit 0x20, the size runs from start to the scope's far corner. For a 200x100 scope and
    // mask 0x30, the arc box is 0,0 to 200x100. Alpha is fixed at 1.
    drawScope.drawArc(color, startAngle, sweepAngle, start, if ((mask and 0x20) != 0) subtractOffsets(drawScope.size(), start) else size, 1.0f, style, null, 3)
}

/**
 * Bit 4 centers the circle in the scope and bit 0x10 replaces style with Fill. Alpha is fixed at 1
 * and the color filter is null.
 */
internal fun drawCircleWithDefaults(drawScope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle, mask: Int) {
    drawScope.drawCircle(color, radius, if ((mask and 4) != 0) drawScope.center() else center, 1.0f, if ((mask and 0x10) != 0) Fill else style, null, 3)
}

/**
 * Bit 2 zeroes srcOffset, 0x10 makes the destination size equal srcSize, 0x20 sets alpha to 1 and
 * 0x200 sets filterQuality to 1. The destination offset is always 0 and the style is always Fill.
 */
internal fun drawImageWithDefaults(drawScope: DrawScope, image: ImageBitmap, srcOffset: Long, srcSize: Long, dstSize: Long, alpha: Float, colorFilter: ColorFilter, filterQuality: Int, mask: Int) {
    drawScope.drawImage(
        image,
        if ((mask and 2) != 0) 0L else srcOffset,
        srcSize,
        0L,
        if ((mask and 0x10) != 0) srcSize else dstSize,
        if ((mask and 0x20) != 0) 1.0f else alpha,
        Fill,
        colorFilter,
        3,
        if ((mask and 0x200) != 0) 1 else filterQuality,
    )
}

/**
 * Bypasses DrawScope.drawImage and draws straight on the layer's canvas at offset 0. The paint
 * comes from configurePaint with Fill, alpha 1 and colorMode as the filter.
 */
internal fun drawImageInLayer(f: NodeDrawScope, image: ImageBitmap, colorMode: ColorFilter) {
    val fill = Fill
    val canvasScope = f.canvasDrawScope
    canvasScope.drawParams.canvas.drawImage(image, 0L, canvasScope.configurePaint(null, fill, 1.0f, colorMode, 3, 1))
}

/**
 * Bit 0x10 sets the cap to 0. Alpha is fixed at 1 and there is no path effect or color filter.
 */
internal fun drawLineWithDefaults(drawScope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) {
    drawScope.drawLine(color, start, end, strokeWidth, if ((mask and 0x10) != 0) 0 else cap, null, 1.0f, null, 3)
}

/**
 * Bit 4 sets alpha to 1 and bit 8 uses Fill. Bit 0x20 selects 3 for the last argument, otherwise 0
 * is passed.
 */
internal fun drawBitmapWithDefaults(drawScope: DrawScope, path: ComputeMandatoryAtContinuation, brush: Brush, alpha: Float, style: Stroke, mask: Int) {
    drawScope.drawPath(path, brush, if ((mask and 4) != 0) 1.0f else alpha, if ((mask and 8) != 0) Fill else style, null, if ((mask and 0x20) != 0) 3 else 0)
}

/**
 * Same defaulting as drawRectWithDefaults, but for a brush drawn through the node scope. Here bit
 * 0x10 can also replace style with Fill.
 */
internal fun drawPathInLayer(f: NodeDrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, mask: Int) {
    val start = if ((mask and 2) != 0) 0L else topLeft
    f.drawRect(
        brush,
        start,
        if ((mask and 4) != 0) subtractOffsets(f.size(), start) else size,
        if ((mask and 8) != 0) 1.0f else alpha,
        if ((mask and 0x10) != 0) Fill else style,
        null,
        3,
    )
}

/**
 * The style is always Fill. Bit 0x40 selects 3 for the last argument, otherwise 0 is passed.
 */
internal fun drawRectWithDefaults(drawScope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) {
    val start = if ((mask and 2) != 0) 0L else topLeft
    drawScope.drawRect(
        color,
        start,
        if ((mask and 4) != 0) subtractOffsets(drawScope.size(), start) else size,
        if ((mask and 8) != 0) 1.0f else alpha,
        Fill,
        null,
        if ((mask and 0x40) != 0) 3 else 0,
    )
}

/**
 * Alpha is fixed at 1. Bit 0x20 replaces style with Fill, and cornerRadius is passed through
 * unchanged.
 */
internal fun drawRoundRectInLayer(f: NodeDrawScope, brush: ShaderBrush, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle, mask: Int) {
    val start = if ((mask and 2) != 0) 0L else topLeft
    f.drawRoundRect(
        brush,
        start,
        if ((mask and 4) != 0) subtractOffsets(f.size(), start) else size,
        cornerRadius,
        1.0f,
        if ((mask and 0x20) != 0) Fill else style,
        null,
        3,
    )
}

/**
 * Int arithmetic wraps on overflow. For example, a list hash of 10 with addend 1 and multiplier 31
 * gives 341.
 */
internal fun hashWithList(list: List<*>, addend: Int, multiplier: Int): Int {
    return (list.hashCode() + addend) * multiplier
}

/**
 * The exception is created and returned, not thrown, so the caller decides where to throw it after
 * the group is closed.
 */
internal fun noBranchAfterGroup(key: Int, composer: Composer, isNode: Boolean): IllegalWhen {
    composer.startReplaceGroup(key)
    composer.end(isNode)
    return IllegalWhen()
}

/**
 * Returns the same holder the composer now remembers, so the caller and later recompositions share
 * one instance.
 */
internal fun rememberScope(scope: CoroutineScope, composer: Composer): RememberedScope {
    val holder = RememberedScope(scope)
    composer.updateRememberedValue(holder)
    return holder
}

/**
 * The colors keep their array order when converted to a list.
 */
internal fun gradientBackground(colors: Array<Color>, offset: Float, mode: Int, modifier: Modifier): Modifier {
    return a_2.a(modifier, P_2.p(ArrayExtensions.toList(colors), offset, mode))
}

/**
 * The signal is new on each call and is not linked to the query.
 */
internal fun bindLongAndSignal(query: RoomSQLiteQuery, index: Int, value: Long): CancellationSignal {
    query.bindLong(index, value)
    return CancellationSignal()
}

/**
 * String counterpart of bindLongAndSignal: it binds at the same index rule and returns a new,
 * unlinked signal.
 */
internal fun bindStringAndSignal(query: RoomSQLiteQuery, index: Int, value: String): CancellationSignal {
    query.bindString(index, value)
    return CancellationSignal()
}

/**
 * The state is read only after the new replace group opens, so the read happens inside group key.
 */
internal fun stateValueAfterGroup(composer: Composer, isNode: Boolean, key: Int, state: MutableState): Any? {
    composer.end(isNode)
    composer.startReplaceGroup(key)
    return state.value
}

/**
 * For example, 7 and "n=" give "n=7".
 */
internal fun appendIntToString(value: Int, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

/**
 * stringResource runs between start and end, so any groups it creates nest inside group key.
 */
internal fun groupStringResource(composer: Composer, key: Int, resId: Int, resourceComposer: Composer, isNode: Boolean): String {
    composer.startReplaceGroup(key)
    val string = StringResources.stringResource(resId, resourceComposer)
    composer.end(isNode)
    return string
}

/**
 * Each TableInfo is rendered with its toString. The result reads prefix, expected, separator,
 * found.
 */
internal fun describeTables(prefix: String, expected: TableInfo, separator: String, found: TableInfo): String {
    return StringBuilder(prefix).append(expected).append(separator).append(found).toString()
}

internal fun getCheckedString(value: String, expression: String, context: Context, resId: Int, resultExpression: String): String {
    // Context.getString throws Resources.NotFoundException when resId does not exist.
    val string: String = context.getString(resId)
    return string
}

/**
 * Mutates the caller's builder and returns its whole contents, not just the added part. For
 * example, "x" plus 3 and ',' returns "x3,".
 */
internal fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Like appendIntAndChar, the caller's builder keeps both strings and its full text is returned.
 */
internal fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}
