package app.recording

import kotlinx.coroutines.CoroutineScope

/** Wraps [action] as a block that runs inside a coroutine scope and returns its result. */
fun <T> deferredAction(action: suspend () -> T): suspend CoroutineScope.() -> T = { action() }
