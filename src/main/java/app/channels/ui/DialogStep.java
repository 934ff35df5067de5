/*
 * Fixed set of dialog stages; declaration order sets each ordinal.
 */
package app.channels.ui;

public enum DialogStep {
    CHIPS,
    LIST,
    POPUP,
    DETAILS,
    EDIT_START,
    EDIT_END,
    RENAME,
    CONFIRM_DELETE,
    STORAGE
}
