/*
 * Wraps each TextLambda singleton once, when the class loads, in a W.b_2 with a fixed integer and
 * false. composableOn holds ENABLED and composableOff holds DISABLED.
 */
package app.channels2;

public abstract class TextLambdaHolder {
    public static final W.b_2 composableOff;
    public static final W.b_2 composableOn;

    static {
        TextLambda enabled = TextLambda.ENABLED;
        composableOn = new W.b_2(-1621992474, enabled, false);
        TextLambda disabled = TextLambda.DISABLED;
        composableOff = new W.b_2(1336553345, disabled, false);
    }
}
