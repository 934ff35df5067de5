package com.telvivik.player.data.metadata

import java.util.regex.Pattern

/**
 * Pulls a clean title (and optional year) out of a channel label.
 *
 * Order:
 *   1. Strip [PREFIX] repeatedly until nothing more matches.
 *   2. Extract a year via [BRACKET_YEAR], then remove [ANY_BRACKET] blocks;
 *      without a bracketed year, take and cut out a [TRAILING_YEAR] match.
 *   3. Drop blank tokens and quality tokens, then leading language tokens.
 *   4. For mixed-script results, drop trailing non-Latin tokens.
 *   5. Normalise separators and trim outer punctuation.
 *   6. Fall back to the trimmed input if nothing is left.
 */
object TitleParser {

    private val QUALITY_TOKENS: Set<String> = setOf(
        "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
    )

    private val LANG_TOKENS: Set<String> = setOf(
        "", "", "", "", "", "", "",
        "", "", "", "",
    )

    private val PREFIX = Regex("")
    private val BRACKET_YEAR = Regex("")
    private val ANY_BRACKET = Regex("")
    private val TRAILING_YEAR = Regex("")

    /**
     * Cleans a channel label down to a single title plus the apparent
     * release year, if present.
     */
    fun parse(input0: String): CleanedTitleYear {
        var working = input0.trim()

        // (1) Strip the prefix until the label stops changing.
        while (true) {
            val stripped = PREFIX.replace(working, "")
            if (stripped == working) break
            working = stripped
        }

        // (2) Year.
        val bracketMatch = BRACKET_YEAR.find(working)
        val explicitYear = bracketMatch?.groupValues?.get(1)?.toIntOrNull()
        working = working.replace(ANY_BRACKET, " ")

        val yearAfterBracket = if (explicitYear == null) {
            val m = TRAILING_YEAR.find(working)
            if (m != null) {
                val y = m.groupValues[1].toIntOrNull()
                working = working.removeRange(m.range)
                y
            } else null
        } else null
        val year = explicitYear ?: yearAfterBracket

        // (3) Drop blank and quality tokens, word by word.
        val keptTokens = mutableListOf<String>()
        for (token in working.split(*charArrayOf())) {
            if (token.isBlank()) continue
            val up = token.uppercase()
            if (up in QUALITY_TOKENS) continue
            keptTokens.add(token)
        }

        // Drop a leading all-uppercase language token, but only while
        // another token remains, so the title never becomes empty.
        while (keptTokens.size > 1 && keptTokens[0] == keptTokens[0].uppercase()
            && keptTokens[0] in LANG_TOKENS
        ) {
            keptTokens.removeAt(0)
        }

        var result = keptTokens.joinToString(" ")

        // (4) When some token contains a letter below U+0400, cut trailing
        // tokens that contain a letter at or above U+0400, together with
        // punctuation-only tokens left behind them, and keep the rest.
        val tokens = result.split(*charArrayOf()).filter { it.isNotBlank() }
        if (tokens.isNotEmpty() && tokens.any { t -> t.any { it.isLetter() && it < '\u0400' } }) {
            var end = tokens.size
            var droppedNonLatin = false
            while (end > 0) {
                val tail = tokens[end - 1]
                if (tail.any { it.isLetter() && it >= '\u0400' }) {
                    end--
                    droppedNonLatin = true
                    continue
                }
                if (droppedNonLatin && tail.none { it.isLetterOrDigit() }) {
                    end--
                    continue
                }
                if (droppedNonLatin) {
                    result = tokens.subList(0, end).joinToString(" ")
                }
                break
            }
        }

        // (5) Normalise separators.
        result = result.replace('|', ' ')
        result = Pattern.compile("")
            .matcher(result).replaceAll(" ")
        result = result.trim(' ', '-', ':', '\u00b7', ',')

        // (6) Never return an empty title.
        if (result.isBlank()) result = input0.trim()
        return CleanedTitleYear(result, year)
    }
}
