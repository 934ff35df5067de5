package app.settings

suspend fun networkFetchJob(forceRefresh: Boolean, settings: DashboardViewModel) {
    // Without forceRefresh only connect is called (back to direct routing); forcing evaluates the
    // relay and connects through it instead.
    if (!forceRefresh) {
        settings.relayController.connect()
    } else {
        settings.relayController.evaluateRelayState(lookupUrl = null, isConnect = true)
    }
}
