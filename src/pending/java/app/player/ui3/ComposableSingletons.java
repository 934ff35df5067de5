package app.player.ui3;

/**
 * Composable wrappers around the first two SlotLambda variants.
 */
public abstract class ComposableSingletons {
    /**
     * The number is the group key; changing it makes existing groups look new to the composer.
     */
    public static final W.b_2 slotOne = new W.b_2(-1050640948, SlotLambda.slotZero, false);
    public static final W.b_2 slotTwo = new W.b_2(263748310, SlotLambda.slotOne, false);
}
