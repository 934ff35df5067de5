/*
 * Text helpers for download rows: transfer speed with 1024-based units, and the reason shown for a
 * paused or failed item.
 */
package app.download.ui

import android.content.Context
import app.data.model.Download
import app.data.model.DownloadStatus
import com.telvivik.player.R
import java.util.Locale

/** Transfer speed as text, e.g. 1572864 gives "1.5 MB/s". */
fun formatBytesPerSec(bytesPerSec: Long): String = when {
    // Locale.US keeps the decimal separator a dot whatever the device's language.
    bytesPerSec >= 1048576L -> String.format(Locale.US, "%.1f MB/s", bytesPerSec / 1048576.0)
    // Integer division rounds down, so 2047 gives "1 KB/s".
    bytesPerSec >= 1024L -> "${bytesPerSec / 1024L} KB/s"
    else -> "$bytesPerSec B/s"
}

/** Why a download is paused or failed: its stored error, else the plain state label. */
fun getErrorReason(context: Context, download: Download): String =
    download.error?.takeIf { it.isNotBlank() }
        ?: context.getString(if (download.status == DownloadStatus.PAUSED) R.string.paused else R.string.download_failed)
