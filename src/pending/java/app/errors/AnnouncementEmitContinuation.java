/*
 * Saves a resumed result into value and flags state, then re-enters AnnouncementRepository.emit
 * with null as the first argument and this object, which carries value and state, as the second.
 */
package app.errors;

import sync.AnnouncementRepository;

public final class AnnouncementEmitContinuation extends c4.c_2 {
    public Object value;
    public int state;
    public final AnnouncementRepository owner;

    public AnnouncementEmitContinuation(AnnouncementRepository owner, a4.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) {
        this.value = result;
        // sign bit marks the call as a resumption
        this.state |= 0x80000000;
        return owner.emit(null, this);
    }
}
