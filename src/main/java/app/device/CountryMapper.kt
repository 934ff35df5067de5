/*
 * Maps channel or category names to country codes, and codes to localized display names.
 * parseCategoryPrefix strips leading decoration, reads a short token ending at a separator,
 * resolves it through the alias table, and marks it as a country using the reserved tags, the
 * special keys and the runtime's ISO codes. detectCountryTag tries a leading flag emoji first,
 * then up to two such prefixes, then the script of the letters in the name. displayName turns a
 * resulting code back into text for a locale.
 */
package app.device

import java.util.Locale

object CountryMapper {

    private val specialNames: Map<String, ActiveProfileSource> = mapOf(
        // Codes shown with the name of a language
        "AR" to Language("ar"), "EN" to Language("en"), "KU" to Language("ku"),
        // UK is shown with the display name of GB
        "UK" to CountryGB(),
        // Regional groupings with fixed English names
        "EXYU" to Literal("Ex-Yugoslavia"), "LATAM" to Literal("Latin America"),
        "AFR" to Literal("Africa"), "CARIB" to Literal("Caribbean"),
        "ASIA" to Literal("Asia"), "EU" to Literal("Europe")
    )

    // Aliases -> ISO alpha-2 code or a special key above
    private val countryAliases: Map<String, String> = mapOf(
        "GB" to "UK", "ENG" to "EN",
        "USA" to "US", "UAE" to "AE", "KSA" to "SA", "ARB" to "AR", "ARA" to "AR",
        "ARAB" to "AR", "ARABIC" to "AR",
        "GER" to "DE", "DEU" to "DE", "FRA" to "FR", "ITA" to "IT", "ESP" to "ES",
        "SPA" to "ES", "SP" to "ES", "POR" to "PT", "PRT" to "PT",
        "NED" to "NL", "NLD" to "NL", "HOL" to "NL", "BEL" to "BE",
        "SUI" to "CH", "SWI" to "CH", "AUT" to "AT", "SWE" to "SE", "NOR" to "NO",
        "DEN" to "DK", "DNK" to "DK", "FIN" to "FI", "POL" to "PL", "CZE" to "CZ",
        "SVK" to "SK", "HUN" to "HU", "ROM" to "RO", "ROU" to "RO", "BUL" to "BG",
        "BGR" to "BG", "GRE" to "GR", "GRC" to "GR", "TUR" to "TR", "RUS" to "RU",
        "UKR" to "UA", "ALB" to "AL", "IND" to "IN", "PAK" to "PK", "BAN" to "BD",
        "BGD" to "BD", "AFG" to "AF", "IRN" to "IR", "KUR" to "KU", "KURD" to "KU",
        "ISR" to "IL", "MAR" to "MA", "MOR" to "MA", "ALG" to "DZ", "DZA" to "DZ",
        "TUN" to "TN", "EGY" to "EG", "IRQ" to "IQ", "LBN" to "LB", "LEB" to "LB",
        "SYR" to "SY", "JOR" to "JO", "PAL" to "PS", "PSE" to "PS", "SOM" to "SO",
        "NGA" to "NG", "ZAF" to "ZA", "RSA" to "ZA", "CHN" to "CN", "JPN" to "JP",
        "JAP" to "JP", "KOR" to "KR", "THA" to "TH", "VIE" to "VN", "VNM" to "VN",
        "PHI" to "PH", "PHL" to "PH", "IDN" to "ID", "INA" to "ID", "MYS" to "MY",
        "MAS" to "MY", "AUS" to "AU", "NZL" to "NZ",
        "MEX" to "MX", "COL" to "CO", "CHL" to "CL", "PER" to "PE", "VEN" to "VE",
        "BRA" to "BR", "CAN" to "CA", "IRL" to "IE",
        "LAT" to "LATAM", "LATIN" to "LATAM", "LATINO" to "LATAM", "EX-YU" to "EXYU",
        "YU" to "EXYU", "AFRICA" to "AFR", "CARIBBEAN" to "CARIB",
        "FRANCE" to "FR", "ITALY" to "IT", "SPAIN" to "ES",
        "TURKEY" to "TR", "POLAND" to "PL", "CANADA" to "CA", "INDIA" to "IN"
    )

    // Known tags that are never flagged as a country
    private val reservedTags = setOf(
        "4K", "8K", "3D", "HD", "SD", "FHD", "UHD", "HDR", "HEVC", "H265", "H264",
        "TV", "VIP", "PPV", "VOD", "24/7", "247", "NEW", "TOP", "RAW", "MULTI",
        "LIVE", "EVENT", "EVENTS", "XXX", "ADULT", "KIDS"
    )

    // All ISO-3166 alpha-2 country codes known to the runtime
    private val isoCountryCodes: Set<String> =
        java.util.Locale.getISOCountries().toSet()

    /**
     * Removes leading whitespace, brackets, pipes, bullets, stars, arrows and similar marks before
     * the prefix is read; the star quantifier lets it match nothing, so plain names pass
     * unchanged.
     */
    private val prefixNoisePattern = "^[\\s|\\[({#*★☆•·«»▶►=~_-]*".toRegex()
    /**
     * Captures a 2–6 character token that begins with a letter or digit. The match is lazy, so it
     * ends at the first separator: a mark such as |, :, ], », ▶ or • after optional spaces, or a
     * dash with spaces on both sides. For "UK| BBC One" the group is "UK".
     */
    private val prefixPattern = "^([A-Za-z0-9][A-Za-z0-9+/-]{1,5}?)(?:\\s*[|:\\])»▶►•]|\\s+[-–—]\\s)".toRegex()

    /**
     * Special keys are checked before the ISO lookup, so UK is shown with the name the locale
     * gives GB; a blank resolution falls back to the code itself.
     */
    fun displayName(code: String, locale: Locale): String {
        val special = specialNames[code]
        if (special != null) {
            val resolved = when (special) {
                is Language ->
                    Locale(special.tag).getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
                is CountryGB -> Locale("", "GB").getDisplayCountry(locale)
                is Literal -> special.text
                else -> code
            }
            return resolved.ifBlank { code }
        }
        // Only two-letter codes in the runtime ISO set are named; a name that is blank or just
        // repeats the code is rejected, and the code is returned as is.
        if (code.length == 2 && code in isoCountryCodes) {
            val name = Locale("", code).getDisplayCountry(locale)
            if (name.isNotBlank() && !name.equals(code, ignoreCase = true)) return name
        }
        return code
    }

    /**
     * Uses the JVM default locale, so the result follows the current default language.
     */
    fun displayName(code: String): String = displayName(code, Locale.getDefault())

    fun parseCategoryPrefix(name: String): Pair<CategoryTag, String>? {
        val stripped = name.replaceFirst(prefixNoisePattern, "")
        val match = prefixPattern.find(stripped) ?: return null
        // Uppercasing makes the alias and set lookups case-insensitive; trimming the joiners turns
        // "DE-" into "DE", while "A-" shrinks to one character and is rejected on the next line.
        val raw = match.groupValues[1].uppercase().trim('-', '+', '/')
        if (raw.length < 2 || raw.none { it.isLetterOrDigit() }) return null

        // Unknown tokens pass through unchanged: GER becomes DE, but XYZ stays XYZ.
        var code = countryAliases[raw] ?: raw

        // Order matters: reserved quality and format tags are rejected first, special keys always
        // count, and other codes count only when they are two A–Z letters in the ISO set. "GER:
        // Sky" gives CategoryTag("DE", true) with the remainder " Sky".
        val flag = when {
            code in reservedTags -> false
            code in specialNames -> true
            code.length == 2 && code.all { it in 'A'..'Z' } -> code in isoCountryCodes
            else -> false
        }
        // The remainder keeps its leading spaces; a later call strips them with the noise pattern
        // before reading the next prefix.
        return CategoryTag(code, flag) to stripped.substring(match.range.last + 1)
    }

    // Regional indicator symbol letter A (start of flag emoji letters)
    private const val US = 127462
    private val ARABIC_RANGES = listOf(0x0600..0x06FF, 0x0750..0x077F, 0x08A0..0x08FF, 0xFB50..0xFDFF, 0xFE70..0xFEFF)
    private val HE_RANGES = listOf(0x0590..0x05FF, 0xFB1D..0xFB4F)

    fun detectCountryTag(name: String?): CategoryTag? {
        if (name.isNullOrBlank()) return null
        val english = name.trim()

        // Two regional-indicator code points take four UTF-16 chars, so a shorter name cannot
        // start with a flag pair.
        if (english.length >= 4) {
            val h = english.codePointAt(0)
            val nx = english.codePointAt(Character.charCount(h))
            // Each indicator sits 0–25 above US, which gives a letter index; the indicators US+3
            // and US+4 yield "DE". GB is renamed UK to match the special key.
            if (h in US..(US + 25) && nx in US..(US + 25)) {
                var code = ("" + (h - US + 'A'.code).toChar() + (nx - US + 'A'.code).toChar())
                if (code == "GB") code = "UK"
                return CategoryTag(code,
                    code in isoCountryCodes || code in specialNames)
            }
        }

        // A first prefix that is a country is returned at once. Otherwise the remainder after it
        // is parsed, so in "4K | DE | Sport" the reserved 4K is skipped and DE is returned.
        parseCategoryPrefix(name)?.let { (tag, _) -> if (tag.isCountry) return tag }
        val stripped = parseCategoryPrefix(name)
        stripped?.let { (_, after) -> parseCategoryPrefix(after)?.first?.let { if (it.isCountry) return it } }

        // Each letter is scanned: Arabic-range chars set hasAr, and Hebrew-range chars set hasHe.
        // Three letter sets refine the Arabic result by precedence: the first always sets KU, the
        // second sets PK unless KU is set, and the third sets IR only when nothing is set yet.
        var hasAr = false
        var hasHe = false
        var unique = ""
        for (ch in name) {
            if (!ch.isLetter()) continue
            if (ch in "\u0695\u06b5\u06c6\u06ce") unique = "KU"
            else if (ch in "\u0679\u0688\u0691\u06ba\u06d2") { if (unique != "KU") unique = "PK" }
            else if (ch in "\u067e\u0686\u0698\u06af") { if (unique.isEmpty()) unique = "IR" }
            val cp = ch.code
            when {
                ARABIC_RANGES.any { cp in it } -> hasAr = true
                HE_RANGES.any { cp in it } -> hasHe = true
            }
        }
        // Arabic is checked before Hebrew, and unique is used only for Arabic. With no script
        // match, the first parsed prefix tag is returned even when it is not a country, so a
        // caller can receive isCountry false.
        val script: CategoryTag? = when {
            hasAr -> CategoryTag(unique.ifEmpty { "AR" }, true)
            hasHe -> CategoryTag("IL", true)
            else -> null
        }
        return script ?: stripped?.first
    }
}
