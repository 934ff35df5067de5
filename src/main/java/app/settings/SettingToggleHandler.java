/*
 * Turns a Boolean toggle into a new Category2 and hands it to DashboardViewModel.onFilterChanged.
 * The index picks which of the eight Boolean slots of Category2.a receives the toggle value.
 * Indexes 0 to 7 and 8 to 15 map to the same slots, and any other index falls to the eighth slot.
 */
package app.settings;

import app.data.model.Category2;

public final class SettingToggleHandler implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final DashboardViewModel state;
    public final Category2 settings;

    /**
     * Every call passes this same captured settings instance to Category2.a, whatever
     * onFilterChanged did with earlier results.
     */
    public SettingToggleHandler(DashboardViewModel state, Category2 settings, int index) {
        this.index = index;
        this.state = state;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object v) {
        Category2 updated;
        // The argument must be a Boolean; unboxing fails with NullPointerException on null and
        // ClassCastException on other types.
        boolean flag = (Boolean) v;
        switch (this.index) {
            case 0:
                // The last argument is 255 with only the bit of the toggled slot cleared: slot k
                // (counting from 0) gives 255 - 2^k, so 254 for slot 0, 253 for slot 1, and so on
                // up to 127 for slot 7. Every other Boolean slot is passed false.
                updated = Category2.a(settings, flag, false, false, false, false, false, false, false, 254);
                // Each case calls onFilterChanged once, with the value it has just built.
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 1:
                updated = Category2.a(settings, false, flag, false, false, false, false, false, false, 253);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 2:
                updated = Category2.a(settings, false, false, flag, false, false, false, false, false, 251);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 3:
                updated = Category2.a(settings, false, false, false, flag, false, false, false, false, 247);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 4:
                updated = Category2.a(settings, false, false, false, false, flag, false, false, false, 239);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 5:
                updated = Category2.a(settings, false, false, false, false, false, flag, false, false, 223);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 6:
                updated = Category2.a(settings, false, false, false, false, false, false, flag, false, 191);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 7:
                updated = Category2.a(settings, false, false, false, false, false, false, false, flag, 127);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            // Indexes 8 to 15 repeat cases 0 to 7 exactly; index 8 makes the same Category2.a call
            // as index 0.
            case 8:
                updated = Category2.a(settings, flag, false, false, false, false, false, false, false, 254);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 9:
                updated = Category2.a(settings, false, flag, false, false, false, false, false, false, 253);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 10:
                updated = Category2.a(settings, false, false, flag, false, false, false, false, false, 251);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 11:
                updated = Category2.a(settings, false, false, false, flag, false, false, false, false, 247);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 12:
                updated = Category2.a(settings, false, false, false, false, flag, false, false, false, 239);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 13:
                updated = Category2.a(settings, false, false, false, false, false, flag, false, false, 223);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            case 14:
                updated = Category2.a(settings, false, false, false, false, false, false, flag, false, 191);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
            // Index 15 and any index outside 0 to 15, negative ones included, end up here and
            // toggle slot 7 with 127 = 255 - 128.
            default:
                updated = Category2.a(settings, false, false, false, false, false, false, false, flag, 127);
                state.onFilterChanged(updated);
                return kotlin.Unit.INSTANCE;
        }
    }
}
