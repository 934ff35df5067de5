/*
 * Runs DownloadManager against a MockWebServer under Robolectric. Items are enqueued by uid and
 * URL, runWorker downloads what is queued, and the stored file is read back through
 * getPlayableSource and DecryptingDataSource to compare with the bytes served. setUp fakes an
 * unmetered internet connection and a free-space figure with Robolectric shadows before building
 * the manager. The tests cover the enqueue results Enqueued, DuplicateEntry, Rejected and
 * InsufficientStorage, a resume with a Range header, and a 404 that leaves the item failed.
 */
package com.telvivik.player.data.download

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.media3.datasource.DataSpec
import app.data.model.DownloadStatus
import app.device.DeviceInfo2
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import offline.DuplicateEntry
import offline.Enqueued
import offline.InsufficientStorage
import offline.Rejected
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import keystore.AndroidKeyStoreStandIn
import java.io.ByteArrayOutputStream
import kotlin.random.Random
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val server = MockWebServer()
    private val storage = DownloadStorage(context)
    private lateinit var manager: DownloadManager

    @Before
    fun setUp() {
        // Runs before the manager and its KeystoreKeyProvider are built.
        AndroidKeyStoreStandIn.install()
        server.start()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network reports internet and not-metered capabilities, which
        // NetworkStateMonitor then sees.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        })
        ShadowStatFs.registerStats(storage.getDownloadsDirectory(), 2_000_000, 1_000_000, 1_000_000) // 4 GB free in blocks of 4 KiB
        manager = DownloadManager(
            context, db.daoMarkerA(), storage, KeystoreKeyProvider(), OkHttpClient(), NetworkConfig(),
            SettingsRepository(context, DeviceInfo2(context)), NetworkStateMonitor(context),
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    /**
     * Only the uid and URL change between calls; the title is made from the uid and the other
     * arguments stay fixed. The result is an object, which the tests compare with assertSame.
     */
    private fun enqueue(uid: String, url: String) = runBlocking {
        manager.enqueue("MOVIE", 1, uid, "Film $uid", "", "", null, null, null, 5400, url)
    }

    /**
     * Decrypts the whole stored file. The !! makes the test throw if the item has no playable
     * source.
     */
    private fun readBack(uid: String): ByteArray = runBlocking {
        val playable = manager.getPlayableSource(uid)!!
        val source = DecryptingDataSourceFactory(playable.file, playable.key, playable.iv).createDataSource()
        // A DataSpec built from the URI alone reads from position 0 to the end.
        source.open(DataSpec(Uri.fromFile(playable.file)))
        val out = ByteArrayOutputStream()
        val buf = ByteArray(10_000)
        while (true) {
            val n = source.read(buf, 0, buf.size)
            if (n < 0) break
            out.write(buf, 0, n)
        }
        source.close()
        out.toByteArray()
    }

    @Test
    fun movieDownloadsEncryptedAndPlaysBackFromTheFile() = runBlocking {
        val movie = Random(7).nextBytes(300_000)
        server.enqueue(MockResponse().setBody(Buffer().write(movie)))
        assertSame(Enqueued, enqueue("m1", server.url("/movie/u/p/1.mkv").toString()))
        // The same uid enqueued a second time gives DuplicateEntry, so the single queued response
        // is enough for the worker.
        assertSame(DuplicateEntry, enqueue("m1", server.url("/movie/u/p/1.mkv").toString()))

        // The progress callback is ignored. The status checks come right after this call, so it
        // has to return only after the queue has been processed.
        manager.runWorker { _, _, _ -> }

        val item = manager.getItem("m1")!!
        assertEquals(DownloadStatus.READY, item.status)
        assertEquals("mkv", item.container)
        assertEquals(300_000L, item.sizeBytes)
        val stored = manager.getPlayableSource("m1")!!.file.readBytes()
        assertEquals(movie.size, stored.size)
        // Same length but different bytes shows the file on disk holds ciphertext, since CTR does
        // not change the size.
        assertEquals(false, stored.contentEquals(movie))
        assertArrayEquals(movie, readBack("m1"))
    }

    @Test
    fun partialFileResumesWithARangeRequest() = runBlocking {
        val movie = Random(8).nextBytes(200_000)
        // the first answer breaks off after 80,000 bytes
        server.enqueue(MockResponse().setBody(Buffer().write(movie.copyOfRange(0, 80_000))).setHeader("Content-Length", "200000"))
        // The 206 answer carries the remaining 120,000 bytes.
        server.enqueue(MockResponse().setResponseCode(206).setBody(Buffer().write(movie.copyOfRange(80_000, 200_000))))
        enqueue("m2", server.url("/movie/u/p/2.mp4").toString())

        manager.runWorker { _, _, _ -> }

        assertEquals(DownloadStatus.READY, manager.getItem("m2")!!.status)
        // The first request is taken and dropped. The second must ask from byte 80,000, the first
        // byte not yet on disk, and the one-second wait turns a missing request into null instead
        // of hanging.
        server.takeRequest()
        assertEquals("bytes=80000-", server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS)!!.headers["Range"])
        assertArrayEquals(movie, readBack("m2"))
    }

    @Test
    fun refusedAndFailedDownloads() = runBlocking {
        // A live .m3u8 URL is refused at enqueue, so no response is queued for it.
        assertSame(Rejected, enqueue("live", server.url("/live/u/p/3.m3u8").toString()))
        server.enqueue(MockResponse().setResponseCode(404))
        enqueue("gone", server.url("/movie/u/p/4.mp4").toString())
        manager.runWorker { _, _, _ -> }
        val gone = manager.getItem("gone")!!
        assertEquals(DownloadStatus.FAILED, gone.status)
        // A 404 leaves the item FAILED with ERR_SERVER and no playable source.
        assertEquals(DownloadManager.ERR_SERVER, gone.error)
        assertNull(manager.getPlayableSource("gone"))

        // cancel takes the row id, not the uid, and afterwards the item can no longer be found.
        manager.cancel(gone.id)
        assertNull(manager.getItem("gone"))

        // less free space than the 1 GB that must stay free
        ShadowStatFs.registerStats(storage.getDownloadsDirectory(), 100, 10, 10)
        // These stats replace the ones registered in setUp for the same folder, so only this
        // enqueue sees the low figure.
        assertSame(InsufficientStorage, enqueue("big", server.url("/movie/u/p/5.mp4").toString()))
    }
}
