package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.data.model.ScheduledEntry
import app.guide.TvGuideViewModel
import app.ui.theme.AppTextStyles

/**
 * Program detail panel: title, a header row with logo and times, an optional description and a row
 * of action buttons.
 */
class RecordDetailContent(
    private val details: ChannelInfo,
    private val timeFormatter: TvGuideViewModel,
    private val item: Channel,
    private val expanded: Boolean,
    private val onSelect: () -> Unit,
    private val elapsedState: MutableState<Long>,
    private val onAction: () -> Unit,
    private val repository: ScheduledEntry?,
    private val context: Context,
    private val editable: Boolean,
    private val onEdit: () -> Unit,
    private val sizeState: MutableState<String?>,
    private val countState: MutableState<Int?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        // Mask 17 holds the force bit and the scope-changed bit; 16 means the call may be skipped
        // while the composer is skipping.
        if (flags and 17 != 16 || !composer.skipping) {
            val channelInfo = details
            J.Q2_2.b(
                channelInfo.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                null, AppTextStyles.title, composer, 0, 1575984, 55294,
            )
            val modifier = Modifier
            val headerModifier = modifier.padding(top = 6.dp)
            val spacing = 8.dp
            // Header row: channel logo and the time line
            val headerPolicy = x.g0_2.b(Arrangement.spacedBy(spacing), Alignment.CenterVertically, composer, 54)
            val headerKeyHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerMaterialized = a0.a_2.d(composer, headerModifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            O.c_2.a0(composer, setMeasurePolicy, headerPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            O.c_2.a0(composer, setLocals, headerLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                p2.c_2.y(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            O.c_2.a0(composer, setModifier, headerMaterialized)
            val channel = item
            // Draws the channel logo next to the time line in the header row.
            android.support.v4.media.session.b_2.S(channel.logo, channel.name, null, 44, 26, 5, composer, 224256, 4)
            val startText = android.support.v4.media.session.b_2.V0(channelInfo.startTime)
            val endTime = channelInfo.endTime
            val endText = android.support.v4.media.session.b_2.V0(endTime)
            // A replace group wraps the conditional text so both branches keep a stable slot
            // layout.
            composer.startReplaceGroup(-1354683622)
            // While expanded, the remaining minutes are appended, never below zero
            val remaining = if (expanded) {
                " \u00b7 " + l4.a_2.T(
                    2131690234,
                    arrayOf<Any?>(((endTime - elapsedState.value) / 60).coerceAtLeast(0L)),
                    composer,
                )
            } else {
                ""
            }
            composer.endReplaceGroup()
            // Built as name · start–end, with the remaining-time suffix when expanded, for example
            // "News · 18:00–19:00 · 25".
            J.Q2_2.b(
                "${channel.name} \u00b7 $startText\u2013$endText$remaining", null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 2, false, 1, 0, null, AppTextStyles.subtitle, composer, 0, 1575984, 55294,
            )
            composer.endNode()
            var description: String? = null
            val rawDescription = channelInfo.description
            // A null or blank description is left out, together with its 10 dp padding.
            if (rawDescription != null && !rawDescription.isBlank()) {
                description = rawDescription
            }
            composer.startReplaceGroup(-1951782285)
            if (description != null) {
                J.Q2_2.b(
                    description, modifier.padding(top = 10.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 2,
                    false, 5, 0, null, AppTextStyles.body, composer, 48, 1575984, 55292,
                )
            }
            composer.endReplaceGroup()
            // Button row
            val actionsModifier = modifier.fillMaxWidth(1f).padding(top = 16.dp)
            // The buttons share the row width by weight; watch gets 1.2, so with three buttons it
            // takes 1.2/3.2 of the space left after spacing.
            val actionsPolicy = x.g0_2.b(Arrangement.spacedBy(spacing), Alignment.Top, composer, 6)
            val actionsKeyHash = composer.compoundKeyHash
            val actionsLocals = composer.currentCompositionLocalMap
            val actionsMaterialized = a0.a_2.d(composer, actionsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            O.c_2.a0(composer, setMeasurePolicy, actionsPolicy)
            O.c_2.a0(composer, setLocals, actionsLocals)
            if (composer.inserting || composer.rememberedValue() != actionsKeyHash) {
                p2.c_2.y(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
            }
            O.c_2.a0(composer, setModifier, actionsMaterialized)
            val rowScope = x.j0_2.a
            val watchLabel = l4.a_2.S(2131689902, composer)
            composer.startReplaceGroup(-1354663730)
            // The watch action is rebuilt when timeFormatter, item or onAction changes; sizeState
            // is captured without being a key.
            val invalidWatch = composer.changedInstance(timeFormatter) or composer.changed(item) or
                composer.changed(onAction)
            var onWatch = composer.rememberedValue()
            if (invalidWatch || onWatch === Composer.Empty) {
                onWatch = WatchProgramAction(timeFormatter, item, onAction, sizeState, 0)
                composer.updateRememberedValue(onWatch)
            }
            composer.endReplaceGroup()
            val watchModifier = rowScope.a(modifier, 1.2f, true)
            val watchIcon = a2.a_2.c0()
            val buttonHeight = 46.dp
            android.support.v4.media.session.b_2.V(
                watchLabel, onWatch as () -> Unit, watchModifier, watchIcon, false, buttonHeight,
                composer, 196608, 16,
            )
            // The label depends on whether a scheduled entry exists, so the same button either
            // edits or creates a schedule.
            val scheduleLabel = l4.a_2.S(if (repository != null) 2131690196 else 2131690263, composer)
            composer.startReplaceGroup(-1354654106)
            // Every value the schedule action reads is a key except countState, context's state
            // holders and sizeState.
            val invalidSchedule = composer.changed(repository) or composer.changedInstance(timeFormatter) or
                composer.changed(expanded) or composer.changed(item) or composer.changedInstance(context) or
                composer.changed(details)
            var onSchedule = composer.rememberedValue()
            if (invalidSchedule || onSchedule === Composer.Empty) {
                onSchedule = ScheduleProgramAction(
                    repository, timeFormatter, expanded, item, details, countState, context, sizeState,
                )
                composer.updateRememberedValue(onSchedule)
            }
            composer.endReplaceGroup()
            android.support.v4.media.session.b_2.b0(
                scheduleLabel, onSchedule as () -> Unit, rowScope.a(modifier, 1.0f, true), null, 0L,
                buttonHeight, ProgramDetailSingletons.scheduleButtonContent, composer, 1769472, 24,
            )
            composer.startReplaceGroup(-1354623348)
            // The edit button is shown only while not expanded, and its label and icon follow
            // editable.
            if (!expanded) {
                val editLabel = l4.a_2.S(if (editable) 2131690271 else 2131690268, composer)
                val editModifier = rowScope.a(modifier, 1.0f, true)
                val editIcon = if (editable) android.support.v4.media.session.b_2.R0() else c2.u_2.v()
                composer.startReplaceGroup(-1354618901)
                val invalidEdit = composer.changedInstance(timeFormatter) or composer.changed(item) or
                    composer.changed(details) or composer.changed(onEdit)
                var onEditClick = composer.rememberedValue()
                if (invalidEdit || onEditClick === Composer.Empty) {
                    onEditClick = ProgramButtonAction(timeFormatter, item, details, onEdit, sizeState, 0)
                    composer.updateRememberedValue(onEditClick)
                }
                composer.endReplaceGroup()
                android.support.v4.media.session.b_2.b0(
                    editLabel, onEditClick as () -> Unit, editModifier, editIcon, 0L, buttonHeight, null,
                    composer, 196608, 80,
                )
            }
            composer.endReplaceGroup()
            composer.endNode()
            // The replay button is added below the row only when canReplay accepts item, the
            // program and the current elapsed value.
            if (TvGuideViewModel.canReplay(item, channelInfo, elapsedState.value)) {
                val replayLabel = l4.a_2.S(if (expanded) 2131689901 else 2131689900, composer)
                val replayModifier = modifier.fillMaxWidth(1f).padding(top = spacing)
                val replayIcon = R2.a_2.o
                composer.startReplaceGroup(-1951709121)
                val invalidReplay = composer.changedInstance(timeFormatter) or composer.changed(item) or
                    composer.changed(channelInfo) or composer.changed(onSelect)
                var onReplay = composer.rememberedValue()
                if (invalidReplay || onReplay === Composer.Empty) {
                    // Uses the same action class as edit but with mode 1, calling onSelect instead
                    // of onEdit.
                    onReplay = ProgramButtonAction(timeFormatter, item, details, onSelect, sizeState, 1)
                    composer.updateRememberedValue(onReplay)
                }
                composer.endReplaceGroup()
                android.support.v4.media.session.b_2.b0(
                    replayLabel, onReplay as () -> Unit, replayModifier, replayIcon, 0L, buttonHeight, null,
                    composer, 200064, 80,
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
