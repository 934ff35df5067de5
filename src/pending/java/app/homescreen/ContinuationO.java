/*
 * Resume point for HomeScreenIntegration.publishToHomeScreen. invokeSuspend stores the resumed
 * value, sets the sign bit of label and calls the static publishToHomeScreen again.
 */
package app.homescreen;

import a4.Continuation;
import app.lambda.ContinuationImpl;

/**
 * Continuation for HomeScreenIntegration.publishToHomeScreen.
 */
public final class ContinuationO extends ContinuationImpl {

    public final HomeScreenIntegration owner;

    public Object result;
    public int label;

    public ContinuationO(HomeScreenIntegration owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The method is static, so the owner is passed explicitly as the first argument along with
        // this continuation.
        return HomeScreenIntegration.publishToHomeScreen(owner, this);
    }
}
