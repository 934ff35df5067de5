/*
 * Holds the typed DataStore preference keys under which weather data and the last geolocation are
 * stored: strings for city, temperature, humidity and route, a boolean day flag, double
 * coordinates and a long timestamp. Each getter returns its shared static key, so readers and
 * writers use the same key object and name.
 */
package com.telvivik.player.data.weather;

import androidx.datastore.preferences.core.Preferences;

public final class WeatherPrefKeys {

    public static final WeatherPrefKeys INSTANCE = new WeatherPrefKeys();
    public static final Preferences.Key<String> city = new Preferences.Key<>("city");
    public static final Preferences.Key<String> temp = new Preferences.Key<>("temp");
    public static final Preferences.Key<String> humidity = new Preferences.Key<>("humidity");
    public static final Preferences.Key<Boolean> isDay = new Preferences.Key<>("is_day");
    public static final Preferences.Key<Double> lat = new Preferences.Key<>("lat");
    public static final Preferences.Key<Double> lon = new Preferences.Key<>("lon");
    /**
     * The field is named timestamp, but the stored key name is "geo_at", and getGeoAt returns it.
     */
    public static final Preferences.Key<Long> timestamp = new Preferences.Key<>("geo_at");
    public static final Preferences.Key<String> route = new Preferences.Key<>("geo_route");

    public static Preferences.Key<String> getCity() {
        return city;
    }

    public static Preferences.Key<Long> getGeoAt() {
        return timestamp;
    }

    public static Preferences.Key<String> getGeoRoute() {
        return route;
    }

    public static Preferences.Key<String> getHumidity() {
        return humidity;
    }

    public static Preferences.Key<Boolean> getIsDay() {
        return isDay;
    }

    public static Preferences.Key<Double> getLat() {
        return lat;
    }

    public static Preferences.Key<Double> getLon() {
        return lon;
    }

    public static Preferences.Key<String> getTemp() {
        return temp;
    }
}
