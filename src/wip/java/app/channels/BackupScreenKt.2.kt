package app.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorProvider
import app.ui.theme.TypographyValues
import coil.compose.AsyncImage
import com.telvivik.player.data.backup.BackupHideRule

/** Full-screen dimmed layer that centers its content. */
@Composable
fun BackgroundBox(
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xB3000000)),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/** Full-screen channel preview with an info bar at the bottom. */
@Composable
fun RuleCard(
    rule: ChannelPreview,
    onDelete: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the card enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // The whole card is the click target, so activating it anywhere calls onDelete.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .focusRequester(focusRequester)
            .focusProperties { canFocus = true }
            .focusClickable(onDelete, false)
    ) {
        val player = rule.player
        PlayerSurface(player)
        val playerState by player.state.collectAsState()
        // Spinner only while buffering without an error
        if (playerState.isBuffering && playerState.error == null) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator(0.0f)
            }
        }
        // The gradient runs from transparent to 80% black, so the name and logo stay readable over
        // bright video.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xCC000000))))
                .padding(horizontal = 48.dp, vertical = 30.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val channel = rule.channel
            AsyncImage(
                model = channel.logoUrl,
                contentDescription = null,
                modifier = Modifier.size(54.dp)
            )
            // Weight 1 lets the text column take the space left between the logo and the trailing
            // chip, keeping the chip at the right edge.
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = channel.name,
                    color = ColorProvider.textPrimary,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = TypographyValues.headingFamily
                )
                val subtitle = rule.subtitle
                // Without a subtitle only the channel name is drawn, and the row keeps its layout.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = ColorProvider.textSecondary,
                        fontSize = 16.sp,
                        fontFamily = TypographyValues.bodyFamily
                    )
                }
            }
            TitleText(stringResource(2131690334))
        }
    }
}

/** Rounded label chip. */
@Composable
fun TitleText(text: String) {
    // Half of the 46 dp height, so the chip ends are full semicircles.
    val cornerRadius = 23.dp
    Row(
        modifier = Modifier
            .height(46.dp)
            .clip(RoundedCornerShape(cornerRadius))
            .background(Color(0x0FFFFFFF))
            .border(1.dp, ColorProvider.outline, RoundedCornerShape(cornerRadius))
            .padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = ColorProvider.textSecondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = TypographyValues.bodyFamily
        )
    }
}

/**
 * A rule counts only with a positive playlistId and a non-empty key; any other case returns false
 * before the level is looked at.
 */
fun isRuleApplicable(rule: BackupHideRule): Boolean {
    var result = false
    if (rule.playlistId > 0L && rule.key.length > 0) {
        // COUNTRY rules must use the "ALL" group, while CATEGORY and ITEM rules must name one of
        // LIVE, VOD or SERIES. Matching is exact and case-sensitive, so "live" or an unknown level
        // yields false.
        val applicable = when (rule.level) {
            "COUNTRY" -> rule.groupKey == "ALL"
            "CATEGORY" -> setOf("LIVE", "VOD", "SERIES").contains(rule.groupKey)
            "ITEM" -> setOf("LIVE", "VOD", "SERIES").contains(rule.groupKey)
            else -> false
        }
        if (applicable) {
            result = true
        }
    }
    return result
}
