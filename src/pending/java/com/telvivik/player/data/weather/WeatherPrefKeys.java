package com.telvivik.player.data.weather;

import t1.d_2;

/**
 * Each key is built once from its name string when the class loads, and every getter returns that
 * same object on each call.
 */
public final class WeatherPrefKeys {

    /**
     * The getters are static and do not go through this instance.
     */
    public static final WeatherPrefKeys INSTANCE = new WeatherPrefKeys();
    private static final d_2 CITY = new d_2("city");
    private static final d_2 TEMP = new d_2("temp");
    private static final d_2 HUMIDITY = new d_2("humidity");
    private static final d_2 IS_DAY = new d_2("is_day");
    private static final d_2 LAT = new d_2("lat");
    private static final d_2 LON = new d_2("lon");
    private static final d_2 GEO_AT = new d_2("geo_at");
    private static final d_2 GEO_ROUTE = new d_2("geo_route");

    public static d_2 getCity() {
        return CITY;
    }

    public static d_2 getGeoAt() {
        return GEO_AT;
    }

    public static d_2 getGeoRoute() {
        return GEO_ROUTE;
    }

    public static d_2 getHumidity() {
        return HUMIDITY;
    }

    public static d_2 getIsDay() {
        return IS_DAY;
    }

    public static d_2 getLat() {
        return LAT;
    }

    public static d_2 getLon() {
        return LON;
    }

    public static d_2 getTemp() {
        return TEMP;
    }
}
