/*
 * Renders a searchable, filterable channel browser from state that the caller owns and passes in.
 * Each user action goes either to the view model (search, playlist, category, favorites, voice) or
 * into one of the passed MutableState holders (search visibility, dialog flag, selection). The
 * available width picks the layout: a fixed list column with a detail pane on wide large screens,
 * a plain list on other large screens, and a grouped poster grid on small screens. Below the
 * toolbar and chips, the Paging refresh state picks exactly one of spinner, error with retry,
 * results or empty message, and the category dialog is drawn on top while its flag is set.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.branding.AppLogo
import app.data.model.Category
import app.data.model.Channel
import app.data.model.Playlist
import app.ui.theme.CaptionTextStyle
import app.ui.theme.TextSecondaryColor
import app.ui.theme.Accent as AccentColor
import app.ui2.components.CategoryPickerContent
import app.ui2.components.CategoryPickerDialog
import app.ui2.components.ChannelDetailPane
import app.ui2.components.ChannelListItem
import app.ui2.components.ChipRow
import app.ui2.components.FilterChipItem
import app.ui2.components.MessageView
import app.ui2.components.PosterCard
import app.ui2.components.SearchField
import app.ui2.components.SearchPlaceholderBar
import app.ui2.components.SearchTopBar
import app.ui2.components.SectionHeader
import app.ui2.components.ToolbarIconButton
import app.ui.icons.CategoryIcon
import app.ui.icons.FavoriteBorderIcon
import app.ui.icons.FavoriteIcon

/**
 * Keeps no state of its own apart from the GroupingViewModel used on small screens. Every value
 * arrives as a parameter, so the caller must remember the MutableState holders, and writes made
 * here, such as closing search or picking a detail item, reach the caller on the next
 * recomposition. A null onBackClick on a large screen selects the logo toolbar instead of the
 * titled top bar.
 */
@Composable
fun SearchScreen(
    viewModel: CatchupViewModel,
    pagedItems: LazyPagingItems<Channel>,
    isLargeScreen: Boolean,
    onBackClick: (() -> Unit)?,
    voiceLauncher: ActivityResultLauncher<Intent>,
    context: Context,
    contentType: MutableState<String>,
    searchQuery: State<String>,
    isSearchVisible: MutableState<Boolean>,
    selectedPlaylistId: MutableState<Long?>,
    playlists: State<List<Playlist>?>,
    selectedCategoryId: MutableState<String?>,
    allCategories: State<List<Category>>,
    quickCategories: List<Category>,
    favoritesOnly: MutableState<Boolean>,
    showCategoryDialog: MutableState<Boolean>,
    categoryFilter: MutableState<String>,
    selectedItem: MutableState<Channel?>,
    focusedItem: MutableState<Channel?>,
    lastPosition: State<Long>,
    isSyncing: Boolean,
    onItemClick: (Channel) -> Unit
) {

    // Both derived values read maxWidth from these constraints. Columns example: at 900 dp, 900 /
    // 130 = 6.9, so 6 columns; at 1200 dp, 9.2 is clamped to 8; at 620 dp, 4.7 gives 4; below 600
    // dp the grid always has 3.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Two-pane layout with a detail pane on wide large screens
        val isTablet = isLargeScreen && maxWidth >= 640.dp

        // Grid columns scale with the available width
        val featuredColumns = if (maxWidth >= 600.dp) (maxWidth / 130.dp).toInt().coerceIn(3, 8) else 3

        // The list column takes a fixed 420 dp on tablets so that the detail pane's weight(1f)
        // receives all remaining width.
        Row(modifier = Modifier.fillMaxSize()) {

            Column(
                modifier = if (isTablet) Modifier.width(420.dp).fillMaxHeight() else Modifier.fillMaxSize()
            ) {

                // Both toolbar variants carry the same category and favorites buttons, so a change
                // to one needs the same change in the other.
                if (isLargeScreen && onBackClick == null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .padding(start = 16.dp, end = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the logo fill the free space and pushes the two buttons
                        // to the end of the row.
                        AppLogo(Modifier.weight(1f), 24.dp, false)
                        ToolbarIconButton(
                            icon = CategoryIcon,
                            contentDescription = stringResource(2131690199),
                            onClick = { showCategoryDialog.value = true }
                        )
                        // The click does not write favoritesOnly itself; it asks the view model
                        // for the opposite value, and the icon and tint follow whatever the
                        // caller's state then holds.
                        ToolbarIconButton(
                            icon = if (favoritesOnly.value) FavoriteIcon else FavoriteBorderIcon,
                            contentDescription = stringResource(2131689884),
                            tint = if (favoritesOnly.value) AccentColor else TextSecondaryColor,
                            onClick = { viewModel.setFavorites(!favoritesOnly.value) }
                        )
                    }
                } else {
                    // Title priority is: a non-blank query first, then the selected category, then
                    // the content type. For example, the query "news" with a category selected
                    // still shows the search title. If the selected id is not found in
                    // allCategories, for instance before the list has loaded, the fallback is
                    // chosen only by whether the content type is "VOD".
                    val title = if (!searchQuery.value.isBlank()) {
                        stringResource(2131691178)
                    } else if (selectedCategoryId.value != null) {
                        allCategories.value.firstOrNull { it.id == selectedCategoryId.value }?.name
                            ?: stringResource(if (contentType.value == "VOD") 2131691167 else 2131691179)
                    } else {
                        stringResource(
                            when (contentType.value) {
                                "VOD" -> 2131691167
                                "SERIES" -> 2131691179
                                else -> 2131691165
                            }
                        )
                    }
                    // The trailing lambda supplies the action buttons shown in the top bar.
                    SearchTopBar(title, onBackClick) {
                        ToolbarIconButton(
                            icon = CategoryIcon,
                            contentDescription = stringResource(2131690199),
                            onClick = { showCategoryDialog.value = true }
                        )
                        ToolbarIconButton(
                            icon = if (favoritesOnly.value) FavoriteIcon else FavoriteBorderIcon,
                            contentDescription = stringResource(2131689884),
                            tint = if (favoritesOnly.value) AccentColor else TextSecondaryColor,
                            onClick = { viewModel.setFavorites(!favoritesOnly.value) }
                        )
                    }
                }

                // On large screens one placeholder is used for every content type; otherwise "VOD"
                // gets its own and every other type shares one.
                val searchPlaceholder = stringResource(
                    if (isLargeScreen) 2131690075
                    else if (contentType.value == "VOD") 2131690319
                    else 2131690608
                )
                // The placeholder bar appears only when search is hidden and the query is blank. A
                // non-blank query keeps the real field on screen even when isSearchVisible is
                // false, so typed text is never hidden.
                if (!isSearchVisible.value && searchQuery.value.isBlank()) {
                    SearchPlaceholderBar(
                        placeholder = searchPlaceholder,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onClick = { isSearchVisible.value = true },
                        onVoiceClick = { viewModel.startVoiceSearch(voiceLauncher, context) }
                    )
                } else {
                    // Every keystroke goes straight to viewModel.search, and the field displays
                    // searchQuery.value. Closing clears the query before hiding, because a
                    // non-blank query would keep this field shown under the condition above.
                    SearchField(
                        query = searchQuery.value,
                        onQueryChange = viewModel::search,
                        placeholder = searchPlaceholder,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onClose = {
                            viewModel.search("")
                            isSearchVisible.value = false
                        }
                    )
                }

                // Playlist chips only when there is more than one to choose from
                val activePlaylists = (playlists.value ?: emptyList()).filter { it.isActive }
                // A null playlist list counts as empty, and inactive playlists are dropped, so one
                // active playlist produces no chip row at all.
                if (activePlaylists.size > 1) {
                    ChipRow(modifier = Modifier.padding(top = 10.dp)) {
                        items(activePlaylists) { playlist ->
                            FilterChipItem(
                                label = playlist.name,
                                selected = selectedPlaylistId.value == playlist.id,
                                onClick = { viewModel.selectPlaylist(playlist.id) }
                            )
                        }
                    }
                }

                // Quick category chips are always rendered, even when quickCategories is empty.
                ChipRow(modifier = Modifier.padding(top = 10.dp)) {
                    items(quickCategories) { category ->
                        FilterChipItem(
                            label = category.name,
                            selected = selectedCategoryId.value == category.id,
                            onClick = { viewModel.setCategory(category.id) }
                        )
                    }
                }

                // The sync caption and indeterminate bar sit above the results and do not replace
                // them.
                if (isSyncing) {
                    Text(
                        text = stringResource(2131691067),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                        style = CaptionTextStyle
                    )
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = AccentColor,
                        trackColor = Color(0x1FFFFFFF)
                    )
                }

                // The safe cast yields null for every refresh state other than Error.
                val refreshError = pagedItems.loadState.refresh as? LoadState.Error
                val isRefreshing = pagedItems.loadState.refresh is LoadState.Loading

                // The spinner shows only while a refresh runs with nothing loaded; a refresh over
                // existing items keeps them visible. A refresh error is tested before itemCount,
                // so it replaces the list even when earlier items are still loaded.
                if (isRefreshing && pagedItems.itemCount == 0) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AccentColor)
                    }
                } else if (refreshError != null) {
                    // retry asks Paging to repeat the failed load; the message text comes from the
                    // error's localizedMessage.
                    MessageView(
                        title = stringResource(2131690204),
                        message = refreshError.error.localizedMessage,
                        actionLabel = stringResource(2131690992),
                        onAction = pagedItems::retry
                    )
                } else if (pagedItems.itemCount != 0) {
                    if (isLargeScreen) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(16.dp, 12.dp, 16.dp, 24.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Indexing pagedItems also lets Paging load further pages as rows near
                            // the end are composed. A null placeholder at an index renders
                            // nothing.
                            items(count = pagedItems.itemCount) { index ->
                                val item = pagedItems[index] ?: return@items
                                // On tablets a click only selects the item into the detail pane,
                                // and the selected highlight is shown only there. Elsewhere the
                                // click calls onItemClick directly. Every row receives the same
                                // lastPosition value.
                                ChannelListItem(
                                    item = item,
                                    contentType = contentType.value,
                                    selected = isTablet && selectedItem.value == item,
                                    focused = focusedItem.value == item,
                                    position = lastPosition.value,
                                    onClick = {
                                        if (isTablet) selectedItem.value = item else onItemClick(item)
                                    },
                                    onFavoriteClick = { viewModel.toggleFavorite(item) }
                                )
                            }
                        }
                    } else {
                        // viewModel() returns the instance scoped to the nearest
                        // ViewModelStoreOwner, so grouping state survives recomposition.
                        val groupingViewModel: GroupingViewModel = viewModel()
                        // The snapshot holds only loaded, non-null items, and reading it does not
                        // request more pages. The grid therefore groups only what the list has
                        // already loaded.
                        val loadedItems = pagedItems.itemSnapshotList.items
                        // The grouping flow is rebuilt when the loaded items or the content type
                        // change.
                        // Until it emits, the grid shows nothing because the initial value is an
                        // empty map.
                        val groupedItems by remember(loadedItems, contentType.value) {
                            // The remember keys match the LaunchedEffect keys below, so both the
                            // grouping flow and the category load restart together on each change.
                            groupingViewModel.groupItems(contentType.value, loadedItems)
                        }.collectAsState(initial = emptyMap())
                        // A change of either key cancels the running loadCategories coroutine and
                        // starts a new one.
                        LaunchedEffect(loadedItems, contentType.value) {
                            groupingViewModel.loadCategories(contentType.value, loadedItems)
                        }
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(featuredColumns),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(16.dp, 12.dp, 16.dp, 24.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // Each group adds a header spanning the full row through maxLineSpan,
                            // followed by its channels; groups appear in the map's iteration
                            // order.
                            groupedItems.forEach { (groupName, channels) ->
                                item(span = { GridItemSpan(maxLineSpan) }) {
                                    SectionHeader(groupName)
                                }
                                items(channels.size) { index ->
                                    val channel = channels[index]
                                    // In the grid a tap always opens the item through onItemClick,
                                    // since there is no detail pane, and a long press toggles the
                                    // favorite.
                                    PosterCard(
                                        item = channel,
                                        contentType = contentType.value,
                                        onClick = { onItemClick(channel) },
                                        onLongClick = { viewModel.toggleFavorite(channel) }
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // When nothing loaded and no refresh is running or failed, the empty message
                    // varies only with favoritesOnly.
                    MessageView(
                        title = stringResource(2131690052),
                        message = stringResource(if (favoritesOnly.value) 2131690240 else 2131690244)
                    )
                }
            }

            // Detail pane falls back to the first loaded item
            if (isTablet) {
                // With no explicit selection, the pane shows the first loaded item; if nothing is
                // loaded, only the divider is drawn.
                val detailItem = selectedItem.value ?: pagedItems.itemSnapshotList.items.firstOrNull()
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(start = 1.dp)
                ) {
                    // The 1 dp line is the first child of the Box, so it draws at the pane's left
                    // edge behind the detail content.
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color(0x14FFFFFF), RectangleShape)
                    )
                    if (detailItem != null) {
                        // Arguments are positional: the item, the view model, the resume position,
                        // an open action, a favorite toggle, and null for the last parameter.
                        ChannelDetailPane(
                            detailItem,
                            viewModel,
                            lastPosition.value,
                            { onItemClick(detailItem) },
                            { viewModel.toggleFavorite(detailItem) },
                            null
                        )
                    }
                }
            }
        }

        // The dialog is composed after the Row inside the same BoxWithConstraints, so it appears
        // above the content. Choosing a category both sets it and closes the dialog. The picker
        // lists quickCategories, not allCategories, and receives categoryFilter as a MutableState
        // it can read and change.
        if (showCategoryDialog.value) {
            CategoryPickerDialog(onDismiss = { showCategoryDialog.value = false }) {
                CategoryPickerContent(
                    categories = quickCategories,
                    filter = categoryFilter,
                    selectedCategoryId = selectedCategoryId.value,
                    onSelect = { category ->
                        viewModel.setCategory(category.id)
                        showCategoryDialog.value = false
                    }
                )
            }
        }
    }
}
