/*
 * Renders one banner row inside a row scope: a header block tinted by the active flag, a weighted
 * spacer, then a nested row holding the body text and a trailing icon. The instance itself is the
 * row's content lambda. invoke takes the row scope, the composer and a change mask from its
 * untyped arguments. It then either skips the whole group or emits each element in order through
 * that same composer.
 */
package app.settings

import androidx.compose.foundation.layout.c_2
import app.ui.compose2.ComposeHelpers
import app.font.TextWeight
import app.icons.AppIcons
import app.layout.Arrangements
import app.layout.RowItemScope
import app.layout.RowLayout
import app.layout.Spacers
import app.material.IconViews
import app.material.TextViews
import app.modifier.Alignments
import app.modifier.ComposedModifiers
import app.modifier.EmptyModifier
import app.node.NodeSetters
import app.theme.AppColors
import app.theme.AppFonts
import app.ui.ComposerKt
import app.ui.UiComposer
import app.units.Units

/**
 * Holds the banner's strings and active flag. Because the class is a four-argument function type,
 * it receives its scope, composer and mask only as Any? values and must cast them.
 */
class MessageBanner(
    val title: String,
    val imageUrl: String,
    val isActive: Boolean,
    val badge: String,
    val body: String,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as RowItemScope
        val composer = p3 as UiComposer
        val changed = (p4 as Number).toInt()
        // If the caller left the bits of 6 unset, this records whether the scope changed: 4 when
        // the composer reports a change, 2 when not. Example: changed 128 with an unchanged scope
        // gives 130.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Skips only when the masked value is exactly 130 and the composer allows skipping. In the
        // example above, 130 skips, while 132 (scope changed) recomposes.
        if ((dirty and 0x83) == 130 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val headerColor = if (isActive) AppColors.active else AppColors.inactive
            HeaderBlock(title, imageUrl, headerColor, badge, composer, 0, 0)
            val modifier = EmptyModifier
            // Weight 1 with fill true makes the spacer take all leftover width, which pushes the
            // nested row to the trailing end.
            Spacers.spacer(composer, scope.weight(modifier, 1.0f, true))
            val alignment = Alignments.centerVertically
            val measurePolicy = RowLayout.measurePolicy(Arrangements.spacedBy(6), alignment, composer, 54)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentLocals()
            val materialized = ComposedModifiers.materialize(composer, modifier)
            val factory = NodeSetters.factory
            // The node is created fresh while inserting or reused from the previous composition,
            // and the setters below write its policy, locals, key hash and modifier before any
            // child is emitted.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerKt.set(composer, NodeSetters.setMeasurePolicy, measurePolicy)
            ComposerKt.set(composer, NodeSetters.setLocals, locals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written on first insertion or when the remembered value differs, so
            // an unchanged hash is not rewritten on recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposerKt.set(composer, NodeSetters.setModifier, materialized)
            val font = AppFonts.primary
            val weight = TextWeight.medium
            val fontSize = Units.sp(17)
            val textColor = AppColors.textColor()
            TextViews.text(body, null, textColor,
                fontSize, null, weight, font,
                0L, null, null, 0L, 0, false, 1, 0,
                null, null, composer, 1772544, 3072, 122770)
            val icon = AppIcons.trailing()
            val iconColor = AppColors.textColor()
            IconViews.icon(icon, null, c_2.l(modifier, 22), iconColor,
                composer, 432)
            // Closes the node opened by startReusableNode. Without it, the text and icon groups
            // would stay open inside the parent.
            composer.end(true)
        }
        return Unit
    }
}
