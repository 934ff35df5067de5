/*
 * Draws the profile picker as a dimmed full-screen box that takes focus through the given
 * FocusRequester and routes key events to a ProfileSwitchKeyHandler. A panel at the top end lists
 * one entry per profile in items, then a divider and a footer entry. listState holds the focused
 * position, where a value equal to items.size marks the footer. The remaining state objects are
 * handed to the key handler as they are.
 */
package app.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import app.data.model.ActionConfig
import app.ui2.ApiResult
import theme.PanelBackground
import theme.PanelOutline

@Composable
internal fun ProfileListContent(
    modifier: FocusRequester,
    index: Int,
    onItemClick: () -> Unit,
    items: MutableState<List<ActionConfig>>,
    selectedIndex: MutableState<Any?>,
    dragState: Any?,
    repository: ApiResult,
    onSave: () -> Unit,
    errorState: MutableState<String?>,
    listState: MutableIntState,
    highlighted: MutableState<Any?>,
    isVisible: MutableState<Boolean>,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .focusRequester(modifier)
            .focusable(true)
            .onKeyEvent(
                remember(index, onItemClick, items, selectedIndex, dragState, repository, onSave) {
                    ProfileSwitchKeyHandler(
                        index, onItemClick, onSave, errorState, listState, highlighted,
                        items, dragState, selectedIndex, repository, isVisible,
                    )
                }
            )
    ) {
        Column(
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 136.dp, end = 80.dp)
                .width(420.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(PanelBackground)
                .border(1.dp, PanelOutline, RoundedCornerShape(24.dp))
                .padding(12.dp)
        ) {
            // Focus is compared by index, so with three profiles positions 0 to 2 mark the
            // profiles and 3 marks the footer.
            items.value.forEachIndexed { position, profile ->
                DeleteAction(focused = listState.intValue == position) {
                    ProfileEntry(profile, selectedIndex)
                }
            }
            // divider between the profiles and the trailing entry
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .height(1.dp)
                    .background(PanelOutline)
            )
            DeleteAction(focused = listState.intValue == items.value.size) {
                ProfileListFooterEntry(listState, items)
            }
        }
    }
}
