package app.settings;

/**
 * Shared composable slots; the numbers are fixed group keys and must stay stable.
 */
public abstract class ButtonStyles {
    public static final W.b_2 disabledStyle;
    public static final W.b_2 enabledStyle;
    static {
        enabledStyle = new W.b_2(1103350096, ComposableSlot.FIRST, false);
        disabledStyle = new W.b_2(960791642, ComposableSlot.SECOND, false);
    }
}
