/*
 * Three shared W.b_2 values, each built once at class load from a fixed integer, a lambda entry
 * and false.
 */
package app.ui2;

public abstract class PanelLambdas {
    public static final W.b_2 EmptyStateLambda = new W.b_2(144811738, ComposeLambdas.ENTRY_7, false);
    public static final W.b_2 FooterLambda = new W.b_2(-1173320424, ComposeLambdas.ENTRY_8, false);
    public static final W.b_2 ItemHeaderLambda = new W.b_2(-1840967888, ScreenLambda.PlayerOverlay, false);
}
