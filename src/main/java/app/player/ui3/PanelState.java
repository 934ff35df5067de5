/*
 * Enumerates five panel states, from HIDDEN through the seek view to the audio and subtitle
 * pickers.
 */
package app.player.ui3;

public enum PanelState {
    HIDDEN,
    ROW,
    SEEK,
    AUDIO_PICKER,
    SUBS_PICKER;

    PanelState() {
    }
}
