/*
 * Shared composable wrappers, each built once when the class loads: four wrap SlotLambda kinds 2
 * to 5 and one wraps NamedLabel. NamedLabel passes slotOne and slotTwo to TextLabel.Label.
 */
package app.player.ui3;

public abstract class SlotRegistry {
    public static final W.b_2 slotOne = new W.b_2(-1239038759, SlotLambda.slotTwo, false);

    public static final W.b_2 slotTwo = new W.b_2(818621795, SlotLambda.slotThree, false);

    public static final W.b_2 labelSlot = new W.b_2(-504363269, NamedLabel.INSTANCE, false);

    public static final W.b_2 slotThree = new W.b_2(-391262290, SlotLambda.slotFour, false);

    public static final W.b_2 slotFour = new W.b_2(-149625800, SlotLambda.slotFive, false);
}
