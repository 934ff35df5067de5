/*
 * A CancellationException that carries an integer code supplied by whoever throws it.
 */
package app.worker;

import java.util.concurrent.CancellationException;

public final class WorkCancellationException extends CancellationException {
    public final int code;

    public WorkCancellationException(int code) {
        this.code = code;
    }
}
