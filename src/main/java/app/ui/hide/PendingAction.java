/*
 * Two constants, APPLY then DISCARD, with ordinals 0 and 1.
 */
package app.ui.hide;

public enum PendingAction {
    APPLY,
    DISCARD
}
