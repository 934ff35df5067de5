package app.ui2;

import app.ui2.CatchupViewModel;
import functions.Function0;
import functions.Function2;
import app.ui.icons.Icons;
import res.StringResources;
import runtime.Composer;
import runtime.EmptySlot;
import util.Unit;
import vector.VectorIcon;

/**
 * Toolbar buttons for the catchup screen; kind picks the icon, label and which CatchupActions kind
 * the press runs.
 */
public final class PageActions implements Function2 {

    public PageActions(CatchupViewModel store, int i) {
        this.kind = i;
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // This takes two arguments, so the change mask is 3 and 2 means unchanged, not
                // 0x11 and 16.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    VectorIcon icon = StringResources.primaryIcon();
                    String label = StringResources.stringResource(2131690194, composer);
                    composer.startReplaceGroup(-1974879794);
                    CatchupViewModel store = this.store;
                    // changedInstance compares by identity, so the action is rebuilt only when a
                    // different store object arrives.
                    boolean invalid = composer.changedInstance(store);
                    Object value = composer.rememberedValue();
                    if (invalid || value == EmptySlot.VALUE) {
                        // Kind 0 here maps to action 1, and the default branch maps to action 2.
                        value = new CatchupActions(store, 1);
                        composer.updateRememberedValue(value);
                    }
                    Function0 action = (Function0) value;
                    composer.end(false);
                    // The button always gets the remembered action, so the click target stays the
                    // same across recompositions.
                    IconTextButtons.iconTextButton(icon, label, 0.0F, action, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    VectorIcon icon = Icons.secondaryIcon();
                    String label = StringResources.stringResource(2131690217, composer);
                    composer.startReplaceGroup(-1974875539);
                    CatchupViewModel store = this.store;
                    boolean invalid = composer.changedInstance(store);
                    Object value = composer.rememberedValue();
                    if (invalid || value == EmptySlot.VALUE) {
                        value = new CatchupActions(store, 2);
                        composer.updateRememberedValue(value);
                    }
                    Function0 action = (Function0) value;
                    composer.end(false);
                    IconTextButtons.iconTextButton(icon, label, 0.0F, action, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
    public final CatchupViewModel store;
}
