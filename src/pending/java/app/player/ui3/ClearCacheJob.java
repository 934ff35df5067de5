/*
 * Asks for metadata for each channel in a list state, keyed by VodDetailViewModel.buildVodKey and
 * using the channel name. invoke builds a fresh job through p with the same view model and state,
 * then runs its body t straight away with Unit. The body finishes without suspending.
 */
package app.player.ui3;

import app.data.model.Channel;
import app.ui.layout.CursorUtil;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheJob extends c4.i_2 implements Function2 {

    public final VodDetailViewModel viewModel;

    public final O.Y_2 channels;

    public ClearCacheJob(VodDetailViewModel vodDetailViewModel, O.Y_2 mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vodDetailViewModel;
        this.channels = mutableState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        ClearCacheJob job = (ClearCacheJob) p((Continuation) continuationArg, coroutineScope);
        Unit unit = Unit.INSTANCE;
        job.t(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation continuation, Object value) {
        // The scope value is not kept because the body never reads it.
        return new ClearCacheJob(this.viewModel, this.channels, continuation);
    }

    @Override
    public final Object t(Object result) {
        P.I_2.B(result);
        I0.K textStyle = UiComponentsKt.defaultTextStyle;
        O.Y_2 mutableState = this.channels;
        if (!((List) mutableState.getValue()).isEmpty()) {
            for (Channel channel : (List<Channel>) mutableState.getValue()) {
                VodDetailViewModel vodDetailViewModel = this.viewModel;
                // Each channel's key from buildVodKey goes straight into its request. An empty
                // list makes no requests.
                CursorUtil.requestMetadata(vodDetailViewModel.metadataRepository, vodDetailViewModel.buildVodKey(channel), channel.name);
            }
        }
        return Unit.INSTANCE;
    }
}
