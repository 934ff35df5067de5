/*
 * Unchecked exception that carries an integer code together with the throwable it wraps; getCause
 * returns that same throwable.
 */
package app.database;

public final class WrappedException extends RuntimeException {
    public final int code;
    public final Throwable wrappedError;

    public WrappedException(Throwable t, int code) {
        super(t);
        this.code = code;
        this.wrappedError = t;
    }

    @Override
    public final Throwable getCause() {
        return this.wrappedError;
    }
}
