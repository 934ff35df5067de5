/*
 * Declares no members; implementing it only tags a type.
 */
package app.settings;

public interface PlayerEventMarker {}
