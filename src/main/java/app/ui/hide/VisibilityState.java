/*
 * Three constants, HIDDEN, INHERITED and KEPT, with ordinals 0 to 2.
 */
package app.ui.hide;

public enum VisibilityState {
    HIDDEN,
    INHERITED,
    KEPT
}
