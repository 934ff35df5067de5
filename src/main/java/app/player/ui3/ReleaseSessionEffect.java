/*
 * Coroutine body that moves focus to a captured FocusRequester. create stores its scope argument
 * in receiver on the copy before returning it, and invokeSuspend reads that value back as a
 * CoroutineScope. invoke runs invokeSuspend directly on the fresh copy. Because nothing suspends,
 * the focus request is attempted inside invoke itself.
 */
package app.player.ui3;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ReleaseSessionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final FocusRequester $session;

    public ReleaseSessionEffect(FocusRequester session, Continuation continuation) {
        super(2, continuation);
        this.$session = session;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ReleaseSessionEffect effect = (ReleaseSessionEffect) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ReleaseSessionEffect releaseSessionEffect = new ReleaseSessionEffect(this.$session, completion);
        // The scope is set on the new copy, not on this instance, because the copy is the one
        // whose invokeSuspend runs.
        releaseSessionEffect.receiver = obj;
        return releaseSessionEffect;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        FocusRequester session2 = this.$session;
        // A focus request that throws does not escape invokeSuspend, so the coroutine still
        // completes normally with Unit.
        try {
            session2.requestFocus();
        } catch (Throwable unused) {
            // failures are ignored
        }
        return Unit.INSTANCE;
    }
}
