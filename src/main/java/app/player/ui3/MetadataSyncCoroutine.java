/*
 * Asks for metadata for every channel in a list state, using the view model's vodKey for each key.
 * invoke builds a fresh copy through create and runs its body straight away with Unit. The loop
 * finishes without suspending and returns Unit.
 */
package app.player.ui3;

import app.data.model.Channel;
import app.ui.layout.CursorUtil;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MetadataSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VodListViewModel viewModel;

    public final MutableState channels;

    public MetadataSyncCoroutine(VodListViewModel vodListViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vodListViewModel;
        this.channels = mutableState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        MetadataSyncCoroutine job = (MetadataSyncCoroutine) create(coroutineScope, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is dropped because the body never reads it.
        return new MetadataSyncCoroutine(this.viewModel, this.channels, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableState mutableState = this.channels;
        // The list is read from the state twice, once for the empty check and once for the loop.
        // An empty list makes no requests.
        if (!((List) mutableState.getValue()).isEmpty()) {
            for (Channel channel : (List<Channel>) mutableState.getValue()) {
                VodListViewModel vodListViewModel = this.viewModel;
                String vodKey = vodListViewModel.vodKey(channel);
                // A null key means the channel has no playlist id above zero and the server list
                // is empty, so that channel is skipped. For playlist 7 and channel 42 the request
                // gets key 7:vod:42 and the channel name.
                if (vodKey != null) {
                    CursorUtil.requestMetadata(vodListViewModel.metadataRepo, vodKey, channel.getName());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
