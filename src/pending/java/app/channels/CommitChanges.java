/*
 * Operation with no parameters. It removes the writer's current group by passing the writer and
 * the continuation to RuntimeChecks.removeCurrentGroup.
 */
package app.channels;

import app.login.LoginResult;
import app.multi.PairSuccess;
import app.runtime.AccountErrorHandler;
import app.runtime.CheckContinuation;
import app.runtime.RuntimeChecks;

public final class CommitChanges extends Parameter {
    public static final CommitChanges INSTANCE = new CommitChanges(0, 0, 3);

    public CommitChanges(int i, int i2, int i3) {
        super(i, i2);
    }

    @Override
    public void apply(LoginResult loginResult, PairSuccess pairSuccess, AccountErrorHandler accountErrorHandler, CheckContinuation checkContinuation) {
        RuntimeChecks.removeCurrentGroup(accountErrorHandler, checkContinuation);
    }
}
