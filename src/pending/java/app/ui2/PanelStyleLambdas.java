/*
 * Eleven shared W.b_2 values, each created once at class load from a distinct integer, a
 * ComposeLambdas or ScreenLambda entry and false, so every caller gets the same instance.
 */
package app.ui2;

public abstract class PanelStyleLambdas {
    public static final W.b_2 BadgeLambda = new W.b_2(845886505, ComposeLambdas.ENTRY_13, false);
    public static final W.b_2 BannerLambda = new W.b_2(398729678, ComposeLambdas.ENTRY_10, false);
    public static final W.b_2 ButtonLambda = new W.b_2(-121766650, ComposeLambdas.ENTRY_11, false);
    public static final W.b_2 CardLambda = new W.b_2(1597961740, ScreenLambda.PlayerControlsPane, false);
    public static final W.b_2 ChipLambda = new W.b_2(-1850231369, ScreenLambda.ProfilePane, false);
    public static final W.b_2 DividerLambda = new W.b_2(906259826, ComposeLambdas.ENTRY_12, false);
    public static final W.b_2 HeaderLambda = new W.b_2(-1681214382, ComposeLambdas.ENTRY_14, false);
    public static final W.b_2 IconLambda = new W.b_2(1806455628, ComposeLambdas.ENTRY_16, false);
    /**
     * Field names do not follow the ENTRY numbers (ItemRowLambda uses ENTRY_9, BadgeLambda uses
     * ENTRY_13), so check the entry itself before swapping one.
     */
    public static final W.b_2 ItemRowLambda = new W.b_2(455834455, ComposeLambdas.ENTRY_9, false);
    public static final W.b_2 ListLambda = new W.b_2(-7484590, ScreenLambda.SettingsContent, false);
    public static final W.b_2 TabLambda = new W.b_2(-1208874736, ComposeLambdas.ENTRY_15, false);
}
