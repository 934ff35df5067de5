/*
 * Ten shared four-argument callbacks, one for each index 0 to 9, which are passed to the W.b_2
 * objects built in ComposableVariants and SectionStyleVariants. Each case casts its arguments, may
 * call composer.O() and returns W3.B_2.a. No case does anything more with its scope or state
 * argument.
 */
package app.series;

public final class ComposableSlotProvider implements j4.g_2 {
    /**
     * Each instance holds nothing but its final index, so these ten constants can be shared
     * wherever a slot is needed.
     */
    public static final ComposableSlotProvider firstSlot = new ComposableSlotProvider(0);
    public static final ComposableSlotProvider secondSlot = new ComposableSlotProvider(1);
    public static final ComposableSlotProvider thirdSlot = new ComposableSlotProvider(2);
    public static final ComposableSlotProvider fourthSlot = new ComposableSlotProvider(3);
    public static final ComposableSlotProvider fifthSlot = new ComposableSlotProvider(4);
    public static final ComposableSlotProvider sixthSlot = new ComposableSlotProvider(5);
    public static final ComposableSlotProvider seventhSlot = new ComposableSlotProvider(6);
    public static final ComposableSlotProvider eighthSlot = new ComposableSlotProvider(7);
    public static final ComposableSlotProvider ninthSlot = new ComposableSlotProvider(8);
    public static final ComposableSlotProvider tenthSlot = new ComposableSlotProvider(9);
    public final int index;

    public ComposableSlotProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object o(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.index) {
            case 0:
                // The casts run even though scope and state are not used further. A non-null
                // argument of the wrong type therefore throws ClassCastException before the flags
                // are read.
                app.mapping.C_2 scope = (app.mapping.C_2) obj;
                // Even indices expect p2.h_2 as the second argument; odd indices expect p2.g_2.
                p2.h_2 state = (p2.h_2) obj2;
                O.o_2 composer = (O.o_2) obj3;
                // The fourth argument is a Number read as int flags.
                int intValue = ((Number) obj4).intValue();
                // The & 129 test looks at two bits at once: it matches only when bit 7 is set and
                // bit 0 is clear. Example: flags 128 give 128, so B() is consulted; flags 129 give
                // 129 and flags 0 give 0, so O() is not reached.
                if ((intValue & 129) == 128 && composer.B()) {
                    composer.O();
                }
                return W3.B_2.a;
            case 1:
                app.mapping.C_2 scope2 = (app.mapping.C_2) obj;
                // Odd indices differ from even ones only in the expected type of this argument.
                p2.g_2 state2 = (p2.g_2) obj2;
                O.o_2 composer2 = (O.o_2) obj3;
                int intValue2 = ((Number) obj4).intValue();
                if ((intValue2 & 129) == 128 && composer2.B()) {
                    composer2.O();
                }
                return W3.B_2.a;
            case 2:
                app.mapping.C_2 scope3 = (app.mapping.C_2) obj;
                p2.h_2 state3 = (p2.h_2) obj2;
                O.o_2 composer3 = (O.o_2) obj3;
                int intValue3 = ((Number) obj4).intValue();
                if ((intValue3 & 129) == 128 && composer3.B()) {
                    composer3.O();
                }
                return W3.B_2.a;
            case 3:
                app.mapping.C_2 scope4 = (app.mapping.C_2) obj;
                p2.g_2 state4 = (p2.g_2) obj2;
                O.o_2 composer4 = (O.o_2) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 129) == 128 && composer4.B()) {
                    composer4.O();
                }
                return W3.B_2.a;
            case 4:
                app.mapping.C_2 scope5 = (app.mapping.C_2) obj;
                p2.h_2 state5 = (p2.h_2) obj2;
                O.o_2 composer5 = (O.o_2) obj3;
                int intValue5 = ((Number) obj4).intValue();
                if ((intValue5 & 129) == 128 && composer5.B()) {
                    composer5.O();
                }
                return W3.B_2.a;
            case 5:
                app.mapping.C_2 scope6 = (app.mapping.C_2) obj;
                p2.g_2 state6 = (p2.g_2) obj2;
                O.o_2 composer6 = (O.o_2) obj3;
                int intValue6 = ((Number) obj4).intValue();
                if ((intValue6 & 129) == 128 && composer6.B()) {
                    composer6.O();
                }
                return W3.B_2.a;
            case 6:
                app.mapping.C_2 scope7 = (app.mapping.C_2) obj;
                p2.h_2 state7 = (p2.h_2) obj2;
                O.o_2 composer7 = (O.o_2) obj3;
                int intValue7 = ((Number) obj4).intValue();
                if ((intValue7 & 129) == 128 && composer7.B()) {
                    composer7.O();
                }
                return W3.B_2.a;
            case 7:
                app.mapping.C_2 scope8 = (app.mapping.C_2) obj;
                p2.g_2 state8 = (p2.g_2) obj2;
                O.o_2 composer8 = (O.o_2) obj3;
                int intValue8 = ((Number) obj4).intValue();
                if ((intValue8 & 129) == 128 && composer8.B()) {
                    composer8.O();
                }
                return W3.B_2.a;
            case 8:
                app.mapping.C_2 scope9 = (app.mapping.C_2) obj;
                p2.h_2 state9 = (p2.h_2) obj2;
                O.o_2 composer9 = (O.o_2) obj3;
                int intValue9 = ((Number) obj4).intValue();
                if ((intValue9 & 129) == 128 && composer9.B()) {
                    composer9.O();
                }
                return W3.B_2.a;
            // Index 9 lands here, as would any other value outside 0 to 8 passed to the public
            // constructor.
            default:
                app.mapping.C_2 scope10 = (app.mapping.C_2) obj;
                p2.g_2 state10 = (p2.g_2) obj2;
                O.o_2 composer10 = (O.o_2) obj3;
                int intValue10 = ((Number) obj4).intValue();
                if ((intValue10 & 129) == 128 && composer10.B()) {
                    composer10.O();
                }
                return W3.B_2.a;
        }
    }
}
