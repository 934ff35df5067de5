/*
 * Renders a two-pane hide-management screen: a fixed-width left rail with a heading, the current
 * title, one summary row per ChannelSelection entry and a footer hint, and a right pane whose
 * content depends on the selected section. The rules and arrange flows from the view model are
 * collected as Compose state, so every row's summary is rebuilt whenever either one emits. The
 * same FocusRequester from sectionMap is handed both to a section's row and to the right pane when
 * that section is selected. The callbacks are only passed through to rows and panes and are not
 * called here.
 */
package app.ui.hide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Accent
import app.ui.theme.BodyFont
import app.ui.theme.HeadlineFont
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import com.telvivik.player.R

/**
 * Package-level colours that other files in this package can read.
 */
val CardColor = Color(234881023)
val accentColor = Color(2149753832)
val ColorHighlight = Color(4287336345)

/**
 * The three ContentKind values that line up with the LIVE, MOVIES and SERIES selections; COUNTRIES
 * and ALL have no kind of their own here.
 */
val ChannelKeys = setOf(ContentKind.LIVE, ContentKind.MOVIES, ContentKind.SERIES)

/**
 * Left rail listing every channel section with a short summary of its hidden rules
 * and arrange changes; the right pane shows the content of the selected [section].
 */
@Composable
fun HideRuleList(
    viewModel: ChannelHideViewModel,
    state: HideListState,
    section: ChannelSelection,
    title: String,
    sectionMap: Map<ChannelSelection, FocusRequester>,
    liftFocus: FocusRequester,
    scopeOf: (ChannelSelection) -> LazyListState,
    onAction: () -> Unit,
    content: (String, String) -> Unit,
    onReset: () -> Unit,
    onFilter: (ChannelSelection) -> Unit,
) {
    // Reading .value on these State objects inside the loop below makes this composable recompose
    // when either flow emits a new value.
    val rules = viewModel.rules.collectAsState()
    val order = viewModel.arrange.collectAsState()
    val sectionTag = sectionMap.getValue(section)
    Row(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .width(470.dp)
                .fillMaxHeight()
                .padding(start = 60.dp, top = 44.dp, end = 30.dp, bottom = 34.dp),
        ) {
            Text(
                text = stringResource(R.string.hide_manage_title),
                color = TextPrimary,
                fontSize = 34.sp,
                fontWeight = N0.y_2.l,
                fontFamily = HeadlineFont,
            )
            Row(
                modifier = Modifier.padding(start = 2.dp, top = 10.dp, bottom = 26.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = TvIcon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Accent,
                )
                Text(
                    text = title,
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = N0.y_2.k,
                    fontFamily = BodyFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // Rows appear in enum declaration order. The when below has no else, so a new
            // ChannelSelection constant will not compile until it gets an icon here.
            ChannelSelection.entries.forEach { target ->
                val rowIcon = when (target) {
                    ChannelSelection.COUNTRIES -> Icons.Filled.Public
                    ChannelSelection.LIVE -> LiveIcon
                    ChannelSelection.MOVIES -> MoviesIcon
                    ChannelSelection.SERIES -> SeriesIcon
                    ChannelSelection.ALL -> AllIcon
                }
                val rowLabel = labelFor(target)
                val hideState = rules.value
                val arrange = order.value
                // Only hidden entities count toward the summaries. This filter runs again for each
                // row, over every level and kind.
                val all = hideState.entities.filter { it.hidden }
                // Fallback text for any section whose list of parts ends up empty.
                val noneHidden = stringResource(R.string.hide_summary_no_hidden)
                // Summary line under each section: hidden rules plus arrange changes.
                val rowSummary = when (target) {
                    ChannelSelection.COUNTRIES -> {
                        // Country-level hidden rules are counted across all content kinds, because
                        // no kind filter applies here.
                        val regionCount = all.count { it.level == "COUNTRY" }
                        val parts = buildList {
                            // The country order part is added first, so it comes before the hidden
                            // count. Each entry is rendered with toString and joined with ", ".
                            if (arrange.countryOrder.isNotEmpty()) {
                                val countries = arrange.countryOrder
                                add(stringResource(
                                    R.string.hide_summary_country_order,
                                    countries.joinToString(", ") { it.toString() },
                                ))
                            }
                            // The plural form is chosen by regionCount, and the formatted count is
                            // the only format argument.
                            if (regionCount > 0) add(pluralStringResource(
                                R.plurals.hide_summary_hidden_total, regionCount,
                                formatCount(regionCount),
                            ))
                        }
                        if (parts.isEmpty()) noneHidden else parts.joinToString(" · ")
                    }
                    ChannelSelection.ALL -> {
                        // Every hidden entity at any level and of any kind is added to the number
                        // of arrange changes. For example, 3 hidden plus 2 changes gives a plural
                        // with quantity 5.
                        val total = all.size + arrange.changes.size
                        if (total == 0) noneHidden else pluralStringResource(
                            R.plurals.hide_summary_total, total,
                            formatCount(total),
                        )
                    }
                    else -> {
                        // This branch handles LIVE, MOVIES and SERIES. target.kind picks the
                        // content kind that the counts and arrange queries are filtered by.
                        val kind = target.kind
                        val catCount = all.count { it.level == "CATEGORY" && it.kind == kind }
                        val itemCount = all.count { it.level == "ITEM" && it.kind == kind }
                        val moved = arrange.movedCount(kind)
                        val renamed = arrange.renamedCount(kind)
                        // The parts always come in this order: moved, then renamed, then hidden.
                        // Zero counts are left out entirely.
                        val parts = buildList {
                            if (moved > 0) add(pluralStringResource(
                                R.plurals.hide_summary_moved, moved,
                                formatCount(moved),
                            ))
                            if (renamed > 0) add(pluralStringResource(
                                R.plurals.hide_summary_renamed, renamed,
                                formatCount(renamed),
                            ))
                            // The hidden part is nested. The category text and the item text from
                            // countLabel are joined with " · " and passed as the argument of
                            // hide_summary_hidden_total, whose plural form is chosen by the sum.
                            // For example, 2 categories and 3 items select the quantity-5 form.
                            if (catCount + itemCount > 0) {
                                val hidePart = buildList {
                                    if (catCount > 0) add(pluralStringResource(
                                        R.plurals.hide_summary_categories, catCount,
                                        formatCount(catCount),
                                    ))
                                    if (itemCount > 0) add(countLabel(itemCount, kind))
                                }
                                add(pluralStringResource(
                                    R.plurals.hide_summary_hidden_total,
                                    catCount + itemCount,
                                    hidePart.joinToString(" · "),
                                ))
                            }
                        }
                        // The top-level parts use the same " · " separator, so the nested hidden
                        // text reads as a continuation of the line.
                        if (parts.isEmpty()) noneHidden else parts.joinToString(" · ")
                    }
                }
                // The arguments are passed by position: icon, label, summary, whether this row is
                // the selected section, this row's own focus requester, and a click handler that
                // reports the target through onFilter.
                IconTitleSubtitleRow(
                    rowIcon,
                    rowLabel,
                    rowSummary,
                    target == section,
                    sectionMap.getValue(target),
                    { onFilter(target) },
                )
            }
            // The weighted spacer takes up the remaining rail height, which keeps the hint row
            // pinned to the bottom.
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Icon(
                    imageVector = android.support.v4.media.session.b_2.U0(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp).padding(top = 2.dp),
                    tint = TextSecondary,
                )
                Text(
                    text = stringResource(R.string.hide_panel_manage_hint),
                    color = TextSecondary,
                    fontSize = 14.sp,
                    fontFamily = BodyFont,
                    lineHeight = 21.sp,
                )
            }
        }
        // A 1dp vertical divider between the two panes, running the full height.
        Box(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(Color(352321535), RectangleShape),
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(start = 64.dp, top = 44.dp, end = 64.dp, bottom = 30.dp),
        ) {
            // This when is exhaustive over ChannelSelection. The selected section's requester,
            // sectionTag, is passed in, so the pane shares focus identity with the highlighted
            // row.
            when (section) {
                // scopeOf is called on every recomposition, so the caller decides whether each
                // section keeps its own list scroll state.
                ChannelSelection.COUNTRIES -> TreeDialogContent(
                    viewModel,
                    state,
                    sectionTag,
                    liftFocus,
                    scopeOf(section),
                    onAction,
                )
                // The three kind sections share a single pane. Only this pane receives the content
                // callback.
                ChannelSelection.LIVE, ChannelSelection.MOVIES, ChannelSelection.SERIES ->
                    KindSectionPane(
                        viewModel,
                        state,
                        section,
                        sectionTag,
                        liftFocus,
                        scopeOf(section),
                        onAction,
                        content,
                    )
                // The ALL section shows a summary that receives onReset but no list state or
                // liftFocus.
                ChannelSelection.ALL -> renderSummary(
                    viewModel,
                    title,
                    sectionTag,
                    onReset,
                )
            }
        }
    }
}
