/*
 * Replays a confirmation-style call with three strings and two j4.a_2 callbacks when h is invoked
 * with a composer and an Integer. Kind 0 draws PinComponents.ConfirmDialog and any other kind
 * calls b_2.j0, both with the same arguments.
 */
package app.settings;

public final class TextActionTask2 implements j4.e_2 {
    public final int kind;
        public final String first;
            public final String second;
                public final String third;
                    public final j4.a_2 confirm;
                        public final j4.a_2 cancel;
                            public final int flags;

                            /**
                             * onConfirm is kept as confirm and onCancel as cancel, and they reach
                             * each target in that order; i is flags and i2 is kind.
                             */
                            public TextActionTask2(String first, String second, String third, j4.a_2 onConfirm, j4.a_2 onCancel, int i, int i2) {
                                this.kind = i2;
                                this.first = first;
                                this.second = second;
                                this.third = third;
                                this.confirm = onConfirm;
                                this.cancel = onCancel;
                                this.flags = i;
                            }

                            @Override
                            public final Object h(Object composer, Object obj) {
                                switch (this.kind) {
                                    case 0:
                                        O.o_2 composer2 = (O.o_2) composer;
                                        ((Integer) obj).getClass();
                                        // The cast of the second argument, through getClass here
                                        // and intValue in the other branch, only checks that it is
                                        // an Integer. flags then reaches O.c_2.e0 with bit 0 set,
                                        // so for example 4 becomes 5.
                                        PinComponents.ConfirmDialog(this.first, this.second, this.third, this.confirm, this.cancel, composer2, O.c_2.e0(this.flags | 1));
                                        return W3.B_2.a;
                                    default:
                                        O.o_2 composer3 = (O.o_2) composer;
                                        ((Integer) obj).intValue();
                                        android.support.v4.media.session.b_2.j0(this.first, this.second, this.third, this.confirm, this.cancel, composer3, O.c_2.e0(this.flags | 1));
                                        return W3.B_2.a;
                                }
                            }
                        }
