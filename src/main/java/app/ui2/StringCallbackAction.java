/*
 * Zero-argument callback that passes a captured string, possibly prefixed, to a one-argument
 * callback. The two constructors differ only in parameter order and fill the same fields.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StringCallbackAction implements Function0 {
    /**
     * 0 adds a movie/ prefix. 1 and 3 pass the value as it is, null included. 2 and any other
     * value skip the call when the value is null.
     */
    public final int kind;
    public final Function1 callback;
    public final String value;

    public StringCallbackAction(Function1 function1, String value, int kind) {
        this.kind = kind;
        this.value = value;
        this.callback = function1;
    }

    public StringCallbackAction(String value, Function1 function1, int kind) {
        this.kind = kind;
        this.value = value;
        this.callback = function1;
    }

    @Override // j4.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null value yields movie/null here, because string concatenation turns null
                // into text.
                String str = "movie/" + this.value;
                this.callback.invoke(str);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 2:
                String str2 = this.value;
                if (str2 != null) {
                    this.callback.invoke(str2);
                }
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                String str3 = this.value;
                if (str3 != null) {
                    this.callback.invoke(str3);
                }
                return Unit.INSTANCE;
        }
    }
}
