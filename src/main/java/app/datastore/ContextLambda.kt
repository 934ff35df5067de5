/*
 * Supplies a migrations producer that ignores its context and returns no entries.
 */
package app.datastore

import android.content.Context

object ContextLambda : (Context) -> List<Nothing> {
    override fun invoke(context: Context): List<Nothing> = emptyList()
}
