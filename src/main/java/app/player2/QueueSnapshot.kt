package app.player2

import app.data.model.Channel

/** The live queue and its position, as QueueState.queueCombined emits them. */
data class QueueSnapshot(val items: List<Channel>, val index: Int)
