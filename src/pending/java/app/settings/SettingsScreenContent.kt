/*
 * Builds the settings screen body as a composable lambda that emits one column layout node by
 * hand, filling the available size inside the given content padding. It reads the current
 * AppSettings and focus targets, then remembers four callbacks tied to the states and lambdas they
 * capture. All of these go to settingsSectionDispatch for the selected section, and two more
 * elements follow below it. The node is opened with startReusableNode and closed with endNode, so
 * everything emitted in between becomes its children.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.data.model.AppSettings

/**
 * Every argument is captured once in a val; invoke reads them on each composition, so changing any
 * of them needs a new instance.
 */
public class SettingsScreenContent(
    @JvmField val contentPadding: s.B0,
    @JvmField val showFocus: Boolean,
    @JvmField val primaryFocus: FocusRequester,
    @JvmField val secondaryFocus: FocusRequester,
    @JvmField val labels: Map<PlaylistSection, FocusRequester>,
    @JvmField val selectedKey: PlaylistSection,
    @JvmField val listState: AppViewModel,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onRetry: () -> Unit,
    @JvmField val onRename: (Any?) -> Unit,
    @JvmField val onDelete: () -> Unit,
    @JvmField val onMove: () -> Unit,
    @JvmField val onSave: () -> Unit,
    @JvmField val onCancel: () -> Unit,
    @JvmField val onDone: () -> Unit,
    @JvmField val pendingItem: MutableState<Any?>,
    @JvmField val onPicked: (Any?) -> Unit,
    @JvmField val dialogState: MutableState<Any?>,
    @JvmField val onFilter: (Any?) -> Unit,
    @JvmField val onReset: () -> Unit,
    @JvmField val themeState: MutableState<Any?>,
    @JvmField val selectedPage: MutableState<Any?>,
) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the previous
        // output is kept and nothing is emitted.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column(spacedBy(4.dp)) laid out by hand
            val content = P.p_2.H(Modifier.fillMaxSize(), this.contentPadding)
                .then(if (this.showFocus) Modifier.focusRequester(this.primaryFocus) else Modifier)
            // showFocus also decides whether primaryFocus is attached to the column's modifier.
            val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(4.dp), a0.b_2.p, composer, 6)
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(content)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // A new node is created on first composition; on recomposition the existing one is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            O.c_2.a0(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            O.c_2.a0(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied to the node only when inserting or when it differs from the
            // remembered value, which avoids redundant updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setKeyHash)
            }
            O.c_2.a0(composer, ComposeUiNode.SetModifier, materialized)

            // themeState must hold AppSettings, or this cast throws.
            val settings = this.themeState.value as AppSettings
            // The section receives secondaryFocus only when showFocus is true, and null otherwise.
            val sectionFocus = if (this.showFocus) this.secondaryFocus else null
            // getValue throws NoSuchElementException if labels has no entry for selectedKey.
            val selectedFocus = this.labels.getValue(this.selectedKey)

            composer.startReplaceGroup(-431084615)
            var sectionSetter = composer.rememberedValue()
            // Remembered with no change keys, so the setter built on first composition keeps
            // targeting that first selectedPage even if a different state is passed later.
            if (sectionSetter === Composer.Empty) {
                sectionSetter = StateSetter(8, this.selectedPage)
                composer.updateRememberedValue(sectionSetter)
            }
            val onSectionChange = sectionSetter as (Any?) -> Any?
            composer.endReplaceGroup()

            composer.startReplaceGroup(-431072159)
            // The non-short-circuit or runs both changed checks every time, keeping the composer's
            // slot reads aligned; the callback is rebuilt when either input differs.
            val pendingChanged = composer.changed(this.pendingItem) or composer.changed(this.onPicked)
            var pendingCallback = composer.rememberedValue()
            if (pendingChanged || pendingCallback === Composer.Empty) {
                pendingCallback = StateCallback(this.onPicked, this.pendingItem, 2)
                composer.updateRememberedValue(pendingCallback)
            }
            val onPendingChange = pendingCallback as (Any?) -> Any?
            composer.endReplaceGroup()

            composer.startReplaceGroup(-431066024)
            val dialogChanged = composer.changed(this.dialogState) or composer.changed(this.onFilter)
            var dialogCallback = composer.rememberedValue()
            if (dialogChanged || dialogCallback === Composer.Empty) {
                // Same rebuild rule for the dialog callback, keyed on dialogState and onFilter.
                dialogCallback = StateCallback(this.onFilter, this.dialogState, 3)
                composer.updateRememberedValue(dialogCallback)
            }
            val onDialogChange = dialogCallback as (Any?) -> Any?
            composer.endReplaceGroup()

            composer.startReplaceGroup(-431061969)
            // The reset action shares dialogState as a key with the callback above, so a new
            // dialog state rebuilds both.
            val resetChanged = composer.changed(this.dialogState) or composer.changed(this.onReset)
            var resetAction = composer.rememberedValue()
            if (resetChanged || resetAction === Composer.Empty) {
                resetAction = StateAction(this.onReset, this.dialogState, 0)
                composer.updateRememberedValue(resetAction)
            }
            val onDialogReset = resetAction as () -> Any?
            composer.endReplaceGroup()

            // The callbacks passed here are the remembered ones, so the section receives the same
            // lambda instances across recompositions until their inputs change.
            settingsSectionDispatch(
                this.selectedKey,
                this.listState,
                settings,
                onSectionChange,
                this.onDismiss,
                this.onRetry,
                this.onRename,
                this.onDelete,
                this.onMove,
                this.onSave,
                this.onCancel,
                this.onDone,
                onPendingChange,
                sectionFocus,
                onDialogChange,
                onDialogReset,
                selectedFocus,
                composer,
                3072,
                0,
            )
            P.p_2.c(a3.j_2.A, Modifier.padding(top = 24.dp), 110, false, null, composer, 3504, 16)
            x.c_2.b(composer, Modifier.height(40.dp))
            // Closes the node started above; the dispatched section and the two following elements
            // are its children.
            composer.endNode()
        }
    }
}
