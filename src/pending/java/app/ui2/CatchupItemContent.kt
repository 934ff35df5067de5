/*
 * Shows one catch-up programme from the filtered list; a click starts catch-up playback in the
 * view model, then calls onPlay.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.data.model.Channel
import app.catchup.CatchupViewModel
import app.catchup.CatchupProgrammeItem
import com.telvivik.player.data.catchup.CatchupProgramme

@Composable
fun CatchupItemContent(
    itemIndex: Int,
    filteredProgrammes: List<CatchupProgramme>,
    epgAgeHours: Int,
    channel: Channel,
    nowSeconds: MutableState<Long>,
    viewModel: CatchupViewModel,
    channels: List<Channel>,
    onPlay: () -> Unit
) {
    val programme = filteredProgrammes[itemIndex]
    // Reading the state here recomposes the row whenever nowSeconds changes, while the click
    // handler reads it again so playCatchup gets the time of the click.
    val nowSecValue = nowSeconds.value

    CatchupProgrammeItem(
        programme = programme,
        currentNow = nowSecValue,
        epgAgeHours = epgAgeHours,
        onClick = {
            viewModel.playCatchup(programme, channel, epgAgeHours, channels, nowSeconds.value)
            onPlay()
        }
    )
}
