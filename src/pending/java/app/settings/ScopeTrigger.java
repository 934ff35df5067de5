/*
 * Replays a section call for a DashboardViewModel and a j4.a_2 action when h is invoked. Kind 0
 * draws SettingsScreensKt.activityLogSection, and every other kind draws
 * SettingsScreens.historySection.
 */
package app.settings;

import app.hide.ui.SettingsScreens;

public final class ScopeTrigger implements j4.e_2 {
    public final int kind;
        public final DashboardViewModel scope;
            public final j4.a_2 action;
                public final int flags;

                /**
                 * The third argument sets flags and the fourth sets kind.
                 */
                public ScopeTrigger(DashboardViewModel scope, j4.a_2 action, int i, int i2) {
                    this.kind = i2;
                    this.scope = scope;
                    this.action = action;
                    this.flags = i;
                }

                @Override
                public final Object h(Object c, Object allGranted) {
                    int kind = this.kind;
                    O.o_2 composer = (O.o_2) c;
                    ((Integer) allGranted).getClass();
                    if (kind != 0) {
                        // Both branches pass flags with bit 0 set through O.c_2.e0 and return
                        // W3.B_2.a afterward.
                        SettingsScreens.historySection(this.scope, this.action, composer, O.c_2.e0(this.flags | 1));
                    } else {
                        SettingsScreensKt.activityLogSection(this.scope, this.action, composer, O.c_2.e0(this.flags | 1));
                    }
                    return W3.B_2.a;
                }
            }
