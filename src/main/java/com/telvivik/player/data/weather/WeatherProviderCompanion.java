/*
 * Empty final class with no members or behavior of its own.
 */
package com.telvivik.player.data.weather;

public final class WeatherProviderCompanion {
}
