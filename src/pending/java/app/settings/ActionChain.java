package app.settings;

/**
 * Refreshes the enabled playlists, then runs the action; both kinds do the same.
 */
public final class ActionChain implements j4.a_2 {
    public final int kind;
        public final DashboardViewModel scope;
            public final j4.a_2 action;

            public ActionChain(DashboardViewModel scope, j4.a_2 action, int i) {
                this.kind = i;
                this.scope = scope;
                this.action = action;
            }

            @Override
            public final Object a() {
                switch (this.kind) {
                    case 0:
                        // The refresh runs first, so the action sees its effect if the refresh
                        // completes synchronously.
                        this.scope.refreshEnabledPlaylists();
                        this.action.a();
                        return W3.B_2.a;
                    default:
                        this.scope.refreshEnabledPlaylists();
                        this.action.a();
                        return W3.B_2.a;
                }
            }
        }
