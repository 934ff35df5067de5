/*
 * Replays a backup or favorites section call for a DashboardViewModel with a j4.c_2 callback when
 * h runs with a composer and an Integer. Kinds 0 and 1 use the SettingsScreensKt versions, while 2
 * and any other kind use the SettingsScreens ones. Kinds 0 and 2 draw a backup section; 1 and
 * every kind above 2 or below 0 draw a favorites section.
 */
package app.settings;

import app.hide.ui.SettingsScreens;

public final class ScopeCallback implements j4.e_2 {
    public final int kind;
        public final DashboardViewModel scope;
            public final j4.c_2 callback;
                public final int flags;

                /**
                 * i becomes flags and i2 becomes kind; swapping them would pick a different
                 * section.
                 */
                public ScopeCallback(DashboardViewModel scope, j4.c_2 callback, int i, int i2) {
                    this.kind = i2;
                    this.scope = scope;
                    this.callback = callback;
                    this.flags = i;
                }

                @Override
                public final Object h(Object c, Object allGranted) {
                    int kind = this.kind;
                    O.o_2 composer = (O.o_2) c;
                    ((Integer) allGranted).intValue();
                    switch (kind) {
                        case 0:
                            // The callback is forwarded untouched, and flags reaches O.c_2.e0 with
                            // bit 0 set.
                            SettingsScreensKt.backupSection(this.scope, this.callback, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                        case 1:
                            SettingsScreensKt.favoritesSection(this.scope, this.callback, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                        case 2:
                            SettingsScreens.backupSection(this.scope, this.callback, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                        default:
                            SettingsScreens.favoritesSection(this.scope, this.callback, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                    }
                }
            }
