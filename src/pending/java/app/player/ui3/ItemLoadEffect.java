package app.player.ui3;

import a4.Continuation;
import app.data.model.Channel;
import app.lambda.SuspendLambda;
import java.util.List;
import j4.Function2;
import W3.Unit;
import v4.CoroutineScope;

/**
 * Effect that records a single channel through the same list-based call used for batches.
 */
public final class ItemLoadEffect extends SuspendLambda implements Function2 {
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
        ItemLoadEffect effect = (ItemLoadEffect) p((Continuation) obj2, $this$LaunchedEffect);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation completion, Object obj) {
        return new ItemLoadEffect(this.$loader, this.$item, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        P.I_2.B($result);
        // The item is wrapped into a list because recordItems only takes a list.
        List list = P.G_2.W(this.$item);
        this.$loader.recordItems(list);
        return Unit.INSTANCE;
    }
}
