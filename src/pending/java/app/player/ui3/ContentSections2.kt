/*
 * Builds the home screen for a TV player in Compose, from the header and genre filter down to the
 * lazily loaded content rows and the recommendation rows. HomeScreen collects the view model's
 * flows and passes them to HomeHeader and HomeContent. HomeContent stacks the genre row, the
 * featured row, one ContentSection per section and the recommendation rows in a single LazyColumn.
 * Each ContentSection loads its own items and then renders a ContentRow, which also watches
 * playback progress. Two FocusRequesters created in HomeScreen link vertical navigation: the
 * header one is the up target for every card, and the content one receives focus once sections
 * exist.
 */
package app.player.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.model.Genre
import app.data.model.MediaDetails
import app.data.model.MediaItem
import app.data.model.Section
import app.ui.cards.MediaCard
import app.ui.cards.SeeAllCard
import app.ui.focus.SectionFocusHost
import app.ui.focus.rememberSectionFocusState
import app.ui.scaffold.ScreenScaffold
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import app.ui.tv.KeyHint
import app.ui.tv.KeyHints
import app.ui.tv.LoadingRow
import app.ui.tv.focusHighlight
import app.ui.tv.rememberShimmer
import app.ui.tv.tvClickable

/**
 * Shared shadow style; ShadowedText applies it so light text stays readable over artwork.
 */
val TextShadowStyle = TextStyle(
    shadow = Shadow(color = Color(0xE6000000), offset = Offset(0f, 2f), blurRadius = 14f),
)

/** Section that loads its items by key and shows a placeholder until they arrive. */
@Composable
fun ContentSection(
    key: String,
    title: String,
    viewModel: HomeViewModel,
    posters: Map<String, String>,
    focusKey: String,
    upFocusRequester: FocusRequester,
    onItemClick: (MediaItem) -> Unit,
    badge: String?,
    onSeeAll: ((String, String) -> Unit)?,
) {
    // Both states are keyed on the section key, so a new key resets to the loading placeholder
    // before the effect reloads.
    var items by remember(key) { mutableStateOf<List<MediaItem>?>(null) }
    var loaded by remember(key) { mutableStateOf(false) }
    val sectionState = rememberSectionFocusState(key)
    // Items are assigned before loaded is set. A null result from loadSection leaves items null,
    // so the placeholder stays.
    LaunchedEffect(key) {
        items = viewModel.loadSection(key)
        loaded = true
    }
    val current = items
    // Three cases: null means still loading, empty collapses to a 1dp spacer, and anything else
    // draws the real row.
    if (current == null) {
        // The placeholder is focusable and reports focus to the section state, so navigation can
        // land on a row that has not loaded yet and the shimmer can show it as focused.
        Column(
            Modifier
                .onFocusChanged { sectionState.onFocusChanged(it) }
                .focusable(),
        ) {
            LoadingRow(rememberShimmer(), focused = sectionState.isFocused.value)
            Spacer(Modifier.height(50.dp))
        }
    } else if (current.isEmpty()) {
        Spacer(Modifier.height(1.dp))
    } else {
        // Focus restoration is only set up once cards exist, because the section's requester is
        // attached to the first card in ContentRow.
        sectionState.RestoreFocus()
        ContentRow(
            title,
            current,
            viewModel,
            posters,
            focusKey,
            upFocusRequester,
            onItemClick,
            focusRequester = sectionState.focusRequester,
            badge = badge,
            onSeeAll = if (loaded && onSeeAll != null) {
                { onSeeAll(key, title) }
            } else {
                // The See all card is offered only after loading has finished and a handler was
                // given. The closure captures this section's key and title for the two-argument
                // callback.
                null
            },
        )
    }
}

/**
 * Unlike ContentRow, this row attaches no focus requester, posters or progress. Each card reports
 * focus through onItemFocused, which HomeContent routes to the view model.
 */
@Composable
fun FeaturedRow(items: List<MediaItem>, onItemClick: (MediaItem) -> Unit, onItemFocused: (MediaItem) -> Unit) {
    Column {
        Text(
            stringResource(2131690595),
            Modifier.padding(bottom = 16.dp),
            color = AppColors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.display,
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(22.dp)) {
            items(items) { item ->
                MediaCard(
                    item = item,
                    onClick = { onItemClick(item) },
                    onFocused = { onItemFocused(item) },
                )
            }
        }
    }
}

/**
 * Shared by ContentSection and other callers. The optional subtitle, badge, requester and See all
 * handler each add UI only when non-null.
 */
@Composable
fun ContentRow(
    title: String,
    items: List<MediaItem>,
    viewModel: HomeViewModel,
    posters: Map<String, String>,
    focusKey: String,
    upFocusRequester: FocusRequester,
    onItemClick: (MediaItem) -> Unit,
    subtitle: String? = null,
    focusRequester: FocusRequester? = null,
    badge: String? = null,
    onSeeAll: (() -> Unit)? = null,
) {
    // Watch playback progress only for items that have a progress key.
    val progressFlow = remember(items) {
        // Remembered per items list, so a new list re-subscribes and an unchanged one keeps the
        // same flow across recompositions.
        viewModel.repository.observeProgress(items.mapNotNull { viewModel.progressKey(it) })
    }
    // Until the flow emits, the map is empty and every card gets null progress.
    val progress by progressFlow.collectAsState(initial = emptyMap())
    // Prefetch runs once per distinct items list, not on every recomposition.
    LaunchedEffect(items) {
        viewModel.prefetch(items)
    }
    Column {
        Row(Modifier.padding(bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                title,
                color = AppColors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.display,
            )
            if (subtitle != null) {
                Spacer(Modifier.width(8.dp))
                Text(
                    subtitle,
                    color = AppColors.textSecondary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.display,
                )
            }
            // The badge sits after the title and any subtitle, in the same header row.
            if (badge != null) {
                Spacer(Modifier.width(12.dp))
                AccentTag(badge)
            }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // Only index 0 carries the section's focus requester, so restoring focus to a section
            // always lands on its first card.
            itemsIndexed(items) { index, item ->
                MediaCard(
                    item = item,
                    modifier = if (index == 0 && focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
                    posterUrl = posters[item.id],
                    progress = viewModel.progressKey(item)?.let { progress[it] },
                    focusKey = focusKey,
                    upFocusRequester = upFocusRequester,
                    onClick = { onItemClick(item) },
                )
            }
            // The See all card is appended after the last media card in the same scrolling row.
            if (onSeeAll != null) {
                item { SeeAllCard(onClick = onSeeAll) }
            }
        }
    }
}

/**
 * Focus is tracked locally because focusHighlight needs it as a parameter. Selection only changes
 * the idle fill and border, not the focused border.
 */
@Composable
fun FilterTab(text: String, selected: Boolean, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .onFocusChanged { focused = it.isFocused }
            .focusHighlight(
                focused,
                RoundedCornerShape(20.dp),
                if (selected) Color(0x1F22A3E8) else AppColors.surfaceIdle,
                AppColors.focusBorder,
                null,
                if (selected) Color(0x8022A3E8) else AppColors.borderIdle,
                false,
            )
            .tvClickable(onClick, false)
            .padding(horizontal = 18.dp, vertical = 9.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = if (selected) AppColors.accent else AppColors.textMuted,
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            fontFamily = AppFonts.body,
            maxLines = 1,
        )
    }
}

@Composable
fun ShadowedText(text: String) {
    Text(
        text,
        color = AppColors.textPrimary,
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.body,
        style = TextShadowStyle,
    )
}

/**
 * Modifier order matters: clip and border wrap the outer bounds, and the padding comes after them,
 * so the text sits inside the outline.
 */
@Composable
fun OutlineTag(text: String) {
    Box(
        Modifier
            .clip(RoundedCornerShape(7.dp))
            .border(1.dp, Color(0x40FFFFFF), RoundedCornerShape(7.dp))
            .padding(horizontal = 9.dp, vertical = 4.dp),
    ) {
        Text(
            text,
            color = Color(0xFFD7DAE0),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.body,
        )
    }
}

/**
 * Each tab is marked selected by comparing ids. A null selectedGenreId leaves every tab
 * unselected.
 */
@Composable
fun GenreRow(genres: List<Genre>, selectedGenreId: Long?, onGenreSelected: (Genre) -> Unit) {
    Column {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            items(genres) { genre ->
                FilterTab(genre.name, genre.id == selectedGenreId) { onGenreSelected(genre) }
            }
        }
        KeyHint(KeyHints.Navigate, Modifier.padding(top = 10.dp), 80)
    }
}

/**
 * List item order is fixed: the genre row is index 0, the featured row index 1, sections from
 * index 2, and the recommendation rows last. HomeScreen relies on this order when it scrolls.
 */
@Composable
fun HomeContent(
    sections: List<Section>,
    featured: List<MediaItem>,
    continueWatching: List<MediaItem>,
    favorites: List<MediaItem>,
    recent: List<MediaItem>,
    genres: List<Genre>,
    selectedGenreId: Long?,
    onGenreSelected: (Genre) -> Unit,
    posters: Map<String, String>,
    viewModel: HomeViewModel,
    focusKey: String,
    headerFocusRequester: FocusRequester,
    contentFocusRequester: FocusRequester,
    listState: LazyListState,
    onItemClick: (MediaItem) -> Unit,
    onSeeAll: (String, String) -> Unit,
) {
    SectionFocusHost {
        LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(28.dp)) {
            item { GenreRow(genres, selectedGenreId, onGenreSelected) }
            item { FeaturedRow(featured, onItemClick) { viewModel.onItemFocused(it) } }
            // Every section gets the header requester as its up target, so pressing up from any
            // card can jump back to the header.
            items(sections) { section ->
                ContentSection(
                    section.key,
                    section.title,
                    viewModel,
                    posters,
                    focusKey,
                    headerFocusRequester,
                    onItemClick,
                    section.badge,
                    onSeeAll,
                )
            }
            // Only the recommendation rows hold the content requester, which is why HomeScreen
            // scrolls to this item before requesting focus.
            item {
                RecommendationRows(continueWatching, favorites, recent, contentFocusRequester, onItemClick)
            }
        }
    }
}

/**
 * Collects every screen flow once and derives details and focus from them. The rendering
 * composables stay stateless apart from local focus flags.
 */
@Composable
fun HomeScreen(
    onBack: () -> Unit,
    onItemClick: (MediaItem) -> Unit,
    onOpenSearch: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenProfile: () -> Unit,
    onOpenGuide: () -> Unit,
    onSeeAll: (String, String) -> Unit,
    viewModel: HomeViewModel,
) {
    val sections by viewModel.sections.collectAsState()
    val featured by viewModel.featured.collectAsState()
    val continueWatching by viewModel.continueWatching.collectAsState()
    val favorites by viewModel.favorites.collectAsState()
    val recent by viewModel.recent.collectAsState()
    val genres by viewModel.genres.collectAsState()
    val selectedGenreId by viewModel.selectedGenreId.collectAsState()
    val posters by viewModel.posters.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val selectedItem by viewModel.selectedItem.collectAsState()
    val account by viewModel.account.collectAsState()
    // Details are local UI state, not a view model flow. They are reloaded from the selected item.
    var selectedDetails by remember { mutableStateOf<MediaDetails?>(null) }
    // Keyed on the id rather than the item, so an equal id does not reload. A null selection
    // clears the details.
    LaunchedEffect(selectedItem?.id) {
        selectedDetails = selectedItem?.let { viewModel.loadDetails(it) }
    }
    // Refresh runs when the username or server changes, not on other account changes. A null
    // account skips the refresh.
    LaunchedEffect(account?.username, account?.server) {
        account?.let { viewModel.refreshAccount(it) }
    }
    // Runs once per distinct sections value so the selection can be reconciled with the current
    // sections.
    LaunchedEffect(sections) {
        viewModel.syncSelection(sections, selectedItem)
    }
    // Both requesters are remembered for the screen's lifetime and shared by the header and the
    // content list.
    val headerFocusRequester = remember { FocusRequester() }
    val contentFocusRequester = remember { FocusRequester() }
    val initialFocusKey = viewModel.initialFocusKey
    val listState = rememberLazyListState()
    // Back is delegated to the caller, and the same handler is given to the header.
    BackHandler(onBack = onBack)
    ScreenScaffold(null) {
        Column {
            HomeHeader(
                account,
                selectedItem,
                selectedDetails,
                isRefreshing,
                headerFocusRequester,
                onBack,
                onOpenSearch,
                onOpenSettings,
                onOpenProfile,
                onOpenGuide,
            )
            HomeContent(
                sections.orEmpty(),
                featured,
                continueWatching,
                favorites,
                recent,
                genres,
                selectedGenreId,
                { viewModel.selectGenre(it.id) },
                posters,
                viewModel,
                initialFocusKey,
                headerFocusRequester,
                contentFocusRequester,
                listState,
                onItemClick,
                onSeeAll,
            )
        }
    }
    // Only the empty/non-empty state keys the effect, so later section updates do not pull focus
    // again.
    val noSections = sections.isNullOrEmpty()
    LaunchedEffect(noSections) {
        // Focus moves into the content once sections exist, otherwise it stays on the header.
        if (!noSections && initialFocusKey.isNotEmpty()) {
            // The recommendation rows hold the content requester and sit last in the list, so they
            // are scrolled into composition before focus is requested.
            listState.scrollToItem(sections.orEmpty().size + 2)
            contentFocusRequester.requestFocus()
        } else {
            // This also runs when sections exist but initialFocusKey is empty.
            headerFocusRequester.requestFocus()
        }
    }
}

/**
 * Background priority is selected, then focused, then transparent. The border instead lets focus
 * win over selection and grows to 2dp when focused.
 */
@Composable
fun PillTab(text: String, selected: Boolean, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .height(52.dp)
            .clip(RoundedCornerShape(26.dp))
            .onFocusChanged { focused = it.isFocused }
            .background(
                if (selected) AppColors.accentContainer else if (focused) Color(0x1AFFFFFF) else Color.Transparent,
            )
            .border(
                if (focused) 2.dp else 1.dp,
                if (focused) AppColors.accent else if (selected) Color(0x8022A3E8) else Color.Transparent,
                RoundedCornerShape(26.dp),
            )
            .tvClickable(onClick, false)
            .padding(horizontal = 26.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The text is bold and primary when the tab is selected or focused, and muted otherwise.
        Text(
            text,
            color = if (!selected && !focused) AppColors.textMuted else AppColors.textPrimary,
            fontSize = 19.sp,
            fontWeight = if (!selected && !focused) FontWeight.Medium else FontWeight.Bold,
            fontFamily = AppFonts.body,
        )
    }
}

/**
 * Background comes before padding in the modifier chain, so the tint fills the padded area behind
 * the text.
 */
@Composable
fun AccentTag(text: String) {
    Text(
        text,
        Modifier
            .clip(RoundedCornerShape(7.dp))
            .background(Color(0x1F22A3E8))
            .border(1.dp, Color(0x6622A3E8), RoundedCornerShape(7.dp))
            .padding(horizontal = 9.dp, vertical = 3.dp),
        color = AppColors.accent,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.body,
        maxLines = 1,
    )
}
