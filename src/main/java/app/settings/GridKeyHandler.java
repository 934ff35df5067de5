/*
 * Turns key events on a five-column picker grid into focus moves and selections. Indices below
 * total are grid cells backed by the items list, and clearIndex and closeIndex are two extra
 * buttons reached from the grid's edges. On key-down, arrow keys rewrite the shared selectedIndex
 * state. On key-up, Enter or DPAD center acts on the focused index and Back closes. Choosing a
 * cell passes its wallpaper base URL, with fixed image parameters added, to onSelect, and choosing
 * clear passes null.
 */
package app.settings;

import android.view.KeyEvent;
import androidx.compose.runtime.MutableState;
import app.device.StarryWallpapers;
import app.device.Wallpaper;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GridKeyHandler implements Function1 {
    /**
     * Grid cells are the indices below total; these two indices name the buttons outside the grid.
     */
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
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        boolean isKeyDown = event.getAction() == KeyEvent.ACTION_DOWN;
        int closeIndex = this.closeIndex;
        int clearIndex = this.clearIndex;
        MutableState mutableState = this.selectedIndex;
        if (isKeyDown) {
            long key = event.getKeyCode();
            int total = this.total;
            // Left from close goes to clear. Focus stays put on a cell in column 0 or on any index
            // at or above total; otherwise it moves one cell back, e.g. 7 becomes 6.
            if (key == KeyEvent.KEYCODE_DPAD_LEFT) {
                int next = clearIndex;
                if (((Number) mutableState.getValue()).intValue() != closeIndex) {
                    next = (((Number) mutableState.getValue()).intValue() >= total || ((Number) mutableState.getValue()).intValue() % 5 <= 0) ? ((Number) mutableState.getValue()).intValue() : ((Number) mutableState.getValue()).intValue() - 1;
                }
                mutableState.setValue(next);
            } else if (key == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right from clear goes to close. Focus stays in column 4, on the last cell, or at
                // or above total, so with total 12, index 11 stays put.
                int next = closeIndex;
                if (((Number) mutableState.getValue()).intValue() != clearIndex) {
                    next = (((Number) mutableState.getValue()).intValue() >= total || ((Number) mutableState.getValue()).intValue() % 5 >= 4 || ((Number) mutableState.getValue()).intValue() + 1 >= total) ? ((Number) mutableState.getValue()).intValue() : ((Number) mutableState.getValue()).intValue() + 1;
                }
                mutableState.setValue(next);
            } else if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                // moving down past the last grid row lands on the clear button
                int next = clearIndex;
                // With total 12, index 3 moves to 8, while index 8 has no cell at 13 and so moves
                // to clear.
                if (((Number) mutableState.getValue()).intValue() < total) {
                    if (((Number) mutableState.getValue()).intValue() + 5 < total) {
                        next = ((Number) mutableState.getValue()).intValue() + 5;
                    }
                } else {
                    next = ((Number) mutableState.getValue()).intValue();
                }
                mutableState.setValue(next);
            } else if (key == KeyEvent.KEYCODE_DPAD_UP) {
                // Any index at or above clearIndex returns to the last cell, total-1, and cells in
                // the top row, 0 to 4, keep their focus.
                mutableState.setValue(((Number) mutableState.getValue()).intValue() >= clearIndex ? total - 1 : ((Number) mutableState.getValue()).intValue() >= 5 ? ((Number) mutableState.getValue()).intValue() - 5 : ((Number) mutableState.getValue()).intValue());
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            long key2 = event.getKeyCode();
            if (key2 != KeyEvent.KEYCODE_DPAD_CENTER && key2 != KeyEvent.KEYCODE_ENTER) {
                if (key2 == KeyEvent.KEYCODE_BACK) {
                    this.onClose.invoke();
                }
            } else {
                int selected = ((Number) mutableState.getValue()).intValue();
                if (selected == clearIndex) {
                    this.onSelect.invoke(null);
                } else if (selected == closeIndex) {
                    this.onClose.invoke();
                } else {
                    // reads the wallpaper catalog; the value itself is not used
                    List wallpapers = StarryWallpapers.starryWallpapers;
                    int intValue = ((Number) mutableState.getValue()).intValue();
                    // The focused index must be a valid position in items, or get throws.
                    this.onSelect.invoke(((Wallpaper) this.items.get(intValue)).getBaseUrl().concat("?auto=format&fit=crop&w=1920&q=80"));
                }
            }
        }
        // Every event, handled or not, is reported as consumed.
        return Boolean.TRUE;
    }
}
