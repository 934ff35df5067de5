/*
 * On resume, stores the value it was handed and sets the top bit of label. It then calls
 * loadEpgForChannel again with null and this object. The saved fields carry values across the
 * suspension.
 */
package app.channels2;

public final class ChannelKeyContinuation extends c4.c_2 {
    public ChannelListViewModel savedOwner;
    public Object savedValue;
    public String savedText;
    public Object result;
    public int label;
    public final ChannelListViewModel repository;

    public ChannelKeyContinuation(ChannelListViewModel repository, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so label 2 becomes -2147483646 and the
        // low bits still read 2.
        this.label |= Integer.MIN_VALUE;
        return repository.loadEpgForChannel(null, this);
    }
}
