package app.channels2;

public abstract class ComposeLambdaHolder {
    public static final W.b_2 disabledLambda;
    public static final W.b_2 enabledLambda;

    static {
        ScreenContentLambda enabled = ScreenContentLambda.ENABLED;

        // The number acts as a key for this lambda. Keep each key distinct and fixed.
        enabledLambda = new W.b_2(1888929538, enabled, false);
        ScreenContentLambda disabled = ScreenContentLambda.DISABLED;

        disabledLambda = new W.b_2(1532253112, disabled, false);
    }
}
