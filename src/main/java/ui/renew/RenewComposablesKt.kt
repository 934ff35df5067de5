/*
 * Builds the Compose UI for a subscription renewal prompt on a focus-driven screen. renewScreen
 * reads up to three option labels from RenewConfig and draws renewPanel on top. Below it, when any
 * option is non-null, it draws a row of statusText chips with the one at selectedIndex filled in.
 * renewPanel picks its accent, icon and strings from the item's isExpired flag and daysLeft, and
 * uses expiryText and formatDate to turn the second-based expiresAt into local dates. Its first
 * renewChoice carries the FocusRequester that renewScreen's LaunchedEffect focuses once the screen
 * is composed.
 */
package ui.renew

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.text.format.DateFormat
import com.telvivik.player.data.config.RenewConfig
import com.telvivik.player.data.renew.ExpiringRenewItem
import app.ui.theme.Accent
import app.ui.theme.BodyFontFamily
import app.ui.theme.OnAccent
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.theme.TitleFontFamily
import app.ui.badge.QrCode
import frame.ScreenFrame
import app.ui.focus.tvClickable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val RENEW_DEFAULT_INDEX = 0

// Accent used for everything on the panel once the subscription has expired.
val expiredColor = Color(0xFFFF4D4D)

/**
 * Fill for unfocused choices and disabled chips; it is paired with faintBorderColor so both kinds
 * of pill look the same when inactive.
 */
val faintColor = Color(0x0FFFFFFF)

val faintBorderColor = Color(0x1FFFFFFF)

/**
 * A focusable pill whose fill, border and text colors follow its own focus, not the selected flag;
 * selected only adds a leading ConfirmIcon.
 */
@Composable
fun renewChoice(
    label: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // Each call site remembers its own flag, which onFocusChanged keeps current, so one choice's
    // focus never recolors another.
    val focused = remember { mutableStateOf(false) }
    // The caller's modifier comes first in the chain, so a focusRequester passed in is attached
    // ahead of these steps; clip precedes background so the fill is rounded.
    Row(
        modifier = modifier
            .height(60.dp)
            .onFocusChanged { focused.value = it.isFocused }
            .clip(RoundedCornerShape(14.dp))
            .background(if (focused.value) Accent else faintColor)
            .border(1.dp, if (focused.value) Accent else faintBorderColor, RoundedCornerShape(14.dp))
            .tvClickable(onClick, false)
            .padding(horizontal = 28.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (selected) {
            // On focus the tint flips to OnAccent, because an Accent icon would vanish on the
            // Accent fill.
            Icon(imageVector = app.ui.icons.ConfirmIcon, contentDescription = null, modifier = Modifier.size(22.dp), tint = if (focused.value) OnAccent else Accent)
        }
        // maxLines = 1 keeps the label inside the fixed 60dp height.
        Text(
            text = label,
            color = if (focused.value) OnAccent else TextPrimary,
            fontSize = 19.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = BodyFontFamily,
            maxLines = 1
        )
    }
}

/**
 * A non-focusable chip with the same shape as renewChoice; here the enabled flag, not focus,
 * decides the accent fill, and renewScreen uses it to mark the option at selectedIndex.
 */
@Composable
fun statusText(text: String, enabled: Boolean) {
    Box(
        modifier = Modifier
            .height(60.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(if (enabled) Accent else faintColor)
            .border(1.dp, if (enabled) Accent else faintBorderColor, RoundedCornerShape(14.dp))
            .padding(horizontal = 30.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (enabled) OnAccent else TextPrimary,
            fontSize = 19.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = BodyFontFamily
        )
    }
}

/**
 * Declared on RowScope so it can use weight(1f); cards placed in one Row split its width equally,
 * so three cards each take a third.
 */
@Composable
fun RowScope.planCard(qrContent: String, icon: ImageVector, title: String, description: String, footer: String) {
    Column(
        modifier = Modifier
            .weight(1f)
            .clip(RoundedCornerShape(22.dp))
            .background(Color(0x0AFFFFFF))
            .border(1.dp, Color(0x1AFFFFFF), RoundedCornerShape(22.dp))
            .padding(start = 26.dp, top = 28.dp, end = 26.dp, bottom = 26.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        QrCode(qrContent, Modifier.size(250.dp), 8.dp)
        Row(
            modifier = Modifier.padding(top = 22.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = Accent)
            Text(
                text = title,
                color = Color.White,
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = TitleFontFamily,
                maxLines = 1
            )
        }
        // Unlike the title and footer, the description has no line limit, so long text wraps and
        // stays centered.
        Text(
            text = description,
            modifier = Modifier.padding(top = 8.dp),
            color = TextSecondary,
            fontSize = 16.sp,
            fontFamily = BodyFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 23.sp
        )
        Text(
            text = footer,
            modifier = Modifier.padding(top = 12.dp),
            color = Accent,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = BodyFontFamily,
            maxLines = 1
        )
    }
}

/**
 * Each color comes from isExpired: an expired item uses expiredColor with a 0.1 fill alpha and a
 * 0.5 border alpha, and any other item uses Accent at 0.09 and 0.42.
 */
@Composable
fun renewPanel(
    item: ExpiringRenewItem,
    focusRequester: FocusRequester,
    onRenew: () -> Unit,
    onLater: () -> Unit,
    modifier: Modifier
) {
    val accent = if (item.isExpired) expiredColor else Accent
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(96.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(accent.copy(alpha = if (item.isExpired) 0.1f else 0.09f))
            .border(1.dp, accent.copy(alpha = if (item.isExpired) 0.5f else 0.42f), RoundedCornerShape(22.dp))
            .padding(start = 22.dp, end = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(22.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(accent.copy(alpha = 0.16f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = if (item.isExpired) app.ui.icons.errorOutlineIcon() else app.ui.icons.AppIcons.Calendar,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = accent
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title is checked in a fixed order: expired first, then daysLeft <= 0, then
                // the rest, so an expired item with zero days left still gets the expired title.
                Text(
                    text = stringResource(if (item.isExpired) 2131690551 else if (item.daysLeft <= 0) 2131690552 else 2131690550),
                    color = TextPrimary,
                    fontSize = 23.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily,
                    maxLines = 1
                )
                Box(
                    modifier = Modifier
                        .height(30.dp)
                        .clip(RoundedCornerShape(9.dp))
                        .background(accent)
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge sits on the full accent color; its text is white on expiredColor
                    // and OnAccent otherwise.
                    Text(
                        text = expiryText(item),
                        color = if (item.isExpired) Color.White else OnAccent,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = BodyFontFamily,
                        maxLines = 1
                    )
                }
            }
            // An expired item gets a fixed subtitle; any other item has its expiry date, formatted
            // without the year, inserted into the format string.
            val subtitle = if (item.isExpired) {
                stringResource(2131690549)
            } else {
                stringResource(2131690548, formatDate(item.expiresAt, false))
            }
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 5.dp),
                color = TextSecondary,
                fontSize = 16.sp,
                fontFamily = BodyFontFamily,
                maxLines = 1
            )
        }
        // The renew choice always shows the icon and always holds the FocusRequester, so it is the
        // choice that receives the initial focus.
        renewChoice(
            label = stringResource(2131690547),
            modifier = Modifier.focusRequester(focusRequester),
            selected = true,
            onClick = onRenew
        )
        // Only the label depends on isExpired; both variants call onLater.
        renewChoice(
            label = stringResource(if (item.isExpired) 2131690554 else 2131690560),
            onClick = onLater
        )
    }
}

@Composable
fun renewScreen(item: ExpiringRenewItem, config: RenewConfig, onRenew: () -> Unit, onLater: () -> Unit) {
    // Starts at 0, so the first option that is present is highlighted.
    val selectedIndex = remember { mutableStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    // The fallback is resolved here because stringResource needs composition; it is handed to
    // secondaryOption.
    val fallbackLabel = stringResource(2131690578)
    val primary = config.primaryOption()
    val secondary = config.secondaryOption(fallbackLabel)
    val tertiary = config.tertiaryOption()
    // The count only decides whether the chip row is drawn at all.
    val optionCount = arrayOf(primary, secondary, tertiary).filterNotNull().size
    ScreenFrame(null) {
        Column {
            renewPanel(item, focusRequester, onRenew, onLater, Modifier)
            if (optionCount > 0) {
                Row {
                    // listOfNotNull drops missing options before indexing, so indices count only
                    // present options; if primary is null, secondary gets index 0 and is
                    // highlighted.
                    listOfNotNull(primary, secondary, tertiary).forEachIndexed { index, option ->
                        statusText(option, index == selectedIndex.value)
                    }
                }
            }
        }
    }
    // Keyed on Unit, so it runs once on entering composition, after the focusRequester modifier is
    // attached; requestFocus on an unattached requester throws IllegalStateException. A new item
    // does not re-trigger it.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * A numbered step: the number is printed as given inside a 28dp tinted circle, followed by the
 * text.
 */
@Composable
fun stepItem(number: Int, text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(Accent.copy(alpha = 0.16f)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = number.toString(),
                color = Accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = BodyFontFamily
            )
        }
        Text(
            text = text,
            color = TextSecondary,
            fontSize = 16.sp,
            fontFamily = BodyFontFamily
        )
    }
}

/**
 * Follows the same order as the panel title, so the badge and the title always agree on which case
 * applies.
 */
@Composable
fun expiryText(item: ExpiringRenewItem): String =
    if (item.isExpired) {
        val locale = Locale.getDefault()
        // The "dMMM" skeleton lets the locale choose the order of day and abbreviated month;
        // expiresAt is in seconds, so it is multiplied by 1000 for Date's milliseconds.
        val date = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "dMMM"), locale)
            .format(Date(item.expiresAt * 1000))
        stringResource(2131690558, date)
    } else if (item.daysLeft <= 0) {
        stringResource(2131690559)
    } else {
        // daysLeft both selects the plural form and fills the format argument; in English, 3 picks
        // the plural form with 3 inserted.
        pluralStringResource(2131623963, item.daysLeft, item.daysLeft)
    }

/**
 * Not composable, so it can be called anywhere; includeYear only switches the skeleton, and both
 * skeletons spell out the weekday and the full month name.
 */
fun formatDate(timestampSeconds: Long, includeYear: Boolean): String {
    val locale = Locale.getDefault()
    val bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, if (includeYear) "EEEEdMMMMyyyy" else "EEEEdMMMM")
    // SimpleDateFormat uses the device's default time zone, so the same timestamp can show a
    // different day on devices in other zones.
    return SimpleDateFormat(bestDateTimePattern, locale).format(Date(timestampSeconds * 1000))
}
