/*
 * Formats a probe can report; UNKNOWN covers failures, EMPTY missing bodies.
 */
package app.player2;

public enum StreamFormat {
    HLS,
    DASH,
    WEB_PAGE,
    EMPTY,
    WMV,
    REALMEDIA,
    FLV,
    AVI,
    MATROSKA,
    MP4,
    MPEG_TS,
    UNKNOWN
}
