/*
 * Handler lambdas: one disables a PairSuccess, two read an ApkCache value and return
 * ResolutionHandler.Default, and two pass sessions to MessageKey.handleSession.
 */
package app.state2

object ActionHandler {
    val zeroHandler: (PairSuccess) -> Unit = { it.setEnabled(false) }
    val oneHandler = { apk: ApkCache -> apk.value; ResolutionHandler.Default }
    val twoHandler = { apk: ApkCache -> apk.value; ResolutionHandler.Default }
    val threeHandler = { session: ActiveSession -> MessageKey.handleSession(session) }
    val fourHandler = { session: ActiveSession -> MessageKey.handleSession(session) }
}
