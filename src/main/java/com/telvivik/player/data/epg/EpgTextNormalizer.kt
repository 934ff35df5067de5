package com.telvivik.player.data.epg

/**
 * Shared text cleanup for EPG content: turns literal `\n` / `\r\n` / `\t`
 * escape sequences into real whitespace and collapses runs of spaces.
 */
object EpgTextNormalizer {
    /**
     * Matches literal backslash sequences; the two-character CRLF escape is listed first so it
     * becomes one break, not two.
     */
    private val ESCAPED = Regex("""\\r\\n|\\n|\\r|\\t""")
    private val REAL_CR = Regex("""\r\n?""")
    /**
     * Applied after spaces collapse so blank runs become a single break.
     */
    private val MULTI_NL = Regex("""\n{2,}""")
    /**
     * Also folds real tabs and non-breaking spaces; newlines are untouched so description line
     * breaks survive.
     */
    private val SPACES = Regex("""[ \t\u00A0]+""")

    /** Preserves intentional single line breaks (descriptions may be paragraphs). */
    fun normalizeDescription(input: String?): String? =
        input?.replace(ESCAPED, "\n")?.replace(REAL_CR, "\n")
            ?.replace(SPACES, " ")?.replace(MULTI_NL, "\n")?.trim()
            ?.ifEmpty { null }

    /** Titles are a single phrase: every newline/escape collapses to one space. */
    fun normalizeTitle(input: String?): String? =
        input?.replace(ESCAPED, " ")?.replace(REAL_CR, " ")?.replace('\n', ' ')
            ?.replace(SPACES, " ")?.trim()?.ifEmpty { null }
}
