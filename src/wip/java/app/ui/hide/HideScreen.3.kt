package app.ui.hide

import androidx.compose.foundation.layout.FillElement
import app.ui2.ActionRunner2
import channels.KeyHandler
import channels.ReorderAction
import common.DismissAction
import common.ViewModelAction
import dialogs.ApplyAction
import dialogs.Dialogs
import lookup.LookupAction
import app.ui.theme.Palette

/**
 * Content of the hide screen, called with the padding values, a composer and a changed mask. Each
 * callback it builds is cached in the composer slot table and rebuilt only when one of the values
 * it captures reports a change.
 */
public class HideScreen(
    public val hiddenIds: LongArray,
    public val viewModel: HideListState,
    public val actions: ChannelHideViewModel,
    public val titles: Map<*, *>,
    public val selectedState: O.Y_2,
    public val onDismiss: Function0<*>,
    public val modifier: f0.n_2,
    public val itemsByCode: HashMap<*, *>,
    public val queryState: O.Y_2,
    public val pendingState: O.Y_2,
    public val flagState: O.Y_2,
    public val dialogState: O.Y_2,
    public val statsState: O.Y_2,
    public val sharedModifier: f0.n_2,
    public val showHeader: Boolean,
    public val onOpen: Function0<*>,
    public val busyState: O.Y_2,
    public val errorState: O.Y_2,
    public val onRetry: Function0<*>,
    public val bannerState: O.Y_2,
    public val messageState: O.Y_2,
    public val onSelect: Function0<*>,
    public val onItemAction: Function1<*, *>,
    public val sortState: O.Y_2,
    public val countsVisibleState: O.Y_2,
    public val countsState: O.Y_2,
    public val kindState: O.Y_2
) : Function3<x.q_2, O.o_2, Int, Unit> {

    public override fun invoke(paddingValues: x.q_2, composer: O.o_2, changed: Int) {
        // Mask 0x11 equal to 16 means the padding argument is unchanged, so when the composer also
        // reports it may skip, the whole body is skipped.
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.O()
        } else {
            val companion = a0.l_2.a
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val backgroundColor = Palette.backgroundColor
            val background = androidx.compose.foundation.a_2.b(fill, backgroundColor, h0.O_2.a)
            val topColor = h0.O_2.d(4279571230L)
            // The gradient is drawn over the background fill, from the fixed top color through the
            // palette background to the accent color.
            val gradient = b3.m_2.q(
                arrayOf(h0.v(topColor), h0.v(backgroundColor), h0.v(Palette.accentColor)),
                1700.0f,
                10,
                background
            )
            // The group key and its matching p(false) bracket this cached lookup, and they must
            // stay paired. Without them the slot positions of later groups shift between
            // compositions.
            composer.U(-454499723)
            val ids = hiddenIds
            val idsChanged = composer.h(ids)
            var keyHandler = composer.K()
            val empty = O.k_2.a
            // The key handler is rebuilt when the hidden ids array changes or on first
            // composition, when the slot still holds the empty marker.
            if (idsChanged || keyHandler === empty) {
                keyHandler = KeyHandler(2, ids)
                composer.e0(keyHandler)
            }
            val onKey = keyHandler as Function1<*, *>
            composer.p(false)
            val keyModifier = androidx.compose.ui.input.key.a_2.b(gradient, onKey)
            val boxPolicy = x.n_2.e(a0.b_2.d, false)
            // The compound key, the local map and the materialized modifier are read before the
            // Box node is started, so they describe the enclosing composition.
            val compoundKey = composer.P_3
            val localMap = composer.m()
            val materialized = a0.a_2.d(composer, keyModifier)
            val nodeFactory = z0.j_2.b
            // Box hosting the list and its overlays
            composer.Y()
            // While inserting, a new node is created; otherwise the existing node is reused and
            // only its properties are re-applied below.
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, z0.j_2.f, boxPolicy)
            O.c_2.a0(composer, z0.j_2.e, localMap)
            val setCompoundKey = z0.j_2.g
            // The compound key is written again only when the node is new or the stored key
            // differs, so recompositions with the same key skip the write.
            if (composer.O_3 || composer.K() != compoundKey) {
                p2.c_2.y(compoundKey, composer, compoundKey, setCompoundKey)
            }
            O.c_2.a0(composer, z0.j_2.d, materialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val selected = selectedState
            val selection = selected.value as ListFilter
            val query: O.P0_2 = queryState
            val queryText = query.value as String
            composer.U(-1655679924)
            val items = itemsByCode
            val itemsChanged = composer.h(items)
            var lookup = composer.K()
            if (itemsChanged || lookup === empty) {
                lookup = LookupAction(21, items)
                composer.e0(lookup)
            }
            val onLookup = lookup as Function1<*, *>
            composer.p(false)
            composer.U(-1655677378)
            val actions = this.actions
            // This action also captures the selection state object, so a different state instance
            // rebuilds it, not only a different view model.
            val viewModelChanged = composer.h(actions) or composer.f(selected)
            var viewModelAction = composer.K()
            if (viewModelChanged || viewModelAction === empty) {
                viewModelAction = ViewModelAction(actions, selected, 1)
                composer.e0(viewModelAction)
            }
            val onViewModelAction = viewModelAction as Function0<*>
            composer.p(false)
            composer.U(-1655675082)
            val actionsChanged = composer.h(actions)
            var reorder = composer.K()
            // Only a change of actions rebuilds the reorder callback, even though it also captures
            // the pending state.
            if (actionsChanged || reorder === empty) {
                val pending = this.pendingState
                reorder = ReorderAction(actions, pending, 2)
                composer.e0(reorder)
            }
            val onReorder = reorder as Function2<*, *, *>
            var toggle = O0.s_2.m(-1655669123, composer, false)
            val flag = flagState
            // The toggle captures only the flag state and is checked against nothing else, so it
            // is created once and kept for the life of this slot.
            if (toggle === empty) {
                toggle = StateToggle(3, flag)
                composer.e0(toggle)
            }
            val onToggle = toggle as Function0<*>
            val selectionChanged = b3.m_2.J(composer, false, -1655666751, selected)
            val ids2 = this.hiddenIds
            // The apply action captures six values, so any one of the selection, ids, actions,
            // view model or titles changing rebuilds it. The dialog state is captured but not
            // compared.
            val idsOrActionsChanged = selectionChanged or composer.h(ids2) or composer.h(actions)
            val viewModel = this.viewModel
            val viewModelOrAboveChanged = idsOrActionsChanged or composer.h(viewModel)
            val titleMap = titles
            val applyChanged = viewModelOrAboveChanged or composer.h(titleMap)
            var apply = composer.K()
            val dialog = this.dialogState
            if (applyChanged || apply === empty) {
                apply = ApplyAction(ids2, actions, viewModel, titleMap, selected, dialog, 4)
                composer.e0(apply)
            }
            val onApply = apply as Function1<*, *>
            composer.p(false)
            HideScreenKt.hideList(
                actions, viewModel, selection, queryText, titleMap, modifier, onLookup, onViewModelAction,
                onReorder, onToggle, onApply, composer, 805502976, 0
            )
            val stats = statsState.value as SelectedItem?
            composer.U(-1655654040)
            val busy: O.P0_2 = this.busyState
            val showHeader = this.showHeader
            val error: O.P0_2 = this.errorState
            if (stats != null) {
                // The sheet is locked when the screen is neither busy nor showing the header, or
                // whenever an operation is in progress. A non-null progress alone is enough to
                // lock it.
                val locked = !(busy.value as Boolean) && !showHeader || (error.value as OperationProgress?) != null
                composer.U(621646841)
                val sheetChanged = composer.h(actions) or composer.h(stats)
                var sheetAction = composer.K()
                if (sheetChanged || sheetAction === empty) {
                    sheetAction = SheetAction(actions, stats, 4)
                    composer.e0(sheetAction)
                }
                val onSheetAction = sheetAction as Function0<*>
                composer.p(false)
                HideScreenKt.itemSheet(stats, actions, viewModel, sharedModifier, locked, this.onOpen, onSheetAction, composer, 3072)
            }
            composer.p(false)
            val progress = error.value as OperationProgress?
            composer.U(-1655638887)
            if (progress != null) {
                // The progress sheet allows retry interaction only while the screen is not busy
                // and the header is hidden.
                HideScreenKt.progressSheet(progress, actions, !(busy.value as Boolean) && !showHeader, onRetry, composer, 0)
            }
            composer.p(false)
            composer.U(-1655630573)
            if (bannerState.value as Boolean) {
                HideScreenKt.loadingIndicator(
                    androidx.compose.foundation.layout.a_2.n(boxScope.a(companion, a0.b_2.f), 0.0f, 40.0f, 64.0f, 0.0f, 9),
                    composer,
                    0
                )
            }
            composer.p(false)
            val message = messageState.value as String?
            composer.U(-1655627210)
            if (message != null) {
                HideScreenKt.messageBanner(message, boxScope.a(companion, a0.b_2.k), composer, 0)
            }
            composer.p(false)
            // This closes the Box, so the dialogs that follow are composed outside it, after the
            // list and its overlays.
            composer.p(true)
            val confirm = viewModel.confirmState.value as DialogRequest?
            composer.U(-454428412)
            if (confirm != null) {
                HideScreenKt.confirmDialog(confirm, actions, viewModel, !(busy.value as Boolean), onSelect, this.onItemAction, composer, 0)
            }
            composer.p(false)
            val detail = viewModel.detailState.value as DialogRequest?
            composer.U(-454423324)
            if (detail != null) {
                HideScreenKt.detailDialog(detail, actions, !(busy.value as Boolean), onSelect, composer, 0)
            }
            // This reads the flag state that the toggle flips, so toggling shows the confirm
            // dialog with the current query text formatted into its message.
            val showConfirm = b3.m_2.t(composer, false, -454419185, flag) as Boolean
            val titleMap2 = titles
            if (showConfirm) {
                val title = l4.a_2.S(2131689989, composer)
                val text = l4.a_2.T(2131689988, arrayOf<Any?>(query.value as String), composer)
                val confirmLabel = l4.a_2.S(2131689987, composer)
                composer.U(-454407508)
                val confirmChanged = composer.h(actions) or composer.h(titleMap2)
                var confirmAction = composer.K()
                if (confirmChanged || confirmAction === empty) {
                    // Only actions and titles are compared, so changes to the flag, busy, sort or
                    // dialog state instances reuse the cached runner.
                    confirmAction = ActionRunner2(actions, titles, flagState, this.busyState, sortState, dialog)
                    composer.e0(confirmAction)
                }
                val onConfirm = confirmAction as Function0<*>
                composer.p(false)
                composer.U(-454401075)
                val resetChanged = composer.h(titleMap2) or composer.f(selected)
                var resetAction = composer.K()
                if (resetChanged || resetAction === empty) {
                    resetAction = ResetAction(titles, selectedState, flagState, this.busyState, sortState, dialog, 1)
                    composer.e0(resetAction)
                }
                val onReset = resetAction as Function0<*>
                composer.p(false)
                Dialogs.confirmDialog(title, text, confirmLabel, onConfirm, onReset, composer, 0)
            }
            composer.p(false)
            val countsVisible = countsVisibleState
            if (countsVisible.value as Boolean) {
                // Summary of the pending changes, one part per non-zero count
                val counts: O.P0_2 = countsState
                // A zero or negative count yields null and is dropped from the summary. With
                // hidden 3, shown 0, groups 2 and items 0, the summary has two parts joined by " ·
                // ".
                val hiddenNumber: Int? = (counts.value as ChangeCounts).hiddenCount.takeIf { it > 0 }
                composer.U(-454393947)
                val hiddenText: String? = if (hiddenNumber == null) {
                    null
                } else {
                    l4.a_2.N(2131623955, hiddenNumber, arrayOf<Any?>(HideScreenKt.formatCount(hiddenNumber)), composer)
                }
                composer.p(false)
                val shownNumber: Int? = (counts.value as ChangeCounts).shownCount.takeIf { it > 0 }
                composer.U(-454389977)
                val shownText: String? = if (shownNumber == null) {
                    null
                } else {
                    l4.a_2.N(2131623956, shownNumber, arrayOf<Any?>(HideScreenKt.formatCount(shownNumber)), composer)
                }
                composer.p(false)
                val groupNumber: Int? = (counts.value as ChangeCounts).groupCount.takeIf { it > 0 }
                composer.U(-454385980)
                val groupText: String? = if (groupNumber == null) {
                    null
                } else {
                    l4.a_2.N(2131623947, groupNumber, arrayOf<Any?>(HideScreenKt.formatCount(groupNumber)), composer)
                }
                composer.p(false)
                val itemNumber: Int? = (counts.value as ChangeCounts).itemCount.takeIf { it > 0 }
                composer.U(-454382109)
                var itemText: String? = null
                if (itemNumber != null) {
                    itemText = l4.a_2.N(2131623953, itemNumber, arrayOf<Any?>(HideScreenKt.formatCount(itemNumber)), composer)
                }
                composer.p(false)
                val summary = listOfNotNull(hiddenText, shownText, groupText, itemText).joinToString(" \u00b7 ")
                val dialogTitle = l4.a_2.S(2131689937, composer)
                // The summary is followed by a blank line and then the fixed explanatory text.
                val dialogText = O0.s_2.r(summary, "\n\n", l4.a_2.S(2131689936, composer))
                val firstOption = l4.a_2.S(2131689932, composer)
                val secondOption = l4.a_2.S(2131689934, composer)
                val kind: O.P0_2 = kindState
                val choice = kind.value as ExitChoice?
                val selectedIndex = when (choice) {
                    null -> -1
                    ExitChoice.SAVE -> 0
                    ExitChoice.DISCARD -> 1
                }
                // The confirm label depends on whether discard is chosen; a null choice uses the
                // same label as save.
                val confirmText = l4.a_2.S(if ((kind.value as ExitChoice?) == ExitChoice.DISCARD) 2131689935 else 2131689933, composer)
                composer.U(-454356164)
                val actionsChanged2 = composer.h(actions)
                val dismiss = onDismiss
                val firstChanged = actionsChanged2 or composer.f(dismiss)
                var firstAction = composer.K()
                if (firstChanged || firstAction === empty) {
                    // Both options share a dismiss action and differ only in the trailing variant
                    // number, 3 here and 2 for the second option, which selects the behaviour.
                    firstAction = DismissAction(actions, dismiss, countsVisible, 3)
                    composer.e0(firstAction)
                }
                val onFirst = firstAction as Function0<*>
                composer.p(false)
                composer.U(-454353154)
                val secondChanged = composer.h(actions) or composer.f(dismiss)
                var secondAction = composer.K()
                if (secondChanged || secondAction === empty) {
                    secondAction = DismissAction(actions, dismiss, countsVisible, 2)
                    composer.e0(secondAction)
                }
                val onSecond = secondAction as Function0<*>
                composer.p(false)
                composer.U(-454350140)
                val resetChanged = composer.h(titleMap2) or composer.f(selected)
                var resetAction = composer.K()
                if (resetChanged || resetAction === empty) {
                    // Variant 0 of the reset action here takes the counts visibility state, where
                    // the confirm dialog used variant 1 with the flag state.
                    resetAction = ResetAction(titles, selectedState, countsVisibleState, this.busyState, sortState, dialog, 0)
                    composer.e0(resetAction)
                }
                val onReset = resetAction as Function0<*>
                composer.p(false)
                Dialogs.choiceDialog(
                    dialogTitle, dialogText, firstOption, secondOption, true, selectedIndex, confirmText,
                    onFirst, onSecond, onReset, composer, 24576
                )
            }
        }
    }
}
