/*
 * Operation with one object parameter that appends a remembered value to the continuation's
 * rememberedValues list. It does not touch the writer or the applier.
 */
package app.channels;

import app.login.LoginResult;
import app.multi.PairSuccess;
import app.runtime.AccountErrorHandler;
import app.runtime.CheckContinuation;
import app.runtime.RememberedValue;

import java.util.ArrayList;

public final class RecordValue extends Parameter {
    public static final RecordValue INSTANCE = new RecordValue(0, 1, 1);

    public RecordValue(int i, int i2, int i3) {
        super(i, i2);
    }

    @Override
    public void apply(LoginResult loginResult, PairSuccess pairSuccess, AccountErrorHandler accountErrorHandler, CheckContinuation checkContinuation) {
        // Each value is added at the end of the list, so the list keeps them in the order the
        // operations ran.
        RememberedValue item = (RememberedValue) loginResult.getObject(0);
        ((ArrayList) checkContinuation.rememberedValues).add(item);
    }

    @Override
    public String objectParameterLabel(int i) {
        if (ObjectParams.indexEquals(i, 0)) {
            return "value";
        }
        return super.objectParameterLabel(i);
    }
}
