/*
 * Draws parts of a TV screen for hiding channels: a focusable toggle row, the screen body, an
 * empty-state message and a title row. showHideScreen reads the view model's UI state and the
 * passed HideListState. It shows either a result header or an edit sheet, then placeholders, a
 * message or the channel list, then a key legend. Every row action goes through one remembered
 * lambda that calls viewModel.onChannelAction with the filtered items, the current result and a
 * reorder flag that lives in this composable.
 */
package app.ui.hide

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.device.CountryMapper
import app.ui.icons.RowIcons
import app.ui.layout.dpadClickable
import app.ui.theme.ColorProvider
import app.ui.theme.FontFamilyValue
import com.telvivik.player.data.hide.HiddenChannel
import java.util.Locale

/**
 * Public top-level colours of the package; CardColor has the same value as the unchecked fill that
 * showToggleRow builds inline.
 */
val CardColor = Color(0x0DFFFFFF)
val ColorHighlight = Color(0xFF8B8F99)
val OverlayColor = Color(0x24FFFFFF)

/**
 * Draws one selectable row. Focus outranks the checked state: a focused row gets the theme focus
 * fill and a 2dp accent border, and an unfocused one gets a tinted or plain fill with a 1dp
 * border, chosen by checked. onClick runs through dpadClickable, and when a requester is given,
 * moving up from the row goes to it.
 */
@Composable
fun showToggleRow(title: String, subtitle: String, checked: Boolean, showIcon: Boolean, focusRequester: FocusRequester? = null, onClick: () -> Unit) {
    // Starts false, so the first frame draws the unfocused style until onFocusChanged reports
    // focus.
    val isFocused = remember { mutableStateOf(false) }
    // The Int overload of RoundedCornerShape takes a percentage of the shorter side, so at the
    // 44dp height the corners are about 44 × 0.22 ≈ 9.7dp.
    val shape = RoundedCornerShape(22)

    // Ties the row's focus movement to the supplied requester, if any.
    val focusModifier = if (focusRequester != null) Modifier.focusProperties { up = focusRequester } else Modifier

    // Clipping before the background and border keeps the fill inside the rounded corners.
    Row(
        modifier = Modifier
            .height(44.dp)
            .clip(shape)
            .then(focusModifier)
            .onFocusChanged { isFocused.value = it.isFocused }
            .background(
                if (isFocused.value) ColorProvider.focusedBackground else Color(if (checked) 0x2922A3E8 else 0x0DFFFFFF),
                RectangleShape
            )
            .border(
                (if (isFocused.value) 2 else 1).dp,
                if (isFocused.value) ColorProvider.accent else if (checked) Color(0x8022A3E8) else Color(0x1AFFFFFF),
                shape
            )
            .dpadClickable(onClick, false)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative (null description), and showIcon also changes the title colour
        // below.
        if (showIcon) {
            Icon(RowIcons.leadingIcon, null, Modifier.size(16.dp), ColorProvider.textMuted)
        }
        // Title colour order: checked or focused gives textPrimary, otherwise textMuted with an
        // icon and textSecondary without one; for example unchecked, unfocused and showIcon=false
        // gives textSecondary.
        Text(
            title,
            color = if (checked || isFocused.value) ColorProvider.textPrimary else if (showIcon) ColorProvider.textMuted else ColorProvider.textSecondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilyValue.body
        )
        Text(
            subtitle,
            color = if (checked) ColorProvider.accent else ColorProvider.textMuted,
            fontSize = 15.sp,
            fontFamily = FontFamilyValue.body
        )
    }
}

/**
 * Lays out the channel-hide screen inside a column. It is a ColumnScope extension so the list can
 * take Modifier.weight. firstFocus goes both to the edit sheet and to every row action, and
 * listState is shared by the scroll tracker and the list.
 */
@Composable
fun ColumnScope.showHideScreen(
    viewModel: ChannelHideViewModel,
    state: HideListState,
    firstFocus: FocusRequester,
    secondFocus: FocusRequester,
    listState: LazyListState,
    onClick: () -> Unit
) {
    // collectAsState recomposes this function on every uiState emission, so all values derived
    // below follow the latest page state.
    val pageState by viewModel.uiState.collectAsState()
    // Only a result whose scope is 2 drives this screen; any other scope, or null, shows the
    // editor and the normal list instead.
    val resultState = state.resultState.takeIf { it?.scope == 2 }
    // Keeps only channels with a positive ftsRank, so a rank of zero or below never reaches the
    // row actions.
    val items = pageState.channels.filter { it.ftsRank > 0 }

    // Keyed on the result and the source list, so the search result is re-synced when either
    // changes, not on every recomposition.
    LaunchedEffect(resultState, pageState.sources) {
        viewModel.syncSearchResult(resultState, state, pageState)
    }
    drawTitleAndSubtitle(stringResource(2131689952), stringResource(2131689909))
    // The position is shown 1-based: index 0 in an order of 5 entries is passed as 1 and 5 to
    // formatOrdinal and formatCount.
    if (resultState != null) {
        SectionHeader(
            labelForState(resultState, 2131690113, CountryMapper.displayName(resultState.key)),
            stringResource(2131690170, formatOrdinal(resultState.index + 1), formatCount(resultState.order.size)),
            Modifier.padding(top = 22.dp)
        )
    } else {
        // The method references are remembered per view model, so recompositions pass the same
        // function objects to the sheet. The Triple carries, in order, the source count, the
        // hidden count and the visible count.
        showEditSheet(
            stringResource(2131689976),
            secondFocus,
            firstFocus,
            onClick,
            pageState.countryFilter.sqlState,
            Triple(pageState.sources.size, pageState.hiddenCount, pageState.visibleCount),
            remember(viewModel) { viewModel::editCountry },
            remember(viewModel) { viewModel::startShowRequest },
            remember(viewModel) { viewModel::provideShow }
        )
    }
    Spacer(Modifier.height(16.dp))
    // Reorder mode lives across recompositions and is only changed from inside onChannelAction,
    // which receives the state holder itself.
    val reorderMode = remember { mutableStateOf(false) }
    // A new tracker is made whenever the list state changes, so scroll bookkeeping never carries
    // over to another list.
    val scrollTracker = remember(listState) { ListScrollState() }
    // Re-runs whenever the target or the channel list changes, so a target whose channel loads
    // later is still scrolled to.
    LaunchedEffect(state.scrollTarget, pageState.channels) {
        scrollTracker.scrollToTarget(listState, state.scrollTarget, pageState.channels)
    }
    when {
        // Branch order matters: loading is checked first, so a state that is still loading with no
        // sources shows placeholders rather than the no-sources message. The channel check uses
        // the unfiltered list, not items.
        pageState.loading -> LoadingPlaceholderRows()
        pageState.sources.isEmpty() -> showEmptyState(stringResource(2131689908))
        pageState.channels.isEmpty() -> showEmptyState(stringResource(2131689938))
        else -> {
            // The lambda is rebuilt when any captured value changes, so a row action never sees a
            // stale filtered list or result.
            val onItemAction = remember(resultState, items, pageState, firstFocus, state, viewModel) {
                { index: Int, channel: HiddenChannel ->
                    viewModel.onChannelAction(index, channel, resultState, items, pageState, firstFocus, reorderMode, state)
                }
            }
            // weight(1f) gives the list all height the column has left after the header and before
            // the legend. The Boolean tells it whether a result is shown.
            withProgressOverlay(listState, Modifier.weight(1f), resultState != null, scrollTracker, onItemAction)
        }
    }
    // With a result shown, only the short legend is drawn; the full key list applies to the edit
    // mode.
    if (resultState != null) {
        showKeyLegend(false)
    } else {
        // Each pair puts a remote key symbol next to its label, and drawKeyValueRows keeps this
        // order.
        val rules = listOf(
            "OK" to stringResource(2131689931),
            "HOLD OK" to stringResource(2131690098),
            "◀" to stringResource(2131689929),
            "▲" to stringResource(2131689928)
        )
        drawKeyValueRows(rules)
    }
}

/**
 * Shows a single message, inset 22dp like the title row, with its width capped at 900dp so long
 * text wraps instead of spanning a wide screen.
 */
@Composable
fun showEmptyState(message: String) {
    Text(
        message,
        Modifier.padding(start = 22.dp, top = 20.dp).widthIn(max = 900.dp),
        color = ColorProvider.textSecondary,
        fontSize = 17.sp,
        fontFamily = FontFamilyValue.body,
        lineHeight = 26.sp
    )
}

/**
 * Puts an accent label on the left and a muted subtitle on the right of one full-width row.
 * Locale.ROOT makes the upper-casing the same on every device locale.
 */
@Composable
fun showTitleRow(text: String, subtitle: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 22.dp, top = 14.dp, end = 22.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text.uppercase(Locale.ROOT),
            color = ColorProvider.accent,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilyValue.body,
            letterSpacing = 1.4.sp
        )
        // The weighted spacer pushes the subtitle to the right edge.
        Spacer(Modifier.weight(1f))

        Text(
            subtitle,
            color = ColorProvider.textMuted,
            fontSize = 13.sp,
            fontFamily = FontFamilyValue.body
        )
    }
}
