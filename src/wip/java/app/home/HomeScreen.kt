package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.ProfileChip
import app.common.BrandLogo
import app.common.HeaderIconButton
import app.hints.HomeHints
import app.ui.icons.HomeIcons
import app.profile.Profile
import app.renew.RenewCard
import app.sync.SyncState
import app.ui.theme.Background
import app.ui.theme.BackgroundEnd
import app.widgets.HintStrip
import coil.compose.AsyncImage
import com.telvivik.player.data.catchup.CatchupStatus
import com.telvivik.player.data.renew.RenewUiState

/**
 * Écran d'accueil : fond (photo du compte ou dégradé), en-tête, carte de
 * renouvellement, tuiles LIVE / FILMS / SÉRIES et barre de raccourcis en bas.
 */
@Composable
internal fun HomeScreen(
    state: HomeUiState,
    renew: RenewUiState?,
    showStatus: Boolean,
    status: HomeStatus,
    onStatus: () -> Unit,
    profile: Profile,
    onProfile: () -> Unit,
    profileFocus: FocusRequester?,
    onHeaderAction: () -> Unit,
    renewFocus: FocusRequester,
    onRenewDismiss: () -> Unit,
    onRenew: (RenewUiState) -> Unit,
    renewDetails: MutableState<Boolean>,
    liveFocus: FocusRequester,
    renewConfirm: MutableState<Boolean>,
    onOpenSection: (HomeSection) -> Unit,
    onRefreshSection: (HomeSection) -> Unit,
    filmFocus: FocusRequester,
    serieFocus: FocusRequester,
    onShortcut: () -> Unit,
    onDvr: () -> Unit,
    catchup: CatchupStatus,
    onCatchup: () -> Unit,
    onSecondShortcut: () -> Unit,
    sync: SyncState,
    onSync: () -> Unit,
) {
    BoxWithConstraints {
        Box(modifier = Modifier.fillMaxSize().background(Background)) {

            // ── Fond : photo du compte, assombrie pour garder le texte lisible ──
            val wallpaper = state.wallpaperUrl
            // The scrim layers are drawn only over a photo, because the gradient background below
            // is already dark enough for text.
            if (wallpaper != null) {
                AsyncImage(
                    model = wallpaper,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = WallpaperPlaceholder,
                    error = WallpaperError,
                    contentScale = ContentScale.Crop,
                )
                // Uniform dark layer at about 72% opacity, so light parts of the photo stay behind
                // the text.
                Box(Modifier.fillMaxSize().background(Color(0xB80B0F19)))
                // Darkens the top and bottom edges more than the middle, where the header and
                // bottom row sit over the photo.
                Box(
                    Modifier.fillMaxSize().background(
                        Brush.verticalGradient(
                            0f to Color(0x660B0F19),
                            0.5f to Color.Transparent,
                            1f to Color(0xCC0B0F19),
                        )
                    )
                )
            }

            // Sans photo, le fond est un dégradé radial.
            Column(
                Modifier.fillMaxSize()
                    .then(
                        if (state.wallpaperUrl == null) {
                            // The radial gradient is painted only when there is no photo.
                            // Otherwise it would cover the wallpaper drawn earlier in the same
                            // Box.
                            Modifier.background(
                                Brush.radialGradient(
                                    listOf(Color(0xFF161B26), Background, BackgroundEnd),
                                    radius = 1700f,
                                )
                            )
                        } else {
                            // With a photo, the Column stays transparent so the wallpaper and its
                            // scrims show through.
                            Modifier
                        }
                    )
                    .padding(horizontal = 80.dp, vertical = 56.dp)
            ) {

                // ── En-tête : logo centré, profil et action à droite ──────────────
                Box(Modifier.fillMaxWidth()) {
                    BrandLogo(Modifier.align(Alignment.TopCenter), 30.dp, false)
                    Row(
                        Modifier.align(Alignment.TopEnd),
                        horizontalArrangement = Arrangement.spacedBy(18.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        ProfileChip(
                            profile,
                            onProfile,
                            if (profileFocus != null) Modifier.focusRequester(profileFocus) else Modifier,
                        )
                        // The header action is placed after the profile chip, so it sits at the
                        // far right edge.
                        HeaderIconButton(HomeIcons.TopAction, stringResource(2131691007), onHeaderAction, size = 56.dp)
                    }
                }

                // ── Renouvellement ────────────────────────────────────────────────
                if (renew != null) {
                    // Without keys, this lambda is created once and keeps the renewDetails state
                    // from the first composition.
                    val onDetails = remember { { renewDetails.value = true } }
                    // Keyed on renew and both callbacks, so confirming always acts on the current
                    // offer, not a stale one.
                    val onConfirm = remember(renew, onRenewDismiss, onRenew) {
                        {
                            // The confirmation is closed before the renewal runs, so it cannot be
                            // triggered a second time.
                            renewConfirm.value = false
                            onRenew(renew)
                            // Dismissing removes the card, which also holds renewFocus. Focus is
                            // therefore moved to the LIVE tile right after, so it does not get
                            // lost.
                            onRenewDismiss()
                            liveFocus.requestFocus()
                        }
                    }
                    RenewCard(renew, renewFocus, onDetails, onConfirm, Modifier.padding(top = 26.dp))
                }

                // Shown only while requested. The status shortcut in the bottom row uses the same
                // onStatus callback.
                if (showStatus) {
                    StatusBanner(status.message, onStatus)
                }

                // ── Rangée centrale LIVE | FILMS | SÉRIES ─────────────────────────
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // The weight(1f) on the surrounding Box takes up all the leftover height,
                    // which keeps the tiles centred and pushes the hints and bottom row to the
                    // bottom.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(34.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Les tuiles ne remontent vers la carte de renouvellement que si elle est affichée.
                        val upFocus = if (renew == null) null else renewFocus
                        // Each tile's updating flag matches on its own key in updatingKinds. An
                        // unknown key simply leaves the tile idle.
                        SectionTile(
                            section = HomeSection.LIVE,
                            count = state.channelCount,
                            lastUpdate = state.lastUpdate,
                            updating = state.updatingKinds.contains("LIVE"),
                            focusRequester = liveFocus,
                            upFocus = upFocus,
                            onClick = { onOpenSection(HomeSection.LIVE) },
                            onLongClick = { onRefreshSection(HomeSection.LIVE) },
                        )
                        // Movies are checked against the "VOD" key, not "MOVIES".
                        SectionTile(
                            section = HomeSection.MOVIES,
                            count = state.movieCount,
                            lastUpdate = state.lastUpdate,
                            modifier = Modifier,
                            updating = state.updatingKinds.contains("VOD"),
                            focusRequester = filmFocus,
                            upFocus = upFocus,
                            onClick = { onOpenSection(HomeSection.MOVIES) },
                            onLongClick = { onRefreshSection(HomeSection.MOVIES) },
                        )
                        SectionTile(
                            section = HomeSection.SERIES,
                            count = state.seriesCount,
                            lastUpdate = state.lastUpdate,
                            modifier = Modifier,
                            updating = state.updatingKinds.contains("SERIES"),
                            focusRequester = serieFocus,
                            upFocus = upFocus,
                            onClick = { onOpenSection(HomeSection.SERIES) },
                            onLongClick = { onRefreshSection(HomeSection.SERIES) },
                        )
                    }
                }

                // The hint strip sits directly above the bottom row, with 12 dp of space between
                // them.
                HintStrip(HomeHints, Modifier.padding(bottom = 12.dp), 120)

                // ── Ligne basse : raccourcis à gauche, heure et météo à droite ────
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The shortcuts are laid out left to right with a fixed BottomSpacing gap
                    // between each one.
                    BottomShortcut(HomeIcons.Shortcut, stringResource(2131689899), onShortcut)
                    Spacer(Modifier.width(BottomSpacing))
                    BottomShortcut(HomeIcons.Dvr, "DVR", onDvr)
                    Spacer(Modifier.width(BottomSpacing))
                    CatchupShortcut(catchup, onCatchup)
                    Spacer(Modifier.width(BottomSpacing))
                    BottomShortcut(HomeIcons.SecondShortcut, stringResource(2131691168), onSecondShortcut)
                    Spacer(Modifier.width(BottomSpacing))
                    StatusShortcut(status, onStatus)
                    Spacer(Modifier.width(BottomSpacing))
                    SyncShortcut(sync, onSync)
                    // This spacer takes all the remaining width, so the clock and weather are
                    // pushed to the right edge.
                    Spacer(Modifier.weight(1f))
                    ClockWeather(state)
                }
            }
        }
    }
}
