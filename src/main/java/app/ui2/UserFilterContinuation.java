/*
 * Tests a channel as a suspend lambda: invoke makes a copy that carries the channel in item, then
 * the body answers whether that channel is kept under the captured Filter. The body never
 * suspends, so the Boolean comes back directly.
 */
package app.ui2;

import app.data.model.Channel;

public final class UserFilterContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object item;
    public final Filter settings;

    public UserFilterContinuation(Filter settings, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object channel, Object completion) {
        Object instance = ((UserFilterContinuation) create((Channel) channel, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);

        return instance;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        UserFilterContinuation continuation = new UserFilterContinuation(settings, completion);
        // The channel travels in item rather than through the constructor; invokeSuspend reads it
        // back, and a non-Channel value fails the cast there.
        continuation.item = value;
        return continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Channel channel = (Channel) item;
        // A hidden channel is always rejected; when getFavorites() is true only favorites pass,
        // otherwise every visible channel does. For example, a visible non-favorite with favorites
        // on gives false.
        return !channel.isHidden()
            && (!settings.getFavorites() || channel.isFavorite());
    }
}
