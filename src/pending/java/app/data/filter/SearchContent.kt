/*
 * Renders a fixed-size panel with two panes: category chips on the left, and on the right a status
 * view or the result tiles, chosen from isLoading and selectedId. The panel takes focus through
 * the requester passed as viewModel and passes a Back press to onRetry. Chips and result tiles
 * share tiles as their selected index but keep separate focus states, and both lists scroll
 * through LazyListStates owned by the caller.
 */
package app.data.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channels.SpinningLoader
import app.theme.ColorProvider
import app.theme.FontFamilyHolder

@Composable
internal fun SearchContent(
    viewModel: FocusRequester,
    state: List<*>,
    isLoading: Boolean,
    query: FilterEntry?,
    selectedId: ArrayList<*>?,
    onRetry: (Any?) -> Unit,
    onLoadMore: MutableState<Any?>,
    tiles: MutableIntState,
    onTileFocused: MutableIntState,
    onCategorySelect: MutableState<Any?>,
    onFavourite: MutableIntState,
    categoryListState: LazyListState,
    onTileClick: PlayerViewModel,
    resultListState: LazyListState
) {
    // The clip comes before the background, so the rectangle-shaped fill is cut to the 24 dp
    // corners, and the border draws its own rounded outline on top. focusable lets the panel
    // receive key events once viewModel requests focus.
    Row(
        modifier = Modifier
            .width(1240.dp)
            .height(760.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(ColorProvider.bg, RectangleShape)
            .border(1.dp, ColorProvider.innerCardBorder, RoundedCornerShape(24.dp))
            .focusRequester(viewModel)
            .focusable(true, null)
            .onKeyEvent { event ->
                val isBack = event.type == KeyEventType.KeyDown && event.key == Key.Back
                // Only the KeyDown of Back is consumed; every other event, including the KeyUp of
                // Back, returns false and keeps propagating.
                if (isBack) {
                    onRetry(Unit)
                    true
                } else false
            }
    ) {
        // Left column: title and category list
        Column(
            modifier = Modifier
                .width(400.dp)
                .fillMaxHeight()
                .background(Color(0xFF111827), RectangleShape)
                .padding(22.dp)
        ) {
            Text(
                text = stringResource(R.string.app_title),
                color = ColorProvider.titleText,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilyHolder.titleFont
            )

            Spacer(Modifier.height(18.dp))

            // The caller owns categoryListState, so the scroll position outlives recomposition and
            // can be moved from outside.
            LazyColumn(
                state = categoryListState,
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each chip gets its index together with the shared selected state tiles, the chip
                // focus state onTileFocused and the PlayerViewModel passed in as onTileClick.
                itemsIndexed(state) { index, category ->
                    CategoryChip(
                        item = category,
                        viewModel = onTileClick,
                        selectedIndex = tiles,
                        focusedIndex = onTileFocused,
                        index = index
                    )
                }
            }
        }

        // Right pane: loading text, spinner, empty text or the result list
        Box(
            modifier = Modifier
                .weight(1f, true)
                .fillMaxHeight()
                .padding(22.dp)
        ) {
            // The order matters: isLoading shows its message even when results exist; after that,
            // a null selectedId shows the spinner, an empty one shows the no-results text, and
            // only a non-empty list draws tiles. For example, isLoading false with an empty
            // selectedId gives the no-results text.
            if (isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(2131690330),
                        color = ColorProvider.mutedText,
                        fontSize = 18.sp,
                        fontFamily = FontFamilyHolder.bodyFont
                    )
                }
            } else if (selectedId == null) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    SpinningLoader(0f)
                }
            } else if (selectedId.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(2131690332),
                        color = ColorProvider.mutedText,
                        fontSize = 18.sp,
                        fontFamily = FontFamilyHolder.bodyFont
                    )
                }
            } else {
                // A separate resultListState keeps scrolling through results independent of the
                // category list.
                LazyColumn(
                    state = resultListState,
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Result tiles read the selection from the same tiles state as the chips but
                    // track focus in onFavourite, so a focused chip and a focused result never
                    // overwrite each other's focus index.
                    itemsIndexed(selectedId) { index, track ->
                        SearchResultTile(
                            item = track,
                            selectedIndex = tiles,
                            focusedIndex = onFavourite,
                            index = index
                        )
                    }
                }
            }
        }
    }
}
