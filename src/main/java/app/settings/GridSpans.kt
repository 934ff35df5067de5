package app.settings

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Bridge for Java: GridItemSpan is a value class, so MappingFunction gets it boxed from here. */
object GridSpans {
    /** A grid item (the loading footer) that takes the whole line. */
    @JvmStatic
    fun fullLine(scope: LazyGridItemSpanScope): Any = GridItemSpan(scope.maxLineSpan)
}
