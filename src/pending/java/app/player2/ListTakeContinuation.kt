package app.player2

import coroutine.ChannelListState

/**
 * Same as take: a negative count throws, a count past the size returns the whole list.
 */
suspend fun <T> List<T>.takeList(count: Int): List<T> {
    return take(count)
}

/**
 * requestValue is not used; the result is just await().
 */
suspend fun ChannelListState.awaitChannel(requestValue: Boolean) = await()
