/*
 * Holds the suspended state of ImageLoader.execute. On resume, invokeSuspend stores the result,
 * sets the highest bit of flags, and calls execute again with the owner, null, 0 and this object.
 * The loader, bitmap, request, session and state fields are not set here.
 */
package app.player4;

import android.graphics.Bitmap;

import app.lambda.ContinuationImpl;

import u1.ActiveProfileSource;

import app.image.request.NotificationConfig;

public final class LoadContinuation extends ContinuationImpl {
    public ImageLoader loader;
    public Bitmap bitmap;
    public int flags;
    public final ImageLoader owner;
    public Object result;
    public NotificationConfig request;
    public ActiveProfileSource session;
    public ChannelListState state;

    public LoadContinuation(ImageLoader imageLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return ImageLoader.execute(this.owner, null, 0, this);
    }
}
