/*
 * Composes a vertical lazy list from a ChannelRef, an item provider and a content lambda. It
 * compares each argument with the previous composition through the change masks and skips the
 * whole body when everything reads unchanged. Otherwise it remembers three objects: an item
 * provider derived from the latest content and channelRef, a HeaderProvider, and a
 * LazyContentCallback used as the measure policy. Each of these is rebuilt only when an argument
 * it depends on changes. It then layers modifiers and passes everything to DividerKt.lazyLayout,
 * and at the end it registers a LazyListUpdate holding the same arguments.
 */
package player.ui;

import app.flow.CaseDispatchFunction;
import app.multi.DividerKt;
import app.multi.KeyHolder;
import app.announcement.GraphicsHelpersKt;
import app.timing.LoginResult;
import app.timing.Orientation;
import app.base.CheckRepositoryContinuation;

import ui.Modifier;

import runtime.ComposerHolder;
import runtime.ComposerKt;
import runtime.Composer;
import runtime.DerivedState;
import runtime.Effects;
import runtime.EmptyMarker;
import runtime.MutableState;
import runtime.ScopeUpdateScope;
import runtime.State;
import runtime.StateHolder;

import platform.FeatureFlags;
import platform.IndexedFunction;

import units.ScrollDispatcher;

import reflection.ListState;

import core.CatchupConfig;
import core.PropertyRef;

import layout.BoxScopeInstance;
import layout.NotificationConfig;
import layout.ScrollState;

import lazy.ChannelRef;
import lazy.HeaderProvider;
import lazy.ItemProvider;
import lazy.LazyContentCallback;
import lazy.LazyListUpdate;
import lazy.MetadataFilterCollectorContinuation;

import gestures.ScrollableKt;

import bounds.BoundsKt;

import functions.Function1;
import functions.Function2;

public abstract class LazyListKt {
    /**
     * Set to 0 by the static initializer at the end of the class.
     */
    public static final int DefaultIndex;

    /**
     * Compiled composable for a vertical lazy list. The $changed masks decide which
     * remembered values (item provider, measure policy, modifiers) are rebuilt.
     */
    public static final void LazyList(Modifier modifier, ChannelRef channelRef, ItemProvider channelsState, BoxScopeInstance boxScope, boolean isRows, LoginResult channelLogo, boolean preventScroll, NotificationConfig scrollToIndex, ScrollState scrollToIndexState, Function1 content, Composer composer3, int $changed, int $changed1) {
        composer3.startRestartGroup(-649686062);
        int $dirty;
        // Each parameter owns a three-bit slot in $changed. When the caller left a slot at zero,
        // the composer is asked, and the slot becomes 4 if the value differs from last time or 2
        // if it is the same.
        if (($changed & 6) == 0) {
            $dirty = (composer3.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer3.changed(channelRef) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            // Bit 0x200 inside this slot switches the comparison from changed to changedInstance.
            $dirty |= (($changed & 0x200) == 0 ? composer3.changed(channelsState) : composer3.changedInstance(channelsState)) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer3.changed(boxScope) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer3.changed(isRows) ? 16384 : 8192;
        }
        if (($changed & 0x30000) == 0) {
            // This slot compares the constant true, so it can report a change only when the
            // composer holds no earlier value for it.
            $dirty |= composer3.changed(true) ? 131072 : 65536;
        }
        if (($changed & 0x180000) == 0) {
            $dirty |= composer3.changed(channelLogo) ? 1048576 : 524288;
        }
        if (($changed & 0xc00000) == 0) {
            $dirty |= composer3.changed(preventScroll) ? 8388608 : 4194304;
        }
        if (($changed & 0x6000000) == 0) {
            $dirty |= composer3.changed(scrollToIndex) ? 67108864 : 33554432;
        }
        if (($changed & 0x30000000) == 0) {
            $dirty |= composer3.changed(scrollToIndexState) ? 536870912 : 268435456;
        }
        int $dirty1;
        if (($changed1 & 6) == 0) {
            $dirty1 = $changed1 | (composer3.changedInstance(content) ? 4 : 2);
        } else {
            $dirty1 = $changed1;
        }
        // Skips the body only when bit 0 is clear, every slot of $dirty has its 2 bit set,
        // content's slot reads 2 and the composer allows skipping. For example, ten slots all
        // reading 2 sum to 0x12492492, which is the compared value.
        if (($dirty & 0x12492493) == 306783378 && ($dirty1 & 3) == 2 && composer3.getSkipping()) {
            composer3.skipToGroupEnd();
        } else {
            composer3.startDefaults();
            // Bit 0 with still-valid defaults skips to the end of the defaults group; LazyList has
            // no default arguments to compute.
            if (($changed & 1) != 0 && !composer3.getDefaultsInvalid()) {
                composer3.skipToGroupEnd();
            }
            composer3.endDefaults();
            // Shifting by 3 moves each slot down one parameter, so stateBits holds channelRef's
            // slot in the first slot position, and providerBits adds content's slot in the second.
            int shifted3 = $dirty >> 3;
            int stateBits = shifted3 & 0xe;
            int providerBits = stateBits | $dirty1 << 3 & 0x70;
            MutableState contentState = Effects.rememberUpdatedState(content, composer3);
            // Rebuild rule used for each remembered value: a slot reading 4 forces a rebuild, 2 or
            // 6 keeps the value, and any other reading asks the composer. For example, 2 gives 2^6
            // = 4, which is not above 4, and 2&6 is not 4, so nothing is rebuilt.
            int providerInvalid = (providerBits & 0xe ^ 6) > 4 && composer3.changed(channelRef) || (providerBits & 6) == 4 ? 1 : 0;
            // rememberedValue is read in a fixed sequence without keys, so these remembered values
            // must keep their order and none may be skipped conditionally, or one would receive
            // another's stored object.
            Object providerValue = composer3.rememberedValue();
            EmptyMarker empty = ComposerKt.EMPTY;
            if (providerInvalid != 0 || providerValue == empty) {
                EmptyMarker policy = EmptyMarker.DEFAULT_POLICY;
                CaseDispatchFunction contentFunction = new CaseDispatchFunction(6, contentState);
                KeyHolder holder = StateHolder.DEFAULT;
                Class<State> stateClass = State.class;
                DerivedState latestContent = new DerivedState(policy, contentFunction);
                // Wraps contentState, which is refreshed on every call, and is rebuilt only when
                // channelRef's slot calls for it.
                IndexedFunction providerFunction = new IndexedFunction(latestContent, channelRef, 22);
                DerivedState providerState = new DerivedState(policy, providerFunction);
                providerValue = new PropertyRef(0, 2, stateClass, providerState, "value", "getValue()Ljava/lang/Object;");
                composer3.updateRememberedValue(providerValue);
            }
            ListState itemProvider = (ListState) providerValue;
            int shifted9 = $dirty >> 9;
            // shifted9 brings isRows's slot into the second position, so the header provider is
            // rebuilt when either channelRef or isRows changes.
            int headerBits = stateBits | shifted9 & 0x70;
            int stateChanged = (headerBits & 0xe ^ 6) > 4 && composer3.changed(channelRef) || (headerBits & 6) == 4 ? 1 : 0;
            int headerInvalid = ((headerBits & 0x70 ^ 0x30) > 32 && composer3.changed(isRows) || (headerBits & 0x30) == 32 ? 1 : 0) | stateChanged;
            Object headerValue = composer3.rememberedValue();
            if (headerInvalid != 0 || headerValue == empty) {
                headerValue = new HeaderProvider(channelRef);
                composer3.updateRememberedValue(headerValue);
            }
            HeaderProvider headerProvider = (HeaderProvider) headerValue;
            Object scopeValue = composer3.rememberedValue();
            CatchupConfig coroutineScope = ((ComposerHolder) (scopeValue == empty ? GraphicsHelpersKt.createWrapper(Effects.createCompositionScope(composer3), composer3) : scopeValue)).scope;
            CheckRepositoryContinuation repository = (CheckRepositoryContinuation) composer3.consume(FeatureFlags.checkRepository);
            // Packs the slots the measure policy depends on. channelRef, channelsState, boxScope,
            // isRows and the constant slot stay in place, scrollToIndexState moves down three
            // slots, and scrollToIndex moves down one.
            int policyBits = $dirty & 0x7fff0 | shifted9 & 0x380000 | shifted3 & 0x1c00000;
            boolean refChanged = (policyBits & 0x70 ^ 0x30) > 32 && composer3.changed(channelRef) || (policyBits & 0x30) == 32;
            boolean argsChanged = ((policyBits & 0x380 ^ 0x180) > 256 && composer3.changed(channelsState) || (policyBits & 0x180) == 256) | refChanged
                    | ((policyBits & 0x1c00 ^ 0xc00) > 2048 && composer3.changed(boxScope) || (policyBits & 0xc00) == 2048)
                    | ((0xe000 & policyBits ^ 0x6000) > 16384 && composer3.changed(isRows) || (policyBits & 0x6000) == 16384)
                    | ((0x70000 & policyBits ^ 0x30000) > 131072 && composer3.changed(true) || (policyBits & 0x30000) == 131072)
                    | ((policyBits & 0x380000 ^ 0x180000) > 1048576 && composer3.changed(scrollToIndexState) || (policyBits & 0x180000) == 1048576);
            // The repository is always compared through the composer, so a different provided
            // instance rebuilds the callback even when every slot reads unchanged.
            boolean policyInvalid = ((0x1c00000 & policyBits ^ 0xc00000) > 8388608 && composer3.changed(scrollToIndex) || (policyBits & 0xc00000) == 8388608) | argsChanged
                    | composer3.changed(repository);
            Object policyValue = composer3.rememberedValue();
            if (policyInvalid || policyValue == empty) {
                // Serves as the measure policy. The modifier, channelLogo, preventScroll and
                // content are not among its direct inputs, so changing only these keeps the
                // existing callback.
                LazyContentCallback callback = new LazyContentCallback(channelRef, boxScope, isRows, itemProvider, channelsState, scrollToIndex, scrollToIndexState, coroutineScope, repository);
                composer3.updateRememberedValue(callback);
                policyValue = callback;
            }
            Function2 measurePolicy = (Function2) policyValue;
            Orientation orientation = Orientation.Vertical;
            // The caller's modifier is extended with channelRef's remeasurement and await-layout
            // modifiers, in that order, before it is passed on with the providers, orientation and
            // flags.
            Modifier listModifier = androidx.compose.foundation.lazy.layout.c_2.a(modifier.then(channelRef.remeasurementModifier).then(channelRef.awaitLayoutModifier), itemProvider, headerProvider, orientation, preventScroll, isRows);
            // Same rebuild rule on channelRef's slot; stateBits and shifted3 hold the same low
            // bits here.
            int boundsInvalid = (stateBits ^ 6) > 4 && composer3.changed(channelRef) || (shifted3 & 6) == 4 ? 1 : 0;
            Object boundsValue = composer3.rememberedValue();
            if (boundsInvalid != 0 || boundsValue == empty) {
                boundsValue = new MetadataFilterCollectorContinuation(channelRef);
                composer3.updateRememberedValue(boundsValue);
            }
            MetadataFilterCollectorContinuation boundsState = (MetadataFilterCollectorContinuation) boundsValue;
            ScrollDispatcher scrollDispatcher = (ScrollDispatcher) composer3.consume(FeatureFlags.scrollDispatcher);
            // The mask passed to beyondBounds carries isRows's and preventScroll's slots, each
            // moved down one slot, plus 0x200.
            DividerKt.lazyLayout(itemProvider,
                    ScrollableKt.scrollable(BoundsKt.beyondBounds(listModifier, boundsState, channelRef.beyondBoundsInfo, isRows, scrollDispatcher, orientation, preventScroll, composer3, 0x200 | shifted3 & 0x1c00 | shifted3 & 0x380000).then(channelRef.itemAnimator.modifier),
                    channelRef, orientation, preventScroll, isRows, channelLogo, channelRef.interactionSource, composer3), channelRef.prefetchState, measurePolicy, composer3, 0);
        }
        // When the composer returns a scope, a LazyListUpdate is stored on it, built from the same
        // arguments and the original $changed masks rather than $dirty.
        ScopeUpdateScope updateScope = composer3.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateBlock = new LazyListUpdate(modifier, channelRef, channelsState, boxScope, isRows, channelLogo, preventScroll, scrollToIndex, scrollToIndexState, content, $changed, $changed1);
        }
    }

    static {
        DefaultIndex = 0;
    }
}
