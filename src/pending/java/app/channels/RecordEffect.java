/*
 * Operation with one object parameter that appends an effect callback to the continuation's
 * effects list. It does not touch the writer or the applier.
 */
package app.channels;

import app.functions.EffectCallback;
import app.login.LoginResult;
import app.multi.PairSuccess;
import app.runtime.AccountErrorHandler;
import app.runtime.CheckContinuation;

import java.util.ArrayList;

public final class RecordEffect extends Parameter {
    public static final RecordEffect INSTANCE = new RecordEffect(0, 1, 1);

    public RecordEffect(int i, int i2, int i3) {
        super(i, i2);
    }

    @Override
    public void apply(LoginResult loginResult, PairSuccess pairSuccess, AccountErrorHandler accountErrorHandler, CheckContinuation checkContinuation) {
        // Each callback is added at the end of the list, so the list keeps them in the order the
        // operations ran.
        EffectCallback effect = (EffectCallback) loginResult.getObject(0);
        ((ArrayList) checkContinuation.effects).add(effect);
    }

    @Override
    public String objectParameterLabel(int i) {
        if (ObjectParams.indexEquals(i, 0)) {
            return "effect";
        }
        return super.objectParameterLabel(i);
    }
}
