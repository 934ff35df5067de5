/*
 * Compose pieces that turn download state into badges, status strings and focusable controls, plus
 * helpers for resource labels and toasts. A Download is only read: its status picks one of three
 * badge layouts or one of six strings, and its progress fraction becomes a whole-number
 * percentage. The focus-aware composables keep their own remembered state, either a focus flag
 * that swaps colours or a FocusRequester that pulls focus into a dialog, so calls share nothing.
 * The Resources and Context helpers are not composable and can run outside composition.
 */
package app.download.ui

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.data.label.LabelOption
import app.data.model.Download
import app.data.model.DownloadStatus
import app.ui.icons.CompletedIcon
import app.ui.theme.AppFontFamily
import app.ui.theme.HighlightColor
import app.ui.theme.MutedTextColor
import app.ui.theme.OnHighlightColor
import app.ui.theme.PrimaryTextColor
import app.ui.theme.SecondaryTextColor
import com.telvivik.player.R

val accentColor = Color(0xFF34D399)

/**
 * A clickable row that switches its fill, border, text and icon colours between the highlight
 * palette and fixed idle colours, depending on its own focus; the caller's modifier is applied
 * ahead of the fixed height, styling and click handling.
 */
@Composable
fun ToggleableTextRow(
    text: String,
    icon: ImageVector?,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Starts false and is updated only by onFocusChanged; each change recomposes the row with the
    // other colour set.
    var isFocused by remember { mutableStateOf(false) }
    val rowBackground = if (isFocused) HighlightColor else Color(0x14FFFFFF)
    val rowBorder = if (isFocused) HighlightColor else Color(0x24FFFFFF)
    val contentColor = if (isFocused) OnHighlightColor else PrimaryTextColor

    // onFocusChanged must precede clickable, whose focus target it observes; clip comes before
    // background and clickable so both the fill and the press indication stay inside the rounded
    // shape, and padding last only insets the content.
    Row(
        modifier = modifier
            .height(60.dp)
            .onFocusChanged { focusState -> isFocused = focusState.isFocused }
            .clip(RoundedCornerShape(14.dp))
            .background(rowBackground)
            .border(1.dp, rowBorder, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 26.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no icon, only the text is drawn and the spacing adds no gap.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (isFocused) OnHighlightColor else SecondaryTextColor,
            )
        }
        Text(
            text = text,
            fontSize = 18.sp,
            color = contentColor,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
        )
    }
}

/**
 * Full-width-unconstrained dialog holding two buttons with the same label: the first calls onClick
 * and receives initial focus, the second calls onLongClick, and any dismiss request goes to
 * onDismiss.
 */
@Composable
fun ActionRow(
    label: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Button(
                onClick = onClick,
                modifier = Modifier.focusRequester(focusRequester),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            ) {
                Text(text = label)
            }
            Button(
                onClick = onLongClick,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            ) {
                Text(text = label)
            }
        }
        // Move focus into the dialog once its content, holding the requester, is attached
        LaunchedEffect(Unit) {
            // Keyed on Unit, so focus is requested once each time the dialog enters composition,
            // not on every recomposition.
            focusRequester.requestFocus()
        }
    }
}

/**
 * Picks the badge by status: DOWNLOADING shows a ring and percentage, READY an icon with completed
 * text, and every other status a plain text box.
 */
@Composable
fun DownloadProgress(download: Download, modifier: Modifier) {
    when (download.status) {
        DownloadStatus.DOWNLOADING -> Row(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xA8000000))
                .border(1.dp, Color(0x9922A3E8), RoundedCornerShape(8.dp))
                .padding(start = 6.dp, top = 5.dp, end = 9.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 14dp circle drawn only by its 3dp border, so it is a static ring that does not
            // reflect progress.
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .clip(CircleShape)
                    .border(3.dp, HighlightColor, CircleShape),
            )
            // toInt truncates, so a progress of 0.456 gives 45.6 and shows as "45 %".
            Text(
                text = "${(download.progress * 100).toInt()} %",
                color = SecondaryTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
            )
        }

        // Unlike the other badges, this one has a solid fill and no border.
        DownloadStatus.READY -> Row(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xEB34D399))
                .padding(start = 6.dp, top = 5.dp, end = 9.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = CompletedIcon,
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = Color(0xFF052015),
            )
            Text(
                text = stringResource(R.string.download_status_completed),
                color = Color(0xFF052015),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
            )
        }

        else -> Box(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xA8000000))
                .border(1.dp, Color(0x33FFFFFF), RoundedCornerShape(8.dp))
                .padding(horizontal = 9.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center,
        ) {
            // QUEUED and PAUSED get their own text; any other status here gets the failed badge text.
            val label = if (download.status == DownloadStatus.QUEUED) {
                stringResource(R.string.download_badge_queued)
            } else if (download.status == DownloadStatus.PAUSED) {
                stringResource(R.string.download_status_paused)
            } else {
                stringResource(R.string.download_badge_failed)
            }
            Text(
                text = label,
                color = MutedTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
            )
        }
    }
}

/**
 * As an expression the when must be exhaustive, so these five statuses plus null cover every case;
 * a null download yields the download menu text. Reaching DOWNLOADING means download is non-null,
 * and progress 0.9 is passed to the format resource as 90.
 */
@Composable
fun statusText(download: Download?): String = when (download?.status) {
    DownloadStatus.DOWNLOADING -> stringResource(R.string.download_status_progress, (download.progress * 100).toInt())
    DownloadStatus.QUEUED -> stringResource(R.string.download_status_queued)
    DownloadStatus.PAUSED -> stringResource(R.string.download_status_paused)
    DownloadStatus.READY -> stringResource(R.string.download_status_completed)
    DownloadStatus.FAILED -> stringResource(R.string.download_status_failed)
    null -> stringResource(R.string.download_menu_download)
}

/**
 * Exhaustive over the four LabelOption values, so a new option will not compile until it is mapped
 * here.
 */
fun Resources.resolveLabel(label: LabelOption): String = when (label) {
    LabelOption.First -> getString(R.string.label_first)
    LabelOption.Second -> getString(R.string.label_second)
    LabelOption.Third -> getString(R.string.label_third)
    LabelOption.Fourth -> getString(R.string.label_fourth)
}

/**
 * Shows a short toast with the receiver as context; Toast.makeText needs a thread with a Looper,
 * normally the main thread.
 */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
