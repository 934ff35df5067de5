/*
 * Operation with no parameters that moves the writer's cursor back to the first group. It clears
 * the slot range and node count, and refuses to run while an insert is open.
 */
package app.channels;

import app.login.LoginResult;
import app.multi.PairSuccess;
import app.runtime.AccountErrorHandler;
import app.runtime.CheckContinuation;
import app.runtime.RuntimeChecks;

public final class ResetWriter extends Parameter {
    public static final ResetWriter INSTANCE = new ResetWriter(0, 0, 3);

    public ResetWriter(int i, int i2, int i3) {
        super(i, i2);
    }

    @Override
    public void apply(LoginResult loginResult, PairSuccess pairSuccess, AccountErrorHandler accountErrorHandler, CheckContinuation checkContinuation) {
        if (accountErrorHandler.insertCount != 0) {
            RuntimeChecks.fail("Cannot reset when inserting");
            throw null;
        }
        accountErrorHandler.closeGap();
        accountErrorHandler.currentGroup = 0;
        // This is computed after closeGap, so the end is capacity minus the group gap length,
        // which is the count of real group records.
        accountErrorHandler.currentGroupEnd = accountErrorHandler.capacity() - accountErrorHandler.groupGapLength;
        accountErrorHandler.currentSlot = 0;
        accountErrorHandler.currentSlotEnd = 0;
        accountErrorHandler.nodeCount = 0;
    }
}
