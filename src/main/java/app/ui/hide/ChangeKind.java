/*
 * Three constants whose ordinals run 0 to 2 in declaration order: MOVED, RENAMED, FIRST.
 */
package app.ui.hide;

public enum ChangeKind {
    MOVED,
    RENAMED,
    FIRST
}
