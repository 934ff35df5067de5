/*
 * Drives UpdateManager through a refused download, the checks on an APK already on disk, and the
 * hand-off to the installer, reading each outcome from its state flow. UpdateFiles decides where
 * the APK for a version code lives, so writing that file beforehand makes the manager check it
 * instead of downloading. ApkVerifier judges the file, and UpdateInstaller starts the system
 * installer. Robolectric's shadows supply the install permission and record the started activity.
 */
package com.telvivik.player.data.update

import android.app.Application
import android.content.Intent
import app.update.DownloadFailure
import app.update.FailedState
import app.update.InstallLaunchedState
import app.update.PermissionRequiredState
import app.update.UpdateDecision
import app.update.UpdatePriority
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateManagerTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val files = UpdateFiles(context, OkHttpClient())
    private val manager = UpdateManager(context, files, ApkVerifier(context), UpdateInstaller(context), UpdateRepository(context))

    @After fun stop() = server.shutdown()

    /**
     * The defaults give no checksum and no size, and version code 99 matches the
     * files.getApkFile(99) used below.
     */
    private fun decision(url: String, sha256: String = "", size: Long = 0L) =
        UpdateDecision(true, "9.9", 99, "TelviVik 9.9", emptyList(), url, "", sha256, size, UpdatePriority.NORMAL, null)

    /**
     * Downloads and checks run asynchronously, so this waits up to 10 seconds for the first
     * FailedState.
     */
    private fun awaitFailure() = runBlocking { withTimeout(10_000) { manager.state.first { it is FailedState } as FailedState } }

    @Test
    fun plainHttpDownloadIsRefusedWithoutARequest() {
        // The mock server's URL is plain http, so the refusal has to come before any request,
        // which the request count of 0 confirms.
        manager.enqueueDownload(decision(server.url("/app.apk").toString()), false)
        assertEquals(DownloadFailure.INSECURE_URL, awaitFailure().reason)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun apkOnDiskWithWrongChecksumIsRejectedAndDeleted() {
        val apk = files.getApkFile(99).apply { writeText("not an apk") }
        // The expected digest differs from the file's own, so the file already on disk is rejected
        // before any download and then removed.
        manager.startDownloadIfIdle(decision("https://127.0.0.1/app.apk", sha256 = "00".repeat(32)))
        assertEquals(DownloadFailure.CHECKSUM_MISMATCH, awaitFailure().reason)
        assertFalse(apk.exists())
    }

    @Test
    fun apkOnDiskThatIsNoPackageIsUnreadable() {
        val apk = files.getApkFile(99).apply { writeText("not an apk") }
        // The real SHA-256 in lowercase hex and the real size let the checksum and size checks
        // pass, so the failure can only come from the content not being a package.
        val sha = MessageDigest.getInstance("SHA-256").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }
        manager.startDownloadIfIdle(decision("https://127.0.0.1/app.apk", sha256 = sha, size = apk.length()))
        assertEquals(DownloadFailure.UNREADABLE_APK, awaitFailure().reason)
    }

    @Test
    fun installAsksForPermissionThenHandsTheApkToTheInstaller() {
        // Until the shadow grants permission to request installs, installUpdate stops at
        // PermissionRequiredState.
        manager.installUpdate(decision("https://127.0.0.1/app.apk"))
        assertEquals(PermissionRequiredState, manager.state.value)

        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        val apk = files.getApkFile(99).apply { writeText("apk") }
        // launchInstall is given the file directly; the intent's "content" scheme shows the APK is
        // passed as a content URI, not a file path.
        manager.launchInstall(decision("https://127.0.0.1/app.apk"), apk)
        assertEquals(InstallLaunchedState, manager.state.value)
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("content", intent.data!!.scheme)
    }
}
