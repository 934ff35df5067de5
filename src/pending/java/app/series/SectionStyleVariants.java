/*
 * Builds seven W.b_2 objects with fixed int keys. variantOne, variantTwo and variantFour to
 * variantSeven wrap ComposableSlotProvider indices 4 to 9 in order, and variantThree wraps
 * SearchTitleText.instance. SearchTitleText reads variantOne and variantTwo only when its f runs,
 * not while it initializes. So reading SearchTitleText.instance here does not depend on this class
 * having finished its static setup.
 */
package app.series;

public abstract class SectionStyleVariants {
    public static final W.b_2 variantOne;
    public static final W.b_2 variantTwo;
    public static final W.b_2 variantThree;
    public static final W.b_2 variantFour;
    public static final W.b_2 variantFive;
    public static final W.b_2 variantSix;
    public static final W.b_2 variantSeven;

    static {
        ComposableSlotProvider composableSlotProvider = ComposableSlotProvider.fifthSlot;
        variantOne = new W.b_2(-1015233295, composableSlotProvider, false);
        ComposableSlotProvider composableSlotProvider2 = ComposableSlotProvider.sixthSlot;
        variantTwo = new W.b_2(1042427259, composableSlotProvider2, false);
        // variantThree is the only entry here whose wrapped callback is not a
        // ComposableSlotProvider.
        SearchTitleText searchTitleText = SearchTitleText.instance;
        variantThree = new W.b_2(-280557805, searchTitleText, false);
        ComposableSlotProvider composableSlotProvider3 = ComposableSlotProvider.seventhSlot;
        variantFour = new W.b_2(1006295503, composableSlotProvider3, false);
        ComposableSlotProvider composableSlotProvider4 = ComposableSlotProvider.eighthSlot;
        variantFive = new W.b_2(568254169, composableSlotProvider4, false);
        ComposableSlotProvider composableSlotProvider5 = ComposableSlotProvider.ninthSlot;
        variantSix = new W.b_2(-814472846, composableSlotProvider5, false);
        ComposableSlotProvider composableSlotProvider6 = ComposableSlotProvider.tenthSlot;
        variantSeven = new W.b_2(504221608, composableSlotProvider6, false);
    }
}
