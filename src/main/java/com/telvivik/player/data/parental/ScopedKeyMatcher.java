package com.telvivik.player.data.parental;

import java.util.Set;

/**
 * Membership test over the set of unlocked scope/key entries.
 */
public final class ScopedKeyMatcher {

    /**
     * `true` only when [key] within [scope] is present in the [unlocked] set. Entries are the
     * scope and the key joined by the ASCII unit separator (0x1F). Empty set, blank key, or a
     * missing entry all yield `false`.
     */
    public static boolean containsCompositeKey(Set<String> unlocked, long scope, String key) {
        // An empty set or a null or empty key returns false before any string is built.
        if (unlocked.isEmpty() || key == null || key.length() == 0) return false;
        return unlocked.contains(scope + "\u001F" + key);
    }
}
