package app.drarovio;

import android.view.View;

import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

/** Process-wide list of registered Views. */
public abstract class ViewRegistry {
    /**
     * Copy-on-write lets the list be iterated while views are added or removed on other threads.
     */
    public static final CopyOnWriteArrayList attachedViews = new CopyOnWriteArrayList<>();

    /** Returns the most recently registered view that is attached and has window focus, or null. */
    public static View findFocusedView() {
        CopyOnWriteArrayList views = attachedViews;
        // Iterates from the end so that the newest registration wins.
        ListIterator iterator = views.listIterator(views.size());
        while (true) {
            if (iterator.hasPrevious()) {
                Object previous = iterator.previous();
                View view = (View) previous;
                if (view.isAttachedToWindow() && view.hasWindowFocus()) {
                    return (View) previous;
                }
            } else {
                return null;
            }
        }
    }
}
