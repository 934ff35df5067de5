/*
 * Row content that takes a row scope, UiActions, an O.o_2 value and flags, and lays out four
 * equally weighted entries with android.support.v4.media.session.b_2.H. In order, they are a count
 * entry showing the channel's category label or the extraState size, a toggle entry whose label
 * and icon follow enabled, a selection entry whose label depends on whether a ChannelRepository is
 * present, and an entry that forwards actions.onLeft. Click handlers are cached through K and e0
 * and rebuilt when their inputs report a change; the count entry's handler is never rebuilt.
 */
package app.ui2;

import android.content.Context;

import app.channels2.ChannelListViewModel;
import app.data.model.Channel;
import app.data.model.ChannelRepository;
import app.settings.SelectionAction;

import java.util.List;

public final class SettingsPanel implements j4.Function4 {
    public final boolean enabled;
    public final ChannelListViewModel state;
    public final O.Y_2 listState;
    public final ChannelRepository selectedState;
    public final O.Y_2 itemsState;
    public final Context context;
    public final O.Y_2 extraState;
    public final O.Y_2 countState;

    public SettingsPanel(boolean z, ChannelListViewModel videoListViewModel, O.Y_2 mutableState, ChannelRepository channelRepository, O.Y_2 mutableState2, Context context, O.Y_2 mutableState3, O.Y_2 mutableState4) {
        this.enabled = z;
        this.state = videoListViewModel;
        this.listState = mutableState;
        this.selectedState = channelRepository;
        this.itemsState = mutableState2;
        this.context = context;
        this.extraState = mutableState3;
        this.countState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        x.i0_2 rowScope = (x.i0_2) obj;
        UiActions actions = (UiActions) obj2;
        O.o_2 composer = (O.o_2) obj3;
        int intValue = ((Number) obj4).intValue();
        int changed;
        // Bits are filled in only for arguments whose bits are clear: f(rowScope) adds 4 or 2, and
        // f(actions) adds 32 or 16.
        if ((intValue & 6) == 0) {
            changed = (composer.f(rowScope) ? 4 : 2) | intValue;
        } else {
            changed = intValue;
        }
        // Skipping needs the masked value to equal 146 (128+16+2) and B() to be true. Input 128
        // with both f checks false gives 128|2|16 = 146 and may skip, while input 0 gives 18 and
        // draws.
        if ((((intValue & 0x30) == 0 ? changed | (composer.f(actions) ? 32 : 16) : changed) & 0x93) == 146 && composer.B()) {
            composer.O();
        } else {
            String str3 = l4.a_2.S(2131690200, composer);
            // A null channel, a null label, or a label that V0 accepts all fall back to the
            // extraState size, so a list of 3 items shows "3".
            Channel value = (Channel) this.listState.getValue();
            String str;
            // Category label when it is not blank, otherwise the item count
            if (value != null) {
                str = value.categoryLabel;
                if (str != null) {
                    if (s4.m_2.V0(str)) {
                        str = null;
                    }
                    if (str == null) {
                        str = String.valueOf(((List) this.extraState.getValue()).size());
                    }
                } else {
                    str = String.valueOf(((List) this.extraState.getValue()).size());
                }
            } else {
                str = String.valueOf(((List) this.extraState.getValue()).size());
            }
            composer.U(104510305);
            Object rememberedValue = composer.K();
            O.S_2 empty = O.k_2.a;
            // No change keys are checked, so this slot keeps the StateClickAction built from the
            // first countState seen.
            if (rememberedValue == empty) {
                rememberedValue = new StateClickAction(28, this.countState);
                composer.e0(rememberedValue);
            }
            j4.Function0 anon = (j4.Function0) rememberedValue;
            composer.p(false);
            a0.l_2 modifier = a0.l_2.a;
            android.support.v4.media.session.b_2.H(str3, str, anon, rowScope.a(modifier, 1.0F, true), c2.u_2.u(), true, null, composer, 196992, 64);
            String str2 = l4.a_2.S(2131690216, composer);
            boolean enabled = this.enabled;
            // enabled picks both this label resource and the icon and enabled flag passed further
            // down.
            String stateLabel = l4.a_2.S(enabled ? 2131690275 : 2131690180, composer);
            composer.U(104518216);
            ChannelListViewModel state = this.state;
            boolean stateChanged = composer.h(state) | composer.f(this.listState);
            Object rememberedToggle = composer.K();
            if (stateChanged || rememberedToggle == empty) {
                rememberedToggle = new ValueForwarder(state, this.listState, 0);
                composer.e0(rememberedToggle);
            }
            j4.Function0 onToggle = (j4.Function0) rememberedToggle;
            composer.p(false);
            android.support.v4.media.session.b_2.H(str2, stateLabel, onToggle, rowScope.a(modifier, 1.0F, true), enabled ? a2.a_2.f0() : a.a_2.v(), this.enabled, null, composer, 0, 64);
            String str4 = l4.a_2.S(2131690263, composer);
            ChannelRepository repository = this.selectedState;
            // A null selectedState repository switches the label to the other resource.
            String str5 = l4.a_2.S(repository != null ? 2131690287 : 2131690293, composer);
            composer.U(104529633);
            boolean selectionChanged = composer.f(repository) | composer.h(state) | composer.f(this.listState);
            O.Y_2 itemsState = this.itemsState;
            boolean anyChanged = selectionChanged | composer.f(itemsState) | composer.h(this.context);
            Object rememberedSelection = composer.K();
            if (anyChanged || rememberedSelection == empty) {
                // Built from the selectedState field, which the local repository variable also
                // refers to.
                SelectionAction selectionAction = new SelectionAction(this.selectedState, state, this.listState, itemsState, this.context, 3);
                composer.e0(selectionAction);
                rememberedSelection = selectionAction;
            }
            j4.Function0 onSelect = (j4.Function0) rememberedSelection;
            composer.p(false);
            android.support.v4.media.session.b_2.H(str4, str5, onSelect, rowScope.a(modifier, 1.0F, true), null, false, RowTrailingLambdas.TrailingLambda, composer, 1572864, 48);
            String str6 = l4.a_2.S(2131690220, composer);
            String str7 = l4.a_2.S(2131690227, composer);
            a0.o_2 weighted = rowScope.a(modifier, 1.0F, true);
            n0.e_2 icon = k2.d_2.N();
            // actions.onLeft is passed straight through with no caching.
            android.support.v4.media.session.b_2.H(str6, str7, actions.onLeft, weighted, icon, false, null, composer, 0, 96);
        }
        return W3.Unit.a;
    }
}
