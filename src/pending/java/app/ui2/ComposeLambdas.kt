/*
 * Provides thirty fixed pieces of Compose content behind one ContentFunction type, and each
 * instance draws the branch named by its construction index. Most branches emit a single label;
 * the rest draw accent progress bars, hint texts, empty-state messages or a tinted notice row.
 * Receivers differ by branch (RowScope, CatchupPagerScope or ScopeHolder), so callers must pass
 * the matching scope. The companion object offers ready instances ENTRY_0 to ENTRY_29, letting
 * callers reuse one object per piece of content.
 */
package app.ui2

import android.support.v4.media.session.HintText
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.styles.AppStyles
import app.theme.ColorProvider

/**
 * Each instance renders exactly one branch of invoke; the index is its only state.
 */
class ComposeLambdas(
    val index: Int,
) : ContentFunction {
    @Composable
    operator override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        // Indexes 0 to 28 have dedicated branches; 29 and every other value, negatives included,
        // fall through to the Favorite label.
        when(index){
            // Branches 0 to 3 are plain row labels: branch 1 uses a literal and the others use
            // string resources.
            0 -> {
                val c = scope as RowScope
                Text(
                    text = stringResource(R.string.catchup),
                )
            }
            1 -> {
                val c = scope as RowScope
                Text(
                    text = "Event details and reminders",
                )
            }
            2 -> {
                val c = scope as RowScope
                Text(text = stringResource(R.string.deselect_all))
            }
            3 -> {
                val c = scope as RowScope
                Text( text = stringResource(R.string.select_all))
            }
            // Indeterminate full-width bar in the accent colour; the same track colour is repeated
            // verbatim in branches 5, 7 and 12, so change them together.
            4 -> {
                val c = scope as CatchupPagerScope
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(1f),
                    color = ColorProvider.accent(),
                    backgroundColor = Color(0x1FFFFFFF),
                )
            }
            // Identical bar to branch 4; only the required receiver type differs, ScopeHolder
            // instead of CatchupPagerScope.
            5 -> {
                val c = scope as ScopeHolder
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(1f),
                    color = ColorProvider.accent(),
                    backgroundColor = Color(0x1FFFFFFF),
                )
            }
            6 -> {
                val c = scope as CatchupPagerScope
                Text(
                    text = stringResource(R.string.group_tab_all),
                    modifier = Modifier.padding(top = 8.dp),
                    style = AppStyles.body,
                )
            }
            // Padded variant of branch 4: fillMaxWidth is applied before padding, so the bar spans
            // the width minus 16dp on each side and keeps 12dp above and below.
            7 -> {
                val c = scope as CatchupPagerScope
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp, vertical = 12.dp),
                    color = ColorProvider.accent(),
                    backgroundColor = Color(0x1FFFFFFF),
                )
            }
            // Hint with 18dp top spacing; branch 11 has the same form with 16dp.
            8 -> {
                val c = scope as CatchupPagerScope
                HintText(
                    text = stringResource(2131690468),
                    modifier = Modifier.padding(top = 18.dp),
                )
            }
            // Empty-group message that uses copy to swap in the subtle colour, so the other body
            // style attributes stay unchanged.
            9 -> {
                val c = scope as CatchupPagerScope
                Text(
                    text = stringResource(R.string.group_empty),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = AppStyles.body.copy(
                        color = AppStyles.subtleColor,
                    ),
                )
            }
            // Label in a fixed red; branch 15 shares both its resource and its colour.
            10 -> {
                val c = scope as RowScope
                Text(
                    text = stringResource(2131689670),
                    color = Color(0xFFFF4D4D),
                )
            }
            11 -> {
                val c = scope as CatchupPagerScope
                HintText(
                    text = stringResource(2131690197),
                    modifier = Modifier.padding(top = 16.dp),
                )
            }
            // Same padded bar as branch 7.
            12 -> {
                val c = scope as CatchupPagerScope
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp, vertical = 12.dp),
                    color = ColorProvider.accent(),
                    backgroundColor = Color(0x1FFFFFFF),
                )
            }
            // Empty-watchlist message whose 16dp by 12dp inset matches the padded bars.
            13 -> {
                val c = scope as CatchupPagerScope
                Text(
                    text = stringResource(R.string.watchlist_empty),
                    style = AppStyles.body,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
            // Accent-coloured label; branch 16 follows the same pattern for the watchlist label,
            // and 17 uses Palette.highlightText instead.
            14 -> {
                val c = scope as RowScope
                Text(
                    text = stringResource(R.string.continue_watching),
                    color = ColorProvider.accent()
                )
            }
            15 -> {
                val c = scope as RowScope
                Text(
                    text = stringResource(2131689670),
                    color = Color(0xFFFF4D4D),
                )
                }
            16 -> {
                val c = scope as RowScope
                Text(
                    text = stringResource(R.string.watchlist),
                    color = ColorProvider.accent()
                )
            }
            17 -> {
                val c = scope as RowScope
                Text(
                    text = stringResource(R.string.history),
                    color = Palette.highlightText
                )
            }
            // Clip runs before background so the tint stays inside the 12dp rounded corners, and
            // the border reuses the same shape. Padding comes last, so the dot and text sit 12dp
            // inside the border.
            18 -> {
                val c = scope as CatchupPagerScope
                // Rounded, tinted notice row: a small status dot followed by the message
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0x1AFF7A45))
                        .border(1.dp, Color(0x73FF7A45), RoundedCornerShape(12.dp))
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An 8dp dot is clipped to a circle before it is filled; spacedBy(10.dp) puts
                    // 10dp between the dot and the text, and both are vertically centred in the
                    // 44dp row.
                    Box(Modifier.size(8.dp).clip(CircleShape).background(Palette.statusDot))
                    Text(
                        text = stringResource(2131689680),
                        fontSize = 13.sp,
                    )
                }
            }
            // Branches 19 and 21 are identical OK labels in the confirm colour, and 20 and 22 are
            // identical Cancel labels; edit both of each pair together.
            19 -> {
                val c = scope as RowScope
                Text(
                    text = stringResource(R.string.ok),
                    color = Palette.confirmText
                )
            }
            20 -> {
                val r = scope as RowScope
                Text(
                    text = stringResource(R.string.cancel),
                )
            }
            21 -> {
                val c = scope as RowScope
                Text(
                    text = stringResource(R.string.ok),
                    color = Palette.confirmText
                )
            }
            22 -> {
                val r = scope as RowScope
                Text(
                    text = stringResource(R.string.cancel),
                )
            }
            // Branches 23 to 28 and the fallback label show fixed literals instead of string
            // resources.
            23 -> {
                val r = scope as RowScope
                Text(
                    text = "Test and save",
                )
            }
            24 -> {
                val r = scope as RowScope
                Text(
                    text = "Delete schedule",
                )
            }
            25 -> {
                val r = scope as RowScope
                Text(
                    text = "New pairing code",
                )
            }
            26 -> {
                val r = scope as RowScope
                Text(
                    text = "Continue",
                )
            }
            27 -> {
                val r = scope as RowScope
                Text(
                    text = "Refresh",
                )
            }
            28 -> {
                val r = scope as RowScope
                Text( text = "Watch now")
            }
            else -> {
                val r = scope as RowScope
                Text( text = "Favorite")
            }
        }
        // The returned Unit carries nothing; the content is emitted into the composition during
        // the call.
        return Unit
    }

    /**
     * ENTRY_n holds index n, giving one shared instance per branch, created once when the
     * companion object is initialised.
     */
    companion object{
        val ENTRY_0 =  ComposeLambdas(0)
        val ENTRY_1 =  ComposeLambdas(1)
        val ENTRY_2 =  ComposeLambdas(2)
        val ENTRY_3 =  ComposeLambdas(3)
        val ENTRY_4 =  ComposeLambdas(4)
        val ENTRY_5 =  ComposeLambdas(5)
        val ENTRY_6 =  ComposeLambdas(6)
        val ENTRY_7 =  ComposeLambdas(7)
        val ENTRY_8 =  ComposeLambdas(8)
        val ENTRY_9 =  ComposeLambdas(9)
        val ENTRY_10 =  ComposeLambdas(10)
        val ENTRY_11 =  ComposeLambdas(11)
        val ENTRY_12 =  ComposeLambdas(12)
        val ENTRY_13 =  ComposeLambdas(13)
        val ENTRY_14 =  ComposeLambdas(14)
        val ENTRY_15 =  ComposeLambdas(15)
        val ENTRY_16 =  ComposeLambdas(16)
        val ENTRY_17 =  ComposeLambdas(17)
        val ENTRY_18 =  ComposeLambdas(18)
        val ENTRY_19 =  ComposeLambdas(19)
        val ENTRY_20 =  ComposeLambdas(20)
        val ENTRY_21 =  ComposeLambdas(21)
        val ENTRY_22 =  ComposeLambdas(22)
        val ENTRY_23 =  ComposeLambdas(23)
        val ENTRY_24 =  ComposeLambdas(24)
        val ENTRY_25 =  ComposeLambdas(25)
        val ENTRY_26 =  ComposeLambdas(26)
        val ENTRY_27 =  ComposeLambdas(27)
        val ENTRY_28 =  ComposeLambdas(28)
        /**
         * ENTRY_29 has no dedicated branch and renders the fallback Favorite label.
         */
        val ENTRY_29 =  ComposeLambdas(29)
    }
}
