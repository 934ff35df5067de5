/*
 * Writes a received String into one text position of the form state held in
 * CheckContinuation.formState, and returns Unit. The field ordinal, fixed at construction, picks
 * which of the six text positions of FormState.copy gets the string and which mask constant goes
 * with it. Several ordinals share a position; 1, 4 and 7, for example, all fill the second one.
 * Every case writes through a compare-and-set loop, so an update that races with another writer is
 * retried on the newer value instead of overwriting it.
 */
package app.playlist.editor;

import flow.MutableStateFlow2;

import functions.Function1;

import util.Unit;

/** Writes the received text into one field of the form state, chosen by {@code field}. */
public final class FieldUpdateLambda implements Function1 {
    public final CheckContinuation viewModelState;
    /**
     * Ordinals map as follows: 0 and any unmatched value fill the first position, 1/4/7 the
     * second, 2/8 the third, 3/9 the fourth, 5/10 the fifth and 6/11 the sixth.
     */
    public final int field;

    public FieldUpdateLambda(CheckContinuation checkContinuation, int ord) {
        this.field = ord;
        this.viewModelState = checkContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.field) {
            case 0:
                // A non-String argument fails here with ClassCastException, before the state is
                // touched.
                String str = (String) obj;
                MutableStateFlow2 mutableStateFlow2 = this.viewModelState.formState;
                Object value;
                // Reads the current value and builds a copy that holds the new text. If
                // compareAndSet finds the value was replaced in between, the loop starts again
                // from a fresh read.
                do {
                    value = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value, FormState.copy((FormState) value, str, null, null, null, null, null, 1019)));
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                MutableStateFlow2 mutableStateFlow22 = this.viewModelState.formState;
                Object value2;
                do {
                    value2 = mutableStateFlow22.getValue();
                } while (!mutableStateFlow22.compareAndSet(value2, FormState.copy((FormState) value2, null, str2, null, null, null, null, 1015)));
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) obj;
                MutableStateFlow2 mutableStateFlow23 = this.viewModelState.formState;
                Object value3;
                do {
                    value3 = mutableStateFlow23.getValue();
                } while (!mutableStateFlow23.compareAndSet(value3, FormState.copy((FormState) value3, null, null, str3, null, null, null, 991)));
                return Unit.INSTANCE;
            case 3:
                String str4 = (String) obj;
                MutableStateFlow2 mutableStateFlow24 = this.viewModelState.formState;
                Object value4;
                do {
                    value4 = mutableStateFlow24.getValue();
                } while (!mutableStateFlow24.compareAndSet(value4, FormState.copy((FormState) value4, null, null, null, str4, null, null, 959)));
                return Unit.INSTANCE;
            case 4:
                String str5 = (String) obj;
                MutableStateFlow2 mutableStateFlow25 = this.viewModelState.formState;
                Object value5;
                do {
                    value5 = mutableStateFlow25.getValue();
                } while (!mutableStateFlow25.compareAndSet(value5, FormState.copy((FormState) value5, null, str5, null, null, null, null, 1015)));
                return Unit.INSTANCE;
            case 5:
                String str6 = (String) obj;
                MutableStateFlow2 mutableStateFlow26 = this.viewModelState.formState;
                Object value6;
                do {
                    value6 = mutableStateFlow26.getValue();
                } while (!mutableStateFlow26.compareAndSet(value6, FormState.copy((FormState) value6, null, null, null, null, str6, null, 767)));
                return Unit.INSTANCE;
            case 6:
                String str7 = (String) obj;
                MutableStateFlow2 mutableStateFlow27 = this.viewModelState.formState;
                Object value7;
                do {
                    value7 = mutableStateFlow27.getValue();
                } while (!mutableStateFlow27.compareAndSet(value7, FormState.copy((FormState) value7, null, null, null, null, null, str7, 511)));
                return Unit.INSTANCE;
            case 7:
                String str8 = (String) obj;
                MutableStateFlow2 mutableStateFlow28 = this.viewModelState.formState;
                Object value8;
                do {
                    value8 = mutableStateFlow28.getValue();
                } while (!mutableStateFlow28.compareAndSet(value8, FormState.copy((FormState) value8, null, str8, null, null, null, null, 1015)));
                return Unit.INSTANCE;
            case 8:
                String str9 = (String) obj;
                MutableStateFlow2 mutableStateFlow29 = this.viewModelState.formState;
                Object value9;
                do {
                    value9 = mutableStateFlow29.getValue();
                } while (!mutableStateFlow29.compareAndSet(value9, FormState.copy((FormState) value9, null, null, str9, null, null, null, 991)));
                return Unit.INSTANCE;
            case 9:
                String str10 = (String) obj;
                MutableStateFlow2 mutableStateFlow210 = this.viewModelState.formState;
                Object value10;
                do {
                    value10 = mutableStateFlow210.getValue();
                } while (!mutableStateFlow210.compareAndSet(value10, FormState.copy((FormState) value10, null, null, null, str10, null, null, 959)));
                return Unit.INSTANCE;
            case 10:
                String str11 = (String) obj;
                MutableStateFlow2 mutableStateFlow211 = this.viewModelState.formState;
                Object value11;
                do {
                    value11 = mutableStateFlow211.getValue();
                } while (!mutableStateFlow211.compareAndSet(value11, FormState.copy((FormState) value11, null, null, null, null, str11, null, 767)));
                return Unit.INSTANCE;
            case 11:
                String str12 = (String) obj;
                MutableStateFlow2 mutableStateFlow212 = this.viewModelState.formState;
                Object value12;
                do {
                    value12 = mutableStateFlow212.getValue();
                } while (!mutableStateFlow212.compareAndSet(value12, FormState.copy((FormState) value12, null, null, null, null, null, str12, 511)));
                return Unit.INSTANCE;
            // Reached for ordinal 12 and any other unmatched value, and repeats case 0.
            default:
                String str13 = (String) obj;
                MutableStateFlow2 mutableStateFlow213 = this.viewModelState.formState;
                Object value13;
                do {
                    value13 = mutableStateFlow213.getValue();
                } while (!mutableStateFlow213.compareAndSet(value13, FormState.copy((FormState) value13, str13, null, null, null, null, null, 1019)));
                return Unit.INSTANCE;
        }
    }
}
