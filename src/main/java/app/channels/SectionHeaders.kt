/*
 * Holds two fixed header composables for the TV channel list; each reads its string resource when
 * it is composed.
 */
package app.channels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui2.components.SectionHeader
import com.telvivik.player.R

/** The two headers of the TV channel list: over the favourites, and over the other channels. */
object SectionHeaders {
    val top: @Composable LazyItemScope.() -> Unit = { SectionHeader(stringResource(R.string.favourites)) }

    val rest: @Composable LazyItemScope.() -> Unit = { SectionHeader(stringResource(R.string.all_channels)) }
}
