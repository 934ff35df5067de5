/*
 * Composes a column of three parts. First, the current value of title is passed with
 * ProfileComposables.nameFieldLabel and a StateUpdater that writes into title. Second, a
 * ChipListContent handler, sharing status, selected and count, goes to app.profile.ui.M.b. Third,
 * a ProfileListContent handler goes to app.profile.ui.M.a under a modifier capped at 320.dp
 * height. Each handler is remembered between recompositions. Only the chip and list handlers are
 * rebuilt when their keys change; the title updater is created once.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.common.ChipListContent
import app.common.StateUpdater
import app.data.filter.PlayerViewModel

/**
 * title is both read for display and written by the updater and the list handler. error and
 * enabled go only to the list handler; status, selected and count go to the chip handler.
 */
class SettingsScreenContent(
    private val selected: MutableState<Boolean>,
    private val viewModel: PlayerViewModel,
    private val index: Int,
    private val title: MutableState<String>,
    private val status: MutableState<String?>,
    private val count: MutableState<Int>,
    private val error: MutableState<String?>,
    private val enabled: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skipped only when the flags report no change and the composer is skipping; otherwise the
        // column is re-emitted.
        if (flags and 3 != 2 || !composer.skipping) {
            val modifier = Modifier
            // Column with the default top arrangement and start alignment
            val measurePolicy = x.t_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = a0.a_2.d(composer, modifier)
            val factory = ComposeUiNode.Constructor
            // On first composition a new node comes from the factory; afterwards the existing node
            // is reused and updated by the setters that follow.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            O.c_2.a0(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            O.c_2.a0(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion or whenever it no longer matches the remembered
            // value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
            }
            O.c_2.a0(composer, ComposeUiNode.SetModifier, materialized)
            // Reading title.value during composition means any change to title recomposes this
            // content.
            val settingsValue = title.value
            composer.startReplaceGroup(380643851)
            var autoContinue = composer.rememberedValue()
            // No keys are checked here: the updater is created on the first composition and then
            // kept, bound to the same title state.
            if (autoContinue === Composer.Empty) {
                autoContinue = StateUpdater(28, title)
                composer.updateRememberedValue(autoContinue)
            }
            composer.endReplaceGroup()
            J.e1_2.a(
                settingsValue,
                autoContinue as (String) -> Unit,
                null,
                false,
                false,
                null,
                ProfileComposables.nameFieldLabel,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                true,
                0,
                0,
                null,
                null,
                null,
                composer,
                1572912,
                24576,
                1032124,
            )
            composer.startReplaceGroup(380650026)
            // Only selected and viewModel are keys; status and count are captured but a change to
            // them does not rebuild the handler.
            val invalidChips = composer.changed(selected) or composer.changedInstance(viewModel)
            var opensLeanbackSelectionScreen = composer.rememberedValue()
            if (invalidChips || opensLeanbackSelectionScreen === Composer.Empty) {
                opensLeanbackSelectionScreen = ChipListContent(status, selected, viewModel, count, 8)
                composer.updateRememberedValue(opensLeanbackSelectionScreen)
            }
            composer.endReplaceGroup()
            app.profile.ui.M.b(
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                opensLeanbackSelectionScreen as (Any?) -> Unit,
                composer,
                0,
                255,
            )
            // The list may grow only up to 320.dp tall and can be shorter.
            val listModifier = modifier.heightIn(max = 320.dp)
            composer.startReplaceGroup(380684797)
            // The list handler is rebuilt when viewModel or index changes; error, title and
            // enabled are captured states.
            val invalidList = composer.changedInstance(viewModel) or composer.changed(index)
            var listContent = composer.rememberedValue()
            if (invalidList || listContent === Composer.Empty) {
                listContent = ProfileListContent(error, title, viewModel, index, enabled)
                composer.updateRememberedValue(listContent)
            }
            composer.endReplaceGroup()
            app.profile.ui.M.a(
                listModifier,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                listContent as (Any?) -> Unit,
                composer,
                6,
                254,
            )
            // Closes the column opened above; every part above is its child.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
