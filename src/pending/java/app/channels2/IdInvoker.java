/*
 * Acts as a no-argument callback that passes the chip's id to action and returns W3.B_2.a.
 */
package app.channels2;

public final class IdInvoker implements j4.a_2 {
    public final int mode;
    public final j4.c_2 action;
    public final PlaylistChip chip;

    public IdInvoker(j4.c_2 function1, PlaylistChip chip, int i) {
        this.mode = i;
        this.action = function1;
        this.chip = chip;
    }

    @Override
    public final Object a() {
        // All three branches are identical, so mode 0, mode 1 and any other value give the same
        // single call. chip.id is read when the callback runs, not when it is constructed.
        switch (this.mode) {
            case 0: {
                Long id = this.chip.id;
                this.action.invoke(id);
                return W3.B_2.a;
            }
            case 1: {
                Long id = this.chip.id;
                this.action.invoke(id);
                return W3.B_2.a;
            }
            default: {
                Long id = this.chip.id;
                this.action.invoke(id);
                return W3.B_2.a;
            }
        }
    }
}
