/*
 * Closes the writer's open group when applied, typically through the shared INSTANCE.
 */
package app.channels;

import app.login.LoginResult;
import app.multi.PairSuccess;
import app.runtime.AccountErrorHandler;
import app.runtime.CheckContinuation;

/**
 * Ends the writer's current group. Takes no parameters.
 */
public final class EndGroup extends Parameter {
    public static final EndGroup INSTANCE = new EndGroup(0, 0, 3);

    public EndGroup(int i, int i2, int i3) {
        super(i, i2);
    }

    @Override
    public void apply(LoginResult loginResult, PairSuccess pairSuccess, AccountErrorHandler accountErrorHandler, CheckContinuation checkContinuation) {
        // Only the writer changes; the parameter list, pair and continuation are not read here.
        accountErrorHandler.endGroup();
    }
}
