/*
 * Holds the arguments for one of three panel-drawing calls and replays them when h is called with
 * a composer and an Integer. The constructor chosen fixes what text and label hold. The
 * seven-argument form sets kind 2 with a j4.c_2 and a W.b_2. The eight-argument form stores two
 * Strings under a kind the caller gives.
 */
package app.settings;

public final class ContentTask implements j4.e_2 {
    public final int kind;
        /**
         * Typed Object because it holds either a String or a j4.c_2, depending on the constructor;
         * h casts it back by kind.
         */
        public final Object text;
            public final Object label;
                public final boolean enabled;
                    public final a0.o_2 header;
                        public final j4.a_2 action;
                            public final int flags;
                                public final int requestCode;

                                public ContentTask(a0.o_2 header, j4.c_2 text, boolean enabled, j4.a_2 action, W.b_2 label, int i, int i2) {
                                    this.kind = 2;
                                    this.header = header;
                                    this.text = text;
                                    this.enabled = enabled;
                                    this.action = action;
                                    this.label = label;
                                    this.flags = i;
                                    this.requestCode = i2;
                                }

                                /**
                                 * kind must be 0 or 1 here, since any other value sends the
                                 * Strings to Panel, where the casts to j4.c_2 and W.b_2 throw
                                 * ClassCastException.
                                 */
                                public ContentTask(String item, String status, boolean enabled, a0.o_2 header, j4.a_2 action, int i, int i2, int i3) {
                                    this.kind = i3;
                                    this.text = item;
                                    this.label = status;
                                    this.enabled = enabled;
                                    this.header = header;
                                    this.action = action;
                                    this.flags = i;
                                    this.requestCode = i2;
                                }

                                @Override
                                public final Object h(Object c, Object allGranted) {
                                    int kind = this.kind;
                                    // Both arguments are cast first, so a wrong composer or a
                                    // non-Integer second argument fails before any drawing; the
                                    // Integer's value itself is not read.
                                    O.o_2 composer = (O.o_2) c;
                                    ((Integer) allGranted).getClass();
                                    switch (kind) {
                                        case 0:
                                            // flags is ORed with 1 before O.c_2.e0, so for example
                                            // 6 becomes 7, while requestCode goes through
                                            // unchanged as the last argument.
                                            PinComponents.LabeledPanel((String) this.text, (String) this.label, this.enabled, this.header, this.action, composer, O.c_2.e0(this.flags | 1), this.requestCode);
                                            return W3.B_2.a;
                                        case 1:
                                            android.support.v4.media.session.b_2.n0((String) this.text, (String) this.label, this.enabled, this.header, this.action, composer, O.c_2.e0(this.flags | 1), this.requestCode);
                                            return W3.B_2.a;
                                        default:
                                            PinComponents.Panel(this.header, (j4.c_2) this.text, this.enabled, this.action, (W.b_2) this.label, composer, O.c_2.e0(this.flags | 1), this.requestCode);
                                            return W3.B_2.a;
                                    }
                                }
                            }
