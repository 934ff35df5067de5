/*
 * Building blocks for a profile picker and a search screen, written in Compose for focus-driven
 * navigation. ProfileSelectScreen and SearchScreen gather state from their view models as Compose
 * State, pass it to content composables, and request initial focus once. ProfileSelectScreen also
 * keeps a pending profile and role that opens a PIN dialog; the dialog closes the screen only
 * after the view model accepts the PIN. The smaller composables give shared visuals for focus
 * highlight, a blinking caret and an empty-state message, and awaitClose holds a channel producer
 * open until the channel closes.
 */
package app.profile.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ColorProvider
import app.compose.TypographyValues
import app.data.model.ActionConfig
import app.data.model.Channel
import app.search.SearchContent
import app.search.SearchViewModel
import app.settings.rememberUiPreferences
import app.ui.avatar.renderAvatarOrIcon
import app.ui.common.ScreenFrame
import app.ui.common.rememberSearchFieldState
import app.ui.compose2.IconHelpers
import app.ui.dialog.PinEntryDialog
import app.ui.input.rememberQueryInput
import app.ui.modifier.focusClickable
import com.telvivik.player.data.profile.ProfileRole
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Shared by clip and border so the highlight fill and its outline follow the same 16dp corners.
 */
private val cardShape = RoundedCornerShape(16.dp)

@Composable
fun SelectableRow(
    selected: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    // Clip comes before background so the fill is rounded, and padding comes last so content sits
    // inside the outline. When not selected the border width is 0dp and its colour transparent;
    // border only draws, so the row keeps the same size in both states.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clip(cardShape)
            .background(if (selected) ColorProvider.primary() else Color.Transparent)
            .border(
                width = if (selected) 1.5.dp else 0.dp,
                color = if (selected) ColorProvider.outline() else Color.Transparent,
                shape = cardShape
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

@Composable
fun TierBadge(
    tier: ActionConfig?,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Holds focus state only, not any chosen tier. It drives the avatar's highlighted look.
    var selected by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .size(56.dp)
            .onFocusChanged { selected = it.isFocused }
            .focusClickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        // A null tier falls back to the icon name "gold" and empty fallback text.
        renderAvatarOrIcon(
            iconName = tier?.name ?: "gold",
            fallbackText = tier?.label ?: "",
            sizeDp = 56f,
            selected = selected
        )
    }
}

@Composable
fun ProfileSelectScreen(
    onClose: () -> Unit,
    onEditProfiles: () -> Unit,
    viewModel: ProfilesViewModel = viewModel()
) {
    val profiles by viewModel.profiles.collectAsState()
    val activeProfileId by viewModel.activeProfileId.collectAsState()
    val scope = rememberCoroutineScope()
    // One extra slot after the profiles
    val itemCount = profiles.size + 1
    val focusedIndex = remember { mutableIntStateOf(0) }
    val showAddProfile = remember { mutableStateOf(false) }
    val pendingUnlock = remember { mutableStateOf<Pair<ActionConfig, ProfileRole>?>(null) }
    val pinError = remember { mutableStateOf<String?>(null) }
    val wrongPinMessage = stringResource(2131690526)
    val focusRequester = remember { FocusRequester() }

    // Moves focus to the active profile whenever the list or the active id changes. If the id is
    // not in the list, indexOfFirst returns -1 and the current index is kept.
    LaunchedEffect(profiles, activeProfileId) {
        val index = profiles.indexOfFirst { it.id == activeProfileId }
        if (index >= 0) focusedIndex.intValue = index
    }
    // Turned off while a PIN prompt is pending, so a back press then does not run onClose.
    BackHandler(enabled = pendingUnlock.value == null) { onClose() }
    ScreenFrame(null) {
        ProfileSelectContent(
            focusRequester,
            itemCount,
            onClose,
            profiles,
            activeProfileId,
            scope,
            viewModel,
            onEditProfiles,
            pendingUnlock,
            focusedIndex,
            showAddProfile,
            pinError
        )
    }

    // A non-null pair means a profile needs unlocking. It stays set until a correct PIN is entered
    // or the dialog is dismissed.
    val pending = pendingUnlock.value
    if (pending != null) {
        val profile = pending.first
        val role = pending.second
        // The PARENTS role gets its own title plus an explanatory message. Other roles get a title
        // formatted with the profile label and no message.
        val title = if (role == ProfileRole.PARENTS) {
            stringResource(2131690519)
        } else {
            stringResource(2131690525, profile.label)
        }
        val message = if (role == ProfileRole.PARENTS) stringResource(2131690518) else null
        PinEntryDialog(
            title,
            message,
            pinError.value,
            { pin: String ->
                scope.launch {
                    if (viewModel.unlockProfile(profile, role, pin)) {
                        pendingUnlock.value = null
                        pinError.value = null
                        onClose()
                    } else {
                        pinError.value = wrongPinMessage
                    }
                }
            },
            {
                // Dismissing only clears the pair and sends focus back to this screen's requester,
                // so key navigation resumes on the list.
                pendingUnlock.value = null
                focusRequester.requestFocus()
            }
        )
    }
    // Runs once, after the first composition is applied.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}

@Composable
fun BlinkingCaret() {
    val transition = rememberInfiniteTransition(label = "caret")
    // Alpha runs linearly from 1 to 0 in 600ms, then reverses. One full fade-out-and-back cycle
    // therefore takes 1200ms.
    val alpha by transition.animateFloat(
        initialValue = 1f, targetValue = 0f,
        animationSpec = infiniteRepeatable(
            tween(600, easing = LinearEasing),
            RepeatMode.Reverse
        ),
        label = "caretA"
    )
    Box(
        Modifier
            .width(3.dp)
            .height(32.dp)
            .alpha(alpha)
            .background(ColorProvider.outline())
    )
}

@Composable
fun SearchScreen(
    onBack: () -> Unit,
    onOpenChannel: (Channel) -> Unit,
    viewModel: SearchViewModel = viewModel()
) {
    val query by viewModel.query.collectAsState()
    val results by viewModel.results.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val selectedIndex by viewModel.selectedIndex.collectAsState()
    val error by viewModel.error.collectAsState()
    // Keyed on results, so a new favorites flow is built only when the result list changes.
    // Results for which favoriteKey returns null are left out of the observed keys.
    val favoritesFlow = remember(results) {
        viewModel.favorites.observe(results.mapNotNull { viewModel.favoriteKey(it) })
    }
    // Shows an empty list until the current favorites flow emits.
    val favorites by favoritesFlow.collectAsState(initial = emptyList())
    // Tells the view model each time a different result list is collected.
    LaunchedEffect(results) { viewModel.onResultsChanged(results) }
    val focusRequester = remember { FocusRequester() }
    val preferences by rememberUiPreferences()
    val hint = stringResource(2131690592)
    // Seeded with the last saved query. Both this field and queryInput write through setQuery, so
    // either source updates the same query state.
    val searchField = rememberSearchFieldState(preferences.lastSearchQuery, hint, viewModel::setQuery)
    BackHandler(onBack = onBack)
    val queryInput = rememberQueryInput(viewModel::setQuery)
    val keyboardFocusRequester = remember { FocusRequester() }
    ScreenFrame(null) {
        SearchContent(
            searchField,
            queryInput,
            keyboardFocusRequester,
            onBack,
            query,
            preferences,
            viewModel,
            focusRequester,
            results,
            favorites,
            error,
            onOpenChannel,
            selectedIndex,
            isLoading
        )
    }
    // Runs once, after the first composition is applied.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}

@Composable
fun TitleSubtitle(title: String, subtitle: String) {
    // The 80dp bottom padding shrinks the area the group is centred in. On a screen of height H,
    // the group's centre lands at (H-80)/2, which is 40dp above the true middle.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            IconHelpers.emptyStateIcon(),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = ColorProvider.iconTint
        )
        Spacer(Modifier.height(20.dp))
        Text(
            title,
            color = ColorProvider.title,
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = TypographyValues.headingFont
        )
        Spacer(Modifier.height(10.dp))
        // The fixed 520dp width makes long subtitles wrap at that width, whatever the screen size.
        Text(
            subtitle,
            modifier = Modifier.width(520.dp),
            color = ColorProvider.subtitle,
            fontSize = 16.sp,
            fontFamily = TypographyValues.bodyFont,
            lineHeight = 24.sp
        )
    }
}

/**
 * Reads the current value. Inside composition, this subscribes the caller to later changes.
 */
fun textOf(state: State<String>): String = state.value

// Suspends until the channel is closed, then runs the block
suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // Compares the running coroutine's Job with this scope, so the call must come from the
    // producer's own coroutine and not a child or another scope.
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    // The finally block runs block whether the wait ends because the channel closed or because the
    // coroutine was cancelled. invokeOnClose allows one handler per channel, so a second
    // registration on the same channel fails.
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        block()
    }
}
