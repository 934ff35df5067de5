/*
 * Puts a Compose lambda on screen as the activity's content. If the first child of the window's
 * content frame is already a ComposeView, only its parent composition context is cleared and its
 * content replaced. Otherwise a new ComposeView is built, the activity is registered on the decor
 * view as lifecycle, view-model-store and saved-state owner wherever none is set yet, and the view
 * is installed with setContentView. The owners are set before that call because a ComposeView
 * looks them up in its view tree once it is attached.
 */
package app.sync;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.jvm.functions.Function2;

import android.view.View;
import android.view.ViewGroup;

import com.telvivik.player.MainActivity;

/** Sets Compose content as the activity's content view, reusing an existing compose view if present. */
public abstract class ComposeContentHost {

    /**
     * -2 is WRAP_CONTENT, used here for both width and height.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(MainActivity activity, ComposableLambda content) {
        View container = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        View firstChild = ((ViewGroup) container).getChildAt(0);
        ComposeView existingView = firstChild instanceof ComposeView ? (ComposeView) firstChild : null;

        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent((Function2) content);
            return;
        }

        ComposeView composeView = new ComposeView(activity);
        composeView.setParentCompositionContext(null);
        composeView.setContent((Function2) content);

        // Attach the activity as tree owner on the decor view where none is set yet.
        View decor = activity.getWindow().getDecorView();
        if (ViewTreeLifecycleOwner.get(decor) == null) {
            ViewTreeLifecycleOwner.set(decor, activity);
        }
        if (ViewTreeViewModelStoreOwner.get(decor) == null) {
            ViewTreeViewModelStoreOwner.set(decor, activity);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decor) == null) {
            ViewTreeSavedStateRegistryOwner.set(decor, activity);
        }

        activity.setContentView(composeView, WRAP_CONTENT_PARAMS);
    }

}
