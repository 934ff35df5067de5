/*
 * Accumulates counters as recordItem is called once per imported item, then logSummary writes them
 * as one warning under the PlaylistImporter tag. The category count is not tracked here but passed
 * in at summary time. Nothing in the class resets the counters or samples, so each import needs a
 * new instance.
 */
package com.telvivik.player.data.playlist;

import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.LinkedHashSet;
import java.util.List;

/*
 * Counts imported items that came without a category name and turns them into
 * one diagnosable log line per import.
 */
public final class PlaylistImportStats {
    /**
     * Prefix of the log line, e.g. a kind of "X" gives "X import: ...".
     */
    private final String kind;
    /**
     * LinkedHashSet keeps first-seen order and drops duplicates, so at most five distinct samples
     * are logged.
     */
    private final LinkedHashSet<String> samples;
    /**
     * items counts every call; unlabelled counts items with no embedded name; viaArrayOnly and
     * noIdAtAll split the items lacking a usable categoryId by whether categoryIds had entries.
     */
    private int items, unlabelled, viaArrayOnly, noIdAtAll;

    public PlaylistImportStats(String kind) {
        this.kind = kind;
        this.samples = new LinkedHashSet<>();
    }

    /** Records one imported item; keeps up to five samples of unlabelled ids. */
    public final void recordItem(String categoryId, String embeddedName, List categoryIds) {
        items++;
        String id = categoryId == null ? null : StringsKt.trim(categoryId).toString();
        // A blank id or the literal text "null" counts as no id, e.g. "  null " trims to "null"
        // and becomes null.
        if (id != null && (id.length() <= 0 || id.equals("null"))) id = null;

        // Every item without a usable id lands in exactly one of these two counters, whether or
        // not it has an embedded name.
        if (id == null && categoryIds != null && !categoryIds.isEmpty()) viaArrayOnly++;
        if (id == null && (categoryIds == null || categoryIds.isEmpty())) noIdAtAll++;

        if (embeddedName == null) {
            unlabelled++;
            // Samples are taken only for unlabelled items and only while fewer than five are held;
            // a repeated id still counts in unlabelled but adds no sample.
            if (samples.size() < 5) {
                // Without a usable id the sample is the first categoryIds entry cut to 24
                // characters, or "-" when the list is null, empty or starts with null.
                if (id == null) {
                    String sample = null;
                    if (categoryIds != null) {
                        Object first = CollectionsKt.firstOrNull(categoryIds);
                        if (first != null) {
                            sample = StringsKt.take(first.toString(), 24);
                        }
                    }
                    id = sample == null ? "-" : sample;
                }
                samples.add(id);
            }
        }
    }

    /** Logs the summary line for this import. */
    public final void logSummary(int namesAfterFetch) {
        // Optional parts appear only when non-zero or non-empty, e.g. 10 items, 7 categories and 2
        // unnamed give "X import: 10 items, 7 categories, 2 without a category name"; limit -1
        // lists every sample, so the "..." text never shows.
        Log.w("PlaylistImporter", kind + " import: " + items + " items, " + namesAfterFetch + " categories, "
            + unlabelled + " without a category name"
            + (viaArrayOnly > 0 ? ", " + viaArrayOnly + " carried the id only in category_ids" : "")
            + (noIdAtAll > 0 ? ", " + noIdAtAll + " had no category id" : "")
            + (samples.isEmpty() ? "" : ", unmatched id samples: " + CollectionsKt.joinToString(samples, ", ",
                "", "", -1, "...", null)));
    }
}
