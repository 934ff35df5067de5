package app.ui2;

import app.channels.ResultKt;
import app.lambda.SuspendBlock;
import async.CoroutineScope;
import coroutines.Continuation;
import functions.Function2;
import runtime.MutableState;
import theme.CacheStore;
import util.Unit;

/**
 * Applies the accent colour from the current settings; when no settings are loaded, nothing is
 * done.
 */
public final class CategorySyncCoroutine extends SuspendBlock implements Function2 {
    public final MutableState categoryState;

    public CategorySyncCoroutine(MutableState atomicState, Continuation continuation) {
        super(2, continuation);
        this.categoryState = atomicState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CategorySyncCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new CategorySyncCoroutine(this.categoryState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        app.data.model.AppSettings settings = (app.data.model.AppSettings) this.categoryState.getValue();
        if (settings != null) {
            java.util.List list = CacheStore.accentPresets;
            String presetName = settings.themePreset;
            // The custom accent colour and the preset name are both passed in, and the resolved
            // colour is then applied globally through CacheStore.
            int color = CacheStore.resolveAccent(settings.customAccentArgb, presetName);
            CacheStore.applyAccent(color);
        }
        return Unit.INSTANCE;
    }
}
