/*
 * Holds the theme presets and the accent colour for the whole process. resolveAccent turns a
 * stored preset name and custom colour into an ARGB int, applyAccent stores that int as the
 * current colour, and readers take current afterwards.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * The theme presets and the accent colour the app draws with. A preset gives a fixed accent;
 * CUSTOM takes the user's own colour. AppColors reads the applied accent when it draws.
 */
enum class CacheStore(val label: String, private val argb: Long?) {
    GOLD("Gold", 0xFFF5A524L),
    CUSTOM("Custom", null);

    companion object {
        /**
         * Volatile, so a colour applied on one thread is seen by readers on other threads.
         */
        @Volatile private var accent = Color(0xFFF5A524L)

        /** The accent applied last (GOLD's until settings are loaded). */
        val current: Color get() = accent

        @JvmField val accentPresets: List<CacheStore> = entries.toList()

        /** Preset id and label, in picker order. */
        val themePresets: List<Pair<String, String>> = entries.map { it.name to it.label }

        /** The accent of the preset named [preset] (GOLD when unknown); CUSTOM gives [customArgb]. */
        @JvmStatic
        fun resolveAccent(customArgb: Long, preset: String?): Int {
            // An unknown or null name falls back to GOLD, so resolveAccent never fails.
            val p = entries.firstOrNull { it.name == preset } ?: GOLD
            return (p.argb ?: customArgb).toInt()
        }

        @JvmStatic
        fun applyAccent(argb: Int) {
            accent = Color(argb)
        }

        fun presetColor(customArgb: Long, preset: String): Color = Color(resolveAccent(customArgb, preset))
    }
}
