/*
 * Replays a two-string call with a j4.a_2 action when h is invoked with a composer and an Integer.
 * Kind 0 draws PinComponents.MessageBlock, 1 calls SearchBarKt.searchBar, and any other kind calls
 * b_2.o0.
 */
package app.settings;

import search.SearchBarKt;

public final class StringActionTask implements j4.e_2 {
    public final int kind;
        public final String first;
            public final String second;
                public final j4.a_2 action;
                    public final int flags;

                    /**
                     * label is stored as first and hint as second, and they reach each target in
                     * that order; i is flags and i2 is kind.
                     */
                    public StringActionTask(String label, String hint, j4.a_2 onClick, int i, int i2) {
                        this.kind = i2;
                        this.first = label;
                        this.second = hint;
                        this.action = onClick;
                        this.flags = i;
                    }

                    @Override
                    public final Object h(Object c, Object allGranted) {
                        int kind = this.kind;
                        O.o_2 composer = (O.o_2) c;
                        ((Integer) allGranted).intValue();
                        // The preceding intValue call only forces the Integer cast; its result is
                        // discarded before the branch on kind.
                        if (kind != 0) {
                            switch (kind) {
                                case 1:
                                    SearchBarKt.searchBar(this.first, this.second, this.action, composer, O.c_2.e0(this.flags | 1));
                                    return W3.B_2.a;
                                default:
                                    android.support.v4.media.session.b_2.o0(this.first, this.second, this.action, composer, O.c_2.e0(this.flags | 1));
                                    return W3.B_2.a;
                            }
                        } else {
                            // flags reaches O.c_2.e0 with bit 0 forced on, so for example 0
                            // becomes 1.
                            PinComponents.MessageBlock(this.first, this.second, this.action, composer, O.c_2.e0(this.flags | 1));
                            return W3.B_2.a;
                        }
                    }
                }
