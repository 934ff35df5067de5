/*
 * Draws one of two contents inside a caller's RowScope: status chips for a category summary, or a
 * player bar header with logo, title, optional badge and loader, subtitle and a trailing label.
 * Each constructor fixes mode and stores its content as Any. invoke picks the branch from mode and
 * casts content back to the type that constructor took. The restoring flag swaps the first
 * category chip for the original label, and in the player bar it tints the subtitle with the
 * accent colour.
 */
package app.ui.hide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.model.ActionConfig
import app.ui.icons.BadgeIcon
import app.ui.icons.TrailingIcon
import app.ui.loading.LoadingIndicator
import app.ui.logo.ChannelLogo
import app.ui.theme.AccentColor
import app.ui.theme.AppFontFamily
import app.ui.theme.MutedColor
import app.ui.theme.TitleColor
import com.telvivik.player.R
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.hide.VisibilityState

internal class HideStatusComposable {

    // 0: status chips of a category, otherwise the header row of a player bar
    private val mode: Int
    /**
     * Typed Any so both constructors can share it, which means mode and content must always be set
     * together.
     */
    private val content: Any
    private val parentName: String?
    private val restoring: Boolean

    /**
     * Category mode; a null parentName later fills the inherited-hidden chip text with an empty
     * string.
     */
    constructor(restoring: Boolean, content: CategorySummary, parentName: String?) {
        mode = 0
        this.restoring = restoring
        this.content = content
        this.parentName = parentName
    }

    /**
     * Player-bar mode; parentName is non-null here, yet the subtitle still only appears when it is
     * non-empty.
     */
    constructor(content: ActionConfig, parentName: String, restoring: Boolean) {
        mode = 1
        this.restoring = restoring
        this.content = content
        this.parentName = parentName
    }

    @Composable
    operator fun invoke(column: RowScope) {
        when (mode) {
            0 -> {
                Category((content as CategorySummary))
            }
            else -> {
                // Any mode other than 0 reaches this branch.
                PlayerBar(column, content as ActionConfig)
            }
        }
    }

    @Composable
    private fun PlayerBar(column: RowScope, config: ActionConfig) {
        ChannelLogo(config.iconUrl, config.title, 52)
        // with(column) brings RowScope into scope so weight(1f) can be used. The text column then
        // fills whatever width the logo and the trailing label row leave.
        with(column) {
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // maxLines = 1 stops a long title from wrapping the header.
                    Text(
                        text = config.title,
                        color = TitleColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        maxLines = 1
                    )
                    if (config.showIcon) {
                        Icon(
                            BadgeIcon,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = MutedColor
                        )
                    }
                    if (config.showLoading) {
                        LoadingIndicator(true)
                    }
                }
                // Null and empty are treated alike, so either one drops the subtitle line.
                val subtitle = parentName.orEmpty()
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        color = if (restoring) AccentColor else MutedColor,
                        fontSize = 15.sp,
                        fontFamily = AppFontFamily
                    )
                }
            }
        }
        // This row comes after the weighted column, so it is pushed to the far end of the row.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.vanilla_label),
                color = AccentColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
            Icon(
                TrailingIcon,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = AccentColor
            )
        }
    }

    @Composable
    private fun Category(category: CategorySummary) {
        // restoring takes priority over isMoved. Both chips use ChangeKind.MOVED, so at most one
        // of them appears.
        if (restoring) {
            ChangeChip(
                stringResource(R.string.hidden_status_original),
                ChangeKind.MOVED
            )
        } else if (category.isMoved()) {
            ChangeChip(
                stringResource(R.string.hidden_status_moved),
                ChangeKind.MOVED
            )
        }
        // This check is independent of the one above, so a renamed chip can appear alongside a
        // moved or original chip.
        if (category.parentTag != null) {
            ChangeChip(
                stringResource(R.string.hidden_status_renamed),
                ChangeKind.RENAMED
            )
        }

        // The visibility chip is always placed last, and parentName is used only for the inherited
        // text.
        Catalog(category.getState(), parentName)
    }

    @Composable
    private fun Catalog(state: VisibilityState, title: String?) {
        when (state) {
            VisibilityState.HIDDEN ->
                StatusChip(stringResource(R.string.hidden_status_hidden), StatusKind.HIDDEN)
            // A null title becomes an empty format argument rather than failing.
            VisibilityState.HIDDEN_BY_PARENT ->
                StatusChip(
                    stringResource(R.string.hidden_status_inherited, title ?: ""),
                    StatusKind.INHERITED
                )
            VisibilityState.KEPT ->
                StatusChip(stringResource(R.string.hidden_status_kept), StatusKind.KEPT)
            // SHOWN draws nothing, so a category that is not restoring, moved, renamed or hidden
            // gets no chips at all.
            VisibilityState.SHOWN -> {}
        }
    }

}
