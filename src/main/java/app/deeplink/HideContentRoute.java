/*
 * Builds the route string for the content-hiding settings screen, with optional URI-encoded query
 * parameters. equals, hashCode and toString treat every instance as the same value.
 */
package app.deeplink;

import android.net.Uri;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Builds routes for the content hiding settings screen.
 */
public final class HideContentRoute {
    /**
     * Parameters keep the fixed order section, focus, open. For example, (7, "a b", null, "x")
     * gives "settings/hide/7?section=a%20b&open=x", and all-null arguments give "settings/hide/7"
     * with no "?".
     */
    public static String buildHideContentRoute(long contentId, String section, String focus, String open) {
        // Only the parameters that are set end up in the query string.
        List<String> queryParams = ArraysKt.filterNotNull(new String[]{section != null ? "section=" + Uri.encode(section) : null,
                focus != null ? "focus=" + Uri.encode(focus) : null, open != null ? "open=" + Uri.encode(open) : null});
        return "settings/hide/" + contentId + (queryParams.isEmpty() ? "" : "?" + String.join("&", queryParams));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideContentRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash is consistent with equals, which treats all instances as equal.
        return 382763963;
    }

    @Override
    public final String toString() {
        return "HideContent";
    }
}
