package app.ui.badge

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/** The trimmed text when it is not blank, else null. */
fun String?.firstNonBlankString(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/** The catalog entry's category: its single id when not blank, else the first non-blank of its id list. */
fun firstNonBlankString(categoryId: String?, categoryIds: List<JsonElement>?): String? =
    categoryId.firstNonBlankString()
        ?: categoryIds?.firstNotNullOfOrNull { (it as? JsonPrimitive)?.content.firstNonBlankString() }
