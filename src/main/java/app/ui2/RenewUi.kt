package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose3.AppComposables
import app.ui.theme.AppStyles
import app.ui.theme.ColorProvider
import ui.renew.formatDate
import ui.renew.renewScreen
import com.telvivik.player.R
import com.telvivik.player.data.config.RenewConfig
import com.telvivik.player.data.renew.ExpiringRenewItem
import app.ui.icons.errorOutlineIcon

/** Composables for the subscription renewal card and dialog. */
object RenewUi {
    /**
     * Fixed red used for expired items; other items take the theme primary colour.
     */
    val accentColor = Color(0xFFFF4D4D)

    /**
     * Renders the card with status icon, status text and date.
     * @param item Summary shown by this component.
     * @param onClick Callback invoked when the card is tapped.
     * @param modifier Modifier applied to the root layout.
     */
    @Composable
    fun RenewCard(
        item: ExpiringRenewItem,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        // One colour drives the tint, the 0.1 alpha background, the 0.42 alpha border and the 0.18
        // alpha icon box, so the whole card switches together.
        val color = if (item.isExpired) accentColor else ColorProvider.primaryColor()
        Row(
            modifier =
                modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(color.copy(alpha = 0.1f))
                    .border(BorderStroke(1.dp, color.copy(alpha = 0.42f)), RoundedCornerShape(16.dp))
                    .clickable(onClick = onClick)
                    .padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Status icon
            Box(
                modifier =
                    Modifier.size(40.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(color.copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector =
                        if (item.isExpired) {
                            errorOutlineIcon()
                        } else {
                            app.ui.icons.AppIcons.Calendar
                        },
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = color,
                )
            }

            // Weight 1 lets the text column take the width left after the 40 dp icon and 12 dp
            // spacing.
            Column(Modifier.weight(1f)) {
                // Status text
                Text(
                    text =
                        if (item.isExpired) {
                            // Expired items take precedence over the day count, whatever its
                            // value.
                            stringResource(R.string.renew_status_ended)
                        } else if (item.daysLeft > 0) {
                            // Days is passed twice: once to choose the plural form and once as the
                            // format argument, so 3 gives the "3 days" form.
                            pluralStringResource(R.plurals.renew_status_expires_title, item.daysLeft, item.daysLeft)
                        } else {
                            // Zero or negative days on an item that is not expired is shown as
                            // expiring today.
                            stringResource(R.string.renew_status_expires_today)
                        },
                    style = AppStyles.titleMedium,
                )

                // Date text
                Text(
                    text =
                        stringResource(
                            if (item.isExpired) R.string.renew_date_ended else R.string.renew_date_expires,
                            formatDate(item.expiresAt, false),
                        ),
                    modifier = Modifier.padding(top = 3.dp),
                    style = AppStyles.bodySmall.copy(color = AppStyles.secondaryText),
                )
            }
        }
    }

    /**
     * Shows the renewal dialog.
     * @param item Summary shown by this component.
     * @param config Configuration values used to render or send settings.
     * @param onSuccess Callback invoked when the operation succeeds.
     * @param onDismiss Callback invoked when the dialog is dismissed.
     */
    @Composable
    fun RenewDialog(
        item: ExpiringRenewItem,
        config: RenewConfig,
        onSuccess: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Read here while composing, because LocalContext cannot be read inside the non-composable
        // callbacks used later.
        val context = LocalContext.current
        val title = stringResource(R.string.renew_dialog_title)

        androidx.compose.ui.window.Dialog(onDismiss) {
            renewScreen(
                item = item,
                config = config,
                onRenew = onSuccess,
                onLater = onDismiss,
            )
        }
    }

    /**
     * Opens the given URL in an external app, ignoring any failure.
     * @param url Address to open.
     */
    fun openUrl(context: android.content.Context, url: String) {
        // Failures such as no app able to handle the address are swallowed, so a tap does nothing
        // instead of crashing. NEW_TASK allows starting from a non-Activity context.
        runCatching {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}
