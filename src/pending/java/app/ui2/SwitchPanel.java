/*
 * Row content with two icon buttons drawn by android.support.v4.media.session.b_2.R on the same
 * background value. The first button shows an icon and tint chosen by enabled and runs a
 * ValueForwarder of kind 1 over state and the onToggle holder. The second runs a StateClickAction
 * of kind 29 over status.
 */
package app.ui2;

import app.channels2.ChannelListViewModel;

public final class SwitchPanel implements j4.Function4 {
    public final boolean enabled;
    public final ChannelListViewModel state;
    public final O.Y_2 onToggle;
    public final O.Y_2 status;

    public SwitchPanel(boolean z, ChannelListViewModel videoListViewModel, O.Y_2 mutableState, O.Y_2 mutableState2) {
        this.enabled = z;
        this.state = videoListViewModel;
        this.onToggle = mutableState;
        this.status = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        x.i0_2 rowScope = (x.i0_2) obj;
        UiActions actions = (UiActions) obj2;
        O.o_2 composer = (O.o_2) obj3;
        // Drawing is skipped only when flags & 0x81 equals 128 and B() is true: 128 may skip, and
        // 129 always draws.
        if ((((Number) obj4).intValue() & 0x81) == 128 && composer.B()) {
            composer.O();
        } else {
            boolean enabled = this.enabled;
            // Unlike SettingsPanel, enabled here changes the tint as well as the icon, but not the
            // label.
            n0.e_2 icon = enabled ? a2.a_2.f0() : a.a_2.v();
            String str = l4.a_2.S(2131690216, composer);
            long tint = enabled ? T2.b_2.b() : h0.v.c;
            long background = h0.O_2.c(1711276032);
            composer.U(104563048);
            ChannelListViewModel state = this.state;
            boolean stateChanged = composer.h(state);
            O.Y_2 onToggle = this.onToggle;
            boolean changed = stateChanged | composer.f(onToggle);
            Object rememberedValue = composer.K();
            O.S_2 empty = O.k_2.a;
            // Rebuilt when state or the onToggle holder reports a change; onToggle holds state
            // rather than a callback.
            if (changed || rememberedValue == empty) {
                rememberedValue = new ValueForwarder(state, onToggle, 1);
                composer.e0(rememberedValue);
            }
            j4.Function0 onClick = (j4.Function0) rememberedValue;
            composer.p(false);
            android.support.v4.media.session.b_2.R(icon, str, tint, 0.0F, background, onClick, composer, 24576, 8);
            n0.e_2 str2 = c2.u_2.u();
            String str3 = l4.a_2.S(2131690200, composer);
            long tint2 = h0.v.c;
            long background2 = h0.O_2.c(1711276032);
            composer.U(104568833);
            Object rememberedStatus = composer.K();
            // Cached once with no change keys, so a later status holder in this slot is not picked
            // up.
            if (rememberedStatus == empty) {
                rememberedStatus = new StateClickAction(29, this.status);
                composer.e0(rememberedStatus);
            }
            j4.Function0 onStatusClick = (j4.Function0) rememberedStatus;
            composer.p(false);
            android.support.v4.media.session.b_2.R(str2, str3, tint2, 0.0F, background2, onStatusClick, composer, 221568, 8);
        }
        return W3.Unit.a;
    }
}
