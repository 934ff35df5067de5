/*
 * Runs one of three composable bodies chosen by kind when invoked with a Composer and the caller's
 * changed bits. The bodies are a remembered PlayerAction click with FlagContent, a text input
 * block bound to a String MutableState with an optional extra line, and a channel logo inside a
 * node whose modifier depends on enabled. The untyped value and data fields change type per kind,
 * and every body skips when the low bits report no change and the composer is skipping.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.ui.hide.ChannelItemRow
import channels.ChannelLogos
import controls.PlayerAction
import app.player.ui3.PlayerViewModel
import theme.AppColors

/**
 * For kind 0, value is a PlayerViewModel and data a callback; for kind 1, a nullable name and a
 * MutableState of String; for kind 2, a status String and a ChannelItemRow; enabled is a flag in
 * all three.
 */
class ChannelCardLambda(val kind: Int, val value: Any?, val data: Any?, val enabled: Boolean) : Function2<Any?, Any?, Any?> {

    /**
     * Always sets kind 2, which only the else branch handles, so this builds the channel logo
     * form.
     */
    constructor(enabled: Boolean, value: String?, data: ChannelItemRow?) : this(2, value, data, enabled)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // arg1 is cast before kind is examined, so every kind needs a Composer argument.
        val composer = arg1 as Composer
        return when (kind) {
            0 -> {
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1868850704)
                    // The PlayerAction is rebuilt when the view model instance, the flag or the
                    // callback changes, or on the first pass when the slot holds Composer.Empty.
                    val source = value as PlayerViewModel?
                    val hasSource = composer.changedInstance(source)
                    val flag = enabled
                    val changed = hasSource or composer.changed(flag)
                    val action = data as (() -> Unit)?
                    val changed2 = changed or composer.changed(action)
                    var remembered = composer.rememberedValue()
                    if (changed2 || remembered === Composer.Empty) {
                        remembered = PlayerAction(source, flag, action, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    l4.a_2.w(onClick, null, false, null, W.c_2.c(1511916294, composer, FlagContent(flag, 1)), composer, 805306368, 510)
                }
                Unit
            }
            1 -> {
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val arrangement = x.i_2.g(8F)
                    val modifier = Modifier
                    val measurePolicy = x.t_2.a(arrangement, a0.b_2.p, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    O.c_2.a0(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                    O.c_2.a0(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.c_2.a0(composer, ComposeUiNode.SetModifier, materialized)
                    composer.startReplaceGroup(2051677370)
                    // The name line is emitted only for a non-null name, inside its own group, so
                    // the children that follow keep their slots whether or not it is present.
                    val name = value as String?
                    if (name != null) {
                        J.Q2_2.b(name, null, AppColors.ColorHighlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066)
                    }
                    composer.endReplaceGroup()
                    val state = data as MutableState<*>
                    // data must be a MutableState; its value is read as a nullable String and
                    // passed on as the current text.
                    val text = state.value as String?
                    val transformation = O0.w_2()
                    val keyboardOptions = E.g0_2(null, 8, 0, 123)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0F)
                    composer.startReplaceGroup(2051680635)
                    var remembered = composer.rememberedValue()
                    // StateSetter(4, state) is created only on the first pass and kept afterwards;
                    // a different state object is not compared against it.
                    if (remembered === Composer.Empty) {
                        remembered = StateSetter(4, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // enabled doubles as the error flag: when true it is passed on as isError and
                    // also adds the extra line below.
                    val isError = enabled
                    J.e1_2.a(text, onValueChange, fieldModifier, false, false, null, null, null, null, null, isError, transformation, keyboardOptions, null, true, 0, 0, null, null, null, composer, 432, 24960, 1025016)
                    composer.startReplaceGroup(2051691702)
                    // The extra line uses SecondaryTextColor and a size built from 13; its group
                    // is opened in both cases to keep the slot layout fixed.
                    if (isError) {
                        J.Q2_2.b(l4.a_2.S(2131690526, composer), null, AppColors.SecondaryTextColor, O3.c_2.W(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                Unit
            }
            else -> {
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // enabled picks 1.0F, otherwise 0.45F, as the argument for the node's
                    // modifier.
                    val modifier = P1.b_2.q(Modifier, if (enabled) 1.0F else 0.45F)
                    val measurePolicy = x.n_2.e(a0.b_2.d, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    O.c_2.a0(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                    O.c_2.a0(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.c_2.a0(composer, ComposeUiNode.SetModifier, materialized)
                    // Only the exact string "LIVE" counts as live; null or any other value takes
                    // the second branch.
                    val isLive = (value as String?) == "LIVE"
                    val item = data as ChannelItemRow
                    // Each branch opens a group with its own key, so switching between live and
                    // not live replaces the logo subtree instead of reusing it; both read logoUrl,
                    // but only the live branch passes the name.
                    if (isLive) {
                        composer.startReplaceGroup(-2140776911)
                        ChannelLogos.ChannelLogo(item.entity.logoUrl, item.entity.name, composer, 0)
                    } else {
                        composer.startReplaceGroup(-2140775293)
                        ChannelLogos.ChannelLogo(0, composer, item.entity.logoUrl)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                Unit
            }
        }
    }
}
