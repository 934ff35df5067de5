/*
 * Coroutine body that sends at most the first 20 entries of a captured list to
 * VodViewModel.ensureVisibleEnrichment. invoke copies the effect through create with the caller's
 * continuation and runs invokeSuspend directly. Nothing suspends, so enrichment is requested
 * before invoke returns.
 */
package app.player.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class RecentLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VodViewModel $loader;
    public final List $items;

    public RecentLoadEffect(VodViewModel vodViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.$loader = vodViewModel;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) obj;
        RecentLoadEffect effect = (RecentLoadEffect) create($this$LaunchedEffect, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RecentLoadEffect(this.$loader, this.$items, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // take limits the request to 20 entries: a list of 50 yields its first 20, a list of 5 is
        // passed whole, and an empty list yields an empty list.
        List list = kotlin.collections.CollectionsKt.take(this.$items, 20);
        this.$loader.ensureVisibleEnrichment(list);
        return Unit.INSTANCE;
    }
}
