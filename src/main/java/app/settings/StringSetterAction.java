/*
 * Flow collector that writes each emitted value into the target MutableState, and both modes do
 * the same. A non-String value fails the cast with ClassCastException, and emit returns
 * Unit.INSTANCE without suspending.
 */
package app.settings;

public final class StringSetterAction implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final androidx.compose.runtime.MutableState target;

    public StringSetterAction(int mode, androidx.compose.runtime.MutableState target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        int mode = this.mode;
        switch (mode) {
        case 0:             target.setValue((String) o); return kotlin.Unit.INSTANCE;
        default:             target.setValue((String) o); return kotlin.Unit.INSTANCE;
        }
    }
}
