/*
 * Coroutine exception handler element that receives uncaught failures and discards them, with no
 * logging and no rethrow.
 */
package app.player4;

import a4.AbstractCoroutineContextElement;
import a4.CoroutineContext;

import v4.DispatchPolicy;
import v4.ExceptionCallback;

public final class ErrorHandler extends AbstractCoroutineContextElement implements ExceptionCallback {
    public final ImageLoader owner;

    public ErrorHandler(ImageLoader imageLoader) {
        super(DispatchPolicy.UNCONFINED);
        this.owner = imageLoader;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // Uncaught coroutine failures are ignored.
    }
}
