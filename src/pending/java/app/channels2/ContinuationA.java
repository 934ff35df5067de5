/*
 * Holds the suspended state of PlayerStateUpdater.onPlayerState. t stores the resumed value in
 * result, sets the top bit of labelBits and calls onPlayerState again with null and this object.
 */
package app.channels2;

public final class ContinuationA extends c4.c_2 {
    public PlayerStateUpdater owner;
    public Object result;
    public int labelBits;
    public final PlayerStateUpdater outer;

    public ContinuationA(PlayerStateUpdater outer, a4.d_2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object t(Object state) {
        this.result = state;
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.onPlayerState(null, this);
    }
}
