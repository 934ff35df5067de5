/*
 * Shared contract for guide entries: each one reports through isFocusable whether it can take
 * focus.
 */
package announcement.actions;

public interface GuideItem {
    boolean isFocusable();
}
