package app.home;

import com.telvivik.player.data.weather.WeatherInfo;
import app.data.model.AppSettings;
import W3.B_2;

import java.util.List;
import java.util.Set;

public final class WeatherSnapshotBuilder extends c4.i_2 implements j4.i_2 {
    public List channels;
    public AppSettings config;
    public Set ids;

    public WeatherSnapshotBuilder(a4.d_2 continuation) {
        super(6, continuation);
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        List list = (List) obj;
        B_2 unit = (B_2) obj2;
        AppSettings appSettings = (AppSettings) obj3;
        Set set = (Set) obj4;
        WeatherInfo weatherInfo = (WeatherInfo) obj5;
        a4.d_2 continuation = (a4.d_2) obj6;
        WeatherSnapshotBuilder using = new WeatherSnapshotBuilder(continuation);
        using.channels = list;
        using.config = appSettings;
        using.ids = set;
        return using.t(B_2.a);
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        // Only the wallpaper is read from the settings; a null config would throw here.
        return new W3.n_2(this.channels, this.config.homeWallpaper, this.ids);
    }
}
