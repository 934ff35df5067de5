/*
 * Two-argument callback whose kind decides how the captured target and source are cast and used.
 * Kind 0 scrolls the catchup view model to a channel's programs and then opens the player route.
 * Kind 1 pushes a new switching progress state into a profile switcher's flow. Any other kind
 * stores a chosen block and resets the hide screen for a category.
 */
package app.ui2;

import app.data.model.ActionConfig;
import app.data.model.Channel;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.HideScreenKt;
import com.telvivik.player.data.hide.CategorySummary;
import com.telvivik.player.data.profile.ProfileSwitcher;
import com.telvivik.player.data.profile.SwitchingState;
import app.state2.ActionBlock;
import nav.ApiClient;
import functions.Function2;
import runtime.MutableState;
import util.Unit;
import flow.MutableStateFlow;
import flow.MutableStateFlow2;
import java.util.List;
import java.util.Set;

public final class ActionHandler implements Function2 {

    public final int kind;
    public final Object target;
    public final Object source;

    public ActionHandler(Object target, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0 -> {
                Channel channel = (Channel) first;
                List programs = (List) second;
                ((CatchupViewModel) this.target).scrollToProgram(channel, programs);
                // Called only after scrollToProgram returns, and source must be the ApiClient for
                // this cast to succeed.
                ApiClient.navigateTo((ApiClient) this.source, "player", null, 6);
                return Unit.INSTANCE;
            }
            case 1 -> {
                // Unboxing throws NullPointerException if either argument is null.
                int total = (Integer) first;
                int step = (Integer) second;
                MutableStateFlow stateFlow = ProfileSwitcher.getStateFlow((ProfileSwitcher) this.target);
                ((MutableStateFlow2) stateFlow).updateState(null, new SwitchingState((ActionConfig) this.source, total, step));
                return Unit.INSTANCE;
            }
            default -> {
                // The default branch writes provider to the source state first, then resets the
                // target using the category's kind and name.
                CategorySummary category = (CategorySummary) first;
                ActionBlock provider = (ActionBlock) second;
                Set channelKeys = HideScreenKt.ChannelKeys;
                ((MutableState) this.source).setValue(provider);
                ((ChannelHideViewModel) this.target).resetState(category.getKind(), category.getName());
                return Unit.INSTANCE;
            }
        }
    }
}
