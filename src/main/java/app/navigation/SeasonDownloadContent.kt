/*
 * Draws a button row for the chosen season and offers it in the raw (scope, composer, changed)
 * call form. invoke calls content through the plain Function3 obtained from plain, passing the
 * caller's composer and change flags in that order. The season is looked up again on each
 * composition, so the row follows changes to selected.
 */
package app.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.model.ChannelGroup
import app.series.SeriesViewModel
import app.settings.DialogButton
import app.ui.plain
import com.telvivik.player.R

/**
 * The "download-season" row after the season tabs of a series: one button that asks [viewModel]
 * to download every episode of the season whose number [selected] holds. Nothing is shown while
 * no season in [seasons] has that number. [kind] only tells the call sites apart. It is the plain
 * (scope, composer, changed) function composableLambdaInstance wraps.
 */
class SeasonDownloadContent(
    val seasons: List<*>,
    val viewModel: SeriesViewModel,
    val context: Context,
    val selected: MutableState<*>,
    val kind: Int,
) : Function3<Any?, Composer, Int, Any?> {
    /**
     * The argument order must match the compiled lambda's parameters, or the composer and flags
     * would land in the wrong slots.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? =
        plain<Function3<Any?, Composer, Int, Any?>>(content)(scope, composer, changed)

    /**
     * selected must hold a Number, and every item of seasons must be a ChannelGroup; either cast
     * throws otherwise. With duplicate season numbers the first match wins.
     */
    private val content: @Composable LazyItemScope.() -> Unit = {
        val number = (selected.value as Number).toInt()
        val season = seasons.firstOrNull { (it as ChannelGroup).seasonNum == number } as ChannelGroup?
        if (season != null) {
            // With selected holding 2, the season string is formatted with 2 and then placed into
            // the download string as its argument.
            val label = stringResource(R.string.download, stringResource(R.string.season, number))
            DialogButton(label, false, Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // Each episode is queued on its own; an episode already queued comes back as a
                // duplicate and is left as it is.
                season.episodes.forEach { episode -> viewModel.requestDownload(episode, false) {} }
                // The toast shows right after queuing, whatever the requests return.
                Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
