/*
 * Turns a Boolean into a background DownloadListLambda run for one playlist. invoke unboxes the
 * flag and hands the lambda, with the view model and the playlist's id, to v4.y_2.w, then returns
 * without waiting.
 */
package app.settings;

import app.data.model.Playlist;

public final class ScopeLauncher implements j4.c_2 {
    public final int kind;
        public final DashboardViewModel scope;
            public final Playlist value;

            public ScopeLauncher(DashboardViewModel scope, Playlist value, int i) {
                this.kind = i;
                this.scope = scope;
                this.value = value;
            }

            @Override
            public final Object invoke(Object value) {
                int kind = this.kind;
                boolean z = ((Boolean) value).booleanValue();
                switch (kind) {
                    case 0:
                        // this.value.id is read at each invocation, so value must be non-null;
                        // both kinds build the same lambda.
                        v4.y_2.w(androidx.lifecycle.Q_2.i(this.scope), null, 0, new DownloadListLambda(z, this.scope, this.value.id, null), 3);
                        return W3.B_2.a;
                    default:
                        v4.y_2.w(androidx.lifecycle.Q_2.i(this.scope), null, 0, new DownloadListLambda(z, this.scope, this.value.id, null), 3);
                        return W3.B_2.a;
                }
            }
        }
