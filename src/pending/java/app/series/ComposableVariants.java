/*
 * Wraps the first four ComposableSlotProvider instances (indices 0 to 3) in W.b_2 objects, each
 * with its own fixed int key and false as the last argument. Reading the slot fields here runs
 * ComposableSlotProvider's static initializer first, so the instances exist before they are
 * wrapped.
 */
package app.series;

public abstract class ComposableVariants {
    public static final W.b_2 firstVariant;
    public static final W.b_2 secondVariant;
    public static final W.b_2 thirdVariant;
    public static final W.b_2 fourthVariant;

    static {
        ComposableSlotProvider composableSlotProvider = ComposableSlotProvider.firstSlot;
        firstVariant = new W.b_2(1204958551, composableSlotProvider, false);
        ComposableSlotProvider composableSlotProvider2 = ComposableSlotProvider.secondSlot;
        secondVariant = new W.b_2(958505997, composableSlotProvider2, false);
        ComposableSlotProvider composableSlotProvider3 = ComposableSlotProvider.thirdSlot;
        thirdVariant = new W.b_2(1766576274, composableSlotProvider3, false);
        ComposableSlotProvider composableSlotProvider4 = ComposableSlotProvider.fourthSlot;
        fourthVariant = new W.b_2(-1807699428, composableSlotProvider4, false);
    }
}
