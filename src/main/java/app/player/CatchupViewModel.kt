/*
 * Declares the members a catch-up caller needs without implementing any of them: a started flag,
 * an index and a list of urls, a player that reports its position and plays a url string, and a
 * settable error flow.
 */
package app.player

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The catch-up player state that app.flow.SuspendAdapter kind 12 moves on to the next url, written from
 * that caller: only the members it uses. No class of the project implements it yet.
 */
interface CatchupViewModel {
    var playbackStarted: Boolean
    var urlIndex: Int
    val urls: List<Any?>
    val player: Player
    val errorState: MutableStateFlow<Throwable?>

    interface Player {
        fun currentPosition(): Long

        fun play(url: String)
    }
}
