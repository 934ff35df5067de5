/*
 * Names three guide sections, MAIN, CHANNELS and REMINDER, with ordinals 0, 1 and 2.
 */
package announcement.actions;

public enum GuideTab {
    MAIN,
    CHANNELS,
    REMINDER
}
