/*
 * Builds a profile picker: a row of profile cards plus, while fewer than six profiles exist, one
 * extra tile, with a toggle button below and a PIN dialog on top. renderProfileScreen reads the
 * profile list and current id from the holder's flows and keeps focus, manage-mode and
 * pending-dialog state in remembered values. It leaves drawing to the small render functions above
 * it. A pick either goes straight to holder.select and onSelect, or first sets the pending pair
 * that opens VerificationDialog, whose successful check finishes the pick. The file also merges
 * two OkHttp header sets, letting end-to-end headers of the second replace those of the first.
 */
package app.profile.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.data.model.ActionConfig
import app.ui.dialogs.VerificationDialog
import app.ui.icons.BadgeIcon
import app.ui.icons.ButtonIcon
import app.ui.icons.TileIcon
import app.ui.layout.renderAvatarOrIcon
import app.ui.scaffold.ScreenScaffold
import app.ui.theme.AppColors
import app.ui.theme.DpValues
import app.ui.theme.TypographyValues
import com.telvivik.player.data.profile.ProfileRole as ProfileType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tile drawn in the extra add slot. The column stays a fixed 196 dp wide while the circle grows
 * from 180 dp to 196 dp and takes the accent outline and focused fill when highlighted, so
 * neighbouring tiles never shift as focus moves.
 */
@Composable
fun renderLoadingPanel(highlighted: Boolean) {
    Column(
        modifier = Modifier.width(196.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.size(196.dp), contentAlignment = Alignment.Center) {
            val outlineColor = if (highlighted) DpValues.accent else Color(0x59FFFFFF)
            Box(
                modifier = Modifier
                    .size(if (!highlighted) 180.dp else 196.dp)
                    .clip(CircleShape)
                    .background(if (highlighted) AppColors.focusedBackground else Color.Transparent)
                    .drawBehind {
                        // The stroke is drawn inside the clipped circle and centred on its edge,
                        // which is where drawCircle puts it by default. The clip therefore cuts
                        // off the outer half of the 2 dp width.
                        drawCircle(color = outlineColor, style = Stroke(width = 2.dp.toPx()))
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = TileIcon,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = if (highlighted) DpValues.accent else Color(0x99FFFFFF)
                )
            }
        }
        Spacer(modifier = Modifier.height(22.dp))
        Text(
            text = stringResource(2131690486),
            color = if (highlighted) DpValues.textPrimary else DpValues.textSecondary,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyValues.title
        )
    }
}

/**
 * Draws a bordered chip holding title, with plain muted subtitle text to its right, 10 dp apart
 * and vertically centred.
 */
@Composable
fun renderTitleSubtitle(title: String, subtitle: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(7.dp))
                .border(1.dp, Color(0x40FFFFFF), RoundedCornerShape(7.dp))
                .padding(horizontal = 9.dp, vertical = 4.dp)
        ) {
            Text(
                text = title,
                color = DpValues.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = TypographyValues.regular
            )
        }
        Text(text = subtitle, color = DpValues.textMuted, fontSize = 16.sp, fontFamily = TypographyValues.regular)
    }
}

/**
 * Green chip showing a fixed string. highlighted gives the compact form, with less padding and 12
 * sp text instead of 15 sp. renderItemCard calls it with the default, so cards show the larger
 * form.
 */
@Composable
fun renderSectionLabel(highlighted: Boolean = false) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0x1F34D399))
            .border(1.dp, Color(0x8034D399), RoundedCornerShape(8.dp))
            .padding(
                horizontal = if (!highlighted) 10.dp else 8.dp,
                vertical = if (highlighted) 2.dp else 4.dp
            )
    ) {
        Text(
            text = stringResource(2131690502),
            color = Color(0xFF34D399),
            fontSize = if (highlighted) 12.sp else 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = TypographyValues.regular,
            letterSpacing = 1.sp
        )
    }
}

/**
 * Pill drawn for the bottom button of the profile screen. highlighted swaps in the focused fill, a
 * 2 dp accent border in place of the 1 dp plain one, and an accent icon tint.
 */
@Composable
fun renderIconMessage(highlighted: Boolean) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(if (highlighted) AppColors.focusedBackground else Color(0x14FFFFFF))
            .border(
                if (highlighted) 2.dp else 1.dp,
                if (highlighted) DpValues.accent else DpValues.border,
                RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ButtonIcon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (highlighted) DpValues.accent else DpValues.textMuted
        )
        Text(
            text = stringResource(2131690507),
            color = DpValues.textPrimary,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyValues.regular
        )
    }
}

/**
 * Profile card: the avatar in a 196 dp box, then the name with a badge when item.hasPin, then the
 * green label when item.isKids, so kids cards are taller than the others.
 */
@Composable
fun renderItemCard(item: ActionConfig, highlighted: Boolean) {
    Column(
        modifier = Modifier.width(196.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(196.dp)
                .then(
                    if (highlighted) {
                        // radius = size.minDimension / 2 on the 196 dp box gives a 98 dp ring.
                        // That matches the edge of the avatar, which grows to 196 dp when
                        // highlighted, so the 4 dp stroke straddles the avatar edge.
                        Modifier.drawBehind {
                            drawCircle(
                                color = Color.White,
                                radius = size.minDimension / 2f,
                                style = Stroke(width = 4.dp.toPx())
                            )
                        }
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            renderAvatarOrIcon(
                url = item.avatar,
                contentDescription = item.name,
                size = if (highlighted) 196.dp else 180.dp,
                isChecked = highlighted
            )
        }
        Spacer(modifier = Modifier.height(22.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // maxLines = 1 keeps a long name on one line, so cards in the row only differ in
            // height by the kids label.
            Text(
                text = item.name,
                color = if (highlighted) DpValues.textPrimary else Color(0xFFC9CDD4),
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = TypographyValues.title,
                maxLines = 1
            )
            if (item.hasPin) {
                Icon(
                    imageVector = BadgeIcon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (highlighted) DpValues.textPrimary else DpValues.textSecondary
                )
            }
        }
        if (item.isKids) {
            Spacer(modifier = Modifier.height(12.dp))
            renderSectionLabel()
        }
    }
}

/**
 * Profile picker screen. onBack runs for the add tile, onSelect after a finished pick, and onRetry
 * on a back press while no dialog is pending. timeout, if set, is a delay in milliseconds before
 * the first focus move to the current profile.
 */
@Composable
fun renderProfileScreen(
    onBack: () -> Unit,
    onSelect: () -> Unit,
    onRetry: () -> Unit,
    timeout: Long?,
    holder: ProfileHolder = hiltViewModel()
) {
    val profilesState = holder.profiles.collectAsState()
    val currentIdState = holder.currentId.collectAsState()
    val scope = rememberCoroutineScope()

    // One extra tile for adding a profile while fewer than six exist
    val canAdd = profilesState.value.size < 6
    // With 4 profiles canAdd is true and itemCount is 5, with the add tile at index 4. With 6
    // profiles itemCount is 6 and no add tile is drawn.
    val itemCount = profilesState.value.size + if (canAdd) 1 else 0

    // Index of the tile drawn as highlighted. Each tile's focus callback sets it, and the effect
    // below sets it once.
    val focusedIndex = remember { mutableIntStateOf(0) }
    // Manage mode, flipped by each click on the bottom button. While true, a card click asks for
    // the parents' PIN, and a verified pick skips holder.select.
    val loading = remember { mutableStateOf(false) }
    // True while the bottom button holds focus. It removes every card highlight and highlights the
    // button instead.
    val loaded = remember { mutableStateOf(false) }
    // Profile and PIN role awaiting verification. A non-null value shows VerificationDialog and
    // disables the BackHandler.
    val playable = remember { mutableStateOf<Pair<ActionConfig, ProfileType>?>(null) }
    val errorText = remember { mutableStateOf<String?>(null) }
    // Set once the initial focus placement has run, so later list or id changes do not move focus
    // again.
    val isBuffering = remember { mutableStateOf(false) }

    val title = stringResource(2131690526)
    val profiles = profilesState.value
    val currentProfileId = currentIdState.value

    // Restarts whenever the list or current id changes. If a key change cancels a run during the
    // delay, isBuffering stays false and the next run tries again. The state objects are read
    // instead of the captured values, so the lookup sees what holds after the delay.
    LaunchedEffect(profiles, currentProfileId) {
        if (!isBuffering.value) {
            timeout?.let { delay(it) }
            val index = profilesState.value.indexOfFirst { it.id == currentIdState.value }
            // An id missing from the list gives -1 and leaves the focused index as it was.
            if (index >= 0) focusedIndex.intValue = index
            isBuffering.value = true
        }
        // Closes a pending PIN dialog whose profile no longer equals any entry in the list, so the
        // dialog does not stay open for a removed profile.
        if (playable.value?.first?.let { it !in profilesState.value } == true) {
            playable.value = null
        }
    }

    // Attached to the first tile only. It gives initial focus and takes focus back when the dialog
    // is dismissed.
    val focusRequester = remember { FocusRequester() }

    // Disabled while a dialog is pending, so this handler does not take the back press then.
    BackHandler(enabled = playable.value == null) { onRetry() }

    ScreenScaffold(null) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(32.dp)) {
                for (index in 0 until itemCount) {
                    // The add tile is always last, so index == itemCount - 1 marks it only while
                    // canAdd holds.
                    val isAddTile = canAdd && index == itemCount - 1
                    // No card is highlighted while the bottom button has focus, even though
                    // focusedIndex keeps its value.
                    val highlighted = focusedIndex.intValue == index && !isStateTrue(loaded)
                    Box(
                        modifier = Modifier
                            .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier)
                            .onFocusChanged { if (it.isFocused) focusedIndex.intValue = index }
                            .clickable {
                                if (isAddTile) {
                                    onBack()
                                } else {
                                    // Here index is below profiles.size, because only the last
                                    // index can be the add tile.
                                    val profile = profilesState.value[index]
                                    // In manage mode every card, protected or not, asks for the
                                    // parents' PIN, and pinRequirement is not consulted.
                                    if (isStateTrue(loading)) {
                                        errorText.value = null
                                        playable.value = profile to ProfileType.PARENTS
                                    } else {
                                        // A profile that needs a PIN (its own, or the parents'
                                        // when leaving a kids profile) asks for it first.
                                        // Selection is suspending, so `onSelect` runs only after
                                        // `holder.select` returns.
                                        scope.launch {
                                            // pinRequirement picks the role to verify. NONE means
                                            // no PIN is needed, so the pick is finished at once.
                                            val role = holder.pinRequirement(profile)
                                            if (role != ProfileType.NONE) {
                                                errorText.value = null
                                                playable.value = profile to role
                                            } else {
                                                holder.select(profile)
                                                onSelect()
                                            }
                                        }
                                    }
                                }
                            }
                    ) {
                        if (isAddTile) {
                            renderLoadingPanel(highlighted)
                        } else {
                            renderItemCard(profilesState.value[index], highlighted)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(48.dp))
            // Bottom button: its focus state drives loaded, and each click toggles manage mode.
            Box(
                modifier = Modifier
                    .onFocusChanged { loaded.value = it.isFocused }
                    .clickable { loading.value = !loading.value }
            ) {
                renderIconMessage(isStateTrue(loaded))
            }
        }
    }

    val selection = playable.value
    if (selection != null) {
        val profile = selection.first
        val type = selection.second
        // PARENTS gets a fixed title and a subtitle. Any other role gets a title formatted with
        // the profile's name and no subtitle.
        val dialogTitle = if (type == ProfileType.PARENTS) {
            stringResource(2131690519)
        } else {
            stringResource(2131690525, profile.name)
        }
        val dialogSubtitle = if (type == ProfileType.PARENTS) stringResource(2131690518) else null
        VerificationDialog(
            title = dialogTitle,
            subtitle = dialogSubtitle,
            error = errorText.value,
            onSubmit = { input ->
                scope.launch {
                    // verify suspends inside the screen's coroutine scope, so the check is
                    // cancelled if the screen leaves composition before it returns.
                    if (holder.verify(profile, type, input)) {
                        // A successful check closes the dialog and goes on with the pick; in the
                        // manage mode the parents' PIN leads on to the profiles without switching.
                        playable.value = null
                        errorText.value = null
                        // loading is read when verification succeeds, not when the dialog opened.
                        // In manage mode only onSelect runs.
                        if (!isStateTrue(loading)) holder.select(profile)
                        onSelect()
                    } else {
                        // A failed check leaves playable set, so the dialog stays open and shows
                        // the error text.
                        errorText.value = title
                    }
                }
            },
            onDismiss = {
                playable.value = null
                focusRequester.requestFocus()
            }
        )
    }

    // Gives the first tile input focus after the first composition. Its focus callback then sets
    // focusedIndex to 0.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Returns the state's current value. Called during composition, that read subscribes the caller to
 * later changes, which is how card and button highlights follow loaded.
 */
fun isStateTrue(isBuffering: MutableState<Boolean>): Boolean {
    return isBuffering.value
}

/** Combines two header sets; end-to-end headers present in [b] replace those of [a]. */
fun mergeHeaders(a: okhttp3.Headers, b: okhttp3.Headers): okhttp3.Headers {
    // Headers kept from a come first in their original order, followed by those taken from b.
    val builder = okhttp3.Headers.Builder()
    for (i in 0 until a.size) {
        val name  = a.name(i)
        val value = a.value(i)
        // Drop "Warning" headers whose value starts with "1"
        if ("Warning".equals(name, ignoreCase = true) && value.startsWith("1")) continue
        // Entity headers are always kept from a
        val isContentHeader = "Content-Length".equals(name, ignoreCase = true) ||
            "Content-Encoding".equals(name, ignoreCase = true) ||
            "Content-Type".equals(name, ignoreCase = true)
        // If b carries a name at all, every value of that name is dropped from a, and the loop
        // over b adds all of b's values. For example, a with Cache-Control: max-age=60 and b with
        // Cache-Control: no-cache yields only no-cache. Hop-by-hop headers of a are never skipped
        // here, as isEndToEndHeader is false for them.
        if (!isContentHeader && isEndToEndHeader(name) && b[name] != null) continue  // b overrides
        // addUnsafeNonAscii accepts values with non-ASCII characters, which Headers.Builder.add
        // would reject.
        builder.addUnsafeNonAscii(name, value)
    }
    for (i in 0 until b.size) {
        val name = b.name(i)
        // Content headers of b are skipped, so a's Content-Type, Content-Length and
        // Content-Encoding survive even when b differs. For example, a with Content-Type:
        // text/html and b with text/plain keeps text/html.
        if ("Content-Length".equals(name, ignoreCase = true) ||
            "Content-Encoding".equals(name, ignoreCase = true) ||
            "Content-Type".equals(name, ignoreCase = true)) continue
        // Hop-by-hop headers of b are dropped. The Warning filter above applies only to a, so b's
        // Warning headers are all added.
        if (isEndToEndHeader(name)) builder.addUnsafeNonAscii(name, b.value(i))
    }
    return builder.build()
}

/** Returns true iff the header is an end-to-end (not hop-by-hop) header. */
fun isEndToEndHeader(name: String): Boolean =
    !("Connection".equals(name, ignoreCase = true)
            || "Keep-Alive".equals(name, ignoreCase = true)
            || "Proxy-Authenticate".equals(name, ignoreCase = true)
            || "Proxy-Authorization".equals(name, ignoreCase = true)
            || "TE".equals(name, ignoreCase = true)
            || "Trailers".equals(name, ignoreCase = true)
            || "Transfer-Encoding".equals(name, ignoreCase = true)
            || "Upgrade".equals(name, ignoreCase = true))
