/*
 * Two browse states that decide whether guide keys move only between channels or also through a
 * row's programs.
 */
package app.guide;

public enum BrowseMode {
    CHANNELS,
    PROGRAMS;

    BrowseMode() {}
}
