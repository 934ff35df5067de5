/*
 * Four function objects for walking a view tree: two return a view's parent if that parent is a
 * View, otherwise null; the other two return the tag stored under a fixed id if it is a
 * LifecycleOwner or ViewModelStoreOwner, otherwise null.
 */
package androidx.lifecycle

import android.view.View
import kotlin.jvm.internal.Lambda

internal object ViewTreeLookup : Lambda<View?>(1), (View) -> View? {
    override fun invoke(view: View): View? {
        val p = view.parent
        return p as? View
    }
}

internal object ViewTreeLookup2 : Lambda<LifecycleOwner?>(1), (View) -> LifecycleOwner? {
    override fun invoke(view: View): LifecycleOwner? {
        val tag = view.getTag(2131361952)
        return tag as? LifecycleOwner
    }
}

internal object ViewTreeLookup3 : Lambda<View?>(1), (View) -> View? {
    override fun invoke(view: View): View? {
        val p = view.parent
        return p as? View
    }
}

internal object ViewTreeLookup4 : Lambda<ViewModelStoreOwner?>(1), (View) -> ViewModelStoreOwner? {
    override fun invoke(view: View): ViewModelStoreOwner? {
        val tag = view.getTag(2131361955)
        return tag as? ViewModelStoreOwner
    }
}
