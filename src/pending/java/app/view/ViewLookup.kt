package app.view

import android.view.View

// Kind 0 yields the view's parent view, any other kind the owner tagged on the view.
class ViewLookup(private val kind: Int) : Function1<View, Any?> {

    /**
     * A parent that is not a View, such as the root's view parent, gives null.
     */
    override operator fun invoke(view: View): Any? = when (kind) {
        0 -> {
            when (val parent = view.parent) {
                is View -> parent
                else -> null
            }
        }

        else -> {
            // A tag of any other type gives null.
            when (val tag = view.getTag(R.id.paparazzi_tag_id)) {
                is ViewTreeOwner -> tag
                else -> null
            }
        }
    }

    companion object {
        @JvmField
        val parentLookup = ViewLookup(0)

        @JvmField
        val tagLookup = ViewLookup(1)
    }
}
