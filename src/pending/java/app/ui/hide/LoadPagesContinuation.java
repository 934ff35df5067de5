/*
 * Holds the values that buildCategoryIndex keeps across suspension and, on resume, hands control
 * back to it. t saves the resumed value in input, sets the sign bit of resumeState while leaving
 * its other bits unchanged, and calls buildCategoryIndex with null and this object.
 */
package app.ui.hide;

import app.player.sync.SuspendTask;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class LoadPagesContinuation extends c4.c_2 {
    public Object input;
    public Iterator iterator;
    public SuspendTask repository;
    public final SuspendTask this$0;
    public LinkedHashMap pagesById;
    public LinkedHashMap results;
    public int resumeState;
    public ChannelHideViewModel store;
    public v4.x_2 session;
    public Object current;

    public LoadPagesContinuation(SuspendTask suspendTask, a4.d_2 continuation) {
        super(continuation);
        this.this$0 = suspendTask;
    }

    @Override
    public final Object t(Object obj) {
        this.input = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.buildCategoryIndex(null, this);
    }
}
