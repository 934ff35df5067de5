/*
 * Builds the text and rows of the hide screen in Compose. buildSummary and HideItemRow turn folder
 * and category counts into one status line, whose parts come from string and plural resources and
 * are joined with " · ". HideItemRow hands that line, its icon and its callbacks to drawTextField;
 * read-only rows lose the hint and the long-press hint action. EmptyStateCard keeps its own focus
 * flag, which drives its colors and border. ContentItem chooses how to draw an edit by testing its
 * level and op strings in a fixed order.
 */
package app.ui.hide

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.device.CountryMapper
import app.ui.common.dpadClickable
import app.ui.icons.AppIcons
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.telvivik.player.R
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.hide.FolderSummary
import com.telvivik.player.data.hide.VisibilityState

@Composable
fun buildSummary(summary: FolderSummary): String {
    val parts = mutableListOf<String>()
    if (!summary.enabled) {
        parts.add(
            stringResource(R.string.hide_row_disabled),
        )
    }
    // Added in every case, so a count of 0 still shows. The raw count picks the plural form, and
    // formatCount supplies the number that is displayed.
    parts.add(
        pluralStringResource(
            R.plurals.hide_summary_categories,
            summary.categories,
            formatCount(summary.categories),
        ),
    )
    if (summary.live > 0) {
        parts.add(
            pluralStringResource(
                R.plurals.hide_summary_live_channels,
                summary.live,
                formatCount(summary.live),
            ),
        )
    }
    if (summary.movies > 0) {
        parts.add(
            pluralStringResource(
                R.plurals.hide_summary_movies,
                summary.movies,
                formatCount(summary.movies),
            ),
        )
    }
    if (summary.series > 0) {
        parts.add(
            pluralStringResource(
                R.plurals.hide_summary_series,
                summary.series,
                formatCount(summary.series),
            ),
        )
    }
    // When the categories part is the only one, the result has no separator.
    return parts.joinToString(" · ")
}

/** One category row: name, status summary and its actions. */
@Composable
fun HideItemRow(
    item: CategorySummary,
    listRowFocusRequester: FocusRequester?,
    upRightFocusRequester: FocusRequester?,
    showActionHint: String,
    onFocused: () -> Unit,
    onClicked: () -> Unit,
    badge: Int? = null,
    readOnly: Boolean = false,
    selected: Boolean = false,
    onBobRight: ((Int) -> Unit)? = null,
    onLongClicked: (() -> Unit)? = null,
) {
    // Worked out once so the status line and RowStateIcon use the same name. It is null when
    // hiddenByCode is null.
    val hiddenByName = item.hiddenByCode?.let { CountryMapper.displayName(it) }
    drawTextField(
        title = item.displayName,
        summary = buildString {
            // A row hidden by its folder shows only the "hidden by" text in place of its counts.
            // Every other state builds the line from the tag, the count and the hidden items.
            when (item.state) {
                VisibilityState.HiddenByFolder -> {
                    append(
                        stringResource(
                            R.string.hide_category_hidden_by_folder,
                            hiddenByName.orEmpty(),
                        ),
                    )
                }
                else -> {
                    // The tag's display name comes first and carries its own separator, so the
                    // count that follows never starts with one.
                    item.tag?.let { tag ->
                        CountryMapper.displayName(tag.code).let { name ->
                            append(name)
                            append(" · ")
                        }
                    }
                    append(countLabel(item.count, item.kind))
                    // The hidden-items part is added only when the number is positive, so a row
                    // with nothing hidden stops at its count.
                    if (item.hiddenItems > 0) {
                        append(" · ")
                        append(
                            pluralStringResource(
                                R.plurals.hide_live_item_hidden,
                                item.hiddenItems,
                                formatCount(item.hiddenItems),
                            ),
                        )
                    }
                }
            }
            // This runs after the state branch, so the override suffix is added in every state,
            // including HiddenByFolder. The test is on overrideInfo, but the text is filled from
            // overrideDescription.
            if (item.overrideInfo != null) {
                append(" · ")
                append(stringResource(R.string.hide_category_has_override, item.overrideDescription))
            }
        },
        visible = item.state.isVisible,
        tagCode = item.tag?.code,
        listRowFocusRequester = listRowFocusRequester,
        upRightFocusRequester = upRightFocusRequester,
        leadingContent = {
            RowStateIcon(readOnly, item, hiddenByName)
        },
        // Read-only rows show no action hint and no hint action.
        showActionHint = if (readOnly) null else showActionHint,
        badge = badge,
        onFocused = onFocused,
        onClicked = onClicked,
        onLongClicked = onLongClicked,
        onActionHint = if (readOnly) null else onLongClicked,
        readOnly = readOnly,
        selected = selected,
        onBobRight = onBobRight,
    )
}

/** Focusable row with a title, a status line and a check indicator. */
@Composable
fun EmptyStateCard(
    checked: Boolean,
    focusRequester: FocusRequester,
    countryCode: String?,
    hiddenByCountry: Boolean,
    onClick: () -> Unit,
) {
    // A local flag set by onFocusChanged. Each change recomposes the card, which swaps the
    // background and thickens the border to 2.dp.
    val focused = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(18.dp)
    // The order of the modifiers matters. clip comes before background, so the fill follows the
    // rounded shape. padding comes last, so it insets the content inside the border and not the
    // outer box.
    Row(
        modifier = Modifier
            .height(74.dp)
            .clip(shape)
            .focusRequester(focusRequester)
            .onFocusChanged { focused.value = it.isFocused }
            .background(if (focused.value) AppColors.focusedBackground else Color(0x0BFFFFFF))
            .border(
                if (focused.value) 2.dp else 1.dp,
                if (focused.value) AppColors.accent else AppColors.border,
                shape,
            )
            .dpadClickable(onClick, false)
            .padding(start = 26.dp, end = 22.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.hide_all_row_title),
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = N0.y_2.k,
                fontFamily = AppTypography.fontFamily,
            )
            // The first matching case wins. Hidden by country comes first, then the country text
            // for an unchecked card that has a code, then the default subtitle. For example,
            // checked=true with a code and hiddenByCountry=false gives the default subtitle.
            Text(
                text = when {
                    hiddenByCountry -> stringResource(
                        R.string.hide_category_hidden_by_folder,
                        CountryMapper.displayName(countryCode ?: ""),
                    )
                    !checked && countryCode != null -> stringResource(
                        R.string.hide_all_row_country,
                        CountryMapper.displayName(countryCode),
                    )
                    else -> stringResource(R.string.hide_all_row_subtitle)
                },
                modifier = Modifier.padding(top = 2.dp),
                color = AppColors.textSecondary,
                fontSize = 13.sp,
                fontFamily = AppTypography.fontFamily,
            )
        }
        // Sits after the text column at the 18.dp spacing and shows the checked state.
        ToggleIndicator(checked)
    }
}

/** Renders one content edit according to its level and operation. */
@Composable
fun ContentItem(tagged: TaggedContentEdit) {
    // The checks run top to bottom. COUNTRY is tested first, so a COUNTRY edit never reaches the
    // sort or kind icons, whatever its op.
    val edit = tagged.edit
    when {
        edit.level == "COUNTRY" -> CountCard(
            title = edit.itemKey,
            isVisible = true,
            compact = false,
        )
        // The op guard sends an ITEM-level SORT_AZ edit on to the sort icon in place of the key
        // item.
        edit.level == "ITEM" && edit.op != "SORT_AZ" -> showKeyItem(
            imageUrl = edit.imageUrl,
            text = tagged.displayName,
        )
        // This matches SORT_AZ at any level other than COUNTRY. Every remaining edit falls to the
        // icon for its kind.
        edit.op == "SORT_AZ" -> showIconOrText(AppIcons.SortByAlpha)
        else -> showIconOrText(iconForKind(edit.kind))
    }
}

val SelectedText = Color(0xFFE7E9ED)

val UnselectedText = Color(0xFFC9CDD6)

/**
 * A mostly transparent white, as an ARGB literal whose leading byte is the alpha.
 */
val ColorBorder = Color(0x14_FF_FF_FF)
