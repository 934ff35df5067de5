package app.sync;

import A0.F0_2;

import P.I_2;

import W.b_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Q_2;

import com.telvivik.player.MainActivity;

/** Sets Compose content as the activity's content view, reusing an existing compose view if present. */
public abstract class ComposeContentHost {

    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(MainActivity activity, b_2 content) {
        View container = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // getChildAt(0) returns null on an empty container, which leads to the new-view path.
        View firstChild = ((ViewGroup) container).getChildAt(0);
        F0_2 existingView = firstChild instanceof F0_2 ? (F0_2) firstChild : null;

        // An existing view only gets new content here. The owner setup and setContentView below
        // are skipped.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
            return;
        }

        F0_2 composeView = new F0_2(activity);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);

        // Attach the activity as tree owner on the decor view where none is set yet.
        View decor = activity.getWindow().getDecorView();
        if (Q_2.e(decor) == null) {
            Q_2.k(decor, activity);
        }
        if (Q_2.f(decor) == null) {
            decor.setTag(2131361955, activity);
        }
        if (I_2.u(decor) == null) {
            I_2.A(decor, activity);
        }

        // Reached only when no compose view exists yet. Later calls end at the early return above.
        activity.setContentView(composeView, WRAP_CONTENT_PARAMS);
    }

}
