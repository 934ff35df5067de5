package app.settings;

import announcement.actions.AnnouncementUpdateTask;
import announcement.actions.ChannelViewModel;
import announcement.actions.SetAutoPlayPreference;
import announcement.actions.SetMutedPreference;
import announcement.actions.SetPushEnabledPreference;
import announcement.actions.SetVibrationPreference;

/**
 * Maps each kind to a preference update launched in the channel view model's scope with the given
 * Boolean.
 */
public final class FlagLauncher implements j4.c_2 {
    public final int kind;
        public final ChannelViewModel host;

        public FlagLauncher(ChannelViewModel host, int i) {
            this.kind = i;
            this.host = host;
        }

        @Override
        public final Object invoke(Object value) {
            int kind = this.kind;
            // The argument must be a Boolean; any other type throws ClassCastException.
            boolean z = ((Boolean) value).booleanValue();
            switch (kind) {
                // Kinds 0 and 8 both set push enabled, 2 and 5 auto play, 3 and 6 muted, 4 and 7
                // vibration, and 1 plus any other value run the announcement update.
                case 0:
                    // Each launch is independent, so quick repeated toggles may finish in any
                    // order.
                    v4.y_2.w(androidx.lifecycle.Q_2.i(this.host), null, 0, new SetPushEnabledPreference(this.host, z, null), 3);
                    return W3.B_2.a;
                case 1:
                    v4.y_2.w(androidx.lifecycle.Q_2.i(this.host), null, 0, new AnnouncementUpdateTask(this.host, z, null), 3);
                    return W3.B_2.a;
                case 2:
                    v4.y_2.w(androidx.lifecycle.Q_2.i(this.host), null, 0, new SetAutoPlayPreference(this.host, z, null), 3);
                    return W3.B_2.a;
                case 3:
                    v4.y_2.w(androidx.lifecycle.Q_2.i(this.host), null, 0, new SetMutedPreference(this.host, z, null), 3);
                    return W3.B_2.a;
                case 4:
                    v4.y_2.w(androidx.lifecycle.Q_2.i(this.host), null, 0, new SetVibrationPreference(this.host, z, null), 3);
                    return W3.B_2.a;
                case 5:
                    v4.y_2.w(androidx.lifecycle.Q_2.i(this.host), null, 0, new SetAutoPlayPreference(this.host, z, null), 3);
                    return W3.B_2.a;
                case 6:
                    v4.y_2.w(androidx.lifecycle.Q_2.i(this.host), null, 0, new SetMutedPreference(this.host, z, null), 3);
                    return W3.B_2.a;
                case 7:
                    v4.y_2.w(androidx.lifecycle.Q_2.i(this.host), null, 0, new SetVibrationPreference(this.host, z, null), 3);
                    return W3.B_2.a;
                case 8:
                    v4.y_2.w(androidx.lifecycle.Q_2.i(this.host), null, 0, new SetPushEnabledPreference(this.host, z, null), 3);
                    return W3.B_2.a;
                default:
                    v4.y_2.w(androidx.lifecycle.Q_2.i(this.host), null, 0, new AnnouncementUpdateTask(this.host, z, null), 3);
                    return W3.B_2.a;
            }
        }
    }
