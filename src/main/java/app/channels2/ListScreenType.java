/*
 * Seven constants naming list screens and pickers; no fields or methods.
 */
package app.channels2;

public enum ListScreenType {
    CHANNELS,
    CATEGORIES,
    CAT_CHIPS,
    PROGRAMS,
    POPUP,
    REMINDER_PICKER,
    RECORDING_PICKER
}
