/*
 * Holds nine shared ComposableLambda constants. The static initializer builds each one once from a
 * fixed integer key and one variant of TextComposables or BannerComposables, and passes false as
 * the third argument every time. Because the fields are static final, every caller reuses the same
 * instances instead of allocating a new lambda on each composition. MappedCallback, for example,
 * reads lambdaEighth when it adds a header item to a lazy list.
 */
package app.hide.ui;

import app.composable.ComposableLambda;

public abstract class ComposableLambdas {
    public static final ComposableLambda lambdaFirst;
    public static final ComposableLambda lambdaSecond;
    public static final ComposableLambda lambdaThird;
    public static final ComposableLambda lambdaFourth;
    public static final ComposableLambda lambdaFifth;
    public static final ComposableLambda lambdaSixth;
    public static final ComposableLambda lambdaSeventh;
    public static final ComposableLambda lambdaEighth;
    public static final ComposableLambda lambdaNinth;

    static {
        TextComposables textComposables = TextComposables.variant0;
        lambdaFirst = new ComposableLambda(-1862821580, textComposables, false);
        TextComposables textComposables2 = TextComposables.variant1;
        lambdaSecond = new ComposableLambda(1462255218, textComposables2, false);
        BannerComposables bannerComposables = BannerComposables.variant0;
        lambdaThird = new ComposableLambda(966192238, bannerComposables, false);
        BannerComposables bannerComposables2 = BannerComposables.variant1;
        lambdaFourth = new ComposableLambda(-1185290897, bannerComposables2, false);
        TextComposables textComposables3 = TextComposables.variant2;
        lambdaFifth = new ComposableLambda(1089642894, textComposables3, false);
        TextComposables textComposables4 = TextComposables.variant3;
        lambdaSixth = new ComposableLambda(-1399675209, textComposables4, false);
        BannerComposables bannerComposables3 = BannerComposables.variant2;
        lambdaSeventh = new ComposableLambda(-1385775045, bannerComposables3, false);
        TextComposables textComposables5 = TextComposables.variant4;
        lambdaEighth = new ComposableLambda(1786499424, textComposables5, false);
        BannerComposables bannerComposables4 = BannerComposables.variant3;
        lambdaNinth = new ComposableLambda(-1160674707, bannerComposables4, false);
    }
}
