/*
 * Each settings value collected from a flow is turned into an accent, resolved from its custom
 * accent ARGB and theme preset, and applied through CacheStore; the stateless shared INSTANCE can
 * serve any number of flows.
 */
package app.navigation;

import theme.CacheStore;
import app.data.model.AppSettings;
import java.util.List;

public final class CacheFlushCollector implements kotlinx.coroutines.flow.FlowCollector {
    public static final CacheFlushCollector INSTANCE = new CacheFlushCollector();

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // A value that is not AppSettings fails this cast with ClassCastException before any
        // accent is applied.
        AppSettings appSettings = (AppSettings) obj;
        List list = CacheStore.getEntries();
        String str = appSettings.getThemePreset();
        CacheStore.applyAccent(CacheStore.resolveAccent(appSettings.getCustomAccentArgb(), str));
        return kotlin.Unit.INSTANCE;
    }
}
