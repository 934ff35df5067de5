package com.telvivik.player.data.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a verified APK to the Android PackageInstaller via a content:// URI
 * (we cannot give a file:// URI to the installer on modern Android).
 */
class UpdateInstaller(private val context: Context) {

    fun isInstallAllowed(): Boolean {
        // Before API 26, installs from this app need no per-app grant, so the check always passes
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        // A failing query is reported as not allowed, which sends the user to the permission path.
        return runCatching { context.packageManager.canRequestPackageInstalls() }.getOrDefault(false)
    }

    /**
     * Launch the system installer for the given APK file.
     *
     * The permission check is left to the caller.
     *
     * Return value reflects intent dispatch only (`startActivity` did not
     * throw). A return of `true` does NOT guarantee that the install
     * succeeded.
     */
    fun launchApkInstaller(file: File): Boolean = runCatching {
        // The authority must match a FileProvider declared in the manifest with this exact suffix,
        // and the file must lie under one of its paths. Otherwise this throws and the method
        // returns false.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.updates",
            file,
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // Without this grant the installer activity cannot read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Required because this may be started from a non-Activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        true
    }.getOrDefault(false)

    /**
     * Open the system settings page where the user can grant us
     * "Install unknown apps". Used when [isInstallAllowed] is false.
     */
    fun openInstallSettings(): Boolean = runCatching {
        // This return exits openInstallSettings itself with false. The settings screen does not
        // exist before API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        context.startActivity(
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                .setData(android.net.Uri.parse("package:${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // This only means the settings activity was started. Whether the user grants the
        // permission is read later through isInstallAllowed.
        true
    }.getOrDefault(false)

}
