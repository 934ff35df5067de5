/*
 * Operation with two int parameters, removeIndex and count. It forwards them to the node applier's
 * remove; the slot writer and continuation are not used.
 */
package app.channels;

import app.login.LoginResult;
import app.multi.PairSuccess;
import app.nodes.NodeApplier;
import app.runtime.AccountErrorHandler;
import app.runtime.CheckContinuation;

public final class RemoveRange extends Parameter {
    public static final RemoveRange INSTANCE = new RemoveRange(2, 0, 2);

    public RemoveRange(int i, int i2, int i3) {
        super(i, i2);
    }

    @Override
    public void apply(LoginResult loginResult, PairSuccess pairSuccess, AccountErrorHandler accountErrorHandler, CheckContinuation checkContinuation) {
        // Parameter 0 is read as the index and parameter 1 as the count, matching the labels.
        int removeIndex = loginResult.getInt(0);
        int count = loginResult.getInt(1);
        ((NodeApplier) pairSuccess.applier).remove(removeIndex, count);
    }

    @Override
    public String intParameterLabel(int i) {
        if (UiUtils.intsEqual(i, 0)) {
            return "removeIndex";
        }
        if (UiUtils.intsEqual(i, 1)) {
            return "count";
        }
        return super.intParameterLabel(i);
    }
}
