/*
 * Folds text for search comparison, so differences in case, accents and spacing don't matter.
 */
package app.channels

import java.text.Normalizer
import java.util.Locale

/**
 * Applied after NFD has split letters from their accents, so é becomes e.
 */
private val marks = "\\p{Mn}+".toRegex()
private val spaces = "\\s+".toRegex()

/** Text as searches compare it: lower case, without accents, single spaces, trimmed. */
fun normalize(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(marks, "").lowercase(Locale.ROOT).replace(spaces, " ").trim()
