/*
 * Turns a channel and its optional movie metadata into the arguments for CatchupBanner: title,
 * image, an uppercased catch-up tag, a subtitle of metadata facts and a favorite toggle label. The
 * click and select callbacks are rebuilt through remember only when their inputs change.
 */
package app.ui2

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.telvivik.player.R
import components.CatchupBanner
import app.data.model.Channel
import app.data.model.MovieMetadata
import java.util.Locale

class CatchupTile(
    val channel: Channel,
    val progress: MovieMetadata?,
    val favorite: Boolean,
    val onClick: (Channel) -> Unit,
    val label: String,
    val onSelect: (Channel) -> Unit,
) {

    @Composable
    fun compose(scope: y.c_2) {
        val title = this.channel.name
        // Backdrop from metadata when present, otherwise the channel logo.
        val imageUrl = this.progress?.backdropUrl ?: this.channel.logoUrl
        val tag = stringResource(R.string.mode_catchup).uppercase(Locale.ROOT)
        // With year 2020, rating text "7.5", runtime 0 and genres [Drama], sub becomes "2020 · ★
        // 7.5 · Drama"; without metadata it is null.
        val progress = this.progress
        // Year, rating, runtime and first genre, skipping whatever is missing
        val sub = if (progress != null) listOfNotNull(
            progress.year?.toString(),
            progress.formatRating()?.let { "★ $it" },
            progress.runtime?.takeIf { it.toLong() > 0L }?.let { b_2.H0(it.toLong()) },
            progress.genres.firstOrNull(),
        ).joinToString(" · ") else null
        // The label offers removal when the channel is already a favorite and marking otherwise.
        val footer = stringResource(if (this.favorite) R.string.action_remove_favorite else R.string.action_mark_favorite)

        val outOnClick = remember(favorite, onClick, channel, label, onSelect) {
            ActionLambda(favorite, onClick, channel, label, onSelect)
        }

        val outOnSelect = remember(onSelect, channel) {
            InvokeActionRunnable(onSelect, channel, 1)
        }

        CatchupBanner(
            title, imageUrl, tag, sub, footer,
            outOnClick, outOnSelect,
        )
    }
}
