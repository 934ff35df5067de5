/*
 * Coroutine body that re-applies the app accent color from the current settings. It reads the
 * settings held in the captured Compose state and, when there are any, resolves a color from the
 * custom accent value and the theme preset name, then hands that color to CacheStore. The create
 * and invoke pair builds a fresh instance for each launch, carrying over only the captured state.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import theme.CacheStore;
import kotlin.Unit;

public final class CategorySyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState categoryState;

    public CategorySyncCoroutine(MutableState atomicState, Continuation continuation) {
        super(2, continuation);
        this.categoryState = atomicState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create and runs its body at once with Unit as
        // the resume value, so no run shares progress with an earlier one.
        return ((CategorySyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategorySyncCoroutine(this.categoryState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before any setting is read.
        ResultKt.throwOnFailure(obj);
        app.data.model.AppSettings settings = (app.data.model.AppSettings) this.categoryState.getValue();
        // With no settings in the state yet, no accent is resolved or applied and the body just
        // returns Unit.
        if (settings != null) {
            java.util.List list = CacheStore.accentPresets;
            String presetName = settings.getThemePreset();
            // Both the custom ARGB value and the preset name go to resolveAccent, which picks the
            // final color; the result is then passed unchanged to applyAccent.
            int color = CacheStore.resolveAccent(settings.getCustomAccentArgb(), presetName);
            CacheStore.applyAccent(color);
        }
        return Unit.INSTANCE;
    }
}
