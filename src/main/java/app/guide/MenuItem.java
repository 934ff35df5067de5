/*
 * Immutable menu entry whose constructor takes a bit mask: bit 2 forces selected to false and bit
 * 4 forces enabled to false, so a mask of 6 ignores both passed flags, while 0 keeps them.
 */
package app.guide;

import kotlin.jvm.functions.Function0;

public final class MenuItem {
    public final Function0 action;
    public final boolean enabled;
    public final boolean selected;
    public final String title;

    public MenuItem(String str, boolean z, boolean z2, Function0 function0, int i) {
        boolean selected = (i & 2) != 0 ? false : z;
        boolean enabled = (i & 4) != 0 ? false : z2;
        this.title = str;
        this.selected = selected;
        this.enabled = enabled;
        this.action = function0;
    }
}
