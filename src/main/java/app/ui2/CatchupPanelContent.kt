package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text as TvText
import app.data.model.Channel
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import java.util.Locale

/** Channel name as a plain text line. */
internal fun channelNameText(item: Channel): @Composable () -> Unit = {
    Text(item.name)
}

/** First two words of the channel name in upper case, cut to ten characters. */
internal fun channelBadgeText(item: Channel): @Composable () -> Unit = {
    val label = item.name.split(" ")
        .filter { !it.isBlank() }
        .take(2)
        .joinToString(" ")
        .uppercase(Locale.US)
        .take(10)
    TvText(
        label,
        color = AppColors.BadgeText,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.Display,
        maxLines = 2,
    )
}
