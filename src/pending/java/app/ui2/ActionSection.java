/*
 * Item content for a section row, taking an item scope, an O.o_2 value and an int of flags. kind
 * chooses between two variants that differ only in the title resource, the U group key and the
 * DismissDialogAction kind (3 or 4). Each variant reads its title through l4.a_2.S, gets a cached
 * DismissDialogAction, and hands the title, items, query, repository, onPrimary and that action to
 * SectionRow.
 */
package app.ui2;

import app.sections.SectionRowKt;

import java.util.List;

public final class ActionSection implements j4.Function3 {
    public final int kind;
    public final List items;
    public final String query;
    public final MetadataViewModel repository;
    public final j4.Function1 onPrimary;
    public final CatchupViewModel state;
    /**
     * Passed together with state into the DismissDialogAction and never called here directly.
     */
    public final j4.Function1 onDismiss;

    public ActionSection(List list, String str, MetadataViewModel metadataViewModel, j4.Function1 function1, CatchupViewModel catchupViewModel, j4.Function1 function12, int i) {
        this.kind = i;
        this.items = list;
        this.query = str;
        this.repository = metadataViewModel;
        this.onPrimary = function1;
        this.state = catchupViewModel;
        this.onDismiss = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                y.c_2 itemScope = (y.c_2) obj;
                O.o_2 obj4 = (O.o_2) obj2;
                // Drawing is skipped only when flags & 0x11 equals 16 and B() is true: flags 16
                // gives 16 and may skip, while flags 17 gives 17 and always draws.
                if ((((Number) obj3).intValue() & 0x11) == 16 && obj4.B()) {
                    obj4.O();
                } else {
                    String str2 = l4.a_2.S(2131690228, obj4);
                    obj4.U(769200426);
                    CatchupViewModel state = this.state;
                    // The cached action from K() is reused unless h(state) or f(onDismiss) reports
                    // a change or K() returns O.k_2.a; in those cases a new one is built and
                    // stored with e0.
                    boolean stateChanged = obj4.h(state);
                    j4.Function1 onDismiss = this.onDismiss;
                    boolean changed = stateChanged | obj4.f(onDismiss);
                    Object obj5 = obj4.K();
                    if (changed || obj5 == O.k_2.a) {
                        obj5 = new DismissDialogAction(state, onDismiss, 3);
                        obj4.e0(obj5);
                    }
                    j4.Function0 obj7 = (j4.Function0) obj5;
                    // Every U call in these lambdas is followed by p(false) around its cached
                    // lookup, so keep the two together when editing.
                    obj4.p(false);
                    MetadataViewModel repository = this.repository;
                    SectionRowKt.SectionRow(str2, items, query, repository, this.onPrimary, null, obj7, obj4, 0, 32);
                }
                return W3.Unit.a;
            }
            default: {
                y.c_2 itemScope = (y.c_2) obj;
                O.o_2 obj6 = (O.o_2) obj2;
                if ((((Number) obj3).intValue() & 0x11) == 16 && obj6.B()) {
                    obj6.O();
                } else {
                    String str3 = l4.a_2.S(2131689884, obj6);
                    obj6.U(769206823);
                    CatchupViewModel state = this.state;
                    boolean stateChanged = obj6.h(state);
                    j4.Function1 onDismiss = this.onDismiss;
                    boolean changed = stateChanged | obj6.f(onDismiss);
                    Object obj8 = obj6.K();
                    if (changed || obj8 == O.k_2.a) {
                        // Kind 4 here, against 3 in the first branch, is what makes the two
                        // dismiss actions differ.
                        obj8 = new DismissDialogAction(state, onDismiss, 4);
                        obj6.e0(obj8);
                    }
                    j4.Function0 obj9 = (j4.Function0) obj8;
                    obj6.p(false);
                    MetadataViewModel repository = this.repository;
                    SectionRowKt.SectionRow(str3, items, query, repository, this.onPrimary, null, obj9, obj6, 0, 32);
                }
                return W3.Unit.a;
            }
        }
    }
}
