/*
 * On resume, stores the value it was handed and sets the top bit of label. It then calls
 * buildEpgUrl on the stored ChannelListViewModel with this object and returns that call's result.
 * savedOwner keeps a view model reference across the suspension.
 */
package app.channels2;

public final class RepositoryFlowContinuation extends c4.c_2 {
    public ChannelListViewModel savedOwner;
    public Object result;
    public int label;
    public final ChannelListViewModel repository;

    public RepositoryFlowContinuation(ChannelListViewModel repository, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.buildEpgUrl(this);
    }
}
