/*
 * Stores the full argument list of SettingsScreensKt.playlistStatsSection, which is a
 * DashboardViewModel, six callbacks and an f0.n_2 value, and replays it when h is invoked with a
 * composer and an Integer. The kind 0 branch and the default branch make the identical call, so
 * kind does not change the outcome.
 */
package app.settings;

public final class StateSyncAction implements j4.e_2 {
    public final int kind;
        public final DashboardViewModel scope;
            /**
             * The callbacks alternate in type: first, fourth and sixth are j4.c_2, and second,
             * third and fifth are j4.a_2. They are passed by position, so their order must match
             * playlistStatsSection's parameters.
             */
            public final j4.c_2 first;
                public final j4.a_2 second;
                    public final j4.a_2 third;
                        public final j4.c_2 fourth;
                            public final j4.a_2 fifth;
                                public final j4.c_2 sixth;
                                    public final f0.n_2 state;
                                        public final int flags;

                                        /**
                                         * i is stored as flags, and i2, the last argument, as
                                         * kind.
                                         */
                                        public StateSyncAction(DashboardViewModel scope, j4.c_2 first, j4.a_2 second, j4.a_2 third, j4.c_2 fourth, j4.a_2 fifth, j4.c_2 sixth, f0.n_2 state, int i, int i2) {
                                            this.kind = i2;
                                            this.scope = scope;
                                            this.first = first;
                                            this.second = second;
                                            this.third = third;
                                            this.fourth = fourth;
                                            this.fifth = fifth;
                                            this.sixth = sixth;
                                            this.state = state;
                                            this.flags = i;
                                        }

                                        @Override
                                        public final Object h(Object c, Object obj) {
                                            switch (this.kind) {
                                                case 0:
                                                    O.o_2 composer = (O.o_2) c;
                                                    ((Integer) obj).getClass();
                                                    // The cast of the second argument to Integer throws
                                                    // for any other type, and its value is not read.
                                                    // flags goes to O.c_2.e0 with bit 0 set, so for
                                                    // example 8 becomes 9.
                                                    SettingsScreensKt.playlistStatsSection(this.scope, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.state, composer, O.c_2.e0(this.flags | 1));
                                                    return W3.B_2.a;
                                                default:
                                                    O.o_2 composer2 = (O.o_2) c;
                                                    ((Integer) obj).getClass();
                                                    SettingsScreensKt.playlistStatsSection(this.scope, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.state, composer2, O.c_2.e0(this.flags | 1));
                                                    return W3.B_2.a;
                                            }
                                        }
                                    }
