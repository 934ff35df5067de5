/*
 * Resume point for HomeScreenIntegration.refreshHomeScreen. invokeSuspend records the resumed
 * value, sets the sign bit of label and calls refreshHomeScreen again with this object as its only
 * argument.
 */
package app.homescreen;

import app.data.model.Category2;
import app.lambda.ContinuationImpl;
import E4.ConfigMutex;

/**
 * Continuation for HomeScreenIntegration.refreshHomeScreen.
 */
public final class ContinuationN extends ContinuationImpl {

    public final HomeScreenIntegration owner;

    public Object result;
    public int label;
    /**
     * No code in this class reads or writes these three slots; refreshHomeScreen receives this
     * object and can reach them.
     */
    public Category2 savedCategory;
    public HomeScreenIntegration savedIntegration;
    public ConfigMutex savedConfigMutex;

    public ContinuationN(HomeScreenIntegration owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.refreshHomeScreen(this);
    }
}
