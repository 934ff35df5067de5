package app.catchup

import app.data.model.Channel

/** Loads the channel's cached catch-up data and reports its label, or null when nothing is cached. */
internal suspend fun ChannelStateLoader(
    vm: CatchupViewModel,
    channel: Channel,
    setLabel: (String?) -> Unit
) {
    // A null result from the cache clears the label instead of keeping the previous one.
    setLabel(vm.fetchCachedProgrammes(channel)?.title)
}
