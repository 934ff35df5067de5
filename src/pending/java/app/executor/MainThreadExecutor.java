/*
 * Wraps an ExecutorService in a K instance and exposes that one object two ways: execute hands
 * Runnables to it, and dispatcher is built from it by ExecutorBridge.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.room.K;

import java.util.concurrent.ExecutorService;

import tasks.ExecutorLambda;
import v4.Dispatcher;
import v4.ExecutorBridge;

/**
 * Holds a serial background executor, a coroutine dispatcher backed by it and a main-thread handler.
 */
public final class MainThreadExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives this instance while field initializers run, before the constructor body assigns
     * roomExecutor and dispatcher.
     */
    public final ExecutorLambda scope = new ExecutorLambda(2, this);
    public final K roomExecutor;
    public final Dispatcher dispatcher;

    public MainThreadExecutor(ExecutorService delegate) {
        this.roomExecutor = new K(delegate);
        this.dispatcher = ExecutorBridge.toDispatcher(roomExecutor);
    }

    public final void execute(Runnable command) {
        roomExecutor.execute(command);
    }
}
