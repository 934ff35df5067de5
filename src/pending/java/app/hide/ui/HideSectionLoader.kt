/*
 * Follows the same chain as HideItemsLoader, but starts from ThresholdCheckAction(service, 0) and
 * passes mode 1 to DeleteAction instead of 0.
 */
package app.hide.ui

import app.ui.hide.ScreenViewModel

class HideSectionLoader(
    val service: z.A_2,
    val query: String,
    val items: List<Any?>,
    val options: ScreenViewModel,
) {
    suspend operator fun invoke(scope: v4.x_2) {
        y4.b0_2.m(O.c_2.b0(
            ThresholdCheckAction(
                service,
                0,
            )
        )
        ).c(DeleteAction(query, items, options, 1))
    }
}
