/*
 * Renders one lazy-list item for the hide screens, choosing by variant between a hidden-category
 * row, a hide-rule row and a channel row. The first constructor serves variants 0 and 1 and the
 * second fixes variant 2, and both fill the same fields with different types, which invoke casts
 * back per variant. Category and rule rows share one focus-requester numbering that runs through
 * countries, then categories, then rules. Each click lambda is remembered in the composer and
 * rebuilt only when its inputs change.
 */
package app.ui.hide

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.ui.channels.ActionHandlerImpl
import app.ui.hide.CategoryDetailUi
import app.ui.channels.ChannelRow
import app.ui2.OverlayLambda
import com.telvivik.player.data.local.entity.HideRuleEntity

/**
 * Item content for the hide lists: [variant] 0 renders a hidden category,
 * 1 a hide rule and 2 a channel row.
 */
internal class RuleItemContent : Function4<Any?, Int, Composer, Int, Unit> {
    val variant: Int
    val items: List<*>
    /**
     * Holds the HiddenUi for variants 0 and 1 and the optional restore-focus requester for variant
     * 2.
     */
    val section: Any?
    val focusedKey: String?
    val focusFirst: Boolean
    val initialFocus: FocusRequester
    /**
     * Holds HideScreenCallbacks for variants 0 and 1 and the selected channel id for variant 2.
     */
    val rowState: Any?
    val onSelect: Function<*>
    /**
     * Holds the HideViewModel for variants 0 and 1 and the long-click handler for variant 2.
     */
    val secondary: Any?

    constructor(
        items: List<*>,
        hidden: HiddenUi,
        focusedKey: String?,
        focusFirst: Boolean,
        initialFocus: FocusRequester,
        callbacks: HideScreenCallbacks,
        onSelect: Function2<*, *, *>,
        viewModel: HideViewModel,
        variant: Int,
    ) {
        this.variant = variant
        this.items = items
        this.section = hidden
        this.focusedKey = focusedKey
        this.focusFirst = focusFirst
        this.initialFocus = initialFocus
        this.rowState = callbacks
        this.onSelect = onSelect
        this.secondary = viewModel
    }

    constructor(
        items: List<*>,
        focusFirst: Boolean,
        initialFocus: FocusRequester,
        restoreFocus: FocusRequester?,
        focusedKey: String?,
        selectedId: String?,
        onClick: Function1<*, *>,
        onLongClick: Function1<*, *>,
    ) {
        this.variant = 2
        this.items = items
        this.focusFirst = focusFirst
        this.initialFocus = initialFocus
        this.section = restoreFocus
        this.focusedKey = focusedKey
        this.rowState = selectedId
        this.onSelect = onClick
        this.secondary = onLongClick
    }

    override fun invoke(p1: Any?, index: Int, composer: Composer, changed: Int) {
        // Records whether the item differs: when the caller left bits 2 and 4 of changed at 0 the
        // composer is asked, giving 4 for changed or 2 for unchanged; index is handled the same
        // way below with 32 and 16.
        var bit = if ((changed and 6) == 0) (if (composer.changed(p1)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            bit = bit or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when item and index are both marked unchanged, bit 0 is clear, bit 128 comes
        // set from the caller and the composer allows skipping; with changed 0 and nothing changed
        // the bits are 18, so the body still runs.
        if ((bit and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (variant) {
            0 -> {
                val category = items[index] as HiddenCategory
                composer.startReplaceGroup(106906062)
                // Category rows follow the country rows
                val rowIndex = (section as HiddenUi).countries.size + index
                val icon = W.c_2.c(-733875001, composer, OverlayLambda(8, category))
                val title = category.name
                val kind = category.kind
                val kindLabel = kindName(kind, composer)
                composer.startReplaceGroup(-1659112171)
                val count = category.count
                // The inner group wraps the count text because countLabel is called only when a
                // count exists; without the group the slot layout would differ between null and
                // non-null counts.
                val countText = if (count == null) null else countLabel(count, composer, kind)
                composer.endReplaceGroup()
                // Null parts drop out, so a missing count leaves the kind label alone with no
                // separator.
                val subtitle = listOfNotNull(kindLabel, countText).joinToString(" · ")
                val requester = if (focusFirst) initialFocus else null
                val callbacks = rowState as HideScreenCallbacks
                val rowRequester = callbacks.requesterFor(rowIndex)
                composer.startReplaceGroup(-1659104709)
                val selectChanged = composer.changed(onSelect)
                // Uses or rather than || so every changed check runs on each composition and the
                // composer's remembered slots stay aligned.
                val invalid = composer.changedInstance(callbacks) or selectChanged or composer.changed(rowIndex)
                val viewModel = secondary as HideViewModel
                val invalidAll = invalid or composer.changedInstance(viewModel) or composer.changed(category)
                var onClick = composer.rememberedValue()
                // The click action is rebuilt when callbacks, onSelect, the row index, the view
                // model or the category changed, or on first composition when nothing is
                // remembered yet.
                if (invalidAll || onClick === Composer.Empty) {
                    val action = ChannelHideViewModelAction(onSelect as Function2<*, *, *>, callbacks, rowIndex, viewModel, category, 1)
                    composer.updateRememberedValue(action)
                    onClick = action
                }
                composer.endReplaceGroup()
                ToggleOptions(icon, title, subtitle, focusedKey, requester, null, rowRequester, onClick as Function0<*>, composer, 6, 32)
                composer.endReplaceGroup()
            }
            1 -> {
                val rule = items[index] as HideRuleEntity
                composer.startReplaceGroup(107568501)
                // Rule rows follow the country and category rows
                val hidden = section as HiddenUi
                val size = hidden.countries.size
                // With 3 countries and 4 categories, rule index 1 gets focus slot 8, after every
                // country and category row.
                val rowIndex = hidden.categories.size + size + index
                val icon = W.c_2.c(-213005057, composer, OverlayLambda(9, rule))
                // Rules without a label show their key.
                val title = rule.label ?: rule.ruleKey
                val subtitle = listOfNotNull(kindName(rule.kind, composer), rule.categoryName).joinToString(" · ")
                val requester = if (focusFirst) initialFocus else null
                val callbacks = rowState as HideScreenCallbacks
                val rowRequester = callbacks.requesterFor(rowIndex)
                composer.startReplaceGroup(-1659081046)
                val selectChanged = composer.changed(onSelect)
                val invalid = composer.changedInstance(callbacks) or selectChanged or composer.changed(rowIndex)
                val viewModel = secondary as HideViewModel
                val invalidAll = invalid or composer.changedInstance(viewModel) or composer.changed(rule)
                var onClick = composer.rememberedValue()
                if (invalidAll || onClick === Composer.Empty) {
                    val action = ChannelHideViewModelAction(onSelect as Function2<*, *, *>, callbacks, rowIndex, viewModel, rule, 2)
                    composer.updateRememberedValue(action)
                    onClick = action
                }
                composer.endReplaceGroup()
                ToggleOptions(icon, title, subtitle, focusedKey, requester, null, rowRequester, onClick as Function0<*>, composer, 6, 32)
                composer.endReplaceGroup()
            }
            else -> {
                val channel = items[index] as CategoryDetailUi
                composer.startReplaceGroup(1707123942)
                var rowModifier: Modifier = Modifier
                // Only the first channel row takes the initial focus requester, and only when
                // focusFirst is set.
                if (focusFirst && index == 0) rowModifier = rowModifier.focusRequester(initialFocus)
                // Restores focus to the row whose id matches focusedKey
                val restoreFocus = section as FocusRequester?
                if (restoreFocus != null) {
                    val id = channel.id
                    // A row can carry both requesters when it is first and also matches
                    // focusedKey.
                    if (id != null && id == focusedKey) rowModifier = rowModifier.focusRequester(restoreFocus)
                }
                val selected = channel.id == rowState as String?
                composer.startReplaceGroup(-1191845189)
                val click = onSelect as Function1<*, *>
                val clickChanged = composer.changed(click) or composer.changed(channel)
                var onClick = composer.rememberedValue()
                // Rebuilt only when the click handler or the channel changed, so recomposition
                // otherwise reuses the remembered action.
                if (clickChanged || onClick === Composer.Empty) {
                    onClick = ActionHandlerImpl(click, channel, 0)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1191843490)
                val longClick = secondary as Function1<*, *>
                val longClickChanged = composer.changed(longClick) or composer.changed(channel)
                var onLongClick = composer.rememberedValue()
                // The long-click action is remembered in its own group with the same rebuild rule,
                // using the secondary handler.
                if (longClickChanged || onLongClick === Composer.Empty) {
                    onLongClick = ActionHandlerImpl(longClick, channel, 1)
                    composer.updateRememberedValue(onLongClick)
                }
                val longClickAction = onLongClick as Function0<*>
                composer.endReplaceGroup()
                ChannelRow(channel, selected, clickAction, longClickAction, rowModifier, composer, 0)
                composer.endReplaceGroup()
            }
        }
    }
}
