/*
 * Holds the suspended state of TvGuideViewModel.fetchProgrammes between resumptions. Its mutable
 * fields are not touched here. On resume, invokeSuspend stores the incoming result, sets the
 * highest bit of flags, and calls fetchProgrammes again with this same object as its continuation.
 */
package app.guide;

import app.lambda.ContinuationImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ProgramsContinuation extends ContinuationImpl {
    public long endTime;
    public int flags;
    public HashMap groups;
    public int index;
    public Iterator iterator;
    public List items;
    public List pending;
    public final TvGuideViewModel repository;
    public Object result;
    public HashSet seenIds;
    public long startTime;
    public TvGuideViewModel viewModel;

    public ProgramsContinuation(TvGuideViewModel tvGuideViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.repository = tvGuideViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is only the sign bit, so this OR leaves all lower flag bits as they
        // were.
        this.flags |= Integer.MIN_VALUE;
        return this.repository.fetchProgrammes(0, null, this);
    }
}
