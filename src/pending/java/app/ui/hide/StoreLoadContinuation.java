/*
 * Keeps the values loadChannels holds across suspension; t stores the resumed value, sets the sign
 * bit of resumeState and re-enters ChannelHideViewModel.loadChannels with this$0, two nulls and
 * itself.
 */
package app.ui.hide;

public final class StoreLoadContinuation extends c4.c_2 {
    public Object result;
    public ChannelHideViewModel store;
    public final ChannelHideViewModel this$0;
    public String key;
    public String value;
    public E4.a_2 source;
    public int resumeState;

    public StoreLoadContinuation(ChannelHideViewModel channelHideViewModel, c4.c_2 continuation) {
        super(continuation);
        this.this$0 = channelHideViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return ChannelHideViewModel.loadChannels(this.this$0, null, null, this);
    }
}
