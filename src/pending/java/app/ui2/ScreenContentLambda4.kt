package app.ui2

import android.support.v4.media.session.channelCard
import android.support.v4.media.session.controls
import android.support.v4.media.session.settingsBar
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import app.data.model.Channel
import app.data.model.MovieMetadata
import app.player.ui.ActionRunnable
import app.player.ui.PlaylistActionHandler
import app.settings.ActionHandler
import app.settings.ScreenActionHandler
import app.settings.StateSetterAction
import app.ui3.ArrowIcons
import app.ui3.IconFactory
import app.util.IconsSource

/**
 * Returns the content lambda for a navigation destination; what it draws depends only on
 * screenRoute, and the back-stack entry is ignored.
 */
fun screenContent(
    screenRoute: MutableState<String>,
    navigator: CatchupViewModel,
    client: NavHostController,
    isPressed: MutableState<Boolean>,
    isSelectedContainerFocused: MutableState<Boolean>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    if (screenRoute.value == "home") {
        // Each handler is remembered against the states it captures, so recomposition reuses it
        // until one of those inputs changes.
        val homeLeft = remember(screenRoute, navigator) { ScreenActionHandler(navigator, screenRoute, 9) }
        val homeRight = remember(screenRoute, client) { ScreenActionHandler(client, screenRoute, 10) }
        val moveLeft = remember(navigator, client) { ViewModelNavAction(navigator, client, 0) }
        val moveRight = remember(screenRoute, navigator, isPressed, isSelectedContainerFocused) {
            ActionRunnable(navigator, screenRoute, isPressed, isSelectedContainerFocused, 1)
        }
        ArrowIcons(homeLeft, homeRight, moveLeft, moveRight, null, null)
    } else if (screenRoute.value == "settings") {
        val backAction = remember(screenRoute) { StateSetterAction(2, screenRoute) }
        val saveAction = remember(client) { NavControllerAction(client, 1) }
        settingsBar(backAction, saveAction, null)
    } else {
        val playlistActions = remember(screenRoute, navigator, client) { ActionHandler(3, screenRoute, navigator, client) }
        // A category screen is drawn only when the route is not "LIVE" and the container lacks
        // focus; otherwise the controls below are drawn.
        if (screenRoute.value != "LIVE" && !isSelectedContainerFocused.value) {
            val categoryId = screenRoute.value
            val homeAction = remember(client) { NavControllerAction(client, 2) }
            val isPad = remember(isPressed, isSelectedContainerFocused) {
                StatePairAction(isPressed, isSelectedContainerFocused, 1)
            }
            IconFactory.make(categoryId, navigator, playlistActions, homeAction, isPad)
        } else {
            // The toggle action is only offered when the live screen is not shown or the container has focus.
            var onTogglePlay: (() -> Unit)? = null
            // On "LIVE" with no focus the toggle stays null and the controls are given no toggle
            // action.
            if (screenRoute.value != "LIVE" || isSelectedContainerFocused.value) {
                onTogglePlay = remember(isSelectedContainerFocused, isPressed, navigator) {
                    PlaylistActionHandler(navigator, isSelectedContainerFocused, isPressed, 4)
                }
            }
            // isPressed is read here, so a change to it recomposes the controls.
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
        // The metadata key depends on the current route as well as the channel, so the same
        // channel can map to different entries per screen.
        val key: String = IconsSource.keyFor(channel, screenRoute.value)
        // The poster from metadata wins; when there is no entry or its poster is null, the channel
        // logo is used.
        val posterUrl: String? = metadataByKey.value[key]?.posterUrl ?: channel.logoUrl
        val rating: String? = metadataByKey.value[key]?.formatRating()
        val click = remember(navigator, channel, onChannelSelected) {
            PlaylistActionHandler(navigator, channel, onChannelSelected, 6)
        }
        channelCard(channel.name, posterUrl, rating, click, description = null)
    }
}
