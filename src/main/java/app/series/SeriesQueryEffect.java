/*
 * Coroutine body that requests focus on a FocusRequester once two Compose states both hold a
 * value: a selected channel and a list. create stores the scope argument in result and binds a
 * fresh copy to the continuation. invoke then runs that copy with Unit. The body does not suspend,
 * and it returns Unit whether or not focus was requested.
 */
package app.series;

import java.util.List;

public final class SeriesQueryEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState seriesState;
    public final androidx.compose.runtime.MutableState queryState;
    public final androidx.compose.ui.focus.FocusRequester loadAction;
    public Object result;

    public SeriesQueryEffect(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.ui.focus.FocusRequester action, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.seriesState = mutableState;
        this.queryState = mutableState2;
        this.loadAction = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeriesQueryEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SeriesQueryEffect seriesQueryEffect = new SeriesQueryEffect(this.seriesState, this.queryState, this.loadAction, continuation);
        // The scope passed to create is kept here and read back as a CoroutineScope in
        // invokeSuspend.
        seriesQueryEffect.result = obj;
        return seriesQueryEffect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.result;
        androidx.compose.ui.text.TextStyle textStyle = DetailComposablesKtKt.getDefaultTextStyle();
        // Both values must be non-null; while either state is still null, focus is not requested.
        // An empty list still counts as present.
        if (((app.data.model.Channel) this.seriesState.getValue()) != null && ((List) this.queryState.getValue()) != null) {
            androidx.compose.ui.focus.FocusRequester action = this.loadAction;
            // Catching Throwable means a failed request neither ends the coroutine with an
            // exception nor reaches the caller.
            try {
                action.requestFocus();
            } catch (Throwable unused) {
                // failures here are ignored
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
