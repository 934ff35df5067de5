/*
 * Replays a settings section call for a DashboardViewModel and its AppSettings when h is invoked
 * with a composer and an Integer. Kinds 0 and 1 call SettingsScreensKt.performanceSettings and
 * homeScreenSettings, kind 2 calls SettingsScreens.parentalSection, and any other kind calls
 * SettingsScreens.performanceSection.
 */
package app.settings;

import app.data.model.AppSettings;
import app.hide.ui.SettingsScreens;

public final class ScopeAction implements j4.e_2 {
    public final int kind;
        public final DashboardViewModel scope;
            public final AppSettings handler;
                public final int flags;

                /**
                 * The third argument is the flags word and the fourth is the kind, the reverse of
                 * the field order.
                 */
                public ScopeAction(DashboardViewModel scope, AppSettings handler, int i, int i2) {
                    this.kind = i2;
                    this.scope = scope;
                    this.handler = handler;
                    this.flags = i;
                }

                @Override
                public final Object h(Object c, Object allGranted) {
                    int kind = this.kind;
                    O.o_2 composer = (O.o_2) c;
                    ((Integer) allGranted).intValue();
                    switch (kind) {
                        case 0:
                            // flags is ORed with 1 before O.c_2.e0, so an incoming 0 reaches it as
                            // 1.
                            SettingsScreensKt.performanceSettings(this.scope, this.handler, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                        case 1:
                            SettingsScreensKt.homeScreenSettings(this.scope, this.handler, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                        case 2:
                            SettingsScreens.parentalSection(this.scope, this.handler, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                        default:
                            SettingsScreens.performanceSection(this.scope, this.handler, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                    }
                }
            }
