package app.player.ui3;

import app.data.model.Channel;
import app.ui.layout.CursorUtil;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * One-shot coroutine that asks for metadata for every channel in the given state.
 */
public final class MetadataSyncCoroutine extends c4.i_2 implements Function2 {

    public final VodListViewModel viewModel;

    public final O.Y_2 channels;

    public MetadataSyncCoroutine(VodListViewModel vodListViewModel, O.Y_2 mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vodListViewModel;
        this.channels = mutableState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        // Builds a fresh copy bound to the continuation and runs it straight through; the body
        // never suspends.
        MetadataSyncCoroutine job = (MetadataSyncCoroutine) p((Continuation) continuationArg, coroutineScope);
        Unit unit = Unit.INSTANCE;
        job.t(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation continuation, Object value) {
        return new MetadataSyncCoroutine(this.viewModel, this.channels, continuation);
    }

    @Override
    public final Object t(Object result) {
        // Rethrows if the resumed result carries a failure, before any work is done.
        P.I_2.B(result);
        O.Y_2 mutableState = this.channels;
        // An empty list requests nothing.
        if (!((List) mutableState.getValue()).isEmpty()) {
            for (Channel channel : (List<Channel>) mutableState.getValue()) {
                VodListViewModel vodListViewModel = this.viewModel;
                String vodKey = vodListViewModel.vodKey(channel);
                // Channels with no usable key, meaning no own id and no known playlist, are
                // skipped.
                if (vodKey != null) {
                    CursorUtil.requestMetadata(vodListViewModel.metadataRepo, vodKey, channel.name);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
