/*
 * Maps each id to key 0 if the set holds it as a Long and to key 1 otherwise, then compares the
 * keys ascending. With the set {5}, compare(5, 7) is -1 and compare(7, 9) is 0.
 */
package com.telvivik.player.data.profile;

import java.util.Comparator;
import java.util.HashSet;

import kotlin.comparisons.ComparisonsKt;

// Orders ids found in the active set ahead of the others.
public final class ActiveLastComparator implements Comparator {
    final HashSet $active$inlined;

    public ActiveLastComparator(HashSet hashSet) {
        this.$active$inlined = hashSet;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(Integer.valueOf(!this.$active$inlined.contains(Long.valueOf(((Number) obj).longValue())) ? 1 : 0), Integer.valueOf(!this.$active$inlined.contains(Long.valueOf(((Number) obj2).longValue())) ? 1 : 0));
    }
}
