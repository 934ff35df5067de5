// Waiting method of com.telvivik.player.jobs.ServicesStartTest (issue 13, downloads), not compiled.
// It goes into ServicesStartTest (with the imports android.net.ConnectivityManager, android.net.NetworkCapabilities,
// app.data.model.DownloadStatus, com.telvivik.player.R, keystore.AndroidKeyStoreStandIn, offline.Enqueued,
// org.junit.Assert.assertSame, org.robolectric.shadows.ShadowNetworkCapabilities) once the queued download runs
// from the start. Session 8: the row stays QUEUED; WorkManager's unique work "downloads" stays ENQUEUED
// (runAttemptCount 0, constraint CONNECTED) although the active network is given INTERNET + VALIDATED and every
// registered network callback is told so. Next: check whether WorkManager's GreedyScheduler runs in this process
// under Robolectric (ProcessUtils.isDefaultProcess) and what its NetworkStateTracker24 reads
// (activeNetworkInfo.isConnected); the system's JobScheduler never runs the job here.
    @Test
    fun aQueuedMovieDownloadsAndPlaysBackFromTheFile() {
        AndroidKeyStoreStandIn.install()
        val film = Random(7).nextBytes(150_000)
        launch().waitFor("Catch-up")
        closeAnnouncement()
        // the device's network comes up (validated), and the system tells whoever listens
        val cm = start.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, capabilities) }
        val downloads = start.component.downloadManager.get()
        ShadowStatFs.registerStats(start.component.downloadStorage.get().getDownloadsDirectory(), 2_000_000, 1_000_000, 1_000_000)
        server.enqueue(MockResponse().setBody(Buffer().write(film)))
        val queued = runBlocking {
            downloads.enqueue("MOVIE", 1, "dl:7", "Stub Film", "", "", null, null, null, 5400, server.url("/movie/u/p/7.mp4").toString())
        }
        assertSame(Enqueued, queued)
        // the download worker runs the queue until the film is stored
        waitUntil("the download finishing") { runBlocking { downloads.getItem("dl:7") }?.status == DownloadStatus.READY }
        val playable = runBlocking { downloads.getPlayableSource("dl:7") }!!
        assertTrue(!playable.file.readBytes().contentEquals(film))

        // the home's downloads button lists it; a click plays it from the file
        start.click(start.app.getString(2131689702)).waitFor("Stub Film").click("Stub Film")
        start.waitFor(start.app.getString(R.string.offline))
    }

