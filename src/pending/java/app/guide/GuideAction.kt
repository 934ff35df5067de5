/*
 * Runs one of four click actions chosen by kind and reads the seven captured slots as the types
 * that action needs. Kinds 1 and 2 come from the typed constructors, which reorder their arguments
 * into the slots. Kind 0 and the remaining kind use the primary constructor, so their slot order
 * must match the casts below. A slot of the wrong type fails with ClassCastException only when
 * clicked.
 */
package app.guide

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.entries.Entry
import app.entries.EntryManager
import app.ui.PanelController
import app.ui.PanelSelection
import app.ui.PanelTab
import app.ui.openPanel

/**
 * Click handler shared by several actions; [kind] selects the action
 * and how the captured values are read.
 */
@Suppress("UNCHECKED_CAST")
class GuideAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val kind: Int
) : () -> Unit {

    /**
     * Kind 2 slot order: selectedFocus, defaultFocus, controller, focusState, itemState,
     * selection, panelState.
     */
    constructor(
        selectedFocus: FocusRequester,
        defaultFocus: FocusRequester,
        selection: MutableState<PanelSelection?>,
        controller: PanelController,
        panelState: MutableState<*>,
        focusState: MutableState<*>,
        itemState: MutableState<*>
    ) : this(selectedFocus, defaultFocus, controller, focusState, itemState, selection, panelState, 2)

    /**
     * Kind 1 slot order: tabFocus, controller, panelState, focusState, itemState, focusOverride,
     * currentTab.
     */
    constructor(
        tabFocus: Map<PanelTab, FocusRequester>,
        focusOverride: MutableState<FocusRequester?>,
        currentTab: MutableState<PanelTab>,
        controller: PanelController,
        panelState: MutableState<*>,
        focusState: MutableState<*>,
        itemState: MutableState<*>
    ) : this(tabFocus, controller, panelState, focusState, itemState, focusOverride, currentTab, 1)

    override operator fun invoke() {
        when (kind) {
            0 -> {
                (sixth as MutableState<Boolean>).value = false
                // The boolean state in the sixth slot is reset before adding. The message is then
                // set either way, while the fifth callback runs only when the entry was added.
                val added = (first as TvGuideViewModel).addEntry(second as Channel, third as ChannelInfo)
                val string = (fourth as Resources).getString(if (added) 2131690069 else 2131690068)
                (seventh as MutableState<MessageKey?>).value = MessageKey(string, true)
                if (added) {
                    (fifth as () -> Unit)()
                }
            }
            1 -> {
                // An explicit override wins; otherwise the current tab's requester is used, and
                // getValue throws if that tab has no entry in the map.
                val requester = (sixth as MutableState<FocusRequester?>).value
                    ?: (first as Map<PanelTab, FocusRequester>).getValue((seventh as MutableState<PanelTab>).value)
                val controller = second as PanelController
                openPanel(
                    third as MutableState<*>,
                    fourth as MutableState<*>,
                    fifth as MutableState<*>,
                    requester
                ) { controller.close() }
            }
            2 -> {
                val selection = (sixth as MutableState<PanelSelection?>).value
                // A selection with a non-null item focuses the first requester; no selection, or
                // one without an item, falls back to the second.
                val requester = if (selection?.item != null) first as FocusRequester else second as FocusRequester
                val controller = third as PanelController
                openPanel(
                    seventh as MutableState<*>,
                    fourth as MutableState<*>,
                    fifth as MutableState<*>,
                    requester
                ) { controller.goBack() }
            }
            else -> {
                val selected = third as Entry
                // Move focus to another entry before the selected one goes away.
                val other = (first as List<Entry>).firstOrNull { it.id != selected.id }
                // Example: entries [A, B] with A selected give B's requester from the map; if only
                // A is listed, or B has no mapped requester, the seventh slot is used.
                val requester = other?.let { (sixth as HashMap<String, FocusRequester>)[it.id] }
                    ?: seventh as FocusRequester?
                if (requester != null) {
                    // A failed focus request is ignored, so the removal still happens.
                    try {
                        requester.requestFocus()
                    } catch (ignored: Throwable) {
                    }
                }
                val manager = second as EntryManager
                manager.perform { manager.remove(selected.id) }
                (fourth as (String) -> Unit)(String.format(fifth as String, selected.name))
            }
        }
    }
}
