/*
 * A Function1 shared by several screens: kind chooses the behaviour, and the six Object slots hold
 * whatever that behaviour needs. The typed constructors fix kind to 1, 2, 3, 5 or 7, while the
 * generic one takes kind from its caller, which is how kinds 0, 4 and 6 are set. Kinds 1 to 3 fill
 * a lazy list from a list of items. The others react to a value: an error action, a hide-type
 * selection, edited text, or a toggle. Slots are cast on every call, so each kind depends on its
 * constructor having stored exactly the types its branch casts to.
 */
package app.settings;

import android.os.SystemClock;
import app.errors.ErrorAction;
import app.guide.TvGuideViewModel;
import app.player3.MainViewModel;
import app.profile.ui.Draft;
import app.profile.ui.IdleState;
import app.profile.ui.ProfileToggleAction;
import app.profile.ui.ProfileViewModel2;
import app.profile.ui.SourceConfig;
import app.profile.ui.SourceConfigEdit;
import app.profile.ui.ValueUpdater;
import app.state2.ActionBlock;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.HideListState;
import app.ui.hide.HideScreenKt;
import app.ui.hide.HideType;
import collections.CollectionUtils;
import collections.MapUtils;
import core.CatchupConfig;
import core.IdentityMapper;
import flow.MutableStateFlow2;
import functions.Function0;
import functions.Function1;
import keys.ItemKeys;
import lambdas.ComposableLambda;
import lazylist.LazyListScope;
import app.ui2.AccessorLambda;
import app.ui2.HideRuleListItem;
import app.ui2.ItemListContent;
import app.ui2.ListIndexAccessor;
import app.ui2.ListMapper;
import runtime.MutableState;
import runtime.StateSlot;
import tasks.CoroutineLauncher;
import transforms.ListTransform;
import util.Unit;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DispatchLambda implements Function1 {

    // --- Fields ---

    public final int kind;
    public final MutableState state;
    public final Object source;
    public final Object target;
    public final Object handler;
    public final Object extra;
    public final Object key;

    // --- Constructors ---

    public DispatchLambda(final CatchupConfig source, final ProfileViewModel2 target, final SourceConfig handler, final Function0 extra, final String key, final MutableState state) {
        // Kind 5 setup: source is the scope the update is launched on, and key holds the text
        // passed to ValueUpdater alongside the new text.
        this.kind = 5;
        this.source = source;
        this.target = target;
        this.handler = handler;
        this.extra = extra;
        this.key = key;
        this.state = state;
    }

    /**
     * Kind 3 setup: state holds the entry list, handler the back callback, and key the focus block
     * given to each row.
     */
    public DispatchLambda(final MutableState state, final ActionBlock key, final MainViewModel target, final Function0 handler, final MutableState source, final MutableState extra) {
        this.kind = 3;
        this.state = state;
        this.key = key;
        this.target = target;
        this.handler = handler;
        this.source = source;
        this.extra = extra;
    }

    /**
     * Kind 7 is served by the default branch: state receives key when the toggle fires, and
     * handler and extra become the two states given to ProfileToggleAction.
     */
    public DispatchLambda(final ActionBlock key, final MutableState state, final CatchupConfig source, final ProfileViewModel2 target, final MutableState handler, final MutableState extra) {
        this.kind = 7;
        this.key = key;
        this.state = state;
        this.source = source;
        this.target = target;
        this.handler = handler;
        this.extra = extra;
    }

    /**
     * Generic form for kinds with no typed constructor, such as 0, 4 and 6; the caller must supply
     * objects matching the casts in that kind's branch.
     */
    public DispatchLambda(final Object target, final Object handler, final Object source, final Object extra, final MutableState state, final Object key, final int kind) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
        this.source = source;
        this.extra = extra;
        this.state = state;
        this.key = key;
    }

    /**
     * Kind 1 setup: target is the guide item list, handler the TvGuideViewModel, and source the
     * back callback.
     */
    public DispatchLambda(final List target, final TvGuideViewModel handler, final Function0 source, final MutableState state, final MutableState extra, final MutableState key) {
        this.kind = 1;
        this.target = target;
        this.handler = handler;
        this.source = source;
        this.state = state;
        this.extra = extra;
        this.key = key;
    }

    /**
     * Kind 2 setup: the view model is in target, and all five states are passed on to every
     * hide-rule row.
     */
    public DispatchLambda(final ChannelHideViewModel target, final MutableState state, final MutableState handler, final MutableState source, final MutableState extra, final MutableState key) {
        this.kind = 2;
        this.target = target;
        this.state = state;
        this.handler = handler;
        this.source = source;
        this.extra = extra;
        this.key = key;
    }

    // --- Methods ---

    @Override
    public final Object invoke(final Object param0) {
        final Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                final var action = (ErrorAction) param0;
                final var viewModel = (AppViewModel) target;
                // Captured before the pending sort is cleared or any job re-runs; it is used later
                // only for ordinals 1 and 2.
                final Long lastSelectedId = viewModel.lastSelectedId;
                final MutableStateFlow2 pendingSort = viewModel.pendingSort;
                // Both branches clear the pending sort; TRY_AGAIN also re-runs the stored job when
                // one is set.
                if (action == ErrorAction.TRY_AGAIN) {
                    pendingSort.publish(null);
                    final Function0 activeJob = viewModel.activeJob;
                    if (activeJob != null) {
                        activeJob.invoke();
                    }
                } else {
                    pendingSort.publish(null);
                }
                final int ordinal = action.ordinal();
                // Ordinals 1 and 2 hand the stored id to handler if there is one. Ordinals 3, 4
                // and 6 launch a load of one playlist section. Ordinal 0, 5 or any other does
                // nothing beyond clearing the sort.
                if (ordinal != 1 && ordinal != 2) {
                    final var scope = (CatchupConfig) source;
                    final var sections = (Map) extra;
                    final var focus = (ActionBlock) key;
                    switch (ordinal) {
                        case 3:
                            // The three launches are identical apart from the PlaylistSection
                            // given to PlaylistLoadAction.
                            CoroutineLauncher.launch(scope, null, 0, new PlaylistLoadAction(PlaylistSection.t, sections, state, focus, null), 3);
                            break;
                        case 4:
                            CoroutineLauncher.launch(scope, null, 0, new PlaylistLoadAction(PlaylistSection.z, sections, state, focus, null), 3);
                            break;
                        case 6:
                            CoroutineLauncher.launch(scope, null, 0, new PlaylistLoadAction(PlaylistSection.PLAYLISTS, sections, state, focus, null), 3);
                            break;
                        default:
                            break;
                    }
                } else if (lastSelectedId != null) {
                    ((Function1) handler).invoke(lastSelectedId);
                }
                return unit;
            }
            case 1: {
                final var scope = (LazyListScope) param0;
                // The key mapper and the content-type accessor are built over the same list, so
                // key, type and row content all refer to the same index.
                final var itemKey = new AccessorLambda(7);
                final var items = (List) target;
                final int size = items.size();
                final var keyMapper = new ListMapper(itemKey, items, 2);
                final var contentType = new ItemKeys(25, items);
                final var viewModel = (TvGuideViewModel) handler;
                final var selected = (MutableState) extra;
                final var focused = (MutableState) key;
                final var onBack = (Function0) source;
                final var content = new ItemListContent(items, viewModel, onBack, state, selected, focused, 0);
                // Registers one row per guide item; each row is drawn by ItemListContent with the
                // view model, the back callback and the three states.
                scope.items(size, keyMapper, contentType, new ComposableLambda(-632812321, content, true));
                return unit;
            }
            case 2: {
                final var scope = (LazyListScope) param0;
                // The rows are every HideType constant in declaration order, independent of any
                // stored value.
                final List types = CollectionUtils.toList(HideType.entries);
                final var itemKey = new AccessorLambda(21);
                final int size = types.size();
                final var keyMapper = new ListIndexAccessor(itemKey, types, 8);
                final var contentType = new ListIndexAccessor(9, types);
                final var viewModel = (ChannelHideViewModel) target;
                final var content = new HideRuleListItem(types, viewModel, state, (MutableState) handler, (MutableState) source, (MutableState) extra, (MutableState) key, 2);
                scope.items(size, keyMapper, contentType, new ComposableLambda(-632812321, content, true));
                return unit;
            }
            case 3: {
                final var scope = (LazyListScope) param0;
                final StateSlot listState = state;
                // The entries are read from state only when the list is built, so a later change
                // shows only once this runs again.
                final List entries = (List) listState.getValue();
                final var itemKey = new IdentityMapper(22);
                final int size = entries.size();
                final var keyMapper = new ListTransform(itemKey, entries, 10);
                final var contentType = new ListIndexAccessor(19, entries);
                final var viewModel = (MainViewModel) target;
                final var first = (MutableState) source;
                final var second = (MutableState) extra;
                final var focus = (ActionBlock) key;
                final var onBack = (Function0) handler;
                // Rows receive the list state itself rather than the snapshot read above, together
                // with the focus block and the back callback.
                final var content = new HideRuleListItem(entries, focus, viewModel, listState, onBack, first, second, 3);
                scope.items(size, keyMapper, contentType, new ComposableLambda(-1091073711, content, true));
                return unit;
            }
            case 4: {
                final var selection = (HideType) param0;
                final Set channelKeys = HideScreenKt.ChannelKeys;
                // A different selection made at least 700 ms after the last change moves the focus;
                // anything else is passed on to the view model.
                if (selection != (HideType) state.getValue() && SystemClock.uptimeMillis() - ((long[]) target)[0] >= 700L) {
                    // Focus moves only while the page state is null. key then receives the block
                    // that extra maps to the current selection in state, not to the newly chosen
                    // one.
                    if (((HideListState) source).getPageState() == null) {
                        final var focus = (ActionBlock) MapUtils.getValue((HideType) state.getValue(), (Map) extra);
                        ((MutableState) key).setValue(focus);
                    }
                } else {
                    final MutableStateFlow2 sectionInput = ((ChannelHideViewModel) handler).sectionInput;
                    // Reached for a repeat of the current selection, or for any selection that
                    // arrives within 700 ms of the stored time in target[0].
                    sectionInput.updateState(null, selection);
                }
                return unit;
            }
            case 5: {
                final var text = (String) param0;
                final var viewModel = (ProfileViewModel2) target;
                final var config = (SourceConfig) handler;
                final var onDone = (Function0) extra;
                final var originalValue = (String) key;
                // The work is delegated to ValueUpdater and launched on source; invoke only starts
                // it and returns Unit.
                final var updater = new ValueUpdater(viewModel, text, config, onDone, originalValue, state, null);
                CoroutineLauncher.launch((CatchupConfig) source, null, 0, updater, 3);
                return unit;
            }
            case 6: {
                final var text = (String) param0;
                // Text equal to the edit's value is written into the draft, and the edit is closed
                // through source. Any other text restores extra into state and sets key to
                // IdleState.
                if (text.equals(((SourceConfigEdit) target).value)) {
                    final MutableStateFlow2 draftFlow = ((ProfileViewModel2) handler).draftFlow;
                    draftFlow.updateState(null, Draft.copyWith((Draft) draftFlow.getValue(), null, null, false, text, false, 15));
                    ((Function0) source).invoke();
                } else {
                    state.setValue((String) extra);
                    final IdleState idle = IdleState.INSTANCE;
                    ((MutableState) key).setValue(idle);
                }
                return unit;
            }
            default: {
                final boolean enabled = (Boolean) param0;
                // state is updated before the toggle is launched, so the new value is already in
                // place when ProfileToggleAction starts.
                state.setValue((ActionBlock) key);
                final var viewModel = (ProfileViewModel2) target;
                final var second = (MutableState) extra;
                final var first = (MutableState) handler;
                final var toggle = new ProfileToggleAction(enabled, viewModel, first, second, null);
                CoroutineLauncher.launch((CatchupConfig) source, null, 0, toggle, 3);
                return unit;
            }
        }
    }
}
