/*
 * Builds a ChannelEntry from the given scope and session and passes it to c on continueWatching's
 * d.
 */
package app.player.ui3

import app.flow.ChannelEntry
import v4.x_2
import y4.o0_2

class SessionStartJob(private val session: VodDetailViewModel) {
    suspend fun run(scope: x_2) {
        val r = session.continueWatching
        val h1 = ChannelEntry(scope, session, 15)
        (r.d as o0_2<*>).c(h1)
    }
}
