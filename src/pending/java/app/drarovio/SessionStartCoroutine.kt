package app.drarovio

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the stored phones from the pairing store and hands them to the listener to save; the scope
 * is not used.
 */
class SessionStartCoroutine(val owner: DraroVioServer) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.listener.savePhones(owner.deviceStore.getPhones())
    }
}
