package app.channels2

/** Whether the live player's channel can be shown: ready, or unavailable. */
sealed class ChannelState
