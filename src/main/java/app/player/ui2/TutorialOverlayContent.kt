/*
 * Renders one of two tutorial-screen composables from a single instance, picked by the method the
 * caller invokes. PlayerSlot sizes an AndroidView around an ExoPlayer. Overlay draws the branded
 * page carousel with indicator dots, an action button and remote-control hints. The constructor
 * arguments are untyped and are cast inside each method, so PlayerSlot needs an ExoPlayer and a
 * MutableState<Float>, and Overlay needs a MutableIntState and a Context. A mismatched pair fails
 * at those casts during composition. Page changes reach the overlay through the shared
 * MutableIntState, which recomposes it.
 */
package app.player.ui2

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import brand.BrandLogo
import com.telvivik.player.R
import app.ui.theme.Accent as AccentColor
import app.ui.theme.AppFontFamily
import app.ui.theme.BackgroundColor
import app.ui.theme.GradientEndColor
import app.ui.theme.HintTextColor
import app.ui.theme.OnAccentColor
import app.onboarding.OnboardingSlides
import app.onboarding.SlideContent as TutorialPage

/**
 * Player slot or full-screen page overlay for the tutorial screen.
 *
 * Receives:
 *   - [kind]        — which content this instance renders (0 = player slot, 1 = overlay)
 *   - [pageCount]   — height cap of the player slot, or the page index from which the final labels show
 *   - [target]      — the ExoPlayer, or the current-page state
 *   - [state]       — the aspect-ratio state, or the Context
 */
class TutorialOverlayContent(
    private val kind: Int,
    private val pageCount: Int,
    private val target: Any?,
    private val state: Any?,
) {
    // ── Player slot ───────────────────────────────────────────────────────

    @Composable
    fun PlayerSlot(scope: androidx.compose.foundation.layout.BoxWithConstraintsScope) {
        // Both casts are unchecked against the Any? fields. ratio.value is read during
        // composition, so a new ratio recomposes and resizes the slot.
        val player = target as ExoPlayer
        val ratio = state as MutableState<Float>

        // The width in dp divided by the width-to-height ratio gives the height at which the video
        // fills the full width. Example: 400dp at 1.78 gives about 225dp. A zero ratio gives
        // Infinity through float division, and the clamp below then catches it.
        val cap = scope.maxWidth.value / ratio.value
        // The height is capped at pageCount dp. Example: 400dp at ratio 0.5 gives 800, which
        // becomes pageCount if pageCount is smaller; Infinity always becomes pageCount.
        val barH = if (cap > pageCount) pageCount.toFloat() else cap

        // onRelease is empty, so leaving composition does not release the player here; its
        // lifecycle stays with the caller.
        AndroidView(
            factory = @Suppress("UNCHECKED_CAST") (PlayerViewFactory(player, 0) as (Context) -> android.view.View),
            modifier = Modifier
                .fillMaxWidth()
                .height(barH.dp),
            onRelease = {},
        )
    }

    // ── Overlay content ──────────────────────────────────────────────────

    @Composable
    fun Overlay(
        columnScope: androidx.compose.foundation.layout.ColumnScope,
    ) {
        // Reading pageState.intValue below ties this composable to page changes made by the
        // caller.
        val pageState = target as MutableIntState
        val context = state as Context

        // The two backgrounds stack, with solid BackgroundColor under a vertical gradient that
        // ends at GradientEndColor at 1700px.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColor)
                .background(Brush.verticalGradient(listOf(Color(0xFF1A1512), Color(0xFF0B0E14), GradientEndColor), endY = 1700f)),
        ) {
            BrandLogo(
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 48.dp),
                30,
            )

            // Crossfade animates between pages keyed by the index, and TutorialPage is called with
            // each index.
            Crossfade(
                targetState = pageState.intValue,
                modifier = Modifier.align(Alignment.Center),
                label = "tutorialPage",
            ) { index ->
                TutorialPage(index)
            }

            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 52.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Page-indicator dots
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Draws one dot per slide in OnboardingSlides, independent of pageCount; the
                    // current page's dot is larger and uses the accent colour.
                    for (index in OnboardingSlides.slides.indices) {
                        Box(
                            modifier = Modifier
                                .size(if (index == pageState.intValue) 12.dp else 8.dp)
                                .clip(CircleShape)
                                .background(
                                    if (index == pageState.intValue) AccentColor else Color(0x33FFFFFF),
                                ),
                        )
                    }
                }

                Spacer(Modifier.height(24.dp))

                // Page text
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(14.dp))
                        .background(AccentColor)
                        .padding(horizontal = 34.dp, vertical = 13.dp),
                ) {
                    // Pages below pageCount show the next label, and pageCount and later show the
                    // done label. Example: with pageCount 2, pages 0 and 1 read next and page 2
                    // reads done.
                    Text(
                        text = if (pageState.intValue < pageCount) context.getString(R.string.tutorial_next)
                        else context.getString(R.string.tutorial_done),
                        color = OnAccentColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                    )
                }

                Spacer(Modifier.height(18.dp))

                // ── Remote control hints ───────────────────────────────────────
                val nextLabel =
                    if (pageState.intValue >= pageCount) context.getString(R.string.tutorial_start)
                    else context.getString(R.string.tutorial_next)
                // Uses the same threshold as the button but shows the start label instead of done.
                // The surrounding hint words are fixed strings, not resources.
                Text(
                    text = buildString {
                        append("◀ ▶  Browse pages")
                        append("   ·   OK  ")
                        append(nextLabel)
                        append("   ·   BACK  Skip")
                    },
                    color = HintTextColor,
                    fontSize = 14.sp,
                    fontFamily = AppFontFamily,
                )
            }
        }
    }
}
