/*
 * Resume point for HomeScreenRepository.saveRecentLiveUid. invokeSuspend records the resumed
 * value, flags label and calls saveRecentLiveUid again with a null first argument and this object.
 */
package app.homescreen;

import app.lambda.ContinuationImpl;

/**
 * Continuation for HomeScreenRepository.saveRecentLiveUid.
 */
public final class ScopedContinuationM extends ContinuationImpl {

    public final HomeScreenRepository source;

    public Object result;
    public int label;
    public HomeScreenRepository previous;
    /**
     * This is a plain slot, separate from source. Only source is set by the constructor and used
     * in invokeSuspend; nothing in this class reads or writes previous, owner or key.
     */
    public HomeScreenRepository owner;
    public String key;

    public ScopedContinuationM(HomeScreenRepository source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.saveRecentLiveUid(null, this);
    }
}
