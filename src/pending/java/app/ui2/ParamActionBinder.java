/*
 * Forwards a two-argument call h to one of two guide UI functions with the same start, end and
 * switchType actions and the TvGuideViewModel: variant 0 calls AppComposables.guideActions, any
 * other variant calls GuideScreenKt.actionBar. Only the first argument is used, cast to O.o_2.
 */
package app.ui2;

import app.guide.GuideScreenKt;
import app.guide.TvGuideViewModel;
import app.ui.compose3.AppComposables;

public final class ParamActionBinder implements j4.e_2 {
    public final int variant;
    public final j4.a_2 start;
    public final j4.a_2 end;
    public final j4.a_2 switchType;
    public final TvGuideViewModel model;
    public final int flags;

    public ParamActionBinder(j4.a_2 start, j4.a_2 end, j4.a_2 switchType, TvGuideViewModel model, int flags, int variant) {
        this.variant = variant;
        this.start = start;
        this.end = end;
        this.switchType = switchType;
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    O.o_2 composer = (O.o_2) obj;
                    // The lowest bit of flags is forced on before O.c_2.e0 gets it, so 4 becomes 5
                    // and 5 stays 5; the stored flags field stays as it was.
                    int changed = O.c_2.e0(this.flags | 1);
                    j4.a_2 switchType = this.switchType;
                    TvGuideViewModel model = this.model;
                    AppComposables.guideActions(start, end, switchType, model, composer, changed);
                    return W3.B_2.a;
                }
            default:
                {
                    O.o_2 composer = (O.o_2) obj;
                    int changed = O.c_2.e0(this.flags | 1);
                    j4.a_2 switchType = this.switchType;
                    TvGuideViewModel model = this.model;
                    GuideScreenKt.actionBar(start, end, switchType, model, composer, changed);
                    return W3.B_2.a;
                }
        }
    }
}
