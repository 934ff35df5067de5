/*
 * A single Function1 class whose behaviour is fixed by the variant number given at construction.
 * Each call takes one argument, casts it to the type that variant expects, writes a value derived
 * from it into the MutableState held by that instance, and returns Unit. Each instance writes one
 * state object, so the variant and the type stored in that state must agree. An argument of
 * another type fails with a ClassCastException at the cast.
 */
package app.home;

import app.channels2.CategoryUi;
import kotlin.Unit;

public final class ValueSetterLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Chosen once in the constructor and never changed; any number outside 0 to 28 takes the
     * default branch, which behaves like the focus cases.
     */
    public final int variant;
    public final androidx.compose.runtime.MutableState state;

    public ValueSetterLambda(int i, androidx.compose.runtime.MutableState state) {
        this.variant = i;
        this.state = state;
    }

    // Each variant copies a focus flag or an edited value into the state
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Focus variants store only the Boolean isFocused and drop the rest of the
                // FocusState; the same write repeats across most cases.
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 5:
                // Stores the whole TextFieldValue, so the selection and composition stay with the
                // text rather than the bare string; case 16 does the same.
                this.state.setValue((androidx.compose.ui.text.input.TextFieldValue) obj);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 8:
                // Latching: true writes true, and false leaves the state untouched, so this
                // variant can set the flag but never clear it.
                if (((Boolean) obj).booleanValue()) {
                    this.state.setValue(true);
                }
                return Unit.INSTANCE;
            case 9:
                // Skips categories whose id is null, so the state keeps the last category that had
                // an id; the whole CategoryUi is stored, not just its id.
                if (((CategoryUi) obj).id != null) {
                    this.state.setValue(obj);
                }
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 16:
                this.state.setValue((androidx.compose.ui.text.input.TextFieldValue) obj);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 18:
                // Keeps at most the first 20 characters: a 25-character string is stored as its
                // first 20, and a 12-character one is stored unchanged.
                this.state.setValue(kotlin.text.StringsKt.take((String) obj, 20));
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 24:
                // Uses hasFocus rather than isFocused, so the state is also true while a child of
                // the node holds focus.
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).getHasFocus());
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
            default:
                this.state.setValue(((androidx.compose.ui.focus.FocusState) obj).isFocused());
                return Unit.INSTANCE;
        }
    }
}
