/*
 * Suspends while the server's listener loads the paired phones, then returns them.
 */
package app.drarovio

suspend fun loadPhones(server: DraroVioServer): List<PairedPhone> = server.listener.loadPhones()
