/*
 * Supplies the per-item content lambdas for three lazy lists, chosen by kind: kind 0 draws a
 * reorderable, hideable category row, kind 1 draws a program-guide channel row, and any other kind
 * draws a VOD card. Each secondary constructor fixes the kind and stores its arguments into shared
 * generic fields by position. invoke receives the item scope, the row index, the Composer and the
 * change flags; it reads items[index], decides whether it may skip, remembers callback objects
 * keyed on their inputs, then calls the row composable. Because the fields are shared, each
 * branch's casts must match the order its constructor stored them.
 */
package app.hide.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.guide.BrowseMode
import app.guide.ChannelSection
import app.guide.GuideRow
import app.guide.GuideScroll
import app.guide.findCurrentIndex
import app.guide.rowHeight
import app.timeline.TimeRange
import app.ui.hide.ChannelHideViewModel
import app.ui.hide.ChannelSelection
import app.ui2.CallbackTask
import app.ui2.ReorderMoveAction
import app.ui2.StringCallbackAction
import app.data.model.Channel
import app.data.model.MovieMetadata
import app.player.ui3.ItemLoadEffect
import app.vod.ui.VodCard
import app.player.ui3.VodViewModel
import com.telvivik.player.data.hide.CategorySummary
import kotlin.jvm.internal.Lambda

/**
 * Fields carry no fixed meaning: their role depends on kind. For example, values holds the rows
 * list for kind 0, the TimeRange for kind 1 and the VodViewModel for kind 2.
 */
class ListItemLambda private constructor(
    val kind: Int,
    val items: List<*>,
    val values: Any?,
    val list: Any?,
    val state: Any?,
    val extra: Any?,
    val dataState: Any?,
    val onClick: Any?,
    val onLongClick: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Stores rows in values, names in list, listState in state, viewModel in extra and selection
     * in dataState.
     */
    constructor(
        items: List<*>,
        names: ArrayList<*>,
        listState: HideListState,
        rows: List<*>,
        viewModel: ChannelHideViewModel,
        selection: ChannelSelection,
        onClick: Function1<*, *>,
        onLongClick: Function1<*, *>,
    ) : this(0, items, rows, names, listState, viewModel, selection, onClick, onLongClick)

    /**
     * Stores timeRange in values, focusedRow in list, browseMode in state, focusedProgram in
     * extra, currentTime in dataState, scroll in onClick and programs in onLongClick.
     */
    constructor(
        items: List<*>,
        timeRange: TimeRange,
        focusedRow: MutableIntState,
        browseMode: MutableState<*>,
        focusedProgram: MutableIntState,
        currentTime: MutableState<*>,
        scroll: MutableState<*>,
        programs: MutableState<*>,
    ) : this(1, items, timeRange, focusedRow, browseMode, focusedProgram, currentTime, scroll, programs)

    /**
     * Stores viewModel in values, focusedTag in list, the tag requester in state, the first-item
     * requester in extra and metadata in dataState. onSelect and progress go into onClick and
     * onLongClick.
     */
    constructor(
        items: List<*>,
        viewModel: VodViewModel,
        focusedTag: String?,
        tagFocusRequester: FocusRequester,
        firstFocusRequester: FocusRequester?,
        onSelect: Function1<*, *>,
        metadata: MutableState<*>,
        progress: Map<*, *>,
    ) : this(2, items, viewModel, focusedTag, tagFocusRequester, firstFocusRequester, metadata, onSelect, progress)

    /**
     * The four parameters are the LazyItemScope, the item index, the Composer and an Int of change
     * flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = p1 as LazyItemScope
                val rowIndex = (p2 as Number).toInt()
                val current = p3 as Composer
                // Bits 0x6 describe the scope and bits 0x30 describe the index; when the caller
                // left a pair at zero, that pair is filled from Composer.changed.
                val p4Value = (p4 as Number).toInt()
                var dirty = p4Value
                if ((p4Value and 6) == 0) {
                    dirty = p4Value or (if (current.changed(itemScope)) 4 else 2)
                }
                if ((p4Value and 0x30) == 0) {
                    dirty = dirty or (if (current.changed(rowIndex)) 32 else 16)
                }
                // Skipping needs the masked flags to equal 146, and the 0x80 bit can only come
                // from the incoming p4. For example, p4 = 0x80 with nothing changed gives
                // 0x80|2|16 = 146, so the row skips; p4 = 0 gives 18 and the row recomposes.
                if ((dirty and 0x93) == 146 && current.skipping) {
                    current.skipToGroupEnd()
                } else {
                    val row = items[rowIndex] as CategorySummary
                    current.startReplaceGroup(-1646131620)
                    val rowName = row.name
                    // displayIndex is the category's position by name in the names list, or -1 if
                    // it is absent; it is part of the drag keys.
                    val names = list as ArrayList<*>
                    val displayIndex = names.indexOf(rowName)
                    val listState = state as HideListState
                    val isMatched = (listState.searchQuery.value as String?) == row.name
                    // True only for the last row of values.
                    val rowIsSelected = rowIndex == (values as List<*>).lastIndex
                    val count = names.size
                    val itemReload = row.name
                    val itemCount = names.size
                    current.startReplaceGroup(-1022922529)
                    val viewModel = extra as ChannelHideViewModel
                    val selection = dataState as ChannelSelection
                    // Each remembered object sits in its own replace group, so its slot stays
                    // aligned; it is rebuilt when any of its inputs changed or the slot is still
                    // empty.
                    val moveChanged = current.changedInstance(viewModel) or current.changed(selection) or
                        current.changedInstance(names)
                    var moveAction = current.rememberedValue()
                    if (moveChanged || moveAction === Composer.Empty) {
                        moveAction = ReorderMoveAction(viewModel, selection, names, 6)
                        current.updateRememberedValue(moveAction)
                    }
                    val onMove = moveAction as Function2<*, *, *>
                    current.endReplaceGroup()
                    // The keys array matches the arguments passed to the drag handler, so the
                    // pointer input restarts whenever any of them changes.
                    val keys = arrayOf<Any?>(itemReload, displayIndex, itemCount)
                    val dragHandler = ReorderDragHandler(listState, itemReload, displayIndex, itemCount, onMove, null)
                    // Drag gestures restart whenever the item's name, position or the list size changes
                    val focusable = SuspendPointerInputElement(keys = keys, pointerInputHandler = dragHandler)
                    current.startReplaceGroup(-1022919585)
                    // The hide action is re-created when the view model instance or the row
                    // changes.
                    val hideChanged = current.changedInstance(viewModel) or current.changed(row)
                    var hideAction = current.rememberedValue()
                    if (hideChanged || hideAction === Composer.Empty) {
                        hideAction = HideItemAction(viewModel, row, 0)
                        current.updateRememberedValue(hideAction)
                    }
                    val onTap = hideAction as Function0<*>
                    current.endReplaceGroup()
                    current.startReplaceGroup(-1022918476)
                    val clickCallback = onClick as Function1<*, *>
                    // The click and long-click actions both wrap the same row; they differ only in
                    // the callback and in the 0 or 1 passed to ItemInvokeAction.
                    val clickChanged = current.changed(clickCallback) or current.changed(row)
                    var clickAction = current.rememberedValue()
                    if (clickChanged || clickAction === Composer.Empty) {
                        clickAction = ItemInvokeAction(clickCallback, row, 0)
                        current.updateRememberedValue(clickAction)
                    }
                    val onItemClick = clickAction as Function0<*>
                    current.endReplaceGroup()
                    current.startReplaceGroup(-1022917705)
                    val longClickCallback = onLongClick as Function1<*, *>
                    val longClickChanged = current.changed(longClickCallback) or current.changed(row)
                    var longClickAction = current.rememberedValue()
                    if (longClickChanged || longClickAction === Composer.Empty) {
                        longClickAction = ItemInvokeAction(longClickCallback, row, 1)
                        current.updateRememberedValue(longClickAction)
                    }
                    val onSecondary = longClickAction as Function0<*>
                    current.endReplaceGroup()
                    showStatusCard(
                        row,
                        rowIsSelected,
                        isMatched,
                        listState,
                        count,
                        focusable,
                        onTap,
                        onItemClick,
                        onSecondary,
                        current,
                        3072
                    )
                    // Closes the group opened when the row was read, after all nested groups are
                    // closed.
                    current.endReplaceGroup()
                }
                return Unit
            }
            1 -> {
                val itemScope = p1 as LazyItemScope
                val rowIndex = (p2 as Number).toInt()
                val current = p3 as Composer
                val p4Value = (p4 as Number).toInt()
                var dirty = p4Value
                if ((p4Value and 6) == 0) {
                    dirty = p4Value or (if (current.changed(itemScope)) 4 else 2)
                }
                if ((p4Value and 0x30) == 0) {
                    dirty = dirty or (if (current.changed(rowIndex)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && current.skipping) {
                    current.skipToGroupEnd()
                } else {
                    val channels = items[rowIndex] as GuideRow
                    current.startReplaceGroup(-919143236)
                    val height = rowHeight
                    // The guide row counts as focused when its index equals focusedRow.
                    val isChannelsFocused = rowIndex == (list as MutableIntState).intValue
                    val browseMode = state as MutableState<*>
                    // The channel cell is highlighted only in CHANNELS mode.
                    val instruction = isChannelsFocused && browseMode.value as BrowseMode == BrowseMode.CHANNELS
                    // In PROGRAMS mode the focused program index is passed on; otherwise -1. For
                    // example, row 3 focused in PROGRAMS mode with focusedProgram 5 gives 5, and
                    // any other row gives -1.
                    val channelHint =
                        if (isChannelsFocused && browseMode.value as BrowseMode == BrowseMode.PROGRAMS)
                            (extra as MutableIntState).intValue
                        else -1
                    val newState = findCurrentIndex(dataState as MutableState<*>)
                    val mutablePair = onClick as MutableState<*>
                    // The scroll state's two components come from the current GuideScroll value,
                    // and the programs map is read from its MutableState here, so the row follows
                    // both.
                    ChannelSection(
                        channels,
                        instruction,
                        channelHint,
                        newState,
                        (mutablePair.value as GuideScroll).component1(),
                        (mutablePair.value as GuideScroll).component2(),
                        (onLongClick as MutableState<*>).value as Map<*, *>,
                        values as TimeRange,
                        current,
                        0
                    )
                    current.endReplaceGroup()
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as LazyItemScope
                val rowIndex = (p2 as Number).toInt()
                val current = p3 as Composer
                val p4Value = (p4 as Number).toInt()
                var dirty = p4Value
                if ((p4Value and 6) == 0) {
                    dirty = p4Value or (if (current.changed(itemScope)) 4 else 2)
                }
                if ((p4Value and 0x30) == 0) {
                    dirty = dirty or (if (current.changed(rowIndex)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && current.skipping) {
                    current.skipToGroupEnd()
                } else {
                    val channel = items[rowIndex] as Channel
                    current.startReplaceGroup(1864215466)
                    val viewModel = values as VodViewModel
                    // The resolution tag may be null; it keys the load effect, the focus
                    // requester, the metadata and progress lookups, and the select action.
                    val itemTag = viewModel.resolutionTag(channel)
                    current.startReplaceGroup(-1740978575)
                    // Only items at index 20 or later start the load effect, and it restarts
                    // whenever the tag or the remembered block changes.
                    if (rowIndex >= 20) {
                        current.startReplaceGroup(-1740976839)
                        val loadChanged = current.changedInstance(viewModel) or current.changed(channel)
                        var loadEffect = current.rememberedValue()
                        if (loadChanged || loadEffect === Composer.Empty) {
                            loadEffect = ItemLoadEffect(viewModel, channel, null)
                            current.updateRememberedValue(loadEffect)
                        }
                        val loadBlock = loadEffect as Function2<*, *, *>
                        current.endReplaceGroup()
                        LaunchedEffect(itemTag, loadBlock, current)
                    }
                    current.endReplaceGroup()
                    // Starts as plain Modifier; the first-item requester is added to it only for
                    // row 0.
                    var mergedScope: Modifier = Modifier
                    // The tag requester is attached only when this item's tag equals the focused
                    // tag, so at most the matching items can take it.
                    val tagFocus =
                        if (itemTag != null && itemTag == list as String?)
                            mergedScope.focusRequester(state as FocusRequester)
                        else mergedScope
                    if (rowIndex == 0) {
                        val firstFocus = extra as FocusRequester?
                        if (firstFocus != null) {
                            mergedScope = mergedScope.focusRequester(firstFocus)
                        }
                    }
                    // For row 0 with a matching tag the card carries both requesters; for other
                    // rows without a match it stays plain Modifier.
                    val cardModifier = tagFocus.then(mergedScope)
                    // Metadata and progress are looked up by tag and stay null when the tag is
                    // null or missing from the map.
                    val metadata =
                        if (itemTag != null) ((dataState as MutableState<*>).value as Map<*, *>)[itemTag] as MovieMetadata?
                        else null
                    val progress = if (itemTag != null) (onLongClick as Map<*, *>)[itemTag] as Float? else null
                    current.startReplaceGroup(-1740953397)
                    val taskChanged = current.changedInstance(viewModel) or current.changed(channel)
                    var task = current.rememberedValue()
                    if (taskChanged || task === Composer.Empty) {
                        // The card's task callback is rebuilt when the view model instance or the
                        // channel changes.
                        task = CallbackTask(viewModel, channel, 17)
                        current.updateRememberedValue(task)
                    }
                    val taskAction = task as Function0<*>
                    current.endReplaceGroup()
                    current.startReplaceGroup(-1740951485)
                    val tagChanged = current.changed(itemTag)
                    val selectCallback = onClick as Function1<*, *>
                    val selectChanged = tagChanged or current.changed(selectCallback)
                    var select = current.rememberedValue()
                    if (selectChanged || select === Composer.Empty) {
                        // The select action captures the tag, so it is rebuilt when the tag or the
                        // callback changes.
                        select = StringCallbackAction(itemTag, selectCallback, 2)
                        current.updateRememberedValue(select)
                    }
                    val selectAction = select as Function0<*>
                    current.endReplaceGroup()
                    VodCard(
                        channel, metadata, progress, cardModifier, 0f, 0f, false, taskAction, selectAction,
                        current, 0, 112
                    )
                    current.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
