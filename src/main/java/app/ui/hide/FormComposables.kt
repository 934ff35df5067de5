/*
 * Builds Jetpack Compose pieces for a D-pad driven screen: a modal card of selectable options, a
 * full-screen text-entry dialog with an on-screen keyboard and voice input, and the smaller rows,
 * headers and captions they use. OptionsCard keeps its own selected index and turns key events
 * into selection moves and a choice made on key release, drawing each entry through OptionItem.
 * TextInputDialog holds the typed string in one state object. Keyboard callbacks and voice results
 * both write it through a single setter, and its action column is built from IconToggleRow. Both
 * dialogs request focus once after first composition, and the shared translucent colors give rows
 * and cards a common look.
 */
package app.ui.hide

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.icons.CloseIcon
import app.ui.icons.ConfirmIcon
import app.ui.icons.HintIcon
import app.ui.icons.SecondaryActionIcon
import app.ui.icons.SectionIcon
import app.ui.input.OnScreenKeyboard
import app.ui.focus.tvClickable as dpadClickable
import app.ui.input.rememberInputState
import app.ui.theme.accentColor as AccentColor
import app.ui.theme.BodyFontFamily
import app.ui.theme.DangerColor
import app.ui.theme.DialogSurfaceColor
import app.ui.theme.DisplayFontFamily
import app.ui.theme.OnAccentColor
import app.ui.theme.PrimaryTextColor
import app.ui.theme.SecondaryTextColor
import app.ui.theme.SubtitleTextColor
import app.ui.voice.VoiceInputIndicator
import app.ui.voice.rememberVoiceInput
import java.text.NumberFormat

const val NONE = 0
/**
 * Translucent white overlays in ARGB form. surfaceColor and borderColor are the resting fill and
 * outline of IconToggleRow and OptionItem, cardBorderColor outlines both dialog cards, and
 * contentColor is the resting text and icon color.
 */
val cardBorderColor = Color(0x1FFFFFFF)
val surfaceColor = Color(0x0DFFFFFF)
val borderColor = Color(0x14FFFFFF)
val contentColor = Color(0xFFE7E9ED)

@Composable
fun IconToggleRow(
    icon: ImageVector,
    label: String,
    checked: Boolean = false,
    onToggle: () -> Unit
) {
    // Focus always outranks checked in every color choice. A focused row is accent-filled with
    // on-accent content whatever checked is, and checked only changes the border and icon tint
    // while the row is unfocused.
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(16.dp)
    // clip comes before background and border, so the fill is cut to the rounded shape instead of
    // drawing square corners behind the outline.
    Row(
        Modifier
            .fillMaxWidth()
            .height(64.dp)
            .clip(shape)
            .onFocusChanged { focused = it.isFocused }
            .background(if (focused) AccentColor else surfaceColor)
            .border(
                1.dp,
                if (focused) AccentColor else if (checked) Color(0x8022A3E8) else borderColor,
                shape
            )
            .dpadClickable(onToggle)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (focused) OnAccentColor else if (checked) AccentColor else contentColor
        )
        Text(
            label,
            color = if (focused) OnAccentColor else contentColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = BodyFontFamily,
            maxLines = 1
        )
    }
}

@Composable
fun OptionsCard(
    title: String,
    subtitle: String?,
    options: List<ManageOption>,
    header: String? = null,
    footer: String? = null,
    onSelect: () -> Unit,
    dismissible: Boolean = true
) {
    // dismissible is only read by the launch effect at the end, where it decides whether the card
    // grabs focus on first composition.
    val state = rememberUpdatedState(dismissible)
    // The index starts at 0 and is not keyed to options, so it survives recomposition with a new
    // list. getOrNull in the release branch keeps an index past the end from throwing.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Set on press and required on release, so a release whose press this card never received does
    // nothing.
    val keyHeld = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0xBD05060A))
            .focusRequester(focusRequester)
            .focusable()
            .onKeyEvent { event ->
                // D-pad up/down moves the selection; the center key acts on release.
                when {
                    // Up stops at 0. Every handled branch returns true to consume the event, while
                    // unmatched keys return false so they can propagate.
                    event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp -> {
                        if (selectedIndex.intValue > 0) selectedIndex.intValue--
                        true
                    }
                    // With three options (lastIndex 2) the index goes 0 → 1 → 2, and a third Down
                    // leaves it at 2 because 2 < 2 is false. With an empty list lastIndex is -1,
                    // so Down never moves it.
                    event.type == KeyEventType.KeyDown && event.key == Key.DirectionDown -> {
                        if (selectedIndex.intValue < options.lastIndex) selectedIndex.intValue++
                        true
                    }
                    // The press only arms keyHeld. Nothing is chosen until the matching key comes
                    // back up.
                    event.type == KeyEventType.KeyDown &&
                        (event.key == Key.Enter || event.key == Key.DirectionCenter) -> {
                        keyHeld.value = true
                        true
                    }
                    event.type == KeyEventType.KeyUp && keyHeld.value &&
                        (event.key == Key.Enter || event.key == Key.DirectionCenter) -> {
                        // Clearing the flag first means a repeated release without a new press is
                        // ignored.
                        keyHeld.value = false
                        // The option's own handler runs first, then onSelect runs on every armed
                        // release. With an empty list getOrNull(0) is null, so only onSelect
                        // fires.
                        options.getOrNull(selectedIndex.intValue)?.onClick?.invoke()
                        onSelect()
                        true
                    }
                    else -> false
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier
                .width(640.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(DialogSurfaceColor)
                .border(1.dp, cardBorderColor, RoundedCornerShape(26.dp))
                .padding(start = 30.dp, top = 30.dp, end = 30.dp, bottom = 24.dp)
        ) {
            Text(
                title,
                color = PrimaryTextColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DisplayFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The footer is drawn as a SmallCaption inside the subtitle row, so it only appears
            // when subtitle is non-null.
            if (subtitle != null) {
                Row(
                    Modifier.padding(top = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    footer?.let { SmallCaption(it) }
                    Text(
                        subtitle,
                        color = SubtitleTextColor,
                        fontSize = 15.sp,
                        fontFamily = BodyFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Spacer(Modifier.height(22.dp))
            // OptionItem is not focusable itself. Highlighting comes only from comparing against
            // selectedIndex, which the key handler above moves, and spacers go only between items,
            // not after the last.
            options.forEachIndexed { idx, option ->
                OptionItem(option, selected = idx == selectedIndex.intValue)
                if (idx < options.lastIndex) Spacer(Modifier.height(8.dp))
            }
            // An optional icon-and-text row under the options, shown only when header is non-null.
            if (header != null) {
                Row(
                    Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Icon(
                        imageVector = app.ui.icons.moveIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp).padding(top = 2.dp),
                        tint = SecondaryTextColor
                    )
                    Text(
                        header,
                        color = SecondaryTextColor,
                        fontSize = 14.sp,
                        fontFamily = BodyFontFamily,
                        lineHeight = 21.sp
                    )
                }
            }
            // A fixed resource string always closes the card, below the optional header row.
            Text(
                stringResource(2131690024),
                Modifier.padding(top = 14.dp),
                color = SecondaryTextColor,
                fontSize = 13.sp,
                fontFamily = BodyFontFamily
            )
        }
    }
    // Keyed on Unit, so this runs once after first composition. When dismissible is false nothing
    // asks for focus here, and the Box's key handler only sees events once it gains focus some
    // other way.
    LaunchedEffect(Unit) {
        if (state.value) focusRequester.requestFocus()
    }
}

@Composable
fun SectionHeader(title: String, caption: String, modifier: Modifier) {
    val shape = RoundedCornerShape(16.dp)
    // The caller's modifier is applied first, so its size or padding sits outside the clip and the
    // tinted background.
    Row(
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Color(0x1A22A3E8))
            .border(1.dp, Color(0x5922A3E8), shape)
            .padding(horizontal = 22.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = SectionIcon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AccentColor
        )
        // The title takes all width left after the icon and caption, and ellipsizes when it
        // doesn't fit.
        Text(
            title,
            Modifier.weight(1f),
            color = Color(0xFFF2E3C4),
            fontSize = 17.sp,
            fontFamily = BodyFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The caption keeps at least 120 dp, so a long title cannot squeeze it away.
        Text(
            caption,
            Modifier.widthIn(min = 120.dp),
            color = AccentColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = BodyFontFamily,
            maxLines = 1
        )
    }
}

@Composable
fun OptionItem(option: ManageOption, selected: Boolean) {
    val shape = RoundedCornerShape(16.dp)
    // danger only changes the look of a selected option. Unselected danger options share
    // surfaceColor with the rest.
    val bg = when {
        selected && option.danger -> DangerColor
        selected -> AccentColor
        else -> surfaceColor
    }
    val txt = if (selected) OnAccentColor else contentColor
    // When selected the border uses the same color as the fill, so the outline merges into it, and
    // only unselected rows show borderColor.
    Row(
        Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(shape)
            .background(bg)
            .border(1.dp, if (!selected) borderColor else bg, shape)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = option.icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = txt
        )
        Text(
            option.label,
            Modifier.weight(1f),
            color = txt,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = BodyFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The optional hint sits at the right end after the weighted label, with a different color
        // when selected.
        option.hint?.let {
            Text(
                it,
                color = if (selected) Color(0xFF5A3F08) else SecondaryTextColor,
                fontSize = 14.sp,
                fontFamily = BodyFontFamily,
                maxLines = 1
            )
        }
    }
}

@Composable
fun TextInputDialog(
    title: String,
    hint: String,
    initialValue: String?,
    onConfirm: (String) -> Unit,
    onSecondaryAction: () -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean = true
) {
    // Remembered without a key, so initialValue only seeds the first value and later changes to it
    // are ignored. null becomes empty, which shows the placeholder below.
    val text = remember { mutableStateOf(initialValue ?: "") }
    val inputState = rememberInputState()
    val focusRequester = remember { FocusRequester() }
    // A single remembered setter, so every edit replaces the whole string. For example, "ab" plus
    // an appended "c" becomes "abc", and backspace on "" stays "" because dropLast(1) of an empty
    // string is empty.
    val onTextChange: (String) -> Unit = remember { { text.value = it } }
    // A voice result replaces the entire text rather than appending. The keyboard state supplies
    // the language tag.
    val voiceInput = rememberVoiceInput(inputState.value.languageTag, title) { onTextChange(it) }
    BackHandler { onDismiss() }
    // The same requester is handed to OnScreenKeyboard, so the keyboard takes initial focus once
    // on first composition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // onKeyEvent on this outer Box only sees key events that focused children leave unconsumed,
    // and passes them to the voice input.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0xBD05060A))
            .onKeyEvent { voiceInput.handleKeyEvent(it) }
            .focusProperties { canFocus = enabled }
            .focusGroup(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            Modifier
                .width(1200.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(DialogSurfaceColor)
                .border(1.dp, cardBorderColor, RoundedCornerShape(28.dp))
                .padding(start = 36.dp, top = 34.dp, end = 36.dp, bottom = 30.dp),
            horizontalArrangement = Arrangement.spacedBy(28.dp)
        ) {
            Column(Modifier.weight(1f)) {
                Text(
                    title,
                    color = PrimaryTextColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DisplayFontFamily
                )
                Row(
                    Modifier
                        .padding(top = 18.dp)
                        .fillMaxWidth()
                        .height(72.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(Color(0x0F22A3E8))
                        .border(2.dp, AccentColor, RoundedCornerShape(18.dp))
                        .padding(horizontal = 22.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty string shows a placeholder resource instead of the typed text, and
                    // the cursor bar follows either one.
                    if (text.value.isEmpty()) {
                        Text(
                            stringResource(2131690154),
                            color = SecondaryTextColor,
                            fontSize = 24.sp,
                            fontFamily = BodyFontFamily
                        )
                    } else {
                        // weight(1f, fill = false) lets long text shrink and ellipsize while short
                        // text keeps its natural width, so the cursor bar sits right after the
                        // last character.
                        Text(
                            text.value,
                            Modifier.weight(1f, fill = false),
                            color = PrimaryTextColor,
                            fontSize = 26.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BodyFontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Text cursor
                    Box(
                        Modifier
                            .padding(start = 2.dp)
                            .width(3.dp)
                            .height(34.dp)
                            .background(AccentColor)
                    )
                }
                Row(
                    Modifier.padding(top = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = HintIcon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = SecondaryTextColor
                    )
                    // hint is passed as the format argument of the resource string.
                    Text(
                        stringResource(2131690155, hint),
                        color = SecondaryTextColor,
                        fontSize = 15.sp,
                        fontFamily = BodyFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Row(
                    Modifier.padding(top = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The positional callbacks are: replace keyboard state, append a character,
                    // delete the last character, append a space, and clear all. Each one builds a
                    // new string from the current text.value.
                    OnScreenKeyboard(
                        inputState.value,
                        { inputState.value = it },
                        { onTextChange(text.value + it) },
                        { onTextChange(text.value.dropLast(1)) },
                        { onTextChange(text.value + " ") },
                        { onTextChange("") },
                        focusRequester,
                        Modifier.weight(1f)
                    )
                    VoiceInputIndicator(voiceInput)
                }
            }
            Column(
                Modifier
                    .width(300.dp)
                    .padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // checked = true gives the confirm row an accent border and icon tint while
                // unfocused. The text is read when the row is activated, so it sends the latest
                // value.
                IconToggleRow(ConfirmIcon, stringResource(2131690156), checked = true) {
                    onConfirm(text.value)
                }
                // Both remaining rows keep checked at its default false and only forward to their
                // callbacks.
                IconToggleRow(SecondaryActionIcon, stringResource(2131690123)) { onSecondaryAction() }
                IconToggleRow(CloseIcon, stringResource(2131690151)) { onDismiss() }
                Spacer(Modifier.height(12.dp))
                Text(
                    stringResource(2131690157),
                    color = SecondaryTextColor,
                    fontSize = 14.sp,
                    fontFamily = BodyFontFamily,
                    lineHeight = 21.sp
                )
            }
        }
    }
}

@Composable
fun SmallCaption(text: String) {
    // A small rounded pill with fixed 22 dp height, used by OptionsCard to show its footer beside
    // the subtitle.
    Box(
        Modifier
            .height(22.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color(0x14FFFFFF))
            .padding(horizontal = 7.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text,
            color = Color(0xFFC9CDD6),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = BodyFontFamily,
            letterSpacing = 0.6.sp,
            maxLines = 1
        )
    }
}

/** Formats a number with its English ordinal suffix, e.g. 1st, 12th, 23rd. */
fun formatOrdinal(value: Int): String =
    NumberFormat.getIntegerInstance().format(value) +
            if (value % 100 in 11..13) "th"
            else when (value % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }
