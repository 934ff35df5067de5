package app.navigation;

import app.cache.CacheStore;
import app.data.model.AppSettings;
import java.util.List;

/**
 * Stateless collector, so one shared instance serves every subscription; each settings value it
 * receives updates the cache.
 */
public final class CacheFlushCollector implements y4.i_2 {
    public static final CacheFlushCollector INSTANCE = new CacheFlushCollector();

    @Override
    public final Object m(Object obj, a4.d_2 continuation) {
        AppSettings appSettings = (AppSettings) obj;
        List list = CacheStore.entries;
        String str = appSettings.themePreset;
        // The cache state is rebuilt from the theme preset and the custom accent colour on every
        // emission, not only when they change.
        CacheStore.apply(CacheStore.resolve(appSettings.customAccentArgb, str));
        return W3.B_2.a;
    }
}
