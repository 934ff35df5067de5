package app.settings;

import android.view.KeyEvent;
import androidx.compose.runtime.MutableState;
import app.device.StarryWallpapers;
import app.device.Wallpaper;
import app.ui.compose3.AppComposables;
import app.ui.layout.CursorUtil;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Key handler for a grid five columns wide holding total items, with extra closeIndex and
 * clearIndex slots after it; every event is consumed.
 */
public final class GridKeyHandler implements Function1 {
    public final int closeIndex;
    public final int clearIndex;
    public final int total;

    public final Function0 onClose;
    public final MutableState selectedIndex;

    public final Function1 onSelect;
    public final List items;

    public GridKeyHandler(int closeIndex, int clearIndex, int total, Function0 function0, MutableState mutableState, Function1 function1, List list) {
        this.closeIndex = closeIndex;
        this.clearIndex = clearIndex;
        this.total = total;
        this.onClose = function0;
        this.selectedIndex = mutableState;
        this.onSelect = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent event = ((r0.b_2) obj).a;
        boolean isKeyDown = CursorUtil.L(AppComposables.S(event), 2);
        int closeIndex = this.closeIndex;
        int clearIndex = this.clearIndex;
        MutableState mutableState = this.selectedIndex;
        if (isKeyDown) {
            long key = P1.b_2.i(event.getKeyCode());
            int total = this.total;
            if (r0.a_2.a(key, r0.a_2.e)) {
                int next = clearIndex;
                if (PinComponents.selectedIndex(mutableState) != closeIndex) {
                    // Left from close goes to clear; inside the grid it moves one column left but
                    // stops at column 0 (index 5 stays at 5).
                    next = (((Number) mutableState.getValue()).intValue() >= total || ((Number) mutableState.getValue()).intValue() % 5 <= 0) ? ((Number) mutableState.getValue()).intValue() : ((Number) mutableState.getValue()).intValue() - 1;
                }
                mutableState.setValue(next);
            } else if (r0.a_2.a(key, r0.a_2.f)) {
                int next = closeIndex;
                if (PinComponents.selectedIndex(mutableState) != clearIndex) {
                    // Right from clear goes to close; inside the grid it stops at column 4 or at
                    // the last item (total 7: index 6 stays).
                    next = (((Number) mutableState.getValue()).intValue() >= total || ((Number) mutableState.getValue()).intValue() % 5 >= 4 || ((Number) mutableState.getValue()).intValue() + 1 >= total) ? ((Number) mutableState.getValue()).intValue() : ((Number) mutableState.getValue()).intValue() + 1;
                }
                mutableState.setValue(next);
            } else if (r0.a_2.a(key, r0.a_2.d)) {
                // moving down past the last grid row lands on the clear button
                int next = clearIndex;
                // Example: with total 12, index 8 moves to clear because 13 is past the end, while
                // index 3 moves to 8.
                if (PinComponents.selectedIndex(mutableState) < total) {
                    if (((Number) mutableState.getValue()).intValue() + 5 < total) {
                        next = ((Number) mutableState.getValue()).intValue() + 5;
                    }
                } else {
                    next = ((Number) mutableState.getValue()).intValue();
                }
                mutableState.setValue(next);
            } else if (r0.a_2.a(key, r0.a_2.c)) {
                // Up from clear or close goes to the last item; rows below the first move up 5;
                // the top row stays.
                mutableState.setValue(PinComponents.selectedIndex(mutableState) >= clearIndex ? total - 1 : ((Number) mutableState.getValue()).intValue() >= 5 ? ((Number) mutableState.getValue()).intValue() - 5 : ((Number) mutableState.getValue()).intValue());
            }
        } else if (CursorUtil.L(AppComposables.S(event), 1)) {
            long key2 = P1.b_2.i(event.getKeyCode());
            if (!r0.a_2.a(key2, r0.a_2.g) && !r0.a_2.a(key2, r0.a_2.s)) {
                if (r0.a_2.a(key2, r0.a_2.b)) {
                    this.onClose.invoke();
                }
            } else {
                int selected = PinComponents.selectedIndex(mutableState);
                if (selected == clearIndex) {
                    this.onSelect.invoke(null);
                } else if (selected == closeIndex) {
                    this.onClose.invoke();
                } else {
                    // reads the wallpaper catalog; the value itself is not used
                    List wallpapers = StarryWallpapers.wallpapers;
                    int intValue = ((Number) mutableState.getValue()).intValue();
                    // The query suffix is added to the item's url before it is passed to onSelect;
                    // clear passes null instead.
                    this.onSelect.invoke(((Wallpaper) this.items.get(intValue)).url.concat("?auto=format&fit=crop&w=1920&q=80"));
                }
            }
        }
        return Boolean.TRUE;
    }
}
