/*
 * Builds two Compose screens from one class: a channel search screen and a channel list. Which one
 * is built depends on the kind set by the secondary constructor that was used. Both constructors
 * pack their differently typed arguments into the same untyped fields, and invoke picks a private
 * composable by kind that casts those fields back. On the search screen, key events go to the
 * input controller and on-screen keyboard edits go to the view model. The query, recent, loading,
 * channel and category states then decide which panel shows on the right. The list screen shows
 * loading skeletons, an empty message, or hands its fields to ChannelBrowser.
 */
package app.channels2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import assistant.SearchAssistant
import browse.ChannelBrowser
import browse.ChannelBrowserState
import containers.ScreenContainer
import effects.animatedGradient
import glyphs.SearchIcon
import icons.HintIcon
import icons.NavigateIcon
import input.InputController
import keyboard.InputControllerEffect
import keyboard.KeyboardMode
import media.LoadingAssets
import results.searchResultItems
import searchui.RecentSearches
import searchui.SearchActionButton
import searchui.SearchCursor
import searchui.SearchEmptyState
import searchui.SearchMatchIndicator
import searchui.SearchOverlay
import theme.AccentColor
import theme.BodyFont
import theme.ChipBackground
import theme.DisplayFont
import theme.IconTint
import theme.OutlineColor
import theme.PrimaryTextColor
import theme.ScreenBackground
import theme.SecondaryTextColor
import widgets.LoadingAnimation
import widgets.OnScreenKeyboard
import widgets.SkeletonBlock
import widgets.SkeletonRow
import widgets.focusClickable
import widgets.rememberShimmerBrush

// Content shared by the channel search screen (kind 0) and the channel list
// (kind 1); the untyped fields hold different values depending on the kind.
class ChannelSearchContent private constructor(
    private val kind: Int,
    private val controller: Any?,
    private val helper: Any?,
    private val focusRequester: FocusRequester,
    private val argument: Any?,
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<*>,
    private val handler: Any?,
    private val keyboardFocusRequester: FocusRequester,
    private val listState: LazyListState,
    private val categories: MutableState<*>,
    private val onSelect: Function1<*, *>,
    private val channels: MutableState<*>,
    private val action: Any?,
    private val recent: MutableState<*>,
    private val loading: MutableState<*>,
) {

    /**
     * Search-screen form (kind 0). controller holds the input controller, helper the assistant,
     * argument onBack, primaryState the query, secondaryState the keyboard mode, handler the view
     * model and action onOpen. ChannelSearchScreen and ChannelSearchList cast the fields back in
     * exactly this arrangement, so moving an argument here breaks those casts at runtime.
     */
    constructor(
        controller: InputController,
        assistant: SearchAssistant,
        focusRequester: FocusRequester,
        onBack: () -> Unit,
        query: MutableState<*>,
        keyboardMode: MutableState<*>,
        viewModel: ChannelSearchViewModel,
        keyboardFocusRequester: FocusRequester,
        listState: LazyListState,
        categories: MutableState<*>,
        onSelect: Function1<*, *>,
        channels: MutableState<*>,
        onOpen: () -> Unit,
        recent: MutableState<*>,
        loading: MutableState<*>,
    ) : this(
        0, controller, assistant, focusRequester, onBack, query, keyboardMode, viewModel,
        keyboardFocusRequester, listState, categories, onSelect, channels, onOpen, recent, loading,
    )

    /**
     * List form (kind 1), whose parameter order differs from the field order. browserState goes to
     * controller, selection to helper, title to argument, items to primaryState, otherItems to
     * secondaryState, onEvent to handler and expanded to action. ChannelListContent reads them
     * back from those fields when calling ChannelBrowser, so both places must change together.
     */
    constructor(
        items: MutableState<*>,
        otherItems: MutableState<*>,
        listState: LazyListState,
        categories: MutableState<*>,
        channels: MutableState<*>,
        browserState: ChannelBrowserState,
        recent: MutableState<*>,
        onSelect: Function1<*, *>,
        loading: MutableState<*>,
        selection: MutableState<*>,
        title: String,
        expanded: MutableState<*>,
        onEvent: Function2<*, *, *>,
        focusRequester: FocusRequester,
        keyboardFocusRequester: FocusRequester,
    ) : this(
        1, browserState, selection, focusRequester, title, items, otherItems, onEvent,
        keyboardFocusRequester, listState, categories, onSelect, channels, expanded, recent, loading,
    )

    /**
     * Renders the screen the kind selects. For the search screen, arg is passed on as the scope of
     * SearchOverlay. For the list, arg must be a Boolean loading flag, or the cast throws
     * ClassCastException. Any kind other than 0 takes the list branch.
     */
    @Composable
    operator fun invoke(arg: Any?) {
        if (kind == 0) ChannelSearchScreen(arg)
        else ChannelListContent(arg as Boolean)
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun ChannelSearchScreen(scope: Any?) {
        // These casts match what the kind-0 constructor stored. The keyboard-mode cast is
        // unchecked, so a state holding another type would fail only where its value is read.
        val inputController = controller as InputController
        val assistant = helper as SearchAssistant
        val onBack = argument as () -> Unit
        val viewModel = handler as ChannelSearchViewModel
        val keyboardMode = secondaryState as MutableState<KeyboardMode>
        // The base modifier (full size plus background) is handed into animatedGradient, and
        // padding and key handling are chained onto the result. onPreviewKeyEvent gives each key
        // event to the input controller before any focused child sees it. When onKeyEvent returns
        // true, the event stops there.
        Column(
            modifier = animatedGradient(
                arrayOf(Color(0xFF16131F), ScreenBackground),
                1500f,
                10,
                Modifier.fillMaxSize().background(ScreenBackground),
            )
                .padding(horizontal = 56.dp, vertical = 44.dp)
                .onPreviewKeyEvent { inputController.onKeyEvent(it) },
        ) {
            // Header row: back button, search field and hint chip.
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Focus flag for the back button. remember keeps it across recompositions, and
                // onFocusChanged sets it. It switches the fill, border width and border color.
                // onFocusChanged only sees focus targets that come after it in the chain, so it
                // must stay ahead of focusClickable.
                val focused = remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .onFocusChanged { focused.value = it.isFocused }
                        .background(if (focused.value) Color(0x33FFFFFF) else Color(0x0FFFFFFF))
                        .border(
                            if (focused.value) 2.dp else 1.dp,
                            if (focused.value) AccentColor else OutlineColor,
                            CircleShape,
                        )
                        .focusClickable(onBack, false),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        NavigateIcon,
                        contentDescription = stringResource(2131691154),
                        modifier = Modifier.size(28.dp),
                        tint = PrimaryTextColor,
                    )
                }
                // The search field only displays the query and has no text input of its own; text
                // arrives through the on-screen keyboard below.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(72.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(Color(0x0FFFFFFF))
                        .border(1.dp, Color(0x24FFFFFF), RoundedCornerShape(18.dp))
                        .padding(horizontal = 22.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(SearchIcon, contentDescription = null, modifier = Modifier.size(26.dp), tint = IconTint)
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // An empty query shows the placeholder string in the secondary color. Any
                        // other query, even one made of spaces, is shown as typed in the primary
                        // color. The color check reads primaryState again instead of reusing
                        // query, which gives the same result within one composition.
                        val query = primaryState.value as String
                        val displayText = if (query.length == 0) stringResource(2131690075) else query
                        Text(
                            displayText,
                            modifier = Modifier.weight(1f, fill = false),
                            color = if ((primaryState.value as String).length == 0) SecondaryTextColor else PrimaryTextColor,
                            fontSize = 26.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DisplayFont,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        SearchCursor()
                    }
                    // The match indicator appears only while the assistant reports it can handle
                    // the current query text.
                    if (assistant.canHandle(primaryState.value as String)) {
                        SearchMatchIndicator()
                    }
                    InputControllerEffect(inputController)
                    // The action button and SearchOverlay share the same focusRequester; pressing
                    // the button calls assistant.start().
                    SearchActionButton({ assistant.start() }, Modifier.focusRequester(focusRequester))
                    Row(
                        modifier = Modifier
                            .height(38.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(ChipBackground)
                            .border(1.dp, Color(0x6622A3E8), RoundedCornerShape(10.dp))
                            .padding(horizontal = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(HintIcon, contentDescription = null, modifier = Modifier.size(16.dp), tint = AccentColor)
                        Text(
                            stringResource(2131690045),
                            color = AccentColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = BodyFont,
                        )
                    }
                }
            }
            // Keyboard on the left, recent searches or results on the right.
            Row(
                modifier = Modifier.padding(top = 32.dp).weight(1f),
                horizontalArrangement = Arrangement.spacedBy(40.dp),
            ) {
                // Keyboard callbacks go straight to the view model: typed text through append, the
                // space key as append(" "), plus backspace and clear. A mode switch writes
                // keyboardMode, which recomposes the keyboard with the new mode. The header reads
                // the query from primaryState, not from the view model.
                OnScreenKeyboard(
                    keyboardMode.value,
                    { keyboardMode.value = it },
                    viewModel::append,
                    { viewModel.append(" ") },
                    viewModel::backspace,
                    viewModel::clear,
                    keyboardFocusRequester,
                    Modifier.width(540.dp),
                )
                // The results column takes the width left after the 540dp keyboard and the 40dp
                // gap.
                Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
                    ChannelSearchList(inputController, viewModel)
                }
            }
        }
        // Composed after the main Column rather than inside it, so it is not part of that Column's
        // padded layout.
        SearchOverlay(scope, assistant, focusRequester)
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun ChannelSearchList(inputController: InputController, viewModel: ChannelSearchViewModel) {
        val query = primaryState.value as String
        // Branches are tested top to bottom and the first match wins. A query of "  " with recent
        // ["news"] shows recent searches, since isBlank treats spaces as empty. The same query
        // with no recents shows the empty prompt, whose hint depends on inputController.isActive.
        // With query "ne", loading true and no channels, the skeleton shows even if categories
        // already has entries. With loading false and both lists empty, the no-match text shows.
        // Any other case, including loading with some channels, shows results.
        when {
            query.isBlank() && (recent.value as List<*>).isNotEmpty() -> {
                // Tapping a recent entry calls setQuery on the view model, and the clear action
                // calls clearRecent.
                RecentSearches(
                    recent.value as List<*>,
                    stringResource(2131690586),
                    viewModel::setQuery,
                    viewModel::clearRecent,
                    Modifier.fillMaxSize(),
                )
            }
            query.isBlank() -> SearchEmptyState(
                stringResource(2131690076),
                stringResource(if (inputController.isActive) 2131690581 else 2131690580),
            )
            (loading.value as Boolean) && (channels.value as List<*>).isEmpty() -> {
                // One brush instance is shared by all seven skeleton blocks below.
                val brush = rememberShimmerBrush()
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    SkeletonBlock(260.dp, brush, 14.dp)
                    Spacer(Modifier.height(4.dp))
                    LoadingAnimation(LoadingAssets.spinner, Modifier.padding(bottom = 12.dp), 100, false)
                    repeat(6) {
                        SkeletonBlock(520.dp, brush, 64.dp)
                    }
                }
            }
            (channels.value as List<*>).isEmpty() && (categories.value as List<*>).isEmpty() ->
                SearchEmptyState(
                    stringResource(2131690052),
                    "Nothing in your channels or categories matches \"$query\".\nTry fewer letters or a different spelling.",
                )
            else -> {
                // Summary line: a label, the quoted query, then the counts.
                Row(modifier = Modifier.padding(bottom = 18.dp)) {
                    Text(
                        stringResource(2131690607),
                        color = SecondaryTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = BodyFont,
                        letterSpacing = 1.2.sp,
                    )
                    Text(
                        "\"$query\"",
                        color = AccentColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = BodyFont,
                        letterSpacing = 1.2.sp,
                    )
                    // Example: 2 categories and 5 channels give " · 2 CATEGORIES · 5 CHANNELS";
                    // with no categories it is " · 5 CHANNELS". The channel count is always shown,
                    // and this branch can run with zero channels when categories has entries.
                    val builder = StringBuilder(" \u00b7 ")
                    if ((categories.value as List<*>).isNotEmpty()) {
                        builder.append("${(categories.value as List<*>).size} CATEGORIES \u00b7 ")
                    }
                    Text(
                        builder.append("${(channels.value as List<*>).size} CHANNELS").toString(),
                        color = SecondaryTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = BodyFont,
                        letterSpacing = 1.2.sp,
                    )
                }
                // For kind 0, action holds the onOpen callback, which is passed to the result
                // items.
                val onOpen = action as () -> Unit
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // searchResultItems receives the category and channel state objects
                    // themselves, not their current lists, along with the view model, onSelect and
                    // onOpen. Scroll position lives in listState, which the caller owns.
                    searchResultItems(categories, viewModel, onSelect, channels, onOpen)
                }
            }
        }
    }

    @Composable
    private fun ChannelListContent(isLoading: Boolean) {
        // While isLoading is true, two skeleton rows sharing one shimmer brush replace the
        // content.
        if (isLoading) {
            Column(
                modifier = Modifier.fillMaxSize().padding(start = 60.dp, top = 12.dp),
                verticalArrangement = Arrangement.spacedBy(26.dp),
            ) {
                val brush = rememberShimmerBrush()
                SkeletonRow(brush)
                SkeletonRow(brush)
            }
        } else {
            // The empty message needs items to be non-null and empty, and secondaryState's list to
            // be empty. Because && short-circuits, secondaryState is read only in that case. A
            // null items value goes to the browser instead of the message.
            val items = primaryState.value as List<*>?
            if (items != null && items.isEmpty() && (secondaryState.value as List<*>).isEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(bottom = 60.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(2131690606),
                        color = PrimaryTextColor,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DisplayFont,
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        stringResource(2131690613),
                        color = SecondaryTextColor,
                        fontSize = 16.sp,
                        fontFamily = BodyFont,
                    )
                }
            } else {
                ScreenContainer {
                    // Casts the kind-1 fields back to what that constructor stored: controller as
                    // the browser state, helper as the selection, argument as the title, action as
                    // the expanded state and handler as the two-argument event callback.
                    ChannelBrowser(
                        listState,
                        categories,
                        channels,
                        controller as ChannelBrowserState,
                        recent,
                        onSelect,
                        loading,
                        helper as MutableState<*>,
                        primaryState,
                        argument as String,
                        action as MutableState<*>,
                        secondaryState,
                        handler as Function2<*, *, *>,
                        focusRequester,
                        keyboardFocusRequester,
                    )
                }
            }
        }
    }
}
