/*
 * Replays a three-string call when h is invoked with a composer and an Integer. Kind 0 draws
 * PinComponents.HeaderBlock and every other kind calls b_2.p0, each receiving first, second and
 * third in order.
 */
package app.settings;

public final class TextActionTask implements j4.e_2 {
    public final int kind;
        public final String first;
            public final String second;
                public final String third;
                    /**
                     * ORed with 1 before O.c_2.e0 on every call.
                     */
                    public final int count1;
                        /**
                         * Passed to the target unchanged as its last argument, unlike count1.
                         */
                        public final int count2;

                        /**
                         * changed becomes count1, changed1 becomes count2, and the last argument i
                         * becomes the kind.
                         */
                        public TextActionTask(String first, String second, String third, int changed, int changed1, int i) {
                            this.kind = i;
                            this.first = first;
                            this.second = second;
                            this.third = third;
                            this.count1 = changed;
                            this.count2 = changed1;
                        }

                        @Override
                        public final Object h(Object composer, Object obj) {
                            switch (this.kind) {
                                case 0:
                                    O.o_2 composer2 = (O.o_2) composer;
                                    ((Integer) obj).getClass();
                                    // For example, count1 2 and count2 0 reach HeaderBlock as
                                    // O.c_2.e0(3) and 0.
                                    PinComponents.HeaderBlock(this.first, this.second, this.third, composer2, O.c_2.e0(this.count1 | 1), this.count2);
                                    return W3.B_2.a;
                                default:
                                    O.o_2 composer3 = (O.o_2) composer;
                                    ((Integer) obj).getClass();
                                    android.support.v4.media.session.b_2.p0(this.first, this.second, this.third, composer3, O.c_2.e0(this.count1 | 1), this.count2);
                                    return W3.B_2.a;
                            }
                        }
                    }
