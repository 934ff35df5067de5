/*
 * Adapts a DashboardViewModel and a follow-up callback into a no-argument Kotlin function:
 * invoking it refreshes the view model's enabled playlists, then runs the stored action, and
 * returns Unit.
 */
package app.settings;

public final class ActionChain implements kotlin.jvm.functions.Function0 {
    public final int kind;
        public final DashboardViewModel scope;
            public final kotlin.jvm.functions.Function0 action;

            public ActionChain(DashboardViewModel scope, kotlin.jvm.functions.Function0 action, int i) {
                this.kind = i;
                this.scope = scope;
                this.action = action;
            }

            @Override
            public final Object invoke() {
                // Every kind takes the same path, so kind only tells instances apart; the refresh
                // always happens before action runs.
                switch (this.kind) {
                    case 0:
                        this.scope.refreshEnabledPlaylists();
                        this.action.invoke();
                        return kotlin.Unit.INSTANCE;
                    default:
                        this.scope.refreshEnabledPlaylists();
                        this.action.invoke();
                        return kotlin.Unit.INSTANCE;
                }
            }
        }
