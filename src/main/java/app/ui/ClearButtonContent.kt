/*
 * Supplies a lazy-list item body that draws a full-width clear button with 8dp top spacing,
 * invoked through the plain three-argument function form.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.DialogButton
import com.telvivik.player.R

/**
 * The "clear" row after a list's rows: one button that runs [onClear]. [kind] only tells the call
 * sites apart. It is the plain (scope, composer, changed) function composableLambdaInstance
 * wraps (a ComposableLambda there would be refused by the wrapper's arity check).
 */
class ClearButtonContent(val kind: Int, val onClear: () -> Unit) : Function3<Any?, Composer, Int, Any?> {
    /**
     * Built once per instance and reused on every invoke.
     */
    private val content: @Composable LazyItemScope.() -> Unit = {
        DialogButton(stringResource(R.string.clear), false, Modifier.fillMaxWidth().padding(top = 8.dp), onClear)
    }

    /**
     * Scope, composer and changed flags pass straight through; the unchecked cast only relabels
     * the lambda's type, and the body's result is returned as is.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? =
        plain<Function3<Any?, Composer, Int, Any?>>(content)(scope, composer, changed)
}

/** [content] as the plain function it is at run time; a Kotlin `as` to a function type would check the arity and refuse. */
@Suppress("UNCHECKED_CAST")
internal fun <T> plain(content: Any): T = content as T
