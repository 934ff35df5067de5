package app.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import app.ui.icons.liveTvIcon
import app.ui.icons.moviesIcon
import app.ui.icons.personalizeIcon
import app.ui.icons.playlistIcon
import app.ui.icons.tvGuideIcon
import app.ui.ScreenContainer
import app.player.ui2.TutorialOverlayContent

/**
 * Holds the fixed slide list and the screen that pages through it; SlideContent reads
 * slides[index] directly, so every index the screen produces must stay within 0..slides.lastIndex.
 */
object OnboardingSlides {
    // Edit this list to change what new users see.
    val slides: List<OnboardingSlide> = listOf(
        OnboardingSlide(
            icon = Icons.Filled.PlayCircle,
            title = "Welcome to 4KIPTV Player",
            lines = listOf(
                "Your premium home for Live TV, Movies and Series.",
                "Use the \u25c0 \u25b2 \u25bc \u25b6 arrows to move around.",
                "Press OK to open or play anything.",
                "Press BACK to go one step back \u2014 from Home it minimises the app.",
            ),
        ),
        OnboardingSlide(
            icon = playlistIcon(),
            title = "Add your playlist",
            lines = listOf(
                "4K IPTV customers only need their username and password.",
                "Other providers: an Xtream Codes login or an M3U link \u2014 or scan a QR code and type on your phone.",
                "You can add several playlists \u2014 they merge into one library.",
                "Edit login details later without losing favourites or recordings.",
            ),
        ),
        OnboardingSlide(
            icon = liveTvIcon(),
            title = "Live TV",
            lines = listOf(
                "Pick a category on the left, browse channels in the middle.",
                "The right panel shows a live preview of the focused channel.",
                "Press OK to watch fullscreen \u2014 \u25b2 \u25bc zaps channels while playing.",
                "Hold OK on a channel or a category to add it to Favorites, move, rename or hide it.",
            ),
        ),
        OnboardingSlide(
            icon = moviesIcon(),
            title = "Movies & Series",
            lines = listOf(
                "Browse poster rows \u2014 the big header shows details of the focused title.",
                "Ratings, posters and plots are enriched automatically.",
                "Continue Watching brings you back exactly where you stopped.",
                "Use Search on each section to find anything instantly.",
            ),
        ),
        OnboardingSlide(
            icon = tvGuideIcon(),
            title = "TV Guide & Recording",
            lines = listOf(
                "Open the TV Guide from Home to see what's on now and next.",
                "On a programme: Watch now, Record now, or schedule a recording.",
                "Your recordings live in DVR \u2014 play them anytime, even offline.",
                "Set reminders on upcoming programmes you don't want to miss.",
            ),
        ),
        OnboardingSlide(
            icon = personalizeIcon(),
            title = "Make it yours",
            lines = listOf(
                "Multi-view watches 4 channels at once \u2014 sound follows your focus.",
                "Settings \u2192 Appearance: themes, wallpapers and scrolling feel.",
                "Profiles keep favourites and history for each person; Kids profiles show only content for children.",
                "Backup & Restore keeps your setup safe. Enjoy!",
            ),
        ),
    )

    /**
     * Key-driven pager: Right, DPad centre or Enter move forward, Left moves back, and either
     * system BACK or advancing past the final slide hands control to onFinished.
     */
    @Composable
    fun OnboardingScreen(onFinished: () -> Unit) {
        val context = LocalContext.current
        // Index of the slide being shown.
        val index = remember { mutableIntStateOf(0) }
        // Remembered so the same requester is attached to the Box and targeted by the focus effect
        // below across recompositions.
        val focusRequester = remember { FocusRequester() }
        // With the six slides above this is 5, the last valid value of index.
        val lastIndex = slides.lastIndex

        // System BACK ends onboarding from any slide rather than stepping back one slide; Left is
        // the only way to go back a slide.
        BackHandler { onFinished() }

        // The Box is made focusable and given the requester because onKeyEvent only sees keys
        // while this node or a child has focus.
        Box(
            modifier = Modifier.fillMaxSize()
                .focusRequester(focusRequester)
                .focusable()
                .onKeyEvent { event ->
                    if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                    // Only KeyDown reaches here, so one press moves one slide rather than acting
                    // on both down and up; returning true consumes the key, false lets other
                    // handlers see it.
                    when (event.key) {
                        Key.DirectionRight, Key.DirectionCenter, Key.Enter -> {
                            // Example: on slide 5 of 0..5, OK calls onFinished instead of moving
                            // to 6, which would index past the end of slides.
                            if (index.intValue < lastIndex) index.intValue++ else onFinished()
                            true
                        }
                        Key.DirectionLeft -> {
                            // At slide 0 the key is still consumed but the index stays at 0.
                            if (index.intValue > 0) index.intValue--
                            true
                        }
                        else -> false
                    }
                }
        ) {
            ScreenContainer(null) {
                // Hands over the mutable state object rather than its current int, so the overlay
                // works with the same index the key handler changes.
                TutorialOverlayContent(1, lastIndex, index, context).Overlay(this)
            }
        }
        // Request focus repeatedly for a short while so key events reach this screen
        LaunchedEffect(Unit) {
            // Runs once per entry into composition because the key is Unit; requestFocus throws if
            // the requester is not yet attached to a laid-out node, and the repeater's catch
            // absorbs those early failures until a later attempt succeeds.
            DelayedRepeater({ focusRequester.requestFocus() }).apply {
                // repeatAction is a member extension, so apply supplies the DelayedRepeater and
                // this@LaunchedEffect supplies the CoroutineScope receiver; leaving composition
                // cancels the effect, which stops the loop at its next delay.
                this@LaunchedEffect.repeatAction()
            }
        }

    }
}
