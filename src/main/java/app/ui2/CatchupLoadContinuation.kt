package app.ui2

import androidx.compose.runtime.MutableState
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.channels2.ChannelsViewModel as PlayerViewModel
import kotlinx.coroutines.CoroutineScope

/** Selects [item] on the player, then loads its programs into [programs]. */
internal fun loadProgramsEffect(
    playerViewModel: PlayerViewModel,
    item: Channel,
    programs: MutableState<Pair<ChannelInfo?, ChannelInfo?>?>,
): suspend CoroutineScope.() -> Unit = {
    playerViewModel.selectChannel(item)
    programs.value = playerViewModel.nowAndNext(item)
}
