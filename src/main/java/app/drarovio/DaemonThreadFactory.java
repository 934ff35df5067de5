/*
 * Creates daemon threads named phone-remote, so running remote work never keeps the process alive
 * when it exits.
 */
package app.drarovio;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "phone-remote");
        thread.setDaemon(true);
        return thread;
    }
}
