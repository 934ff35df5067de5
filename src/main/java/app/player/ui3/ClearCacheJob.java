package app.player.ui3;

import androidx.compose.ui.text.TextStyle;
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

/**
 * One-shot coroutine that requests metadata for every channel in the state through the detail view
 * model.
 */
public final class ClearCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VodDetailViewModel viewModel;

    public final MutableState channels;

    public ClearCacheJob(VodDetailViewModel vodDetailViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vodDetailViewModel;
        this.channels = mutableState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        ClearCacheJob job = (ClearCacheJob) create(coroutineScope, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearCacheJob(this.viewModel, this.channels, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resumption result before doing any work.
        ResultKt.throwOnFailure(result);
        TextStyle textStyle = UiComponentsKtKt.getDefaultTextStyle();
        MutableState mutableState = this.channels;
        if (!((List) mutableState.getValue()).isEmpty()) {
            for (Channel channel : (List<Channel>) mutableState.getValue()) {
                VodDetailViewModel vodDetailViewModel = this.viewModel;
                // Every channel is requested here, with no check for a null key.
                CursorUtil.requestMetadata(vodDetailViewModel.metadataRepository, vodDetailViewModel.buildVodKey(channel), channel.getName());
            }
        }
        return Unit.INSTANCE;
    }
}
