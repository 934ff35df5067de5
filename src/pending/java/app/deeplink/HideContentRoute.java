package app.deeplink;

import O0.s_2;

import X3.l_2;
import X3.m_2;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Builds routes for the content hiding settings screen.
 */
public final class HideContentRoute {
    /**
     * Builds "settings/hide/{id}" with optional section, focus and open query parameters, each
     * URI-encoded, in that order.
     */
    public static String buildHideContentRoute(long contentId, String section, String focus, String open) {
        // Only the parameters that are set end up in the query string.
        ArrayList queryParams = m_2.q0(new String[]{section != null ? s_2.z("section=", Uri.encode(section)) : null,
                focus != null ? s_2.z("focus=", Uri.encode(focus)) : null, open != null ? s_2.z("open=", Uri.encode(open)) : null});
        // When no parameters are set, the route has no "?", for example "settings/hide/7".
        return "settings/hide/" + contentId + (queryParams.isEmpty() ? "" : s_2.z("?", l_2.O0(queryParams, "&", null, null, null, 62)));
    }

    /**
     * Instances carry no state, so any two are equal.
     */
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
        return 382763963;
    }

    @Override
    public final String toString() {
        return "HideContent";
    }
}
