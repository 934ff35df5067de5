/*
 * A plain two-constant enum that carries no data or behaviour.
 */
package app.channels.ui;

/**
 * Mode of the recording player's controls: the controls shown, or the rename dialog open.
 */
public enum EpisodeInfo {
    CONTROLS,
    RENAME
}
