package app.player.ui3;

import a4.Continuation;
import app.lambda.SuspendLambda;
import java.util.List;
import j4.Function2;
import W3.Unit;
import v4.CoroutineScope;

/**
 * Effect that passes a value derived from items, with the argument 20, to the loader's record
 * call.
 */
public final class RecentLoadEffect extends SuspendLambda implements Function2 {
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
        RecentLoadEffect effect = (RecentLoadEffect) p((Continuation) obj2, $this$LaunchedEffect);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation completion, Object obj) {
        return new RecentLoadEffect(this.$loader, this.$items, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        P.I_2.B($result);
        // The full list is not passed on; only the result derived with 20 is recorded.
        List list = X3.l_2.Y0(this.$items, 20);
        this.$loader.recordItems(list);
        return Unit.INSTANCE;
    }
}
