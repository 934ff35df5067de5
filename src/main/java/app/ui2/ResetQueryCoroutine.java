/*
 * Coroutine body that resets the mobile browsing filters when a numeric state holds a positive
 * value. It stops the view model's refreshing flag and then writes reset values for query,
 * category, favorites and playlist into the view model's saved state handle. The create and invoke
 * pair builds a fresh instance per launch, carrying the same view model and state.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import kotlin.Unit;

public final class ResetQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State premiumState;
    public final CatchupViewModel viewModel;

    public ResetQueryCoroutine(CatchupViewModel viewModel, State atomicState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.premiumState = atomicState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each call makes a new instance through create and runs it at once with Unit as the
        // resume value.
        return ((ResetQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetQueryCoroutine(this.viewModel, this.premiumState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The state must hold a non-null Number; a null value would throw when longValue is
        // called.
        Number premiumValue = (Number) this.premiumState.getValue();
        // Only a value above 0 triggers the reset; 0 or any negative value leaves the flag and the
        // saved state untouched.
        if (premiumValue.longValue() > 0) {
            MutableStateFlow flow = this.viewModel.isRefreshing();
            Boolean falseValue = Boolean.FALSE;
            // The same Boolean.FALSE is reused below for the favorites entry.
            flow.setValue(falseValue);
            androidx.lifecycle.SavedStateHandle savedStateHandle = this.viewModel.getSavedState();
            // Query is reset to an empty string, while category and playlist are set to null and
            // favorites to false, each under its own key in the saved state handle.
            savedStateHandle.set("mobileQuery", "");
            androidx.lifecycle.SavedStateHandle savedStateHandle_2 = this.viewModel.getSavedState();
            savedStateHandle_2.set("mobileCategory", null);
            androidx.lifecycle.SavedStateHandle savedStateHandle_3 = this.viewModel.getSavedState();
            savedStateHandle_3.set("mobileFavorites", falseValue);
            androidx.lifecycle.SavedStateHandle savedStateHandle_4 = this.viewModel.getSavedState();
            savedStateHandle_4.set("mobilePlaylist", null);
        }
        return Unit.INSTANCE;
    }
}
