/*
 * Sends one key press to the foreground activity for a KeyDispatcher and reports a
 * KeyDispatchResult. The activity comes from the dispatcher's activityProvider, and a missing or
 * finishing activity gives NOT_ON_SCREEN. Kind 0 injects through the window when its decor view
 * holds focus, while any other kind prefers the newest focused view in ViewRegistry and falls back
 * to the decor view. Each successful send is a pair of events for keyCode, after which finish is
 * called on the dispatcher.
 */
package app.drarovio;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import app.multi.KeyDispatcher;
import kotlin.jvm.functions.Function0;

public final class KeyDispatchCallable implements Function0 {
    public final int kind;
    public final KeyDispatcher target;
    public final int keyCode;

    /**
     * The constructor takes the key code before the kind, the reverse of the field order above.
     */
    public KeyDispatchCallable(KeyDispatcher keyDispatcher, int i, int i2) {
        this.kind = i2;
        this.target = keyDispatcher;
        this.keyCode = i;
    }

    @Override
    public final Object invoke() {
        KeyDispatchResult result;
        int kind = this.kind;
        int keyCode = this.keyCode;
        KeyDispatcher keyDispatcher = this.target;
        switch (kind) {
            case 0: {
                Activity activity = (Activity) ((RemoteCommandAction) keyDispatcher.activityProvider).invoke();
                if (activity != null) {
                    if (activity.isFinishing()) {
                        // A finishing activity is treated like no activity, so keys are not sent
                        // to a screen that is being torn down.
                        activity = null;
                    }
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            boolean hasWindowFocus = window.getDecorView().hasWindowFocus();
                            result = KeyDispatchResult.OK;
                            // Without window focus no event is sent here: if a registered view has
                            // focus the result stays OK, otherwise it becomes NOT_ON_SCREEN.
                            if (!hasWindowFocus) {
                                if (ViewRegistry.findFocusedView() == null) {
                                    result = KeyDispatchResult.NOT_ON_SCREEN;
                                    break;
                                }
                            } else {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // superDispatchKeyEvent passes the events straight to the window's
                                // view hierarchy; the codes 0 then 1 match KeyEvent's down and up
                                // actions, and the release takes a fresh uptime so it is never
                                // stamped before the press.
                                window.superDispatchKeyEvent(KeyDispatcher.keyEvent(uptimeMillis, 0, keyCode, uptimeMillis));
                                window.superDispatchKeyEvent(KeyDispatcher.keyEvent(uptimeMillis, 1, keyCode, SystemClock.uptimeMillis()));
                                keyDispatcher.finish();
                            }
                        } else {
                            result = KeyDispatchResult.NOT_ON_SCREEN;
                        }
                    } else {
                        result = KeyDispatchResult.NOT_ON_SCREEN;
                    }
                } else {
                    result = KeyDispatchResult.NOT_ON_SCREEN;
                }
                break;
            }
            default: {
                Activity activity2 = (Activity) ((RemoteCommandAction) keyDispatcher.activityProvider).invoke();
                View focusedOrWindowView = null;
                if (activity2 != null) {
                    if (activity2.isFinishing()) {
                        activity2 = null;
                    }
                    if (activity2 != null) {
                        // A focused registered view wins over the decor view, so the key reaches
                        // the newest focused view first.
                        View focusedView = ViewRegistry.findFocusedView();
                        if (focusedView != null) {
                            focusedOrWindowView = focusedView;
                        } else {
                            Window window2 = activity2.getWindow();
                            if (window2 != null) {
                                View decorView = window2.getDecorView();
                                // The decor view is used only when it holds window focus;
                                // otherwise the key is not sent and the result is NOT_ON_SCREEN.
                                if (decorView != null && decorView.hasWindowFocus()) {
                                    focusedOrWindowView = decorView;
                                }
                            }
                        }
                    }
                }
                if (focusedOrWindowView == null) {
                    result = KeyDispatchResult.NOT_ON_SCREEN;
                } else {
                    long uptimeMillis2 = SystemClock.uptimeMillis();
                    focusedOrWindowView.dispatchKeyEvent(KeyDispatcher.keyEvent(uptimeMillis2, 0, keyCode, uptimeMillis2));
                    focusedOrWindowView.dispatchKeyEvent(KeyDispatcher.keyEvent(uptimeMillis2, 1, keyCode, SystemClock.uptimeMillis()));
                    keyDispatcher.finish();
                    result = KeyDispatchResult.OK;
                }
                break;
            }
        }
        return result;
    }
}
