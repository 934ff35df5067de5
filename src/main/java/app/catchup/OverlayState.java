/*
 * Overlay modes; KeyEventHandler branches on their ordinals, so declaration order matters.
 */
package app.catchup;

public enum OverlayState {
   HIDDEN,
   SEEK,
   BUTTONS,
   TRACKS;
}
