/*
 * A Hilt view model that gives the UI the injected AdPolicy and lets it post a boolean into that
 * policy's state flow. postFlag boxes the flag and sets it as the flow's value, so collectors of
 * that same flow receive it. Posting a value equal to the current one emits nothing, as StateFlow
 * drops equal values.
 */
package app.player.ui2;

import androidx.lifecycle.ViewModel;

import ads.AdPolicy;
import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.MutableStateFlow;

@HiltViewModel
public final class AdViewModel extends ViewModel {
    public final AdPolicy state;

    @Inject
    public AdViewModel(AdPolicy state) {
        this.state = state;
    }

    public final void postFlag(boolean flag) {
        MutableStateFlow flow = this.state.getFlow();
        Boolean boxedFlag = Boolean.valueOf(flag);
        // Throws NullPointerException early if the policy has no flow.
        flow.getClass();
        // The flow lives in the shared AdPolicy, so every holder of that policy sees the posted
        // flag.
        flow.setValue(boxedFlag);
    }
}
