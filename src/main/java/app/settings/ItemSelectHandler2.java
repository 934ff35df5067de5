/*
 * Turns a selected list index into an action on a DashboardViewModel. The index picks an entry
 * from the stored EnumEntries, and that entry is wrapped in a CategoryRowItem that is handed to
 * runAction. Kinds 0 and 2 read the entries as DnsProvider and tag the item with 2. Kind 1 and any
 * other kind read them as BufferProfile and tag it with 1.
 */
package app.settings;

import app.data.model.BufferProfile;
import app.data.model.DnsProvider;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ItemSelectHandler2 implements Function1 {

    // --- Fields ---

    public final int kind;
    public final EnumEntries items;
    public final DashboardViewModel owner;

    // --- Constructors ---

    public ItemSelectHandler2(final DashboardViewModel owner, final EnumEntries items, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
    }

    // --- Methods ---

    @Override
    public final Object invoke(final Object index) {
        // The argument must be a boxed Integer; a position outside the entries makes get throw
        // before runAction is reached.
        final int position = (Integer) index;
        switch (kind) {
            case 0: {
                // This cast needs items to hold DnsProvider constants whenever kind is 0 or 2;
                // otherwise it fails with ClassCastException.
                final var it = (DnsProvider) items.get(position);
                final DashboardViewModel viewModel = owner;
                viewModel.runAction(new CategoryRowItem(viewModel, it, null, 2));
                return Unit.INSTANCE;
            }
            case 1: {
                final var it = (BufferProfile) items.get(position);
                final DashboardViewModel viewModel = owner;
                viewModel.runAction(new CategoryRowItem(viewModel, it, null, 1));
                return Unit.INSTANCE;
            }
            case 2: {
                final var it = (DnsProvider) items.get(position);
                final DashboardViewModel viewModel = owner;
                viewModel.runAction(new CategoryRowItem(viewModel, it, null, 2));
                return Unit.INSTANCE;
            }
            default: {
                final var it = (BufferProfile) items.get(position);
                final DashboardViewModel viewModel = owner;
                viewModel.runAction(new CategoryRowItem(viewModel, it, null, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
