/*
 * Coroutine body that asks a VodViewModel to enrich a single Channel. invoke builds a fresh copy
 * through create, which carries the captured view model and channel over to the new continuation.
 * It then runs invokeSuspend on that copy, which hands the channel to ensureVisibleEnrichment.
 * invokeSuspend never suspends, so the request is made before invoke returns Unit.
 */
package app.player.ui3;

import kotlin.coroutines.Continuation;
import app.data.model.Channel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ItemLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VodViewModel $loader;
    public final Channel $item;

    public ItemLoadEffect(VodViewModel vodViewModel, Channel channel, Continuation continuation) {
        super(2, continuation);
        this.$loader = vodViewModel;
        this.$item = channel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) obj;
        // A new instance is made for each run so that every launch gets its own continuation; the
        // scope passed to create is not stored.
        ItemLoadEffect effect = (ItemLoadEffect) create($this$LaunchedEffect, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ItemLoadEffect(this.$loader, this.$item, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // throwOnFailure rethrows only when the resumed value is a failed Result; on the invoke
        // path the value is Unit, so it returns normally.
        kotlin.ResultKt.throwOnFailure($result);
        // The item is wrapped into a list because ensureVisibleEnrichment only takes a list.
        List list = Collections.singletonList(this.$item);
        this.$loader.ensureVisibleEnrichment(list);
        return Unit.INSTANCE;
    }
}
