package app.player.ui2;

import androidx.lifecycle.X_2;

import ads.AdPolicy;
import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import y4.o0_2;

@HiltViewModel
public final class PlayerViewModel extends X_2 {
    public final AdPolicy state;

    @Inject
    public PlayerViewModel(AdPolicy state) {
        this.state = state;
    }

    public final void postFlag(boolean flag) {
        o0_2 flow = this.state.flow;
        Boolean boxedFlag = Boolean.valueOf(flag);
        // Throws NullPointerException early if the policy has no flow.
        flow.getClass();
        // The flow lives in the shared AdPolicy, so every holder of that policy sees the posted
        // flag.
        flow.n(null, boxedFlag);
    }
}
