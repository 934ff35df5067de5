/*
 * Lays out a player screen with tab navigation, choosing between a side rail and a bottom bar by
 * available width and the showServers flag. Tab selection is read from the shared selectedServer
 * state and changed through serverSelector.select, so the rail, the bottom bar and PlayerScreen
 * follow the same key. After the main row, a loading overlay, a relay prompt and ActionPrompts are
 * composed on top. The overlay reports its visibility into local state, which holds back the relay
 * prompt, and both together hold back ActionPrompts.
 */
package app.ui2

import android.support.v4.media.session.j0
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.api.ApiClient
import app.navigation.ContentRouteViewModel
import app.prompts.ActionPrompts
import app.relay.RelayPromptViewModel
import app.splash.LoadingOverlay
import app.theme.colors.MutedText
import app.theme.text.LabelTextStyle
import app.theme.text.TitleTextStyle

/**
 * The MutableState fields are handed on to PlayerScreen, so writes made there or here are seen by
 * both.
 */
internal class PlayerScreenContent (
    private val isLoading: Boolean,
    private val showDetails: Boolean,
    private val selectedServer: MutableState<String?>,
    private val controller: ApiClient,
    private val relayState: ContentRouteViewModel,
    private val showServers: Boolean,
    private val serverSelector: FilterState,
    private val pendingState: MutableState<Boolean>,
    private val dismissedState: MutableState<Boolean>,
    ) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // maxWidth is in dp and toInt truncates, so a width of 599.9 dp becomes 599 and counts as
        // narrow.
        val w = scope.maxWidth.value.toInt()

        // The side rail is only shown on wide layouts.
        val wide = w >= 600
        Row(modifier = Modifier.fillMaxSize()) {
            // The rail appears only when showServers and wide both hold, and the bottom bar uses
            // the exact negation, so exactly one of the two navigations is composed.
            if (showServers && wide) {
                // A fixed 88 dp column that scrolls vertically, so a long tab list stays reachable
                // on short screens.
                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .width(88.dp)
                        .fillMaxHeight()
                        .background(Color(0xFF0F1015))
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 8.dp, vertical = 14.dp),
                ) {
                    Text(
                        text = "1",
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = TitleTextStyle.copy(color = MaterialTheme.colors.primary),
                    )
                    for (tab in screens) {
                        // The highlight is derived from selectedServer on each recomposition, so
                        // it follows selection changes made anywhere, including inside
                        // PlayerScreen.
                        val selected = selectedServer.value == tab.key
                        Column(
                            verticalArrangement = Arrangement.spacedBy(5.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 64.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(
                                    if (selected) MaterialTheme.colors.primary.copy(alpha = 0.14f) else Color.Transparent
                                )
                                .clickable {
                                    // Clicking the tab that is already selected does nothing here,
                                    // whereas the bottom bar calls select on every click,
                                    // reselection included.
                                    if (selectedServer.value != tab.key) serverSelector.select(tab.key)
                                }
                                .padding(vertical = 10.dp),
                        ) {
                            Icon(
                                imageVector = tab.icon,
                                contentDescription = null,
                                tint = if (selected) MaterialTheme.colors.primary else MutedText,
                            )
                            Text(
                                text = stringResource(tab.label),
                                maxLines = 1,
                                style = LabelTextStyle.copy(
                                    color = if (selected) MaterialTheme.colors.primary else MutedText
                                ),
                            )
                        }
                    }
                }
            }
            // weight(1f) gives the Scaffold all width left after the 88 dp rail, or the whole row
            // without it; its inner padding, which covers the bottom bar, is passed to
            // PlayerScreen as contentPadding.
            Scaffold(
                modifier = Modifier.weight(1f),
                bottomBar = {
                    // Narrow layouts navigate through a bottom bar instead of the side rail.
                    if (!(showServers && wide)) {
                        BottomNavigation {
                            for (tab in screens) {
                                BottomNavigationItem(
                                    selected = selectedServer.value == tab.key,
                                    onClick = { serverSelector.select(tab.key) },
                                    icon = { Icon(imageVector = tab.icon, contentDescription = null) },
                                    label = { Text(text = stringResource(tab.label)) },
                                )
                            }
                        }
                    }
                },
            ) { padding ->
                PlayerScreen(
                    showDetails = showDetails,
                    controller = controller,
                    pagerState = relayState,
                    serverSelector = serverSelector,
                    selectedServer = selectedServer,
                    hideControls = pendingState,
                    onDismissed = dismissedState,
                    contentPadding = padding,
                )
            }
        }

        // Starts false and is set only by LoadingOverlay's callback; remember keeps it across
        // recompositions so both prompts below can check it.
        val overlayVisible = remember { mutableStateOf(false) }
        LoadingOverlay(isLoading, { overlayVisible.value = it }, null)

        // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the
        // prompt state outlives recomposition.
        val relayViewModel: RelayPromptViewModel = hiltViewModel()
        // collectAsState triggers recomposition whenever showPrompt emits a new value.
        val relayPrompt = relayViewModel.showPrompt.collectAsState()
        // The relay prompt is composed only while it is requested and no loading overlay is
        // visible, with accept and snooze passed as its two actions.
        if (relayPrompt.value && !overlayVisible.value) {
            j0(
                "Streaming keeps stopping",
                "Try the 4K IPTV relay for this connection.",
                "Enable relay",
                relayViewModel::accept,
                relayViewModel::snooze,
            )
        }

        // The first argument is false whenever the relay prompt is composed, since it requires the
        // prompt not to be requested, and also while loading or while the overlay is up. The
        // submit lambda reads selectedServer at click time, so it sends whatever selection is
        // current then, which may be null.
        ActionPrompts(
            !isLoading && !overlayVisible.value && !relayPrompt.value,
            showDetails,
            { controller.submit(selectedServer.value) },
            controller::refresh,
            { first, second -> relayState.onResult(first, second) },
            { controller.setOptIn(it) },
        )
    }
}
