/*
 * Zero-argument callback that clears a CatchupViewModel's category, may set its favorites flag,
 * and then reports false to onResult. The kind chosen at construction decides what happens to the
 * favorites flag.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DismissDialogAction implements Function0 {
    /**
     * 0 turns favorites off. 1 and any value above 3 turn it on. 2 and 3 leave it unchanged. Every
     * kind clears the category.
     */
    public final int kind;
    public final CatchupViewModel sheet;
    public final Function1 onResult;

    public DismissDialogAction(CatchupViewModel catchupViewModel, Function1 function1, int kind) {
        this.kind = kind;
        this.sheet = catchupViewModel;
        this.onResult = function1;
    }

    @Override // j4.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.sheet.setCategory(null);
                this.sheet.setFavorites(false);
                Boolean bool = Boolean.FALSE;
                // onResult is called last and always with false, so it runs after the view model
                // has been updated.
                this.onResult.invoke(bool);
                return Unit.INSTANCE;
            case 1:
                this.sheet.setCategory(null);
                this.sheet.setFavorites(true);
                Boolean bool2 = Boolean.FALSE;
                this.onResult.invoke(bool2);
                return Unit.INSTANCE;
            case 2:
                this.sheet.setCategory(null);
                Boolean bool3 = Boolean.FALSE;
                this.onResult.invoke(bool3);
                return Unit.INSTANCE;
            case 3:
                this.sheet.setCategory(null);
                Boolean bool4 = Boolean.FALSE;
                this.onResult.invoke(bool4);
                return Unit.INSTANCE;
            default:
                this.sheet.setCategory(null);
                this.sheet.setFavorites(true);
                Boolean bool5 = Boolean.FALSE;
                this.onResult.invoke(bool5);
                return Unit.INSTANCE;
        }
    }
}
