/*
 * Five named constants with no fields or methods; their ordinals follow declaration order, from
 * MOVED_TOP at 0 to FAILED at 4.
 */
package app.channels2;

public enum ChannelChangeType {
    MOVED_TOP,
    RENAMED,
    NAME_BACK,
    HIDDEN,
    FAILED
}
