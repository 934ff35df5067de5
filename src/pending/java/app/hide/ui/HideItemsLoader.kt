/*
 * When invoked, builds DownloadDao(session, 1), wraps it through O.c_2.b0 and y4.b0_2.m, and
 * passes DeleteAction(query, items, options, 0) to its c call.
 */
package app.hide.ui

import app.ui2.DownloadDao
import app.ui.hide.ScreenViewModel

class HideItemsLoader(
    val session: y.x_2,
    val query: String,
    val items: List<Any?>,
    val options: ScreenViewModel,
) {
    suspend operator fun invoke(scope: v4.x_2) {
        y4.b0_2.m(O.c_2.b0(
            DownloadDao(
                session,
                1,
            )
        )
        ).c(DeleteAction(query, items, options, 0))
    }
}
