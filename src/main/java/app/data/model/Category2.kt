/*
 * Holds the home screen's section flags. A static helper rebuilds them from separate values under
 * a bit mask, so Java code can change some flags and keep the rest.
 */
package app.data.model

/** Which sections the home screen shows (AppSettings.homeScreen). */
data class Category2(
    val enabled: Boolean,
    val continueWatching: Boolean,
    val movies: Boolean,
    val tvShows: Boolean,
    val favorites: Boolean,
    val recentlyAdded: Boolean,
    val dvrRecordings: Boolean,
    val hideLockedContent: Boolean,
) {
    /**
     * Bit values follow the constructor order, from enabled = 1 up to hideLockedContent = 128.
     * Mask 253 keeps every stored flag except continueWatching (value 2), which takes the passed
     * argument. Mask 0 takes every passed value, and bits above 128 are ignored.
     */
    companion object {
        /**
         * The copy with a defaults mask that Java callers (app/settings/SettingToggleHandler.java) call:
         * each set bit i of mask keeps flag i from settings, each clear bit takes the given value.
         */
        @JvmStatic
        fun a(
            settings: Category2, enabled: Boolean, continueWatching: Boolean, movies: Boolean, tvShows: Boolean,
            favorites: Boolean, recentlyAdded: Boolean, dvrRecordings: Boolean, hideLockedContent: Boolean, mask: Int,
        ): Category2 = Category2(
            if (mask and 1 != 0) settings.enabled else enabled,
            if (mask and 2 != 0) settings.continueWatching else continueWatching,
            if (mask and 4 != 0) settings.movies else movies,
            if (mask and 8 != 0) settings.tvShows else tvShows,
            if (mask and 16 != 0) settings.favorites else favorites,
            if (mask and 32 != 0) settings.recentlyAdded else recentlyAdded,
            if (mask and 64 != 0) settings.dvrRecordings else dvrRecordings,
            if (mask and 128 != 0) settings.hideLockedContent else hideLockedContent,
        )
    }
}
