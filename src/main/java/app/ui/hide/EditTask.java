/*
 * Runs a no-argument action in two steps. It first calls the stored two-argument function with the
 * cache and the boxed id, then reads the current edit from the change row and passes it to the
 * view model's editEntry.
 */
package app.ui.hide;

import com.telvivik.player.data.local.entity.ContentEditEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class EditTask implements Function0 {

    public final int kind;

    public final Function2 step;

    public final PrefetchCache context;

    public final int id;

    public final ChannelHideViewModel repository;

    public final ChangeRow holder;

    public EditTask(Function2 function2, PrefetchCache editingEntity, int i, ChannelHideViewModel channelHideViewModel,
                    ChangeRow changeSet, int kind) {
        this.kind = kind;
        this.step = function2;
        this.context = editingEntity;
        this.id = i;
        this.repository = channelHideViewModel;
        this.holder = changeSet;
    }

    @Override
    public final Object invoke() {
        // Both kind values run the same steps, so kind only tells instances apart. The step call
        // always comes before the edit is read.
        switch (kind) {
            case 0:
                Integer exit = id;
                step.invoke(context, exit);

                ContentEditEntity content = holder.getEdit();
                repository.editEntry(content);
                return Unit.INSTANCE;
            default:
                Integer exit2 = id;
                step.invoke(context, exit2);

                ContentEditEntity edit = holder.getEdit();
                repository.editEntry(edit);
                return Unit.INSTANCE;
        }
    }
}
