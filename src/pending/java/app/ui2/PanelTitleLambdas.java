/*
 * One shared W.b_2 wrapping ScreenLambda.LiveTabContent, created once at class load.
 */
package app.ui2;

public abstract class PanelTitleLambdas {
    public static final W.b_2 SectionHeaderLambda = new W.b_2(1163409974, ScreenLambda.LiveTabContent, false);
}
