/*
 * Keeps one FocusRequester per list index, created on first request and reused after that, and
 * moves focus to the requester next to a given index.
 */
package app.ui.hide;

import androidx.compose.ui.focus.FocusRequester;
import java.util.HashMap;

public final class PrefetchCache {

    public final HashMap cache = new HashMap();

    public final void trimAround(int i, int size) {
        // A null neighbour skips the request, and any Throwable from requestFocus is swallowed, so
        // the caller continues in both cases.
        FocusRequester j2 = neighborIndex(i, size);
        if (j2 != null) {
            try {
                j2.requestFocus();
            } catch (Throwable ignored) {
            }
        }
    }

    // Prefers the next entry and falls back to the previous one
    public final FocusRequester neighborIndex(int i, int size) {
        // With size 5, index 4 has no next entry, so entry 3 is used; with size 1 and index 0
        // there is no neighbour and null is returned.
        int i2 = i + 1;
        if (i2 < size) {
            return entryAt(i2);
        }
        if (i > 0) {
            return entryAt(i - 1);
        }
        return null;
    }

    public final FocusRequester entryAt(int i) {
        // Entries are never removed, so the map gains one requester for each distinct index asked
        // for.
        HashMap map = cache;
        Integer valueOf = i;
        Object obj = map.get(valueOf);
        FocusRequester a = (FocusRequester) obj;
        if (obj == null) {
            a = new FocusRequester();
            map.put(valueOf, a);
        }
        return a;
    }
}
