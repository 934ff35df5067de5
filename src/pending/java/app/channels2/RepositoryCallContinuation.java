/*
 * On resume, stores the value it was handed and sets the top bit of label. It then calls
 * ChannelListViewModel.loadChannels again, with null and this object, and returns what that call
 * returns.
 */
package app.channels2;

public final class RepositoryCallContinuation extends c4.c_2 {
    public Object result;
    public int label;
    public final ChannelListViewModel repository;

    public RepositoryCallContinuation(ChannelListViewModel repository, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return repository.loadChannels(null, this);
    }
}
