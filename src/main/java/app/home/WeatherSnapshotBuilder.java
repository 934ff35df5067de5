/*
 * Suspend lambda that merges five incoming values into one Triple of the channel list, the home
 * wallpaper read from the settings, and the id set. invoke builds a fresh instance for each call,
 * stores the three needed inputs in its fields, and runs invokeSuspend on that instance directly.
 */
package app.home;

import com.telvivik.player.data.weather.WeatherInfo;
import app.data.model.AppSettings;
import kotlin.Unit;

import java.util.List;
import java.util.Set;

public final class WeatherSnapshotBuilder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    public List channels;
    public AppSettings config;
    public Set ids;

    public WeatherSnapshotBuilder(kotlin.coroutines.Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        List list = (List) obj;
        Unit unit = (Unit) obj2;
        AppSettings appSettings = (AppSettings) obj3;
        Set set = (Set) obj4;
        WeatherInfo weatherInfo = (WeatherInfo) obj5;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj6;
        WeatherSnapshotBuilder using = new WeatherSnapshotBuilder(continuation);
        using.channels = list;
        using.config = appSettings;
        using.ids = set;
        return using.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Only the list, the home wallpaper from the settings and the set reach the result; a null
        // config would throw a NullPointerException here.
        return new kotlin.Triple(this.channels, this.config.getHomeWallpaper(), this.ids);
    }
}
