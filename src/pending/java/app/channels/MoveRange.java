/*
 * Operation with three int parameters, from, to and count. It passes them unchanged to the node
 * applier's move and touches neither the slot writer nor the continuation.
 */
package app.channels;

import app.login.LoginResult;
import app.multi.PairSuccess;
import app.nodes.NodeApplier;
import app.runtime.AccountErrorHandler;
import app.runtime.CheckContinuation;

public final class MoveRange extends Parameter {
    public static final MoveRange INSTANCE = new MoveRange(3, 0, 2);

    public MoveRange(int i, int i2, int i3) {
        super(i, i2);
    }

    @Override
    public void apply(LoginResult loginResult, PairSuccess pairSuccess, AccountErrorHandler accountErrorHandler, CheckContinuation checkContinuation) {
        // Indexes 0, 1 and 2 are read in the same order the labels name them.
        int from = loginResult.getInt(0);
        int to = loginResult.getInt(1);
        int count = loginResult.getInt(2);
        ((NodeApplier) pairSuccess.applier).move(from, to, count);
    }

    @Override
    public String intParameterLabel(int i) {
        if (UiUtils.intsEqual(i, 0)) {
            return "from";
        }
        if (UiUtils.intsEqual(i, 1)) {
            return "to";
        }
        if (UiUtils.intsEqual(i, 2)) {
            return "count";
        }
        return super.intParameterLabel(i);
    }
}
