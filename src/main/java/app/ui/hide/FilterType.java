/*
 * Four constants in order ALL, MOVED, RENAMED, HIDDEN, with ordinals 0 to 3.
 */
package app.ui.hide;

public enum FilterType {
    ALL,
    MOVED,
    RENAMED,
    HIDDEN
}
