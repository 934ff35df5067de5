/*
 * Draws a centered 760 dp rounded panel with an optional image carousel on top and, below it, one
 * of three content bodies picked by loadState. The caller owns all page and index state through
 * the MutableIntState and MutableState parameters, and this screen only reads them. Changing
 * currentPage or loadState elsewhere therefore moves the carousel or swaps the body on the next
 * recomposition.
 */
package announcement.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Private, so it can be called only from within this file. selectedIndex, dotCount and lastIndex
 * each feed exactly one branch of the body.
 */
@Composable
private fun CarouselScreen(
    images: List<AnnouncementMedia>,
    currentPage: MutableIntState,
    onRetry: Announcement,
    navItems: List<IdNamePair>,
    labels: List<String>,
    showLabels: Boolean,
    emptyState: ChannelCarousel,
    loadState: MutableState<GuideTab>,
    selectedIndex: MutableIntState,
    dotCount: MutableIntState,
    lastIndex: MutableIntState,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .width(760.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(PanelBackground)
                .border(1.dp, PanelBorder, RoundedCornerShape(26.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // With no images the carousel box is skipped entirely, and the panel holds only the
            // body column.
            if (images.isNotEmpty()) {

                // fillMaxWidth inside the 760 dp panel, combined with this ratio, gives a fixed
                // height of 760 / 2.2857144 ≈ 332.5 dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.2857144f)
                        .background(Color(0xFF05070C)),
                    contentAlignment = Alignment.Center,
                ) {

                    // The index is clamped to 0..size-1, so currentPage 5 with 3 images shows
                    // images[2]. The non-empty check above keeps the upper bound at 0 or more,
                    // which coerceIn requires.
                    TextLabel(
                        url = images[currentPage.intValue.coerceIn(0, images.size - 1)].url,
                        contentDescription = images[currentPage.intValue.coerceIn(0, images.size - 1)].alt,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )

                    // The dots and the counter appear only with two or more images, so a single
                    // image is drawn on its own.
                    if (images.size > 1) {

                        Row(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(7.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Draws one dot per image. The dot whose index equals currentPage is 9
                            // dp in AccentColor, and the rest are 7 dp in half-transparent white.
                            images.forEachIndexed { idx, _ ->
                                Box(
                                    modifier = Modifier
                                        .size(if (idx == currentPage.intValue) 9.dp else 7.dp)
                                        .clip(CircleShape)
                                        .background(
                                            if (idx == currentPage.intValue) AccentColor else Color(0x80FFFFFF)
                                        )
                                )
                            }
                        }


                        // The counter is one-based for display, so page 0 of 3 reads as "Image 1
                        // of 3". It uses the unclamped page value.
                        BasicText(
                            text = "Image ${currentPage.intValue + 1} of ${images.size}   ‹ ›",
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(10.dp)
                                .background(Color(0x99000000), RoundedCornerShape(8.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            style = TextStyle(
                                color = Color(0xCCFFFFFF),
                                fontSize = 12.sp,
                                fontFamily = AppFontFamily,
                            ),
                        )
                    }
                }
            }

            Column(
                modifier = Modifier.padding(horizontal = 36.dp, vertical = 28.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Reading loadState.value here makes this column recompose whenever the caller
                // changes the tab state.
                when (loadState.value) {
                    // ONE passes the live selectedIndex as activeIndex, together with the labels
                    // and their visibility flag.
                    GuideTab.ONE -> showProgramDetails(
                        onRetry = onRetry,
                        navItems = navItems,
                        labels = labels,
                        activeIndex = selectedIndex.intValue,
                        showLabels = showLabels,
                    )

                    // TWO reuses navItems as the message queue and passes dotCount's current value
                    // as textColor.
                    GuideTab.TWO -> PageList(
                        messageQueue = navItems,
                        textColor = dotCount.intValue
                    )

                    // THREE passes emptyState and lastIndex's current value on to ItemTabs.
                    GuideTab.THREE -> ItemTabs(
                        context = emptyState,
                        backgroundResId = lastIndex.intValue
                    )
                }
            }
        }
    }
}
