/*
 * Parses a content key into a SectionRow holding its numeric id and a content type, or returns
 * null when the id is not a number or nothing follows the colon.
 */
package com.telvivik.player.data.profile;

import com.telvivik.player.data.local.dao.SectionRow;

import kotlin.text.StringsKt;

public final class ContentKeyParser {

    // Keys look like "<id>:<rest>"; the rest tells VOD, series or live content apart.
    public static final SectionRow parse(String key) {
        // With no colon the whole key is tried as the id, so "42" gets an id here but then returns
        // null below because the rest is empty.
        Long id = StringsKt.toLongOrNull(StringsKt.substringBefore(key, ':', key));
        if (id == null) {
            return null;
        }
        long l = id.longValue();
        String after = StringsKt.substringAfter(key, ':', "");
        String vodPrefix = "vod:";
        String type;
        // The prefix checks are case-sensitive, so "42:VOD:1" matches neither prefix and is typed
        // LIVE.
        if (StringsKt.startsWith(after, vodPrefix, false)) {
            type = "VOD";
        } else {
            String seriesPrefix = "series:";
            if (StringsKt.startsWith(after, seriesPrefix, false)) {
                type = "SERIES";
            } else if (after.length() > 0) {
                type = "LIVE";
            } else {
                return null;
            }
        }
        return new SectionRow(l, type);
    }
}
