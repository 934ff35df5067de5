/*
 * Declares an empty final holder class with no fields or methods.
 */
package com.telvivik.player.data.telemetry;

public final class TelemetryConstants {
}
