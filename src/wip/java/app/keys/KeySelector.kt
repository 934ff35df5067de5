package app.keys

import app.data.model.Category
import com.telvivik.player.data.catchup.CatchupCategory

/**
 * Lazy-list keys picked by [kind]: 13 the catch-up categories, 21 the channel categories; both by
 * category id.
 */
class KeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        13 -> (item as CatchupCategory).id
        else -> (item as Category).id
    }
}
