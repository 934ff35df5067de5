/*
 * Lays out the screen for one category panel where channels are hidden, filtered, searched and
 * reordered. A header holds the back button, the title, the region caption and a details line next
 * to the hide toggle. Below it, a move banner replaces the search and action row while the
 * controller reports a move. The list area shows loading rows, an empty card or the item list,
 * followed by key hints. Effects keyed on the panel, the move and the items move focus, sync the
 * move back to the controller, and follow or restore the scroll through a per-panel scroll keeper.
 */
package app.ui.hide

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvivik.player.data.hide.HideState
import effects.radialGlow
import region.CategoryRegions
import theme.AppColors
import theme.AppFonts
import widgets.CircleIconButton

val OverlayFaint = Color(0x0DFFFFFF)
val MutedGray = Color(0xFF8B8F99)
val OverlayLight = Color(0x14FFFFFF)

/**
 * Everything shown is read from panel, and every button reports through actions or the two
 * callbacks. This function holds only the hide-toggle requester, the scroll keeper, the list state
 * and the action menu flag.
 */
@Composable
fun HideScreenUi(
    panel: CategoryPanelUi,
    actions: HideScreenActions,
    controller: ReorderController,
    searchFocus: FocusRequester,
    focusEnabled: Boolean,
    onBack: () -> Unit,
    onSearch: () -> Unit,
) {
    // Remembered without a key, so the requester stays the same across panel switches. It is
    // handed to the hide toggle and requested by the effect below.
    val hideFocus = remember { FocusRequester() }
    // type and categoryName are the keys that mark a new panel for the scroll keeper and the focus
    // effect.
    val type = panel.type
    val categoryName = panel.categoryName
    // Keyed on type and category name, so switching panels starts a fresh keeper instead of
    // carrying the old list's scroll position over.
    val scrollKeeper = remember(type, categoryName) { ListScrollKeeper() }
    // Focus lands on the hide toggle each time a different panel opens, not only on first
    // composition.
    LaunchedEffect(type, categoryName) { hideFocus.requestFocus() }
    // The match is exact and case-sensitive, so any other type string, including a lower-case one,
    // counts as not live.
    val isLive = type == "LIVE"
    // Number of rows kept ahead when scrolling: 3 for live lists, 8 for everything else.
    val leadRows = if (isLive) 3 else 8
    // items feeds the move filter and is also a key of two effects, so a new list re-syncs the
    // move and restores the scroll again.
    val items = panel.items
    // Only a move in mode 3 whose channel is still listed is shown as moving.
    val moving = controller.moveState()?.takeIf { state ->
        state.mode == 3 && items.any { it.channel.uid == state.uid }
    }
    // Re-runs whenever the filtered move or the item list changes, so the controller sees a null
    // move once the moving channel leaves the list or the mode is no longer 3.
    LaunchedEffect(moving, items) { controller.syncMove(moving, panel, actions) }
    // The background and glow come before the padding, so they cover the whole screen, including
    // the 64dp side margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Background)
            .radialGlow(arrayOf(Color(0xFF15131E), AppColors.Background, AppColors.BackgroundEdge), radius = 1700f)
            .focusProperties { canFocus = focusEnabled }
            .focusGroup()
            .padding(start = 64.dp, top = 40.dp, end = 64.dp, bottom = 30.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(22.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button calls onBack directly, whether or not a move is in progress.
            CircleIconButton(U4.d_2.m(), stringResource(2131691154), onBack, size = 62)
            // weight(1f) gives the title column whatever width the back button and the hide toggle
            // leave.
            Column(Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // weight with fill = false lets a long title shrink to make room for the
                    // parent text without stretching, so the parent text sits right after a short
                    // title.
                    Text(
                        text = panel.displayName(),
                        modifier = Modifier.weight(1f, fill = false),
                        color = AppColors.TextPrimary,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = AppFonts.Display,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The parent text appears only when parentGroup is set, and its format
                    // argument is the category name.
                    if (panel.parentGroup != null) {
                        Text(
                            text = stringResource(2131690169, categoryName),
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = AppColors.TextSecondary,
                            fontSize = 17.sp,
                            fontFamily = AppFonts.Body,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The region is looked up again below for the details line; both lookups use
                    // the same category name.
                    val region = CategoryRegions.detect(categoryName)
                    if (region != null) {
                        // showCaption gets the region code, while the details line below gets the
                        // display name of the same code.
                        showCaption(region.code)
                    }
                    // Example: a live panel with no detected region, total 120, hidden 5, extra 0
                    // and other 0 gives the kind name, the count label and the hidden plural,
                    // which are three parts joined by middle dots.
                    val details = buildList {
                        add(kindName(type))
                        val detected = CategoryRegions.detect(categoryName)
                        if (detected != null) {
                            add(CategoryRegions.displayName(detected.code))
                        }
                        // The details parts are joined with a middle dot; hidden, extra and other
                        // counts are added only when above zero, so a zero count leaves out its
                        // part entirely.
                        add(countLabel(panel.totalCount, type))
                        val hidden = panel.hiddenCount
                        if (hidden > 0) {
                            add(pluralStringResource(2131623947, hidden, formatCount(hidden)))
                        }
                        val extra = panel.extraCount
                        if (extra > 0) {
                            add(pluralStringResource(2131623955, extra, formatCount(extra)))
                        }
                        val other = panel.otherCount
                        if (other > 0) {
                            add(pluralStringResource(2131623956, other, formatCount(other)))
                        }
                    }
                    // With maxLines 1 and no overflow given, a long details line is cut at the
                    // edge without an ellipsis.
                    Text(
                        text = details.joinToString(" \u00b7 "),
                        color = AppColors.TextTertiary,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.Body,
                        maxLines = 1,
                    )
                }
            }
            val hideState = panel.hideState
            // The toggle is marked kept only for HideState.KEPT, apart from whether the panel is
            // hidden.
            HideItemRow(hideState.isHidden(), hideFocus, panel.hideBusy, hideState == HideState.KEPT, { actions.onToggleHide() })
        }
        if (moving != null) {
            val movingItem = items.firstOrNull { it.channel.uid == moving.uid }
            // indexOf gives -1 when the moving uid is missing from the order, and the check below
            // treats that like an unmoved channel.
            val currentIndex = moving.orderedUids().indexOf(moving.uid)
            // A moving item that is not found in the list gives an empty title rather than
            // failing.
            val title = labelForState(moving, 2131690112, movingItem?.title() ?: "")
            val fromIndex = moving.fromIndex
            // The "from → to" text appears only when the channel is found and has left its start
            // slot; an unfound channel (index -1) or one back at its start falls through to the
            // shorter text. Indices are shown 1-based, so fromIndex 0 reads as position 1.
            val position = if (currentIndex >= 0 && currentIndex != fromIndex) {
                // Example: fromIndex 2, current index 5 and total 40 show positions 3 and 6 with a
                // count of 40.
                stringResource(
                    2131690171,
                    formatPosition(fromIndex + 1),
                    formatCount(panel.totalCount),
                    formatPosition(currentIndex + 1),
                )
            } else {
                stringResource(2131690170, formatPosition(fromIndex + 1), formatCount(panel.totalCount))
            }
            // While a move is shown, the banner takes the place of the whole search and action
            // row.
            MoveStatusBanner(title, position, Modifier.padding(top = 24.dp))
        } else {
            Row(
                modifier = Modifier.padding(top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val query = panel.query
                // With no query the button shows a prompt built from the panel name; otherwise it
                // shows the query text and is marked as active.
                val searchLabel = if (query.isEmpty()) stringResource(2131689975, panel.displayName()) else query
                // The caller supplies searchFocus, so the caller can request focus on the search
                // button.
                SearchButton(searchLabel, query.isNotEmpty(), searchFocus, null, Modifier.weight(1f), onSearch)
                // With total 50 and hidden 8, the filter options get (50, 42, 8); with total 10
                // and hidden 12, they get (10, 0, 12).
                val total = panel.totalCount
                val hidden = panel.hiddenCount
                // Counts are total, shown and hidden; shown is clamped to zero so a hidden count
                // above the total never gives a negative number.
                HideFilterOptions(panel.filter, Triple(total, (total - hidden).coerceAtLeast(0), hidden), { actions.onFilterSelected(it) })
                // The two general actions are always shown; the live ones follow only on LIVE
                // panels.
                SelectableOptionRow(b2.I_2.F(), stringResource(2131689923), { actions.onPrimaryAction() })
                SelectableOptionRow(android.support.v4.media.session.b_2.U0(), stringResource(2131689986), { actions.onSecondaryAction() })
                // The live actions exist only for LIVE panels, and the extra one also needs
                // extraActionEnabled.
                if (isLive) {
                    SelectableOptionRow(r0.c_2.Q(), stringResource(2131690159), { actions.onLiveAction() })
                    if (panel.extraActionEnabled) {
                        SelectableOptionRow(l4.a_2.K(), stringResource(2131690158), { actions.onLiveExtraAction() })
                    }
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        // Remembered without a key, so the list state is kept when the panel changes, unlike the
        // scroll keeper, which is rebuilt for each panel.
        val listState = rememberLazyListState()
        // Held here with no key and handed to the list, so the menu flag survives the list's
        // recompositions and is not reset on a panel change.
        val actionMenuOpen = remember { mutableStateOf(false) }
        // While moving, rows follow the move's own uid order, not the panel order; a uid with no
        // matching item is dropped by mapNotNull, so the shown list can be shorter than the order.
        val shownItems = if (moving != null) {
            // If two items share a uid, associateBy keeps the last one.
            val byUid = items.associateBy { it.channel.uid }
            moving.orderedUids().mapNotNull { byUid[it] }
        } else {
            items
        }
        // Keyed only on the start index, so this re-runs when a move begins, ends or changes its
        // start, not on every step within the same move.
        LaunchedEffect(moving?.fromIndex) { scrollKeeper.follow(moving, listState, leadRows) }
        // focusTarget serves here only as an effect key; restore is handed the controller itself.
        val focusTarget = controller.focusTarget()
        // Restores scroll when the controller's focus target or the items change, after the list
        // state exists above.
        LaunchedEffect(focusTarget, items) { scrollKeeper.restore(controller, panel, listState, leadRows) }
        // weight(1f) gives the list area the height left between the header rows and the key
        // hints.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // The loading rows appear only while nothing is visible yet; once any item is visible,
            // the list is drawn even if loading is still running.
            if (panel.visibleItems().isEmpty() && panel.isLoading) {
                // Placeholder rows appear only when nothing is visible and loading is still
                // running; when nothing is visible and loading has stopped, the empty card shows
                // instead.
                LoadingPlaceholderRows()
            } else if (panel.visibleItems().isEmpty()) {
                EmptyStateCard(stringResource(2131689938))
            } else {
                P.I_2.c(0.18f) {
                    // The list gets the same listState, scrollKeeper and leadRows as the effects
                    // above, so following and restoring act on the rows drawn here. Its rows come
                    // from shownItems, while the emptiness check above uses visibleItems().
                    CategoryItemList(
                        leadRows,
                        isLive,
                        listState,
                        shownItems,
                        moving,
                        panel,
                        actions,
                        scrollKeeper,
                        controller,
                        actionMenuOpen,
                    )
                }
            }
        }
        // While moving, the key legend replaces the usual key hints.
        if (moving != null) {
            showKeyLegend(true)
        } else {
            drawKeyValueRows(
                buildList {
                    // Hints are listed in a fixed order: OK, then HOLD OK on live panels, then the
                    // arrows, then BACK. That gives four rows on live panels and three otherwise.
                    add("OK" to stringResource(2131689931))
                    // The hold-OK hint is listed only for live panels.
                    if (isLive) {
                        add("HOLD OK" to stringResource(2131690102))
                    }
                    add("\u25c0 \u25b6 \u25b2 \u25bc" to stringResource(2131689925))
                    add("BACK" to stringResource(2131689924))
                },
            )
        }
    }
}
