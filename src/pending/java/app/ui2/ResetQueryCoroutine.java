package app.ui2;

import app.channels.ResultKt;
import app.lambda.SuspendBlock;
import async.CoroutineScope;
import coroutines.Continuation;
import flow.MutableStateFlow2;
import functions.Function2;
import runtime.MutableState;
import util.Unit;

/**
 * Clears the mobile search state only when premiumState holds a positive number.
 */
public final class ResetQueryCoroutine extends SuspendBlock implements Function2 {
    public final MutableState premiumState;
    public final CatchupViewModel viewModel;

    public ResetQueryCoroutine(CatchupViewModel viewModel, MutableState atomicState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.premiumState = atomicState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ResetQueryCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ResetQueryCoroutine(this.viewModel, this.premiumState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is thrown here, before any state is read.
        ResultKt.throwOnFailure(obj);
        Number premiumValue = (Number) this.premiumState.getValue();
        // premiumState must hold a non-null Number; zero or a negative value leaves every value
        // untouched.
        if (premiumValue.longValue() > 0) {
            MutableStateFlow2 flow = this.viewModel.favoritesFlow;
            Boolean falseValue = Boolean.FALSE;
            flow.updateState(null, falseValue);
            androidx.lifecycle.SavedStateHandle savedStateHandle = this.viewModel.savedState;
            // The saved query is set to an empty string rather than null, while category and
            // playlist are set to null.
            savedStateHandle.putValue("", "mobileQuery");
            androidx.lifecycle.SavedStateHandle savedStateHandle_2 = this.viewModel.savedState;
            savedStateHandle_2.putValue(null, "mobileCategory");
            androidx.lifecycle.SavedStateHandle savedStateHandle_3 = this.viewModel.savedState;
            savedStateHandle_3.putValue(falseValue, "mobileFavorites");
            androidx.lifecycle.SavedStateHandle savedStateHandle_4 = this.viewModel.savedState;
            savedStateHandle_4.putValue(null, "mobilePlaylist");
        }
        return Unit.INSTANCE;
    }
}
