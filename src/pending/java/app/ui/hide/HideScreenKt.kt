/*
 * Builds the action sheet for one entry of the hidden list, choosing the rows by the kind of key
 * it receives. Each branch collects live state from ChannelHideViewModel with collectAsState,
 * builds an ordered list of ListRowData rows and makes a summary subtitle. It then passes the
 * title, subtitle, rows, onBack and categoryNoun to HideActionSheet. Click handlers come from
 * action objects held in remember, so they are rebuilt only when their listed inputs change. Most
 * of them are wrapped in an ActionRunner together with onBack, and the open rows call onNavigateTo
 * with the same key.
 */
package app.ui.hide

import android.support.v4.media.session.hiddenIcon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.announcement.VisibilityToggleAction
import app.channels.ChannelVisibilityAction
import app.device.CountryMapper
import app.hide.ui.ActionRunner
import app.hide.ui.CategoryViewModelAction
import app.hide.ui.ChannelStateAction
import app.hide.ui.ChannelViewModelAction
import app.reorder.ChannelPositionAction
import app.tags.TagListAction
import app.ui.common.moveIcon
import app.ui.common.openIcon
import app.ui.graphics.visibleIcon
import app.ui.icons.listIcon
import app.ui.icons.sectionIcon
import app.ui.resources.restoreIcon

/**
 * Compose reads this Long literal as a packed ARGB colour.
 */
val CardColor = Color(0x0DFFFFFF)

// Action sheet for a hidden category, channel or tag.
@Composable
fun renderHiddenItem(
    key: HideBanner,
    viewModel: ChannelHideViewModel,
    state: HideListState,
    categoryNoun: Boolean,
    onBack: () -> Unit,
    onNavigateTo: (HideBanner) -> Unit,
) {
    // The three branches share one pattern: read state, build the rows, build the summary, then
    // call HideActionSheet. A key of any other type matches no branch, and nothing is drawn.
    when (key) {
        is CategoryKey -> {
            val category = key.category
            val section = key.section
            // The State holder itself, not its current value, is handed to the row actions below,
            // so they keep a reference to this collected section state.
            val counts = viewModel.sectionStateFor(section).collectAsState()
            val sectionLabel = sectionLabel(section)
            // The focus action is created once for these inputs and then shared by the section,
            // list and rank-restore rows. Those rows share one instance instead of each building
            // their own.
            val focusAction = remember(state, category, counts) {
                HideToggleAction(state, category, counts, 0)
            }
            // Row order matters because the sheet shows rows in list order: move, section, list,
            // open and visibility always appear, then up to two restore rows that depend on
            // conditions.
            val actions = buildList {
                add(
                    ListRowData(
                        moveIcon(),
                        stringResource(2131690119),
                        stringResource(2131690121),
                        onClick = ActionRunner(
                            onBack,
                            remember(counts, state, category) { HideToggleAction(state, category, counts, 1) },
                            1,
                        ),
                    )
                )
                add(
                    ListRowData(
                        sectionIcon(),
                        stringResource(2131690134),
                        stringResource(2131690135, sectionLabel),
                        onClick = ActionRunner(
                            onBack,
                            remember(focusAction, viewModel, category) {
                                CategoryRowAction(focusAction, viewModel, category, 0)
                            },
                            1,
                        ),
                    )
                )
                add(
                    ListRowData(
                        listIcon(),
                        stringResource(2131690114),
                        onClick = ActionRunner(
                            onBack,
                            remember(focusAction, viewModel, category) {
                                CategoryRowAction(focusAction, viewModel, category, 1)
                            },
                            1,
                        ),
                    )
                )
                // This row skips ActionRunner and passes the lambda straight to onNavigateTo with
                // the whole key, so it does not go through onBack.
                add(
                    ListRowData(
                        openIcon(),
                        stringResource(2131690126),
                        onClick = remember(onNavigateTo, key) { LoginResult(onNavigateTo, key, 0) },
                    )
                )
                // Both the icon and the title follow category.visibility.isVisible, so the row
                // shows the current state and its click flips it through VisibilityToggleAction.
                // That action gets onBack, viewModel and counts directly.
                add(
                    ListRowData(
                        if (category.visibility.isVisible) visibleIcon() else hiddenIcon(),
                        stringResource(if (category.visibility.isVisible) 2131690115 else 2131690127),
                        stringResource(2131690118),
                        onClick = remember(counts, state, onBack, viewModel, category) {
                            VisibilityToggleAction(state, onBack, viewModel, category, counts, 9)
                        },
                    )
                )
                // The rank-restore row appears only for a moved category, and its subtitle shows
                // the formatted originalRank it would return to.
                if (category.isMoved) {
                    add(
                        ListRowData(
                            restoreIcon(),
                            stringResource(2131690124),
                            stringResource(2131690125, formatNumber(category.originalRank)),
                            onClick = ActionRunner(
                                onBack,
                                remember(focusAction, viewModel, category) {
                                    CategoryRowAction(focusAction, viewModel, category, 2)
                                },
                                1,
                            ),
                        )
                    )
                }
                // The name-restore row appears only when a custom name is set, and its subtitle
                // shows originalName.
                if (category.customName != null) {
                    add(
                        ListRowData(
                            restoreIcon(),
                            stringResource(2131690123),
                            category.originalName,
                            onClick = ActionRunner(
                                onBack,
                                remember(viewModel, category) { CategoryViewModelAction(viewModel, category, 7) },
                                1,
                            ),
                        )
                    )
                }
            }
            // When the category has no country, countryName stays null and listOfNotNull drops it
            // from the summary.
            val country = category.country
            val countryName = if (country != null) CountryMapper.displayName(country.code) else null
            // The parts are joined with a spaced middle dot. With a section label "News", no
            // country, a count label and the rank string, the result is "News · <count> · <rank>".
            // The rank string is always present, so this summary is never empty.
            val summary = listOfNotNull(
                sectionLabel,
                countryName,
                countLabel(category.channelCount, category.kind),
                stringResource(2131690138, formatNumber(category.rank), formatTotal(counts.value.total)),
            ).joinToString(" \u00b7 ")
            // The arguments are positional. The fifth is the country code, or null when there is
            // none, and the seventh receives categoryNoun.
            HideActionSheet(
                category.displayName,
                summary,
                actions,
                stringResource(2131690122),
                category.country?.code,
                onBack,
                categoryNoun,
            )
        }

        is ItemKey -> {
            val row = key.row
            // This value is null until the channel list state has been emitted. In that case every
            // rule below that depends on value falls back.
            val value = viewModel.channelListState.collectAsState().value
            val entity = row.entity
            // Position of this channel in the current list, or -1.
            val index = value?.channels?.indexOfFirst { it.entity.uid == entity.uid } ?: -1
            // The index is remembered with the row and state so the reorder-related actions point
            // at the channel's current position.
            val focusAction = remember(state, row, index) { ChannelPositionAction(state, row, index) }
            val actions = buildList {
                // The move, section and list rows are offered only when the list is loaded, allows
                // reordering and actually contains this channel. If the index is -1, all three are
                // left out.
                if (value != null && value.canReorder() && index >= 0) {
                    add(
                        ListRowData(
                            moveIcon(),
                            stringResource(2131690119),
                            stringResource(2131690120),
                            onClick = ActionRunner(
                                onBack,
                                remember(state, row, value, index) { ChannelStateAction(state, row, value, index) },
                                1,
                            ),
                        )
                    )
                    add(
                        ListRowData(
                            sectionIcon(),
                            stringResource(2131690134),
                            stringResource(2131690135, value.label()),
                            onClick = ActionRunner(
                                onBack,
                                remember(focusAction, viewModel, row) { ChannelRowAction(focusAction, viewModel, row, 0) },
                                1,
                            ),
                        )
                    )
                    add(
                        ListRowData(
                            listIcon(),
                            stringResource(2131690114),
                            onClick = ActionRunner(
                                onBack,
                                remember(focusAction, viewModel, row) { ChannelRowAction(focusAction, viewModel, row, 1) },
                                1,
                            ),
                        )
                    )
                }
                add(
                    ListRowData(
                        openIcon(),
                        stringResource(2131690126),
                        onClick = remember(onNavigateTo, key) { LoginResult(onNavigateTo, key, 1) },
                    )
                )
                // As in the category branch, the icon and title follow visibility.isVisible. Here
                // ChannelVisibilityAction also gets the list value, which can be null, and the
                // key.
                val visibility = row.visibility
                add(
                    ListRowData(
                        if (visibility.isVisible) visibleIcon() else hiddenIcon(),
                        stringResource(if (visibility.isVisible) 2131690116 else 2131690128),
                        stringResource(2131690118),
                        onClick = remember(value, state, onBack, viewModel, key, row) {
                            ChannelVisibilityAction(value, state, onBack, viewModel, key, row, 4)
                        },
                    )
                )
                // Unlike the category branch, the restore row for a moved channel has no subtitle.
                if (row.moved) {
                    add(
                        ListRowData(
                            restoreIcon(),
                            stringResource(2131690124),
                            onClick = ActionRunner(
                                onBack,
                                remember(focusAction, viewModel, row) { ChannelRowAction(focusAction, viewModel, row, 2) },
                                1,
                            ),
                        )
                    )
                }
                // The name-restore row shows entity.name as its subtitle whenever a custom name is
                // set.
                if (entity.customName != null) {
                    add(
                        ListRowData(
                            restoreIcon(),
                            stringResource(2131690123),
                            entity.name,
                            onClick = ActionRunner(
                                onBack,
                                remember(viewModel, row) { ChannelViewModelAction(viewModel, row, 4) },
                                1,
                            ),
                        )
                    )
                }
            }
            val label = value?.label()
            // The rank is shown starting from one. For example, index 4 in a list whose total is
            // 20 gives the string built from "5" and the formatted 20. No rank is shown when the
            // channel is not in the list.
            val rankLabel = if (index >= 0 && value != null) {
                stringResource(2131690138, formatNumber(index + 1), formatTotal(value.total))
            } else {
                null
            }
            // If both the label and the rank are null, the joined string is empty, and the check
            // below passes null so the sheet gets no subtitle.
            val summary = listOfNotNull(label, rankLabel).joinToString(" \u00b7 ")
            // The named arguments skip the fifth parameter, which in the other branches carries a
            // country code or an icon URL.
            HideActionSheet(
                row.displayName(),
                if (summary.isEmpty()) null else summary,
                actions,
                stringResource(2131690122),
                onDismiss = onBack,
                visible = categoryNoun,
            )
        }

        is CountryKey -> {
            val tag = key.country
            val counts = viewModel.countFlow.collectAsState()
            // Only shown entries that still have hidden items are kept. Both the subtitle of the
            // first row and whether the move row appears depend on this list.
            val tagSummaries = counts.value.shown.filter { it.hiddenCount > 0 }
            // TagStateAction is shared by the two TagRowAction rows in the same way as the focus
            // actions in the other branches.
            val focusAction = remember(state, tag) { TagStateAction(state, tag, 3) }
            val actions = buildList {
                // When this tag has nothing hidden, a single section-style row is offered in place
                // of the move and restore rows.
                if (tag.hiddenCount == 0) {
                    // If some other tag with hidden items exists, the first one found is named in
                    // the subtitle. Otherwise a fixed fallback string is used.
                    val other = tagSummaries.firstOrNull()
                    add(
                        ListRowData(
                            sectionIcon(),
                            stringResource(2131690130),
                            if (other != null) {
                                stringResource(2131690131, other.name)
                            } else {
                                stringResource(2131690132)
                            },
                            onClick = ActionRunner(
                                onBack,
                                remember(focusAction, viewModel, tag) { TagRowAction(focusAction, viewModel, tag, 0) },
                                1,
                            ),
                        )
                    )
                } else {
                    // The move row needs more than one tag with hidden items, so with zero or one
                    // such tag it is left out.
                    if (tagSummaries.size > 1) {
                        add(
                            ListRowData(
                                moveIcon(),
                                stringResource(2131690119),
                                stringResource(2131690121),
                                onClick = ActionRunner(
                                    onBack,
                                    remember(tagSummaries, state, tag) { TagListAction(tagSummaries, state, tag, 25) },
                                    1,
                                ),
                            )
                        )
                    }
                    // The restore row always appears when this tag has hidden items, whether or
                    // not the move row was added.
                    add(
                        ListRowData(
                            restoreIcon(),
                            stringResource(2131690133),
                            onClick = ActionRunner(
                                onBack,
                                remember(focusAction, viewModel, tag) { TagRowAction(focusAction, viewModel, tag, 1) },
                                1,
                            ),
                        )
                    )
                }
                // The icon branches on isHidden rather than isVisible, and the title formats
                // tag.name into whichever string is chosen. The click goes to
                // VisibilityToggleAction together with the collected counts.
                add(
                    ListRowData(
                        if (tag.isHidden) hiddenIcon() else visibleIcon(),
                        stringResource(if (tag.isHidden) 2131690129 else 2131690117, tag.name),
                        stringResource(2131690118),
                        onClick = remember(counts, state, onBack, viewModel, tag) {
                            VisibilityToggleAction(state, onBack, viewModel, tag, counts, 11)
                        },
                    )
                )
            }
            // The subtitle comes from tagSubtitle, and the fifth argument is the tag's icon URL,
            // where the category branch passes a country code.
            HideActionSheet(
                tag.name,
                tagSubtitle(tag),
                actions,
                stringResource(2131690093),
                tag.iconUrl,
                onBack,
                categoryNoun,
            )
        }
    }
}
