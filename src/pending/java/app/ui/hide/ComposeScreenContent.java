/*
 * Runs as a three-argument composable body whose kind selects what it draws. Kinds 0, 1 and 2 cast
 * the scope to LazyItemScope and draw a title row from two string resources each. Any other kind
 * casts the scope to RowScope and draws nothing. Every branch first tests the changed flags and
 * may skip the group entirely. ScreenComposables wraps the shared instances of the first three
 * kinds into ComposableBlocks.
 */
package app.ui.hide;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import resources.StringResources;

public final class ComposeScreenContent implements Function3 {
    /**
     * There is one shared singleton per kind, created when the class loads, so every reference to
     * a kind gets the same object.
     */
    public static final ComposeScreenContent INSTANCE_0 = new ComposeScreenContent(0);
    public static final ComposeScreenContent INSTANCE_1 = new ComposeScreenContent(1);
    public static final ComposeScreenContent INSTANCE_2 = new ComposeScreenContent(2);
    public static final ComposeScreenContent INSTANCE_3 = new ComposeScreenContent(3);
    public final int kind;

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int changed;
        LazyItemScope itemScope = null;
        Composer composer = null;
        RowScope rowScope = null;
        switch (this.kind) {
            case 0:
                itemScope = (LazyItemScope) scope;
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                // changed is the third argument unboxed to an int. With 16, 16 & 17 gives 16, so
                // if the composer also reports skipping, skipToGroupEnd is called and nothing new
                // is drawn. With 17, 17 & 17 gives 17, the test fails, and the title row is drawn.
                if (((changed & 17) == 16) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Both strings are looked up through the current composer. The row is then
                    // called with 0 as its own changed flags.
                    HideScreenKt.showTitleRow(StringResources.stringResource(2131690091, composer), StringResources.stringResource(2131690092, composer), composer, 0);
                    break;
                }
            case 1:
                itemScope = (LazyItemScope) scope;
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if (((changed & 17) == 16) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    HideScreenKt.showTitleRow(StringResources.stringResource(2131690136, composer), StringResources.stringResource(2131690137, composer), composer, 0);
                    break;
                }
            case 2:
                itemScope = (LazyItemScope) scope;
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if (((changed & 17) == 16) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    HideScreenKt.showTitleRow(StringResources.stringResource(2131689948, composer), StringResources.stringResource(2131689949, composer), composer, 0);
                    break;
                }
            default:
                rowScope = (RowScope) scope;
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if (((changed & 17) == 16) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }

    public ComposeScreenContent(int kind) {
        this.kind = kind;
    }
}
