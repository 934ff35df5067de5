package app.channels.ui;

import app.channels.Checks;
import app.lambda.SuspendBlock;
import collections.Lists;
import continuation.Resumable;
import functions.BiFunc;
import runtime.IntState;
import util.UnitValue;
import v4.Scope;

import java.util.List;

/**
 * Clamps a selected index so it stays inside the list.
 */
public final class TrimListTask extends SuspendBlock implements BiFunc {
    public final List items;
    public final IntState index;

    public TrimListTask(List list, IntState index, Resumable continuation) {
        super(2, continuation);
        this.items = list;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        TrimListTask task = (TrimListTask) create((Resumable) continuationArg, (Scope) scopeArg);
        UnitValue unit = UnitValue.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        // The scope argument is ignored; only the list and the index state are carried over.
        return new TrimListTask(this.items, this.index, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // This static list is read but not used afterwards.
        List earlyStartOptions = RecordingContent.earlyStartOptions;
        IntState index = this.index;
        int count = index.getInt();
        List items = this.items;
        // Clamp the selection to the last valid position of the list
        if (count > Lists.lastIndex(items)) {
            // Example: with 3 items and index 5, the index becomes 2. An empty list gives a last
            // index of -1, which is stored as 0. An index already in range is left unchanged.
            int lastIndex = Lists.lastIndex(items);
            index.setInt(lastIndex < 0 ? 0 : lastIndex);
        }
        return UnitValue.INSTANCE;
    }
}
