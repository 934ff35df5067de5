package app.drarovio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Loads the stored phones from the pairing store and hands them to the listener to save; the scope
 * is not used.
 */
class SessionStartCoroutine(val owner: DraroVioServer) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.listener.savePhones(owner.deviceStore.getPhones())
    }

    /** Runs the save on the calling thread (the server's executor). */
    fun runNow() = runBlocking { invoke(this) }
}
