package app.hide.ui

import android.support.v4.media.session.TagBadge
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.palette.AppColors
import app.profile.ui.ProfileSelectorRow
import app.ui.theme.AppTextStyles
import app.ui.theme.BadgeColor
import app.ui.hide.ChannelListController
import app.ui.hide.RowKeyEventHandler
import com.telvivik.player.data.local.dao.HideScreenCallbacks

/**
 * Two section bodies picked by kind; the field names do not match what each kind stores in them.
 */
class SectionLambda(
    val body: Any?,
    val enabled: Boolean,
    val content: Any?,
    val subtitle: Any?,
    val title: Any?,
    val caption: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * p2 is the changed-flags int; the value 2 in the low two bits means nothing changed, so the
     * body may be skipped.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val current = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && current.skipping) {
                    current.skipToGroupEnd()
                } else {
                    val base = Modifier
                    val isEnabled = enabled
                    // A null body gives a row without click handling; enabled still sets the title
                    // color.
                    val onClick = body as (() -> Unit)?
                    val rowModifier = (if (onClick != null) base.clickable(enabled = isEnabled, onClick = onClick) else base)
                        .heightIn(min = 54.dp)
                        .padding(horizontal = 14.dp, vertical = 10.dp)
                    val centerVertically = Alignment.CenterVertically
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp), centerVertically, current, 54)
                    val rowHash = current.currentCompositeKeyHash
                    val rowLocals = current.currentCompositionLocalMap
                    val rowNodeModifier = current.materializeModifier(rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    current.startReusableNode()
                    if (current.inserting) {
                        current.createNode(constructor)
                    } else {
                        current.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(current).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(current).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value, which avoids a redundant node update.
                    if (current.inserting || current.rememberedValue() != rowHash) {
                        current.updateRememberedValue(rowHash)
                        current.apply(rowHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(current).set(rowNodeModifier, setModifier)

                    // Text column takes the remaining width of the row
                    val columnModifier = RowScopeInstance.weight(base, 1f, true)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, current, 0)
                    val columnHash = current.currentCompositeKeyHash
                    val columnLocals = current.currentCompositionLocalMap
                    val columnNodeModifier = current.materializeModifier(columnModifier)
                    current.startReusableNode()
                    if (current.inserting) {
                        current.createNode(constructor)
                    } else {
                        current.useNode()
                    }
                    Updater<ComposeUiNode>(current).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(current).set(columnLocals, setLocals)
                    if (current.inserting || current.rememberedValue() != columnHash) {
                        current.updateRememberedValue(columnHash)
                        current.apply(columnHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(current).set(columnNodeModifier, setModifier)

                    val titlePolicy = rowMeasurePolicy(Arrangement.Start, centerVertically, current, 48)
                    val titleHash = current.currentCompositeKeyHash
                    val titleLocals = current.currentCompositionLocalMap
                    val titleNodeModifier = current.materializeModifier(base)
                    current.startReusableNode()
                    if (current.inserting) {
                        current.createNode(constructor)
                    } else {
                        current.useNode()
                    }
                    Updater<ComposeUiNode>(current).set(titlePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(current).set(titleLocals, setLocals)
                    if (current.inserting || current.rememberedValue() != titleHash) {
                        current.updateRememberedValue(titleHash)
                        current.apply(titleHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(current).set(titleNodeModifier, setModifier)

                    val titleColor = if (isEnabled) AppColors.primaryText else AppColors.mutedText
                    val titleStyle = AppTextStyles.itemTitle.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    Text(
                        title as String, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, current, 0, 0, 65530
                    )
                    // The badge is drawn only when caption is non-null; the group keeps slot
                    // positions stable whether or not it is present.
                    current.startReplaceGroup(588885652)
                    val badge = caption as String?
                    if (badge != null) {
                        TagBadge(badge, BadgeColor.Gold, base.padding(start = 8.dp), null, current, 432, 8)
                    }
                    current.endReplaceGroup()
                    // This closes the title row, the next endNode closes the text column, and the
                    // final one closes the outer row after the trailing content.
                    current.endNode()
                    current.startReplaceGroup(1449317410)
                    val subtitleText = subtitle as String?
                    if (subtitleText != null) {
                        val subtitleStyle = AppTextStyles.itemSubtitle.copy(fontSize = 12.sp)
                        Text(
                            subtitleText, null, AppColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, subtitleStyle, current, 0, 0, 65530
                        )
                    }
                    current.endReplaceGroup()
                    current.endNode()
                    (content as Function2<Any?, Any?, Any?>).invoke(current, 0)
                    current.endNode()
                }
                return Unit
            }
            else -> {
                val current = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && current.skipping) {
                    current.skipToGroupEnd()
                } else {
                    val rowModifier = (body as Modifier).fillMaxWidth(1f)
                    current.startReplaceGroup(881069465)
                    val isEnabled = enabled
                    val enabledChanged = current.changed(isEnabled)
                    val listState = content as LazyListState
                    val keyChanged = enabledChanged or current.changed(listState)
                    var keyHandler = current.rememberedValue()
                    // The key handler is rebuilt when enabled or the list state changes;
                    // onPreviewKeyEvent lets it see keys before any child does.
                    if (keyChanged || keyHandler === Composer.Empty) {
                        keyHandler = RowKeyEventHandler(isEnabled, listState, caption as MutableState<*>)
                        current.updateRememberedValue(keyHandler)
                    }
                    val onKey = keyHandler as (KeyEvent) -> Boolean
                    current.endReplaceGroup()
                    val elementRequest = rowModifier.onPreviewKeyEvent(onKey)
                    val buttonPadding = Arrangement.spacedBy(4.dp)
                    current.startReplaceGroup(881094021)
                    val animatable = subtitle as MutableState<*>
                    val stateChanged = current.changed(animatable)
                    val controller = title as ChannelListController
                    val callbacksChanged = stateChanged or current.changedInstance(controller)
                    var callbacks = current.rememberedValue()
                    // The callbacks depend on the MutableState and controller, so a change to
                    // either rebuilds them.
                    if (callbacksChanged || callbacks === Composer.Empty) {
                        callbacks = HideScreenCallbacks(controller, animatable, 7)
                        current.updateRememberedValue(callbacks)
                    }
                    val widthPercent = callbacks as Function1<*, *>
                    current.endReplaceGroup()
                    ProfileSelectorRow(
                        elementRequest, content as LazyListState, null, false, buttonPadding, null, null, false,
                        widthPercent, current, 24576, 236
                    )
                }
                return Unit
            }
        }
    }
}
