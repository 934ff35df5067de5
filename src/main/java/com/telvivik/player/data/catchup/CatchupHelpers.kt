package com.telvivik.player.data.catchup

import android.util.Base64
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Field readers for the panel's `get_simple_data_table` listings. */
object CatchupHelpers {
    /** A number, or a string holding one; null when absent or not a number. */
    fun getJsonLong(obj: JsonObject, key: String): Long? =
        (obj[key] as? JsonPrimitive)?.content?.trim()?.toLongOrNull()

    /** The text of a primitive field; null when absent or JSON null. */
    fun getJsonString(obj: JsonObject, key: String): String? =
        (obj[key] as? JsonPrimitive)?.takeUnless { it.content == "null" && !it.isString }?.content

    /** No control characters other than line breaks and tabs, and no replacement characters. */
    fun isPrintableText(s: String): Boolean =
        s.none { (it.isISOControl() && it != '\n' && it != '\r' && it != '\t') || it == '\uFFFD' }

    /** The UTF-8 text of a Base64 value; null when it is not Base64. */
    fun decodeBase64(s: String): String? =
        runCatching { String(Base64.decode(s.trim(), Base64.DEFAULT), Charsets.UTF_8) }.getOrNull()
}
