/*
 * Holds seven shared ComposableLambda constants for dialog content. The static initializer creates
 * each one once from a fixed integer key and a BannerComposables or TextComposables variant.
 * Because the fields are static final, every composition reuses the same instances rather than
 * building new lambdas.
 */
package app.hide.ui;

import app.composable.ComposableLambda;

public abstract class DialogLambdas {
    public static final ComposableLambda lambdaSecond;
    public static final ComposableLambda lambdaThird;
    public static final ComposableLambda lambdaFourth;
    public static final ComposableLambda numberPad;
    public static final ComposableLambda lambdaSixth;
    public static final ComposableLambda selectEpgIdMapping;
    public static final ComposableLambda lambdaEighth;

    static {
        BannerComposables bannerComposables = BannerComposables.variant4;
        // Created but never stored
        new ComposableLambda(-1122482346, bannerComposables, false);
        BannerComposables bannerComposables2 = BannerComposables.variant5;
        // Each remaining field is assigned exactly once, as static final fields require.
        lambdaSecond = new ComposableLambda(493550976, bannerComposables2, false);
        TextComposables textComposables = TextComposables.variant5;
        lambdaThird = new ComposableLambda(-1290220841, textComposables, false);
        TextComposables textComposables2 = TextComposables.variant6;
        lambdaFourth = new ComposableLambda(-1949634482, textComposables2, false);
        TextComposables textComposables3 = TextComposables.variant7;
        numberPad = new ComposableLambda(-1638520618, textComposables3, false);
        TextComposables textComposables4 = TextComposables.variant8;
        lambdaSixth = new ComposableLambda(-989927848, textComposables4, false);
        TextComposables textComposables5 = TextComposables.variant9;
        selectEpgIdMapping = new ComposableLambda(357219636, textComposables5, false);
        TextComposables textComposables6 = TextComposables.variant10;
        lambdaEighth = new ComposableLambda(-2006622026, textComposables6, false);
    }
}
