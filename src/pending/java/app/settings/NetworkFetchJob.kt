package app.settings

suspend fun networkFetchJob(forceRefresh: Boolean, settings: DashboardViewModel) {
    // Without forceRefresh only connect is called; forcing calls refresh with a forced probe
    // instead.
    if (!forceRefresh) {
        settings.relayController.connect()
    } else {
        settings.relayController.refresh(cause = null, forceProbe = true)
    }
}
