/*
 * Saves and restores the bundles of saved state handles under one registry key. performRestore
 * merges the registry's restored bundle into restoredState, and saveState writes that state plus
 * each live handle's current bundle.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

internal class SavedStateHandlesProvider(
    private val registry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {
    /**
     * Deferred so the handles view model is fetched from the owner only on first access, in
     * saveState or when performRestore forces it.
     */
    private val lazyHandles: Lazy<SavedStateHandlesVM> =
        lazy { viewModelStoreOwner.savedStateHandlesVM }

    private var dirty = false
    private var restoredState: Bundle? = null

    override fun saveState(): Bundle {
        val savedState = Bundle()
        // Restored entries go in first, so a live handle saving under the same key replaces its
        // old bundle.
        restoredState?.let { savedState.putAll(it) }

        val handlesProviders = lazyHandles.value.handles
        for (entry in handlesProviders) {
            val key = entry.key
            val provider = entry.value.savedStateProvider()
            val state = provider.saveState()
            // A handle whose provider returns the shared empty bundle instance is left out.
            if (state != Bundle.EMPTY) {
                savedState.putBundle(key, state)
            }
        }
        dirty = false
        return savedState
    }

    fun performRestore() {
        // Repeat calls do nothing until saveState clears the flag.
        if (dirty) return

        val savedState = registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val mergedState = Bundle()
        restoredState?.let { mergedState.putAll(it) }
        if (savedState != null) {
            mergedState.putAll(savedState)
        }
        restoredState = mergedState
        dirty = true
        lazyHandles.value // forces the handles view model to be created
    }
}
