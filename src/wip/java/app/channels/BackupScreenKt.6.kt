package app.channels

import app.graphics.ColorValues
import app.interop.InteropHost
import player.ui.KeyEventHandler
import app.layout.Arrangement2
import app.layout.ColumnLayout
import app.layout.MeasurePolicy
import app.layout.SpacerHelpers
import app.mapping.ComposeNodeApplier
import app.model.Marker
import app.model.Option
import app.model.OptionInfo
import app.modifier.Alignment
import app.modifier.ComposedModifiers
import app.modifier.ModifierCompanion
import app.player.blocks.PlayerBlock
import app.player.blocks.ShowInteropRerun
import app.player.layout.ComposeUiNode
import app.player.ui.DispatchLambda
import app.data.filter.RetryIgnoringErrors
import app.recording.ButtonKt
import app.rerun.ShowChoicesRerun
import app.res.StringResources
import app.runtime.CatchupState
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerKt
import app.shape.DpValues
import app.state2.ActionBlock
import app.storage.CollectScope
import app.storage.DataUpdater
import app.text.FontFamilyHolder
import app.ui.theme.ColorProvider
import app.ui.theme.TypographyValues
import app.ui.CoroutineFailure
import app.ui.badge.ComposerStringHelpers
import app.ui.compose2.ComposeHelpersKt
import app.ui.layout.ComposeScreensKt
import app.ui.layout.CursorUtil

abstract class BackupScreenKt {

    companion object {

        @JvmStatic
        fun showChoices(
            title: String,
            showOptional: Boolean,
            onPrimary: () -> Unit,
            onSecondary: () -> Unit,
            onOptional: () -> Unit,
            onHighlighted: () -> Unit,
            onDismiss: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-715661190)
            // Collect which parameters changed since the previous composition
            var dirty: Int
            // A nonzero slot in changed means the caller already knows this parameter's state, so
            // the composer comparison is skipped.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(showOptional)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onPrimary)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSecondary)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onOptional)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onHighlighted)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 1048576 else 524288)
            }
            // Skips only when recomposition is not forced (bit 0 is clear) and every parameter
            // reports "unchanged" in its 3-bit slot. 599186 is 0x92492, which is each slot's
            // "same" bit with nothing else set under the 0x92493 mask.
            if (((0x92493 and dirty) != 599186) || !composer.isSkipping()) {
                composer.startReplaceGroup(-1555283278)
                // The order added here is the on-screen order and the index space used by the
                // selection state and the key handler.
                val items = buildList {
                    add(Pair(StringResources.stringResource(2131690329, composer), onPrimary))
                    // The conditional add sits in its own replace group, so toggling showOptional
                    // does not misalign the remembered slots that follow.
                    composer.startReplaceGroup(-1555280372)
                    if (showOptional) {
                        add(Pair(StringResources.stringResource(2131690338, composer), onOptional))
                    }
                    composer.end(false)
                    add(Pair(StringResources.stringResource(2131690327, composer), onSecondary))
                    add(Pair(StringResources.stringResource(2131690337, composer), onHighlighted))
                    add(Pair(StringResources.stringResource(2131690691, composer), onDismiss))
                }
                composer.end(false)
                composer.startReplaceGroup(-1555269777)
                val iterator = items.listIterator(0)
                // With showOptional false the order is primary, secondary, highlighted, dismiss,
                // so the match lands on index 2. The optional entry shifts it to 3.
                var highlightedIndex = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        highlightedIndex = -1
                        break
                    }
                    // The highlighted entry is found by comparing label text with the same string
                    // resource, not by position. If no label matches, the index is -1 and no row
                    // is drawn as highlighted.
                    if (iterator.next().first == StringResources.stringResource(2131690337, composer)) {
                        break
                    }
                    highlightedIndex++
                }
                // The selected row index is remembered across recompositions and starts at 0, so
                // the first entry is selected on first show.
                var focusReduxStore = ComposerStringHelpers.startNextGroup(-1555266727, composer, false)
                if (focusReduxStore === ComposerEmpty.marker) {
                    focusReduxStore = ComposerKt.mutableIntStateOf(0)
                    composer.updateRememberedValue(focusReduxStore)
                }
                val catchupState = focusReduxStore as CatchupState
                val actionBlock = ComposerStringHelpers.startNextGroup(-1555264228, composer, false)
                val customDialogControl = (if (actionBlock === ComposerEmpty.marker) {
                    CoroutineFailure.createRemembered(composer)
                } else {
                    actionBlock
                }) as ActionBlock
                composer.end(false)
                val modifier = ModifierCompanion.instance
                val fillMax = androidx.compose.foundation.layout.c_2.c
                val scrimColor = ColorValues.color(0xB3000000 and 0xFFFFFFFFL)
                val shape = ColorValues.defaultShape
                val focusModifier = androidx.compose.foundation.f_2.a(
                    androidx.compose.ui.focus.a_2.b(
                        androidx.compose.foundation.a_2.b(fillMax, scrimColor, shape),
                        customDialogControl
                    ),
                    true,
                    null
                )
                composer.startReplaceGroup(-1555257273)
                // 0x380000 covers the onDismiss slot, and 1048576 is its "changed" bit. The
                // handler is rebuilt when onDismiss or the item list instance changes, so it never
                // keeps stale callbacks.
                val handlerChanged = ((dirty and 0x380000) == 1048576) or composer.changedInstance(items)
                var handler = composer.rememberedValue()
                if (handlerChanged || handler === ComposerEmpty.marker) {
                    handler = KeyEventHandler(items, onDismiss, catchupState)
                    composer.updateRememberedValue(handler)
                }
                @Suppress("UNCHECKED_CAST")
                val keyHandler = handler as Function1<Any?, Any?>
                composer.end(false)
                val boxModifier = androidx.compose.ui.input.key.a_2.b(focusModifier, keyHandler)
                val boxPolicy = MeasurePolicy.boxPolicy(Alignment.boxAlignment, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap()
                val boxMaterialized = ComposedModifiers.materialize(composer, boxModifier)
                val nodeFactory = ComposeUiNode.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.setMeasurePolicy
                ComposerKt.setNode(composer, setMeasurePolicy, boxPolicy)
                val setLocalMap = ComposeUiNode.setLocalMap
                ComposerKt.setNode(composer, setLocalMap, boxLocals)
                val setKeyHash = ComposeUiNode.setKeyHash
                // The key hash is written only when the node is new or the stored hash differs,
                // which avoids a redundant node update on every recomposition.
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    ComposeNodeApplier.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.setModifier
                ComposerKt.setNode(composer, setModifier, boxMaterialized)
                val widthModifier = androidx.compose.foundation.layout.c_2.o(modifier, 460f)
                val cornerSize = 22f
                val panelModifier = androidx.compose.foundation.layout.a_2.j(
                    CursorUtil.border(
                        androidx.compose.foundation.a_2.b(
                            ComposeScreensKt.clip(widthModifier, DpValues.rounded(cornerSize)),
                            ColorProvider.panelBackground,
                            shape
                        ),
                        1f,
                        ColorProvider.panelBorder,
                        DpValues.rounded(cornerSize)
                    ),
                    26f
                )
                val spacing = 8f
                val columnPolicy = ColumnLayout.columnPolicy(Arrangement2.spacedBy(spacing), Alignment.columnAlignment, composer, 6)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ComposedModifiers.materialize(composer, panelModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposerKt.setNode(composer, setMeasurePolicy, columnPolicy)
                ComposerKt.setNode(composer, setLocalMap, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    ComposeNodeApplier.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                ComposerKt.setNode(composer, setModifier, columnMaterialized)
                val titleFont = TypographyValues.titleFont
                val titleWeight = FontFamilyHolder.weight
                val titleSize = ButtonKt.sp(22)
                ComposeHelpersKt.text(title, null, ColorProvider.primaryText, titleSize, null, titleWeight, titleFont, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, (dirty and 0xe) or 0x1b0d80, 3120, 120722)
                SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                composer.startReplaceGroup(-788415897)
                items.forEachIndexed { index, item ->
                    val label = item.first
                    // A row can be selected, highlighted, both, or neither.
                    // Selected-and-highlighted uses the accent background, and a highlighted row
                    // that is not selected uses accent text instead.
                    val selected = catchupState.intValue() == index
                    val highlighted = index == highlightedIndex
                    val itemModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.b(
                            ComposeScreensKt.clip(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), DpValues.rounded(12f)),
                            if (selected && highlighted) ColorProvider.accent else if (selected) ColorProvider.selectedBackground() else ColorProvider.itemBackground,
                            shape
                        ),
                        18f,
                        13f
                    )
                    val itemPolicy = MeasurePolicy.boxPolicy(Alignment.itemAlignment, false)
                    val itemKeyHash = composer.compoundKeyHash
                    val itemLocals = composer.currentCompositionLocalMap()
                    val itemMaterialized = ComposedModifiers.materialize(composer, itemModifier)
                    val itemFactory = ComposeUiNode.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(itemFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(composer, ComposeUiNode.setMeasurePolicy, itemPolicy)
                    ComposerKt.setNode(composer, ComposeUiNode.setLocalMap, itemLocals)
                    val itemSetKeyHash = ComposeUiNode.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != itemKeyHash) {
                        ComposeNodeApplier.updateKeyHash(itemKeyHash, composer, itemKeyHash, itemSetKeyHash)
                    }
                    ComposerKt.setNode(composer, ComposeUiNode.setModifier, itemMaterialized)
                    val itemFont = TypographyValues.itemFont
                    val itemWeight = FontFamilyHolder.weight
                    val itemSize = ButtonKt.sp(17)
                    ComposeHelpersKt.text(label, null, if (selected) (if (highlighted) ColorProvider.primaryText else ColorProvider.selectedText()) else if (highlighted) ColorProvider.accent else ColorProvider.itemText, itemSize, null, itemWeight, itemFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772544, 0, 130962)
                    composer.end(true)
                }
                // Closes the item loop's group and the column and box nodes opened above, in
                // reverse order of opening.
                ComposeNodeApplier.endGroups(composer, false, true, true)
                val unit = Unit
                composer.startReplaceGroup(-1555183357)
                var effect = composer.rememberedValue()
                if (effect === ComposerEmpty.marker) {
                    // The effect object is created once and captures the remembered dialog
                    // control. Keyed on Unit, the launched effect runs once each time this call
                    // enters composition, not on every recomposition.
                    effect = RetryIgnoringErrors(customDialogControl, null)
                    composer.updateRememberedValue(effect)
                }
                @Suppress("UNCHECKED_CAST")
                val effectBlock = effect as Function2<Any?, Any?, Any?>
                composer.end(false)
                ComposerKt.launchedEffect(composer, effectBlock, unit)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets the caller's original changed flags, not dirty, so a
                // restarted call recomputes which parameters differ.
                scope.block = ShowChoicesRerun(title, showOptional, onPrimary, onSecondary, onOptional, onHighlighted, onDismiss, changed)
            }
        }

        @JvmStatic
        fun showInteropView(host: InteropHost, composer: Composer, changed: Int) {
            composer.startRestartGroup(1505053090)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = changed or (if (composer.changedInstance(host)) 4 else 2)
            } else {
                dirty = changed
            }
            // Skips only when host reported unchanged (slot value 2) and the composer allows
            // skipping.
            if ((dirty and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val fillMax = androidx.compose.foundation.layout.c_2.c
                composer.startReplaceGroup(-1293667544)
                // The factory and release lambdas do not depend on any parameter, so they are
                // created once and reused for the lifetime of this call site.
                var factory = composer.rememberedValue()
                if (factory === ComposerEmpty.marker) {
                    factory = DispatchLambda(2)
                    composer.updateRememberedValue(factory)
                }
                @Suppress("UNCHECKED_CAST")
                val factoryBlock = factory as Function1<Any?, Any?>
                var release = ComposerStringHelpers.startNextGroup(-1293650679, composer, false)
                if (release === ComposerEmpty.marker) {
                    release = DispatchLambda(3)
                    composer.updateRememberedValue(release)
                }
                @Suppress("UNCHECKED_CAST")
                val releaseBlock = release as Function1<Any?, Any?>
                composer.end(false)
                composer.startReplaceGroup(-1293652426)
                val hostChanged = composer.changedInstance(host)
                var update = composer.rememberedValue()
                // The update lambda captures host, so it is replaced whenever a different host
                // instance is passed in.
                if (hostChanged || update === ComposerEmpty.marker) {
                    update = PlayerBlock(26, host)
                    composer.updateRememberedValue(update)
                }
                @Suppress("UNCHECKED_CAST")
                val updateBlock = update as Function1<Any?, Any?>
                composer.end(false)
                androidx.compose.ui.viewinterop.a_2.b(factoryBlock, fillMax, null, releaseBlock, updateBlock, composer, 3126, 4)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Passes the original changed flags so a restart re-evaluates host.
                scope.block = ShowInteropRerun(host, changed, 11)
            }
        }

        @JvmStatic
        fun logFine(option: Option, optionInfo: OptionInfo, message: String) {
            // The message is left-aligned and padded to 22 characters so the option names line up
            // in the log. Longer messages are not truncated.
            Marker.logger.fine("${optionInfo.name} ${String.format("%-22s", message)}: ${option.name}")
        }

        // Largest value the other dimension may hold once a size of this magnitude is encoded
        @JvmStatic
        fun maxSizeMask(size: Int): Int {
            // Each bound is exclusive, so size 8191 already falls into the second range. For
            // example, size 1000 gives 262142 and size 40000 gives 32766.
            val mask: Int
            if (size < 8191) {
                mask = 262142
            } else if (size < 32767) {
                mask = 65534
            } else if (size < 65535) {
                mask = 32766
            } else {
                // Sizes of 262143 and above cannot be encoded at all, so this throws instead of
                // returning a mask.
                if (size >= 262143) {
                    throw IllegalArgumentException(ComposeNodeApplier.concat("Can't represent a size of ", " in Constraints", size))
                }
                mask = 8190
            }
            return mask
        }

        // Runs every collected clean-up; the first failure is rethrown with later ones attached to it
        @JvmStatic
        suspend fun runAllCollectingErrors(list: List<*>, updater: DataUpdater) {
            // The clean-ups are gathered first through the updater and run only after updateData
            // returns. An empty list runs nothing and returns normally.
            val cleanUps = ArrayList<suspend () -> Unit>()
            updater.updateData(CollectScope(list, cleanUps, null))
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                // Every clean-up runs even after one fails, so a single failure never leaves the
                // later ones skipped.
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val previous = failure
                    if (previous == null) {
                        failure = e
                    } else {
                        // Only the first failure is rethrown, and later failures are attached to
                        // it as suppressed exceptions.
                        addSuppressedSafely(previous, e)
                    }
                }
            }
            val error = failure
            if (error != null) {
                throw error
            }
        }
    }

    abstract fun start()

    abstract fun stop()

    abstract fun reset()
}
