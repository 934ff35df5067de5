/*
 * Draws the playlist area in one of three states: a shimmer placeholder while loading, a centred
 * empty message when the loaded playlists and the items are both empty, or grouped content handed
 * to showGroups. Every value is read from MutableState holders, so a change to any of them
 * recomposes this view.
 */
package app.player.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the state holders and callbacks that invoke passes on unchanged to showGroups, along with
 * focus requesters for the two pagers.
 */
class PlaylistContentRenderer(
    private val filterHost: VodViewModel,
    private val playlistId: String,
    private val primaryPager: FocusRequester,
    private val secondaryPager: FocusRequester,
    private val sortState: ChannelListController,
    private val onEvent: (ClickAction) -> Unit,
    private val loadAction: (Int, Any) -> Unit,
    private val playlistsState: MutableState<List<Any>?>,
    private val itemsState: MutableState<List<Any>>,
    private val filterEnabledState: MutableState<Boolean>,
    private val filteredItemsState: MutableState<List<Any>>,
    private val tagsState: MutableState<List<Any>>,
    private val ratingState: MutableState<List<Any>>,
    private val durationState: MutableState<List<Any>>,
    private val playlistIdState: MutableState<Long?>,
    private val filtersState: MutableState<Map<String, Any>>,
) {
    @Composable
    operator fun invoke(isLoading: Boolean) {
        if (isLoading) {
            Column(
                modifier = Modifier.fillMaxSize().padding(start = 60.dp, top = 12.dp),
                verticalArrangement = Arrangement.spacedBy(26.dp),
            ) {
                // One brush is remembered and passed to both rows, so they draw with the same
                // instance.
                val shimmer = rememberShimmerBrush()
                ShimmerRow(shimmer)
                ShimmerRow(shimmer)
            }
            return
        }
        val playlists = playlistsState.value
        // A null playlist list does not count as empty. For example, null playlists with no items
        // still go to showGroups, with an empty playlist list.
        if (playlists != null && playlists.isEmpty() && itemsState.value.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(bottom = 60.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title and body text come from string resources looked up by numeric id.
                Text(
                    text = stringResource(2131690315),
                    color = PlayerColors.TextPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = PlayerFonts.Heading,
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(2131690323),
                    color = PlayerColors.TextSecondary,
                    fontSize = 16.sp,
                    fontFamily = PlayerFonts.Body,
                )
            }
        } else {
            // With filtering off, an empty list is passed, so earlier filtered items are not
            // forwarded.
            val filtered = if (filterEnabledState.value) filteredItemsState.value else emptyList<Any>()
            // The host's setPlaylistFilter is passed as a function reference, so showGroups can
            // call it on filterHost.
            showGroups(playlistsState.value ?: emptyList(), filtered, tagsState.value, ratingState.value, itemsState.value, durationState.value, playlistIdState.value, filterHost::setPlaylistFilter, filtersState.value, filterHost, playlistId, primaryPager, secondaryPager, sortState, onEvent, loadAction)
        }
    }
}
