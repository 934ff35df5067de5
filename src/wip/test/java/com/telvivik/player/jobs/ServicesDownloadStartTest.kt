// Waiting method of com.telvivik.player.jobs.ServicesStartTest (issue 13, downloads), not compiled.
// It goes into ServicesStartTest (with the imports android.net.ConnectivityManager, android.net.NetworkCapabilities,
// app.data.model.DownloadStatus, com.telvivik.player.R, keystore.AndroidKeyStoreStandIn, offline.Enqueued,
// org.junit.Assert.assertSame, org.robolectric.shadows.ShadowNetworkCapabilities, and in stop():
// org.robolectric.shadows.ShadowChoreographer.setPaused(false)).
// Session 9: it PASSES run alone (-Dtest='ServicesStartTest#aQueuedMovieDownloadsAndPlaysBackFromTheFile'):
// WorkManager's constraint is met once the active network carries VALIDATED (NetworkStateTracker24 reads
// activeNetworkInfo.isConnected and the VALIDATED capability; GreedyScheduler does run in this process), the
// choreographer is paused so the downloads' endless progress animation lets idle() return, and the download
// uses the film's own uid (findPlayable looks the player's uid up; "dl:7" matched nothing, so nothing played).
// It FAILS in the whole class after the two announcement tests: the row stays "1 downloading" (DOWNLOADING)
// even with 90 s; the stream path is answered by a dispatcher. Next: what an earlier test leaves behind
// (WorkManager's static instance/Processor holding the earlier app's DownloadManager, or the earlier worker).
    @Test
    fun aQueuedMovieDownloadsAndPlaysBackFromTheFile() {
        AndroidKeyStoreStandIn.install()
        // The downloads' progress animates without end: frames run only as the clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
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
        // the film's path answers with its bytes, whoever else asks the server first
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path.orEmpty().endsWith("/movie/u/p/7.mp4")) MockResponse().setBody(Buffer().write(film))
                else MockResponse().setResponseCode(404)
        }
        // queued under the film's own uid (an M3U list holds it as a live row), which its player looks up
        val movie = runBlocking { start.component.accountRepository.get().search("LIVE", "Stub Film", 5) }.single()
        val uid = "${movie.playlistId}:${movie.id}"
        val queued = runBlocking {
            downloads.enqueue("MOVIE", movie.playlistId, uid, "Stub Film", "", "", null, null, null, 5400, movie.streamUrl)
        }
        assertSame(Enqueued, queued)
        // the download worker runs the queue until the film is stored
        start.waitUntil("the download finishing") { runBlocking { downloads.getItem(uid) }?.status == DownloadStatus.READY }
        val playable = runBlocking { downloads.getPlayableSource(uid) }!!
        assertTrue(!playable.file.readBytes().contentEquals(film))

        // the home's downloads button lists it; a click plays it from the file
        start.click(start.app.getString(2131689702)).waitFor("Stub Film").click("Stub Film")
        start.waitFor(start.app.getString(R.string.offline))
    }
