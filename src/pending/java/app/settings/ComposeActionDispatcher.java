/*
 * Bundles the arguments for one of six settings and channel list rows so they can be invoked later
 * through h. Each constructor fixes mode to a value from 0 to 5 and spreads its arguments over the
 * shared untyped fields first, second, third and name. h switches on mode, casts those fields back
 * to the types that constructor accepted, and forwards them with enabled, callback and flags to
 * the matching row function. Because mode is only set by the constructors, the casts in each
 * branch line up with what was stored.
 */
package app.settings;

import app.data.model.Channel;

import channels.ChannelItemsKt;
import components.ItemGroup;
import components.ItemModel;
import components.ItemStyle;
import components.SettingsItemsKt;

public final class ComposeActionDispatcher implements j4.e_2 {
    public final int mode;
    /**
     * first, second, third and name hold different types depending on mode; for example, first is
     * a Channel in mode 2 but an ItemGroup in mode 5.
     */
    public final Object first;
    public final boolean enabled;
    public final Object name;
    public final Object second;
    public final j4.a_2 callback;
    public final Object third;
    /**
     * Passed on as flags | 1, so the lowest bit is always set before O.c_2.e0 receives it; flags 6
     * becomes 7.
     */
    public final int flags;

    /**
     * Mode 2. Each constructor's parameter order matches the argument order of the call its mode
     * makes in h, which keeps field roles traceable when editing either side.
     */
    public ComposeActionDispatcher(Channel first, boolean enabled, String name, a0.o_2 second, j4.a_2 callback, j4.a_2 third, int flags) {
        this.mode = 2;
        this.first = first;
        this.enabled = enabled;
        this.name = name;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.flags = flags;
    }

    /**
     * The second argument is cast to Integer only as a check; its value is not used, and a
     * non-Integer value throws ClassCastException.
     */
    @Override
    public final Object h(Object o, Object o1) {
        switch (mode) {
        case 0: {
            O.o_2 composer = (O.o_2) o;
            ((Integer) o1).intValue();
            SettingsScreenKt.textFieldDialog((String) name, (String) first, (String) second, enabled, (j4.c_2) third, callback, composer, O.c_2.e0(flags | 1));
            return W3.B_2.a;
        }
        case 1: {
            O.o_2 composer = (O.o_2) o;
            ((Integer) o1).getClass();
            int changed = O.c_2.e0(flags | 1);
            n0.e_2 modifier = (n0.e_2) this.first;
            j4.a_2 secondAction = (j4.a_2) this.second;
            a0.o_2 thirdValue = (a0.o_2) this.third;
            ListItemsKt.selectableItem(modifier, (String) name, enabled, callback, secondAction, thirdValue, composer, changed);
            return W3.B_2.a;
        }
        case 2: {
            O.o_2 composer = (O.o_2) o;
            ((Integer) o1).intValue();
            ChannelItemsKt.channelRow((Channel) first, enabled, (String) name, (a0.o_2) second, callback, (j4.a_2) third, composer, O.c_2.e0(flags | 1));
            return W3.B_2.a;
        }
        case 3: {
            O.o_2 composer = (O.o_2) o;
            ((Integer) o1).intValue();
            SettingsItemsKt.labeledItem((n0.e_2) second, (String) name, (String) first, enabled, (f0.n_2) third, callback, composer, O.c_2.e0(flags | 1));
            return W3.B_2.a;
        }
        case 4: {
            O.o_2 composer = (O.o_2) o;
            ((Integer) o1).getClass();
            int changed = O.c_2.e0(flags | 1);
            a0.o_2 thirdValue = (a0.o_2) this.third;
            j4.a_2 callback = this.callback;
            SettingsItemsKt.toggleItem((String) name, enabled, (f0.n_2) first, (f0.n_2) second, thirdValue, callback, composer, changed);
            return W3.B_2.a;
        }
        default: {
            O.o_2 composer = (O.o_2) o;
            ((Integer) o1).intValue();
            SettingsItemsKt.selectionItem((ItemModel) name, (ItemGroup) first, (ItemStyle) second, enabled, callback, (j4.c_2) third, composer, O.c_2.e0(flags | 1));
            return W3.B_2.a;
        }
        }
    }

    /**
     * Mode 0, feeding textFieldDialog; here first and second hold strings and third holds a
     * j4.c_2.
     */
    public ComposeActionDispatcher(String name, String first, String second, boolean enabled, j4.c_2 third, j4.a_2 callback, int flags) {
        this.mode = 0;
        this.name = name;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Mode 4, feeding toggleItem; first and second both hold f0.n_2 values.
     */
    public ComposeActionDispatcher(String name, boolean enabled, f0.n_2 first, f0.n_2 second, a0.o_2 third, j4.a_2 callback, int flags) {
        this.mode = 4;
        this.name = name;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Mode 3, feeding labeledItem; second holds the n0.e_2 value and first holds a string.
     */
    public ComposeActionDispatcher(n0.e_2 second, String name, String first, boolean enabled, f0.n_2 third, j4.a_2 callback, int flags) {
        this.mode = 3;
        this.second = second;
        this.name = name;
        this.first = first;
        this.enabled = enabled;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Mode 1, feeding selectableItem; first holds the n0.e_2 value and second holds a second
     * j4.a_2 action.
     */
    public ComposeActionDispatcher(n0.e_2 first, String name, boolean enabled, j4.a_2 callback, j4.a_2 second, a0.o_2 third, int flags) {
        this.mode = 1;
        this.first = first;
        this.name = name;
        this.enabled = enabled;
        this.callback = callback;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Mode 5, feeding selectionItem with the model, group and style held in name, first and
     * second.
     */
    public ComposeActionDispatcher(ItemModel name, ItemGroup first, ItemStyle second, boolean enabled, j4.a_2 callback, j4.c_2 third, int flags) {
        this.mode = 5;
        this.name = name;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.callback = callback;
        this.third = third;
        this.flags = flags;
    }
}
