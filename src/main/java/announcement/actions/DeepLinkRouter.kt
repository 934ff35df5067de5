/*
 * Turns a deep-link string into an integer tab code. It accepts https links and app links under
 * two fixed schemes.
 */
package announcement.actions

import android.net.Uri
import java.util.Locale

object DeepLinkRouter {

    // Maps a deep link to a tab code: 8 for web links, 9 when nothing matches.
    @JvmStatic
    fun resolveTab(uri: String?): Int {
        // Null or blank input trims to an empty string and maps to 9.
        val selection = uri?.trim()?.toString() ?: ""
        if (selection.isEmpty()) {
            return 9
        }
        if (selection.startsWith("https://", ignoreCase = true)) {
            return 8
        }
        // A parse failure also gives 9, as does any scheme other than the two checked below.
        val parsedUri = runCatching { Uri.parse(selection) }.getOrNull() ?: return 9
        if (!parsedUri.scheme.equals("telvivik", ignoreCase = true) &&
            !parsedUri.scheme.equals("fourkiptv", ignoreCase = true)
        ) {
            return 9
        }
        val host = parsedUri.host?.lowercase(Locale.ROOT) ?: ""
        // The host and the first path segment are lowercased, so matching ignores case. The
        // segment matters only for the settings host; e.g. a settings link whose first segment is
        // update gives 3, and an unknown segment gives 6.
        val segment = parsedUri.pathSegments.firstOrNull()?.lowercase(Locale.ROOT) ?: ""
        return when (host) {
            "playlists" -> 2
            "support" -> 4
            "account" -> 1
            "update" -> 3
            "home" -> 5
            "license" -> 1
            "settings" -> when (segment) {
                "playlists" -> 2
                "account" -> 1
                "update" -> 3
                "license" -> 1
                "playlist" -> 2
                else -> 6
            }
            "playlist" -> 2
            else -> 9
        }
    }
}
