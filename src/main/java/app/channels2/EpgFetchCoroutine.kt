package app.channels2

/** Hands [serverId] and [streamId] to the local store as a LIVE entry. */
internal suspend fun ChannelViewModel.fetchEpg(serverId: String, streamId: String) {
    // Only the two ids and the fixed LIVE kind are passed on.
    api.addRecent("LIVE", serverId, streamId)
}
