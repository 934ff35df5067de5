package app.ui2;

import app.data.model.Channel;

public final class UserFilterContinuation extends c4.i_2 implements j4.e_2 {
    public Object item;
    public final Filter settings;

    public UserFilterContinuation(Filter settings, a4.d_2 completion) {
        super(2, completion);
        this.settings = settings;
    }

    @Override
    public final Object h(Object channel, Object completion) {
        // Each call makes a new continuation holding the channel and runs it at once.
        Object instance = ((UserFilterContinuation) p((a4.d_2) completion, (Channel) channel)).t(W3.B_2.a);

        return instance;
    }

    @Override
    public final a4.d_2 p(a4.d_2 completion, Object value) {
        UserFilterContinuation continuation = new UserFilterContinuation(settings, completion);
        continuation.item = value;
        return continuation;
    }

    @Override
    public final Object t(Object result) {
        P.I_2.B(result);
        Channel channel = (Channel) item;
        // A hidden channel never passes; when the filter asks for favorites, only favorite
        // channels pass.
        return !channel.isHidden
            && (!settings.favorites || channel.isFavorite);
    }
}
