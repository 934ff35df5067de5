/*
 * Resets Compose's main dispatcher flags and the global snapshot manager's sent flag before each
 * test, so a dispatch dropped with the cleared looper can't block later Compose work in the same
 * JVM. It reads private fields by reflection and changes the dispatcher's flags under the
 * dispatcher's lock field. It does nothing when the main dispatcher has never been created.
 */
package testsupport;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plug-in (META-INF/services), run before each test: Robolectric clears the main looper
 * between tests, so a Compose main-thread dispatch still queued when a test ends is dropped while
 * the dispatcher's "scheduled" flags and the global snapshot manager's "sent" flag stay set. From
 * then on nothing dispatched there runs in this JVM and every later Compose test waits for an
 * idleness that never comes. This clears the flags, so the
 * next dispatch posts the queued work again.
 */
public class ComposeDispatcherReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Class<?> type = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher");
            // The Kotlin lazy delegate behind Main; reading the delegate doesn't create the
            // dispatcher.
            Lazy<?> main = (Lazy<?>) field(type, "Main$delegate").get(null);
            // If it was never created, nothing can be stuck yet.
            if (!main.isInitialized()) return;
            // Main is a coroutine context, and its interceptor is the dispatcher.
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((CoroutineContext) main.getValue()).get(ContinuationInterceptor.Key);
            // Held on the dispatcher's lock field, so a concurrent dispatch can't interleave with
            // the reset.
            synchronized (field(type, "lock").get(dispatcher)) {
                field(type, "scheduledTrampolineDispatch").setBoolean(dispatcher, false);
                field(type, "scheduledFrameDispatch").setBoolean(dispatcher, false);
            }
            Class<?> manager = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager");
            ((AtomicBoolean) field(manager, "sent").get(null)).set(false);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the setup instead of silently skipping the reset.
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
