/*
 * Builds the composable bodies a navigation host renders: screenContent switches on a shared route
 * string between a home bar, a settings bar and section content, and channelItemContent draws one
 * row of a paged channel list. The route, press flag and focus flag are MutableState values owned
 * by the caller, so callbacks created here change what the next recomposition shows. Item clicks
 * go through openItem, which treats the current route as the section and so picks between playing
 * a channel and opening a detail route.
 */
package app.ui2

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import app.data.model.Channel
import app.data.model.MovieMetadata
import app.ui3.ArrowIcons
import app.ui3.IconFactory
import icons.IconsSource

fun screenContent(
    screenRoute: MutableState<String>,
    navigator: CatchupViewModel,
    client: NavHostController,
    isPressed: MutableState<Boolean>,
    isSelectedContainerFocused: MutableState<Boolean>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    if (screenRoute.value == "home") {
        // Picking a kind on home makes that kind the route, so the next recomposition leaves the
        // home branch and shows section content.
        val homeLeft: (String) -> Unit = remember(screenRoute, navigator) { { kind -> screenRoute.value = kind; navigator.setKind(kind) } }
        // Settings is reached by changing the shared route rather than the nav back stack, so
        // going back only needs to set the route to "home".
        val homeRight: (String) -> Unit = remember(screenRoute, client) {
            { route -> if (route == "settings") screenRoute.value = "settings" else client.navigate(route) }
        }
        // Leaves the route unchanged and navigates to the guide with the kind set to LIVE.
        val moveLeft: () -> Unit = remember(navigator, client) { { navigator.setKind("LIVE"); client.navigate("guide") } }
        // Raising both flags makes the next recomposition, with route LIVE and focus true, skip
        // the category grid and show controls with isLive true.
        val moveRight: () -> Unit = remember(screenRoute, navigator, isPressed, isSelectedContainerFocused) {
            { screenRoute.value = "LIVE"; navigator.setKind("LIVE"); isPressed.value = true; isSelectedContainerFocused.value = true }
        }
        ArrowIcons(homeLeft, homeRight, moveLeft, moveRight, null, null)
    } else if (screenRoute.value == "settings") {
        val backAction: () -> Unit = remember(screenRoute) { { screenRoute.value = "home" } }
        val saveAction: (String) -> Unit = remember(client) { { route -> client.navigate(route) } }
        settingsBar(backAction, saveAction, null, navigator.playlists.collectAsState().value.orEmpty())
    } else {
        // openItem reads screenRoute.value when a channel is clicked, not when the lambda is
        // remembered, so the section is the one current at click time.
        val playlistActions: (Channel) -> Unit = remember(screenRoute, navigator, client) { { channel -> openItem(channel, screenRoute.value, navigator, client) } }
        // For example, route "VOD" without focus shows the category grid, while "VOD" with focus,
        // or any LIVE state, shows controls.
        if (screenRoute.value != "LIVE" && !isSelectedContainerFocused.value) {
            val categoryId = screenRoute.value
            val homeAction: (String) -> Unit = remember(client) { { route -> client.navigate(route) } }
            val isPad: () -> Unit = remember(isPressed, isSelectedContainerFocused) {
                { isPressed.value = true; isSelectedContainerFocused.value = true }
            }
            IconFactory.make(categoryId, navigator, playlistActions, homeAction, isPad)
        } else {
            // The toggle action is only offered when the live screen is not shown or the container has focus.
            var onTogglePlay: (() -> Unit)? = null
            // On LIVE without container focus this stays null, so controls gets no toggle action.
            if (screenRoute.value != "LIVE" || isSelectedContainerFocused.value) {
                // Clearing focus sends a non-LIVE route back to the category grid on the next
                // recomposition.
                onTogglePlay = remember(isSelectedContainerFocused, isPressed, navigator) {
                    { isSelectedContainerFocused.value = false; isPressed.value = false; navigator.search("") }
                }
            }
            val isLive = isPressed.value
            controls(navigator, playlistActions, onTogglePlay, isLive)
        }
    }
}

fun channelItemContent(
    navigator: CatchupViewModel,
    channels: LazyPagingItems<Channel>,
    screenRoute: MutableState<String>,
    metadataByKey: State<Map<String, MovieMetadata>>,
    onChannelSelected: (Channel) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val channel = channels[index]
    if (channel != null) {
        val key: String = IconsSource.metadataKey(channel, screenRoute.value)
        // The metadata poster wins; the channel logo is used when the key has no entry or its
        // posterUrl is null.
        val posterUrl: String? = metadataByKey.value[key]?.posterUrl ?: channel.logoUrl
        val rating: String? = metadataByKey.value[key]?.formatRating()
        val click: () -> Unit = remember(navigator, channel, onChannelSelected) { { onChannelSelected(channel) } }
        channelCard(channel.name, posterUrl, rating, click, description = null)
    }
}

/**
 * The library's item click: a channel plays with the library's items as its queue; a movie or
 * series opens its detail route by its uid ("playlist:vod:id", "playlist:series:id").
 */
internal fun openItem(channel: Channel, section: String?, navigator: CatchupViewModel, nav: NavHostController) {
    // A null section, or any value other than LIVE and VOD, falls through to the series route.
    when (section) {
        "LIVE" -> {
            navigator.scrollToProgram(channel, null)
            nav.navigate("player")
        }
        "VOD" -> nav.navigate("movie/" + Uri.encode(IconsSource.metadataKey(channel, "VOD")))
        else -> nav.navigate("series/" + Uri.encode(IconsSource.metadataKey(channel, "SERIES")))
    }
}
