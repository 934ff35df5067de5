package com.telvivik.player.data.update

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import app.update.DownloadFailure
import java.io.File
import java.security.MessageDigest

/**
 * Pre-install integrity checks for a downloaded APK. Every check fails closed.
 *
 * [verify] inspects a downloaded-but-not-yet-installed APK against the decision metadata and
 * the application context. It returns a [CheckResult] describing the failure when any check
 * fails.
 *
 * The checks run in order:
 *
 * 1. **Size** — the file must exist, be non-empty and match `expectedBytes` (when known).
 * 2. **Sha256** — full streaming digest when an expected one is given.
 * 3. **Package name** — `PackageInfo.packageName` from Android's parser must equal the host
 *    application package name.
 * 4. **VersionCode floor** — the APK's version code must be ≥ the offered `versionCode`.
 * 5. **Downgrade guard** — the APK's version code must be ≥ the installed version code.
 * 6. **Signer** — the SHA-256 fingerprints of the APK's signing certificate(s) must equal the
 *    installed app's, or for a single signer its history must contain all of the installed app's.
 */
class ApkVerifier(private val context: Context) {

    /**
     * Returns ok only when every check passes; each refusal is logged and carries the matching
     * DownloadFailure.
     */
    fun verify(
        file: File,
        expectedSha256: String,
        versionCode: Int,
        expectedBytes: Long,
    ): CheckResult {
        // Size.
        if (!file.exists() || file.length() == 0L) {
            return refused("file missing or empty", DownloadFailure.UNREADABLE_APK)
        }
        if (expectedBytes > 0L && file.length() != expectedBytes) {
            return refused(
                "size ${file.length()} != expected $expectedBytes",
                DownloadFailure.DOWNLOAD_FAILED,
            )
        }

        // Sha256 — only checked when an expected digest is given; otherwise the
        // package-name/version/signer checks below still apply.
        if (!expectedSha256.isBlank()) {
            // A read error yields null and is reported as a checksum mismatch rather than thrown.
            val actual = runCatching { sha256Of(file) }.getOrNull()
            // Compared case-insensitively and trimmed, since the computed digest is lowercase hex.
            if (actual == null || !actual.equals(expectedSha256.trim(), ignoreCase = true)) {
                return refused(
                    "checksum ${actual?.take(12)}… != expected ${expectedSha256.trim().take(12)}…",
                    DownloadFailure.CHECKSUM_MISMATCH,
                )
            }
        }

        // Ask Android's parser to read the APK.
        val info = runCatching {
            // A null result or an exception both mean the archive is unreadable.
            context.packageManager.getPackageArchiveInfo(file.absolutePath, PACKAGE_FLAGS)
        }.getOrNull()
            ?: return refused("Android cannot parse it as a package", DownloadFailure.UNREADABLE_APK)

        // Package name — must match us.
        if (info.packageName != context.packageName) {
            return refused(
                "package ${info.packageName} != ${context.packageName}",
                DownloadFailure.WRONG_PACKAGE,
            )
        }

        // VersionCode ≥ floor.
        val archiveVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Narrowing to Int drops the version-code major bits; both sides of each comparison
            // are narrowed the same way.
            info.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION") info.versionCode
        }
        if (archiveVersionCode < versionCode) {
            return refused(
                "build $archiveVersionCode is older than the offered $versionCode",
                DownloadFailure.OLDER_VERSION,
            )
        }

        // Downgrade guard vs the installed app.
        val installedVersion = runCatching {
            val pkg = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pkg.longVersionCode.toInt()
            else @Suppress("DEPRECATION") pkg.versionCode
        }.getOrDefault(0)
        if (archiveVersionCode < installedVersion) {
            return refused(
                "build $archiveVersionCode is older than the installed $installedVersion",
                DownloadFailure.OLDER_VERSION,
            )
        }

        // Signer — the APK's certificate fingerprints must be non-empty and equal to the
        // installed app's, or a single signer's history must contain all of the installed app's;
        // an unreadable archive or any error counts as a mismatch.
        val signerSame = runCatching {
            val pm = context.packageManager
            val archive = pm.getPackageArchiveInfo(file.absolutePath, SIGNING_FLAGS)
                ?: return@runCatching false
            val installed = pm.getPackageInfo(context.packageName, SIGNING_FLAGS)
            val archiveSigners = signerDigests(archive)
            val installedSigners = signerDigests(installed)
            // An empty archive signer set fails even when the installed set is also empty.
            archiveSigners.isNotEmpty() && (archiveSigners == installedSigners ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    archive.signingInfo?.hasMultipleSigners() == false &&
                    installedSigners.isNotEmpty() &&
                    archiveSigners.containsAll(installedSigners)))
        }.getOrDefault(false)
        if (!signerSame) {
            return refused("signed by a different certificate", DownloadFailure.WRONG_PACKAGE)
        }

        file.length()
        return CheckResult(true, null)
    }

    private companion object {
        private val SIGNING_FLAGS: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) PackageManager.GET_SIGNING_CERTIFICATES
            else @Suppress("DEPRECATION") PackageManager.GET_SIGNATURES
        private const val PACKAGE_FLAGS = 0

        /**
         * Returns the SHA-256 fingerprints of [info]'s signing certificate(s) as hex strings.
         * When the package is signed with multiple keys `apkContentsSigners` is used; otherwise
         * the full signing-certificate history.
         *
         * A package without signer info yields an empty set, which [verify] treats as a
         * mismatch.
         */
        @Suppress("DEPRECATION")
        fun signerDigests(info: PackageInfo): Set<String> {
            // From API 28 signingInfo replaces the deprecated signatures field; a missing value in
            // either path becomes an empty array.
            val signers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signing = info.signingInfo
                if (signing == null) {
                    emptyArray<Signature>()
                } else if (signing.hasMultipleSigners()) {
                    signing.apkContentsSigners
                } else {
                    // The full history lets an APK signed with a rotated key match the installed
                    // app's lineage.
                    signing.signingCertificateHistory
                }
            } else {
                info.signatures ?: emptyArray<Signature>()
            } ?: emptyArray<Signature>()
            return signers.map { sig ->
                MessageDigest.getInstance("SHA-256")
                    .digest(sig.toByteArray())
                    .joinToString("") { b -> "%02x".format(b) }
            }.toSet()
        }

        private fun refused(reason: String, failure: DownloadFailure): CheckResult {
            UpdateLog.warn("verify: REFUSED ($failure) — $reason")
            return CheckResult(false, failure)
        }

        private fun sha256Of(file: File): String {
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
                val buf = ByteArray(64 * 1024)
                while (true) {
                    // A read of 0 or -1 ends the loop; the digest covers exactly the bytes read.
                    val n = input.read(buf); if (n <= 0) break; digest.update(buf, 0, n)
                }
            }
            return digest.digest().joinToString("") { b -> "%02x".format(b) }
        }
    }
}
