/*
 * Checks that DecryptingDataSource reads back a file encrypted with AES-CTR in separate chunks,
 * each chunk's cipher started at its own byte offset. Reads may start at any position and take any
 * length, and a start past the end fails with an IOException. The last test covers the plain rules
 * in DownloadSettings: which URLs may be downloaded directly, how the extension is picked, the
 * free-space check and the count of days to expiry.
 */
package com.telvivik.player.data.download

import android.net.Uri
import androidx.media3.datasource.DataSpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DecryptingDataSourceTest {
    private val key = AesCtrCipher.randomKey()
    private val iv = ByteArray(16) { 0xFF.toByte() } // the counter carries over all 16 bytes

    private fun encryptedFile(plain: ByteArray, chunks: List<Int>): File {
        val file = File.createTempFile("download", ".bin")
        // written in pieces, each piece with a cipher positioned at its offset, as a resumed download does
        var at = 0
        file.outputStream().use { out ->
            for (size in chunks) {
                // createCtrCipher with offset at starts the keystream at that byte, so each
                // chunk's ciphertext matches one continuous encryption of the whole buffer. With
                // chunks of 1001, 65,536 and 133,466 (together 200,003), the later chunks start at
                // offsets that are not multiples of 16.
                out.write(AesCtrCipher.createCtrCipher(key, iv, at.toLong()).update(plain, at, size))
                at += size
            }
        }
        return file
    }

    /**
     * A length of -1 reads to the end of the file, and the loop stops when read returns a negative
     * count.
     */
    private fun readAll(file: File, position: Long, length: Long): ByteArray {
        val source = DecryptingDataSourceFactory(file, key, iv).createDataSource()
        val out = ByteArrayOutputStream()
        source.open(DataSpec.Builder().setUri(Uri.fromFile(file)).setPosition(position).setLength(length).build())
        // A buffer of 7000, not a multiple of 16, makes reads stop and resume in the middle of a
        // cipher block.
        val buf = ByteArray(7000)
        while (true) {
            val n = source.read(buf, 0, buf.size)
            if (n < 0) break
            out.write(buf, 0, n)
        }
        source.close()
        return out.toByteArray()
    }

    @Test
    fun resumedWritesReadBackFromAnyPosition() {
        val plain = Random(1).nextBytes(200_003)
        val file = encryptedFile(plain, listOf(1001, 65_536, 133_466))
        assertArrayEquals(plain, readAll(file, 0, -1))
        // Position 70,001 lies inside the third chunk, which starts at 1001 + 65,536 = 66,537, and
        // also lies in the middle of a block.
        assertArrayEquals(plain.copyOfRange(70_001, 70_101), readAll(file, 70_001, 100))
        // a length past the end is cut to what the file holds
        assertArrayEquals(plain.copyOfRange(199_990, 200_003), readAll(file, 199_990, 500))
        // A start exactly at the end (200,003) gives an empty result rather than an error, unlike
        // a start one byte past the end in the next test.
        assertEquals(0, readAll(file, 200_003, -1).size)
    }

    @Test(expected = java.io.IOException::class)
    fun positionPastTheEndFails() {
        // The file holds 10 bytes, so a start at 11 is past the end and open is expected to throw.
        readAll(encryptedFile(ByteArray(10), listOf(10)), 11, -1)
    }

    @Test
    fun downloadRules() {
        // An http movie URL with a query is accepted, while a live .m3u8 URL and an rtmp URL are
        // not.
        assertTrue(DownloadSettings.isDirectDownloadable("http://host/movie/u/p/12.mkv?token=1"))
        assertFalse(DownloadSettings.isDirectDownloadable("http://host/live/u/p/12.m3u8"))
        assertFalse(DownloadSettings.isDirectDownloadable("rtmp://host/live"))
        assertEquals("mkv", DownloadSettings.normalizeExtension("http://h/a.MKV?x=1"))
        // When the path has no extension the result is mp4; an upper-case MKV becomes mkv and the
        // query is ignored.
        assertEquals("mp4", DownloadSettings.normalizeExtension("http://h/play?id=3"))
        // 10 GB free, 3 GB of a 5 GB file already on disk, 1 GB must stay free
        val gb = 1L shl 30
        // Here 2 GB is still to fetch, so 10 GB free leaves 8 GB, above the 1 GB reserve. In the
        // next case, 2 GB free cannot cover 5 GB. Last, just under the 1 GB reserve fails even
        // with nothing to fetch.
        assertTrue(DownloadSettings.hasEnoughFreeSpace(10 * gb, 3 * gb, 5 * gb, gb))
        assertFalse(DownloadSettings.hasEnoughFreeSpace(2 * gb, 0, 5 * gb, gb))
        assertFalse(DownloadSettings.hasEnoughFreeSpace(gb - 1, 0, 0, gb))
        assertEquals(null, DownloadSettings.daysUntilExpiry(0, null))
        // 86,401 seconds is one day and one second, which is counted up to 2 days. An expiry
        // already passed gives 0, and no expiry gives null.
        assertEquals(2L, DownloadSettings.daysUntilExpiry(0, 86_401))
        assertEquals(0L, DownloadSettings.daysUntilExpiry(100, 50))
    }
}
