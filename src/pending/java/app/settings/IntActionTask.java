/*
 * Replays one int-valued drawing call, chosen by kind, when h is invoked with a composer and an
 * Integer. Kind 0 draws PinComponents.RatingBar, 1 calls b_2.s0, 2 CountBadge and 3 closeable; any
 * other kind, negatives included, calls ProgressBadge.
 */
package app.settings;

import app.channels.CloseableKt;
import app.player.ui3.ListItemContent;
import app.ui.badge.CommonUiKt;

public final class IntActionTask implements j4.e_2 {
    public final int kind;
        public final int value;
            public final int flags;

            /**
             * Parameters run value, flags, kind, so the kind is the last argument rather than the
             * first field set.
             */
            public IntActionTask(int i, int i2, int i3) {
                this.kind = i3;
                this.value = i;
                this.flags = i2;
            }

            @Override
            public final Object h(Object c, Object allGranted) {
                int kind = this.kind;
                O.o_2 composer = (O.o_2) c;
                ((Integer) allGranted).intValue();
                if (kind != 0) {
                    switch (kind) {
                        case 1:
                            // Every branch passes flags with its lowest bit forced on through
                            // O.c_2.e0, so for example flags 2 becomes 3.
                            android.support.v4.media.session.b_2.s0(this.value, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                        case 2:
                            CommonUiKt.CountBadge(this.value, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                        case 3:
                            CloseableKt.closeable(this.value, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                        default:
                            ListItemContent.ProgressBadge(this.value, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                    }
                } else {
                    PinComponents.RatingBar(this.value, composer, O.c_2.e0(this.flags | 1));
                    return W3.B_2.a;
                }
            }
        }
