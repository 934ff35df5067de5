/*
 * Recomposition callback that redraws one person entry. Kind 0 calls UiComponentsKt.PersonItem and
 * any other kind calls DetailComposablesKt.PersonCard. Each gets the stored person, the composer,
 * and the stored changed flags with 1 OR-ed in, passed through O.c_2.e0.
 */
package app.player.ui3;

import app.data.model.Person;
import app.series.DetailComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {

    public final int kind;
    public final Person person;

    public final int changed;

    public ActionButtonContent(Person person, int changed, int kind) {
        this.kind = kind;
        this.person = person;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        O.o_2 composer = (O.o_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                int updatedChanged = O.c_2.e0(this.changed | 1);
                UiComponentsKt.PersonItem(this.person, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                int updatedChanged2 = O.c_2.e0(this.changed | 1);
                DetailComposablesKt.PersonCard(this.person, composer, updatedChanged2);
                return Unit.INSTANCE;
        }
    }
}
