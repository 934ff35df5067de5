package com.telvivik.player.data.repository;

import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Static helper that reads a string field off a {@link JsonObject}.
 */
public final class JsonStringReader {

    /**
     * Reads the named field from {@code obj} as trimmed text, returning
     * {@code null} when it is absent, not a primitive, JSON null, blank
     * or the literal text "null".
     */
    public static String getNonBlankString(JsonObject obj, String key) {
        Object element = obj.get(key);
        // Objects, arrays and missing keys all count as absent.
        JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
        // A JSON null primitive yields null content here.
        String s = primitive != null ? JsonElementKt.getContentOrNull(primitive) : null;
        if (s == null) return null;
        String trimmed = StringsKt.trim(s).toString();
        // Whitespace-only values and the literal text null both count as absent. For example, "
        // null " becomes null, while " abc " becomes "abc".
        if (trimmed.length() == 0 || trimmed.equals("null")) return null;
        return trimmed;
    }
}
