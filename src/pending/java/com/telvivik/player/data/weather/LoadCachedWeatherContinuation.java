/*
 * Holds the state that WeatherProvider.loadCachedWeather resumes from: t stores the incoming
 * result, sets the top bit of label and calls loadCachedWeather again with this object.
 */
package com.telvivik.player.data.weather;

import app.lambda.c_2;

public final class LoadCachedWeatherContinuation extends c_2 {
    Object result;
    final WeatherProvider provider;
    int label;

    public LoadCachedWeatherContinuation(WeatherProvider provider, c_2 completion) {
        super(completion);
        this.provider = provider;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return WeatherProvider.loadCachedWeather(this.provider, this);
    }
}
