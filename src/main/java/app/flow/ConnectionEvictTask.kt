/*
 * A Runnable that drops every idle pooled connection of client; run never reads owner.
 */
package app.flow

import okhttp3.OkHttpClient

/** Closes the idle connections of [client] once [owner] (a released player) no longer needs them. */
class ConnectionEvictTask(val owner: Any?, val client: OkHttpClient) : Runnable {
    override fun run() {
        client.connectionPool.evictAll()
    }
}
