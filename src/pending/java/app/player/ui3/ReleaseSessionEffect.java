package app.player.ui3;

import a4.Continuation;
import app.lambda.SuspendLambda;
import j4.Function2;
import W3.Unit;
import v4.CoroutineScope;

/**
 * Effect that releases the captured session once, swallowing any failure.
 */
public final class ReleaseSessionEffect extends SuspendLambda implements Function2 {
    public Object receiver;
    public final f0.n_2 $session;

    public ReleaseSessionEffect(f0.n_2 session, Continuation continuation) {
        super(2, continuation);
        this.$session = session;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ReleaseSessionEffect effect = (ReleaseSessionEffect) p((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation completion, Object obj) {
        ReleaseSessionEffect releaseSessionEffect = new ReleaseSessionEffect(this.$session, completion);
        // The launching scope is kept so the body can read it as its receiver.
        releaseSessionEffect.receiver = obj;
        return releaseSessionEffect;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        P.I_2.B($result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        f0.n_2 session2 = this.$session;
        // Any Throwable from the release is dropped, so a failing release never cancels or crashes
        // the launching scope.
        try {
            session2.b();
        } catch (Throwable unused) {
            // failures are ignored
        }
        return Unit.INSTANCE;
    }
}
