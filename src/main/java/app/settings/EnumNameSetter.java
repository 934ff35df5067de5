/*
 * Stores the name() of a fixed SettingsSection constant into a Compose MutableState each time this
 * no-argument callback is invoked, so the state then holds that section's name as a String.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class EnumNameSetter implements Function0 {

    // --- Fields ---

    public final int kind;
    public final SettingsSection value;
    public final MutableState state;

    // --- Constructors ---

    public EnumNameSetter(final SettingsSection value, final MutableState state, final int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    // --- Methods ---

    @Override
    public final Object invoke() {
        // Case 0 and the default branch do the same thing, so kind does not change the result; the
        // state receives the constant's declared name exactly as Enum.name() gives it.
        switch (kind) {
            case 0: {
                final String name = value.name();
                state.setValue(name);
                return Unit.INSTANCE;
            }
            default: {
                final String name = value.name();
                state.setValue(name);
                return Unit.INSTANCE;
            }
        }
    }
}
