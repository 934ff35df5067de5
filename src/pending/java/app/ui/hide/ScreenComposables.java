/*
 * Holds shared ComposableBlocks, each wrapping one title-row kind of ComposeScreenContent. They
 * are created once when the class loads, so every reference gets the same block.
 */
package app.ui.hide;

import composition.ComposableBlock;

public abstract class ScreenComposables {
    public static final ComposableBlock PRIMARY = new ComposableBlock(-290298175, ComposeScreenContent.INSTANCE_0, false);
    public static final ComposableBlock SECONDARY = new ComposableBlock(765638172, ComposeScreenContent.INSTANCE_1, false);
    public static final ComposableBlock TERTIARY = new ComposableBlock(-1369193992, ComposeScreenContent.INSTANCE_2, false);

    static {
        new ComposableBlock(1995721273, ComposeScreenContent.INSTANCE_3, false);
    }
}
