/*
 * Runs a no-argument action that first calls the stored step with the cache and the boxed id, then
 * starts an update on the view model with launchUpdate(1, task, false). The kind decides how
 * payload is read and which task object is built, so payload must match kind.
 */
package app.ui.hide;

import app.playback.ChannelTask;
import app.settings.RepositoryActionLambda;
import com.telvivik.player.data.hide.TagSummary;
import com.telvivik.player.data.local.entity.HideRuleEntity;
import functions.Function0;
import functions.Function2;
import util.Unit;

public final class RuleSaveTask implements Function0 {

    public final int kind;

    public final Function2 step;

    public final PrefetchCache context;

    public final int id;

    public final ChannelHideViewModel repository;

    public final Object payload;

    public RuleSaveTask(Function2 function2, PrefetchCache result, int i, ChannelHideViewModel channelHideViewModel,
                        Object category, int kind) {
        this.kind = kind;
        this.step = function2;
        this.context = result;
        this.id = i;
        this.repository = channelHideViewModel;
        this.payload = category;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Integer nextPage = id;
                step.invoke(context, nextPage);

                // Kind 0 expects a TagSummary and passes its code to a HiddenLoadCoroutine.
                String code = ((TagSummary) payload).getCode();
                repository.launchUpdate(1, new HiddenLoadCoroutine(repository, code, null, 1), false);
                return Unit.INSTANCE;
            case 1:
                Integer nextPage2 = id;
                step.invoke(context, nextPage2);

                // Kind 1 expects a HiddenCategory; its kind and name go to a ChannelTask.
                HiddenCategory category = (HiddenCategory) payload;
                String categoryCode = category.kind;
                String prevPage = category.name;

                repository.launchUpdate(1, new ChannelTask(repository, categoryCode, prevPage, null, 3), false);
                return Unit.INSTANCE;
            default:
                Integer nextPage3 = id;
                step.invoke(context, nextPage3);

                ChannelHideViewModel channelHideViewModel3 = repository;
                // Every other kind expects a HideRuleEntity, which is wrapped whole in a
                // RepositoryActionLambda.
                channelHideViewModel3.launchUpdate(1, new RepositoryActionLambda(channelHideViewModel3, (HideRuleEntity) payload, null, 11), false);
                return Unit.INSTANCE;
        }
    }
}
