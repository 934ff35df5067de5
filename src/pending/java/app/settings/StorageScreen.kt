/*
 * Builds two Compose content lambdas from caller-owned state: one for a settings category page and
 * one for the storage screen. The category lambda shows a title and subtitle, then hands every
 * callback and state holder to CategoryPageBody, keeping one ScrollState per category in a shared
 * map. The storage lambda draws a header, the entry list and a footer. On top of these it can draw
 * an actions popup, a confirmation dialog and a toast. Which of these appear, and which element is
 * highlighted, depends on the MutableState holders that the StorageKeyHandler and action objects
 * read and write, so a change to any holder recomposes the affected part.
 */
package app.settings

import android.content.Context
import android.content.res.Resources
import android.text.format.Formatter
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.SettingsActions
import app.data.StorageStats
import app.data.StoredItem
import app.lists.EntryListContent
import app.storage.DeleteColor
import app.storage.FocusArea
import app.storage.ItemAction
import app.storage.ScrollToFocusedEntry
import app.storage.StatusDotColor
import app.storage.StorageChip
import app.storage.StorageFilter
import app.storage.StorageKeyHandler
import app.storage.StorageViewModel
import app.ui.actions.UiActions
import app.ui.components.DialogButton
import app.ui.focus.PageContainer
import app.ui.focus.focusHighlight
import app.ui.icons.StorageIcon
import app.ui.icons.outlined.DeleteIcon
import app.ui.theme.Accent
import app.ui.theme.BodyFont
import app.ui.theme.BorderColor
import app.ui.theme.CaptionColor
import app.ui.theme.HeadingFont
import app.ui.theme.HeadlineColor
import app.ui.theme.HintText
import app.ui.theme.PrimaryText
import app.ui.theme.SecondaryText
import app.ui.theme.SelectedBackground
import app.ui.theme.SurfaceColor

/**
 * Returns a composable lambda, not a composable. Each call of the lambda compares its page with
 * selectedCategory and forwards all arguments unchanged. The scrollStates map is mutated during
 * composition through getOrPut, so the caller must keep the same map across recompositions. If it
 * does not, every category scrolls back to the top.
 */
fun settingsCategoryContent(
    selectedCategory: SettingsCategory,
    scrollStates: MutableMap<String, ScrollState>,
    contentFocusRequester: FocusRequester,
    menuFocusRequester: FocusRequester,
    preferences: Map<String, Any?>,
    uiState: SettingsUiState,
    onBack: () -> Unit,
    onOpenStorage: () -> Unit,
    onToggle: (String) -> Unit,
    onOpenLanguage: () -> Unit,
    onOpenTheme: () -> Unit,
    onOpenAbout: () -> Unit,
    onCheckUpdate: () -> Unit,
    onClearCache: () -> Unit,
    dialogState: MutableState<Any?>,
    onSelectOption: (String) -> Unit,
    selectionState: MutableState<Any?>,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    focusState: MutableState<Any?>,
    messageState: MutableState<Any?>
): @Composable (SettingsCategory) -> Unit = { page ->
    val isSelected = page == selectedCategory
    // Each category keeps its own scroll position
    val scrollState = scrollStates.getOrPut(page.name) { ScrollState(0) }
    Column(modifier = Modifier.fillMaxSize()) {
        // Title and subtitle come from the page's own resources, so they follow the page passed to
        // the lambda, not selectedCategory.
        Text(
            text = stringResource(page.titleRes),
            color = HeadlineColor,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = BodyFont
        )
        Text(
            text = stringResource(page.subtitleRes),
            modifier = Modifier.padding(top = 6.dp, bottom = 20.dp),
            color = CaptionColor,
            fontSize = 15.sp,
            fontFamily = HeadingFont
        )
        // The body is wrapped in PageContainer with the factor 0.18f. Its meaning is defined by
        // PageContainer.
        PageContainer(0.18f) {
            // Arguments are passed by position. Several callbacks share the type () -> Unit
            // (onOpenLanguage, onOpenTheme, onOpenAbout, onCheckUpdate, onClearCache). Reordering
            // them here or in CategoryPageBody would still compile but would silently swap what
            // each entry triggers.
            CategoryPageBody(
                scrollState, isSelected, contentFocusRequester, menuFocusRequester, preferences, page, uiState,
                onBack, onOpenStorage, onToggle, onOpenLanguage, onOpenTheme, onOpenAbout, onCheckUpdate,
                onClearCache, dialogState, onSelectOption, selectionState, onConfirm, onDismiss, focusState,
                messageState
            )
        }
    }
}

/**
 * Returns a BoxScope extension lambda. Every MutableState parameter is owned by the caller and
 * shared with the key handler and the action objects. This lambda only reads those holders, except
 * through the objects it builds. Because holders are read inside the lambda, writes to them
 * elsewhere trigger recomposition here.
 */
fun storageScreenContent(
    rootFocusRequester: FocusRequester,
    selectedItem: StoredItem?,
    viewModel: StorageViewModel,
    onOpenItem: (StoredItem) -> Unit,
    resources: Resources,
    entries: List<StoredItem>,
    allItems: MutableState<List<StoredItem>?>,
    itemActions: List<ItemAction>,
    focusArea: MutableState<FocusArea>,
    keyDownTime: MutableLongState,
    longPressHandled: MutableState<Boolean>,
    actionIndex: MutableIntState,
    toastMessage: MutableState<String?>,
    focusedEntryIndex: MutableIntState,
    selectedFilter: MutableState<StorageFilter>,
    focusedChipIndex: MutableIntState,
    confirmIndex: MutableIntState,
    scanFinished: MutableState<Boolean>,
    storageStats: MutableState<StorageStats?>,
    context: Context,
    footerDetail: MutableState<String>
): @Composable BoxScope.() -> Unit = {
    val keyHandler = remember(selectedItem, viewModel, onOpenItem, resources, entries, allItems, itemActions) {
        // Remembered on the plain inputs only. The MutableState holders are captured as objects
        // and read at event time, so they need not be keys. A new entries list or selectedItem
        // does rebuild the handler, which stops it acting on a stale list. Arguments are
        // positional and must match StorageKeyHandler's parameter order.
        StorageKeyHandler(
            selectedItem, entries, itemActions, viewModel, resources, focusArea, keyDownTime, longPressHandled,
            actionIndex, onOpenItem, toastMessage, focusedEntryIndex, selectedFilter, focusedChipIndex, allItems,
            confirmIndex
        )
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.radialGradient(listOf(Color(0xFF16131F), Color(0xFF0B0F19)), radius = 1500f))
            .focusRequester(rootFocusRequester)
            .focusable()
            .onKeyEvent(keyHandler)
    ) {
        // Everything below is one column. The popup, dialog and toast are later children of the
        // outer Box, so they draw over this column.
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 60.dp, vertical = 48.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Circular badge holding the storage icon, 56dp wide with a 1dp border clipped to
                // the same circle.
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(Color(0x0FFFFFFF))
                        .border(1.dp, BorderColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon gets a content description from a string resource, unlike the
                    // delete icon further down.
                    Icon(StorageIcon, stringResource(2131691154), Modifier.size(24.dp), tint = SecondaryText)
                }
                Text(
                    text = stringResource(2131689702),
                    color = PrimaryText,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = HeadingFont
                )
                // One chip per StorageFilter entry, in enum order. A chip is selected when it
                // equals selectedFilter, whatever the focus area is.
                Row(
                    modifier = Modifier.padding(start = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    for (filter in StorageFilter.entries) {
                        // The && short-circuits, so focusedChipIndex is only used to index
                        // StorageFilter.entries while focusArea is CHIPS. In that state it must
                        // lie in 0 until entries.size, or the lookup throws.
                        StorageChip(
                            stringResource(filter.titleRes),
                            filter == selectedFilter.value,
                            focusArea.value == FocusArea.CHIPS &&
                                StorageFilter.entries[focusedChipIndex.intValue] == filter
                        )
                    }
                }
                // The weighted spacer takes all spare width and pushes the scan badge, usage block
                // and delete-all button to the right end of the row.
                Spacer(Modifier.weight(1f))
                // Shown while the storage scan is still running
                if (!scanFinished.value) {
                    Row(
                        modifier = Modifier
                            .height(46.dp)
                            .clip(RoundedCornerShape(23.dp))
                            .background(Color(0x0DFFFFFF))
                            .border(1.dp, BorderColor, RoundedCornerShape(23.dp))
                            .padding(horizontal = 18.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Small status dot drawn in StatusDotColor next to the badge text.
                        Box(Modifier.size(10.dp).clip(CircleShape).background(StatusDotColor))
                        Text(
                            text = stringResource(2131689680),
                            color = SecondaryText,
                            fontSize = 15.sp,
                            fontFamily = BodyFont
                        )
                    }
                }
                // The usage block is skipped entirely while storageStats is null, so the
                // delete-all button moves left until stats arrive.
                val stats = storageStats.value
                if (stats != null) {
                    Column(horizontalAlignment = Alignment.End) {
                        val usedBytes = stats.usedBytes
                        // formatShortFileSize picks a unit and rounds for display; for example,
                        // 1_500_000_000 bytes shows as a short value in GB. Used and free bytes
                        // fill the two placeholders in that order.
                        Text(
                            text = stringResource(
                                2131689700,
                                Formatter.formatShortFileSize(context, usedBytes),
                                Formatter.formatShortFileSize(context, stats.freeBytes)
                            ),
                            color = SecondaryText,
                            fontSize = 14.sp,
                            fontFamily = BodyFont
                        )
                        val totalBytes = stats.totalBytes
                        // With usedBytes = 3_000_000_000 and totalBytes = 4_000_000_000, progress
                        // is 0.75. A zero or negative total gives 0 instead of dividing by zero. A
                        // used value above total is clamped to 1.
                        val progress = if (totalBytes > 0L) (usedBytes.toFloat() / totalBytes).coerceIn(0f, 1f) else 0f
                        // The track is fixed at 240dp by 8dp, so the fill width is progress ×
                        // 240dp.
                        Box(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .width(240.dp)
                                .height(8.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color(0x1FFFFFFF))
                        ) {
                            // A thin sliver stays visible even when almost nothing is used
                            Box(
                                Modifier
                                    .fillMaxWidth(progress.coerceAtLeast(0.02f))
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(Accent)
                            )
                        }
                    }
                }
                // The delete-all button has no click or focus modifier of its own. Its look comes
                // only from focusArea being DELETE_ALL, which switches the background, the border
                // width (1dp to 2dp), the border colour and the icon tint together.
                val deleteAllFocused = focusArea.value == FocusArea.DELETE_ALL
                Row(
                    modifier = Modifier
                        .height(46.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (deleteAllFocused) SelectedBackground else Color(0x0FFFFFFF))
                        .border(
                            if (deleteAllFocused) 2.dp else 1.dp,
                            if (deleteAllFocused) Accent else Color(0x1FFFFFFF),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The null content description leaves the icon undescribed. The text label
                    // beside it carries the meaning.
                    Icon(
                        DeleteIcon,
                        null,
                        Modifier.size(18.dp),
                        tint = if (deleteAllFocused) Accent else PrimaryText
                    )
                    Text(
                        text = stringResource(2131689636),
                        color = PrimaryText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = BodyFont
                    )
                }
            }
            // There are three states. allItems null gives a weighted spacer that keeps the footer
            // at the bottom. An empty entries list gives a centred message. Otherwise the list is
            // shown.
            val items = allItems.value
            if (items == null) {
                Spacer(Modifier.weight(1f))
            } else if (entries.isEmpty()) {
                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // In this branch allItems is non-null, so isNullOrEmpty acts as isEmpty.
                        // One heading is shown when allItems has items but entries is empty, and
                        // another when allItems itself is empty.
                        Text(
                            text = stringResource(if (!allItems.value.isNullOrEmpty()) 2131689643 else 2131689644),
                            color = PrimaryText,
                            fontSize = 26.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = HeadingFont
                        )
                        // The extra explanatory line appears only in the case where allItems is
                        // empty. It is limited to 720dp and centred.
                        if (allItems.value.isNullOrEmpty()) {
                            Text(
                                text = stringResource(2131689642),
                                modifier = Modifier.padding(top = 10.dp).width(720.dp),
                                color = SecondaryText,
                                fontSize = 16.sp,
                                fontFamily = BodyFont,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            } else {
                // The list state lives only while this branch is composed. Switching to the empty
                // or loading branch discards it, so the list starts at the top when it returns.
                val listState = rememberLazyListState()
                // Rebuilt when entries or listState change, so the effect always sees the current
                // list and state.
                val scrollEffect = remember(entries, listState) {
                    ScrollToFocusedEntry(entries, focusedEntryIndex, listState)
                }
                // The effect is keyed on the focused index. Each index change cancels the running
                // effect and starts scrollEffect again, and so does a new scrollEffect.
                LaunchedEffect(focusedEntryIndex.intValue, scrollEffect)
                // The content builder is remembered on entries only. focusArea and
                // focusedEntryIndex are holders read inside it, so focus moves update the rows
                // without rebuilding the builder.
                LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxWidth().padding(top = 34.dp),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = remember(entries) { EntryListContent(entries, focusArea, focusedEntryIndex) }
                )
            }
            // Footer hint row. The third hint fills its placeholder with footerDetail's current
            // value, so writing that holder updates the text.
            Row(
                modifier = Modifier.padding(top = 18.dp),
                horizontalArrangement = Arrangement.spacedBy(26.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(text = stringResource(2131689660), color = HintText, fontSize = 14.sp, fontFamily = BodyFont)
                Text(text = stringResource(2131689659), color = HintText, fontSize = 14.sp, fontFamily = BodyFont)
                Text(
                    text = stringResource(2131689668, footerDetail.value),
                    color = HintText,
                    fontSize = 14.sp,
                    fontFamily = BodyFont
                )
            }
        }
        // Dimmed overlay listing the actions for the selected item
        if (focusArea.value == FocusArea.POPUP && selectedItem != null) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color(0x99000000)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .width(520.dp)
                        .clip(RoundedCornerShape(26.dp))
                        .background(SurfaceColor)
                        .border(1.dp, BorderColor, RoundedCornerShape(26.dp))
                        .padding(36.dp)
                ) {
                    // Long names are cut to one line with an ellipsis so the 520dp card keeps its
                    // size.
                    Text(
                        text = selectedItem.name,
                        color = PrimaryText,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = HeadingFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(Modifier.height(20.dp))
                    // A row is highlighted when its index equals actionIndex. The rows carry no
                    // click handlers, so moving through them depends on actionIndex being changed
                    // elsewhere.
                    itemActions.forEachIndexed { index, action ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(54.dp)
                                .padding(vertical = 3.dp)
                                .focusHighlight(
                                    index == actionIndex.intValue,
                                    RoundedCornerShape(12.dp),
                                    Color.Transparent,
                                    SelectedBackground,
                                    null,
                                    Color.Transparent,
                                    false
                                )
                                .padding(horizontal = 18.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The focused row always uses PrimaryText. An unfocused DELETE row
                            // uses DeleteColor, and any other unfocused row uses SecondaryText. So
                            // DELETE at actionIndex shows PrimaryText, and DELETE elsewhere shows
                            // DeleteColor.
                            Text(
                                text = stringResource(action.labelRes),
                                color = if (index == actionIndex.intValue) {
                                    PrimaryText
                                } else if (action == ItemAction.DELETE) {
                                    DeleteColor
                                } else {
                                    SecondaryText
                                },
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = BodyFont
                            )
                        }
                    }
                }
            }
        }
        // Confirmation dialog for deleting everything
        if (focusArea.value == FocusArea.CONFIRM) {
            // focusArea holds one value, so this dialog and the popup never show together.
            Box(
                modifier = Modifier.fillMaxSize().background(Color(0x99000000)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .width(620.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(SurfaceColor)
                        .border(1.dp, BorderColor, RoundedCornerShape(24.dp))
                        .padding(40.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(2131689638),
                        color = PrimaryText,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = HeadingFont
                    )
                    Spacer(Modifier.height(12.dp))
                    // When stats are missing, the message formats 0L, so the size placeholder
                    // still receives a value.
                    val confirmStats = storageStats.value
                    Text(
                        text = stringResource(
                            2131689637,
                            Formatter.formatShortFileSize(context, confirmStats?.usedBytes ?: 0L)
                        ),
                        color = SecondaryText,
                        fontSize = 16.sp,
                        fontFamily = BodyFont,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(28.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Remembered on viewModel and resources. The focusArea and toastMessage
                        // holders it captures must stay the same objects for the screen's
                        // lifetime.
                        val onConfirm = remember(viewModel, resources) {
                            SettingsActions(9, toastMessage, focusArea, viewModel, resources)
                        }
                        // confirmIndex 0 highlights the first button and 1 the second. Any other
                        // value highlights neither. The third argument is true for the first
                        // button and false for the second.
                        DialogButton(stringResource(2131691159), confirmIndex.intValue == 0, true, onConfirm)
                        // Remembered with no keys, so it is built once for this composition slot
                        // and keeps the first focusArea holder it received.
                        val onCancel = remember { UiActions(22, focusArea) }
                        DialogButton(stringResource(2131691155), confirmIndex.intValue == 1, false, onCancel)
                    }
                }
            }
        }
        // The toast is drawn last in the Box, so it sits above the list and any overlay. Nothing
        // in this function clears toastMessage, so it stays until another holder user sets it to
        // null.
        val toast = toastMessage.value
        if (toast != null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                // Bottom-centred card, lifted 120dp so it clears the footer hint row.
                Box(
                    modifier = Modifier
                        .padding(bottom = 120.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(SurfaceColor)
                        .border(1.dp, BorderColor, RoundedCornerShape(14.dp))
                        .padding(horizontal = 26.dp, vertical = 16.dp)
                ) {
                    Text(
                        text = toast,
                        color = PrimaryText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = BodyFont
                    )
                }
            }
        }
    }
}
