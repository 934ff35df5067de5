package app.imagecache

import android.content.res.Resources

class ThemeKey(val theme: Resources.Theme) {

    /**
     * Equality depends on the theme alone, because the resource id is the same for every key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ThemeKey) {
            return false
        }
        return theme == other.theme
    }

    // 2131230721 is a fixed resource id that is part of every key.
    override fun hashCode(): Int = theme.hashCode() * 31 + 2131230721

    override fun toString(): String = "Key(theme=$theme, id=2131230721)"
}
