/*
 * Captures the arguments of a dialog or renew-section call and replays them when h is invoked with
 * a composer and an Integer. Kind 0 stores plain Strings and three j4.a_2 callbacks for
 * PinComponents.SelectionDialog. Kind 1 comes from the constructor that takes a SectionType first,
 * and it reuses the same Object fields for a SectionType, an a0.o_2 and two f0.n_2 values for
 * RenewComposablesKt.RenewContent.
 */
package app.settings;

import app.home.RenewComposablesKt;
import app.home.SectionType;

public final class DialogAction implements j4.e_2 {
    public final int kind;
        public final String title;
            public final String message;
                /**
                 * For kind 1 this slot carries the SectionType, not a label.
                 */
                public final Object confirmLabel;
                    public final Object cancelLabel;
                        public final boolean cancellable;
                            /**
                             * Meaning depends on kind: for kind 1 it is the word that gets ORed
                             * with 1, and for kind 0 it is passed to SelectionDialog as an
                             * ordinary argument.
                             */
                            public final int style;
                                public final Object icon;
                                    public final j4.a_2 onConfirm;
                                        public final j4.a_2 onCancel;
                                            public final Object onDismiss;
                                            /**
                                             * For kind 0 this is the word ORed with 1; for kind 1
                                             * it goes to RenewContent unchanged as the final
                                             * argument.
                                             */
                                            public final int requestCode;

                                                /**
                                                 * The i parameter lands in style and i2 in
                                                 * requestCode; onDismiss is kept as f0.n_2 here,
                                                 * whereas kind 0 stores a j4.a_2 in the same field.
                                                 */
                                                public DialogAction(SectionType section, String title, String message, a0.o_2 cancelLabel, boolean cancellable, f0.n_2 icon, f0.n_2 onDismiss, j4.a_2 onConfirm, j4.a_2 onCancel, int i, int i2) {
                                                    this.kind = 1;
                                                    this.confirmLabel = section;
                                                    this.title = title;
                                                    this.message = message;
                                                    this.cancelLabel = cancelLabel;
                                                    this.cancellable = cancellable;
                                                    this.icon = icon;
                                                    this.onDismiss = onDismiss;
                                                    this.onConfirm = onConfirm;
                                                    this.onCancel = onCancel;
                                                    this.style = i;
                                                    this.requestCode = i2;
                                                }

                                                /**
                                                 * Argument order differs from the other constructor:
                                                 * the cancellable flag is followed by style and
                                                 * icon, and the callbacks come as confirm, cancel,
                                                 * dismiss.
                                                 */
                                                public DialogAction(String title, String message, String confirmLabel, String cancelLabel, boolean cancellable, int style, String icon, j4.a_2 onConfirm, j4.a_2 onCancel, j4.a_2 onDismiss, int i) {
                                                    this.kind = 0;
                                                    this.title = title;
                                                    this.message = message;
                                                    this.confirmLabel = confirmLabel;
                                                    this.cancelLabel = cancelLabel;
                                                    this.cancellable = cancellable;
                                                    this.style = style;
                                                    this.icon = icon;
                                                    this.onConfirm = onConfirm;
                                                    this.onCancel = onCancel;
                                                    this.onDismiss = onDismiss;
                                                    this.requestCode = i;
                                                }

                                                @Override
                                                public final Object h(Object c, Object allGranted) {
                                                    int kind = this.kind;
                                                    O.o_2 composer = (O.o_2) c;
                                                    ((Integer) allGranted).getClass();
                                                    // Any non-zero kind takes the RenewContent path, so
                                                    // the casts there assume the SectionType constructor
                                                    // was used.
                                                    if (kind != 0) {
                                                        RenewComposablesKt.RenewContent((SectionType) this.confirmLabel, this.title, this.message, (a0.o_2) this.cancelLabel, this.cancellable, (f0.n_2) this.icon, (f0.n_2) this.onDismiss, this.onConfirm, this.onCancel, composer, O.c_2.e0(this.style | 1), this.requestCode);
                                                    } else {
                                                        // Here requestCode | 1 is the value handed to
                                                        // O.c_2.e0, so for example 4 becomes 5; style is
                                                        // passed through as is.
                                                        PinComponents.SelectionDialog(this.title, this.message, (String) this.confirmLabel, (String) this.cancelLabel, this.cancellable, this.style, (String) this.icon, this.onConfirm, this.onCancel, (j4.a_2) this.onDismiss, composer, O.c_2.e0(this.requestCode | 1));
                                                    }
                                                    return W3.B_2.a;
                                                }
                                            }
