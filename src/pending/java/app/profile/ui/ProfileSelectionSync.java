package app.profile.ui;

import app.data.model.ActionConfig;
import com.telvivik.player.data.profile.ProfileRole;

import java.util.Iterator;
import java.util.List;

public final class ProfileSelectionSync extends c4.i_2 implements j4.e_2 {
  public final O.Y_2 $isLoading;
  public final Long $profileId;
  public final O.c0_2 $selectedIndex;
  public final O.Y_2 $selectedProfileId;
  public final O.Y_2 $uiProfiles;
  public final O.Y_2 $selectedProfile;

  public ProfileSelectionSync(Long profileId, O.Y_2 isLoading, O.Y_2 uiProfiles,
      O.Y_2 selectedProfileId, O.c0_2 selectedIndex,
      O.Y_2 selectedProfile, a4.d_2 continuation) {
    super(2, continuation);
    this.$profileId = profileId;
    this.$isLoading = isLoading;
    this.$uiProfiles = uiProfiles;
    this.$selectedProfileId = selectedProfileId;
    this.$selectedIndex = selectedIndex;
    this.$selectedProfile = selectedProfile;
  }

  @Override
  public final a4.d_2 p(a4.d_2 continuation, Object obj) {
    return new app.profile.ui.ProfileSelectionSync(
        this.$profileId, this.$isLoading, this.$uiProfiles, this.$selectedProfileId,
        this.$selectedIndex, this.$selectedProfile, continuation);
  }

  @Override
  public final Object h(Object obj, Object obj2) {
    v4.x_2 coroutineScope = (v4.x_2) obj;
    app.profile.ui.ProfileSelectionSync sync = (app.profile.ui.ProfileSelectionSync) p((a4.d_2) obj2, coroutineScope);
    W3.B_2 unit = W3.B_2.a;
    sync.t(unit);
    return unit;
  }

  @Override
  public final Object t(Object obj) {
    P.I_2.B(obj);
    // Runs only once: the loading flag is set below, so later calls return at once.
    if (((Boolean) this.$isLoading.getValue()).booleanValue()) return W3.B_2.a;

    // Nothing changes until profiles and a selected id both exist.
    if (((List) this.$uiProfiles.getValue()).isEmpty() || ((Long) this.$selectedProfileId.getValue()) == null) return W3.B_2.a;

    Iterator it = ((List) this.$uiProfiles.getValue()).iterator();
    int i = 0;
    while (true) {
      if (!it.hasNext()) {
        i = -1;
        break;
      }
      // The first profile matching the selected id sets the index; no match gives index 0.
      if (((ActionConfig)it.next()).id == ((Long)this.$selectedProfileId.getValue()).longValue()) {
        break;
      } else {
        i++;
      }
    }
    Integer num2 = new Integer(i);
    if (num2.intValue() < 0) num2 = null;

    this.$selectedIndex.i(num2 != null ? num2.intValue() : 0);
    // Marking loading here blocks reruns even when no requested profile is found.
    this.$isLoading.setValue(Boolean.TRUE);
    if (this.$profileId != null) {
      Iterator it2 = ((List) this.$uiProfiles.getValue()).iterator();
      ActionConfig actionConfig;
      while (true) {
        if (!it2.hasNext()) {
          actionConfig = null;
          break;
        }
        ActionConfig next = (ActionConfig) it2.next();
        if (next.id == this.$profileId.longValue()) {
          actionConfig = next;
          break;
        }
      }
      // An unknown requested profile id leaves the selected profile untouched.
      if (actionConfig != null) {
        this.$selectedProfile.setValue(new W3.h_2(actionConfig, ProfileRole.PROFILE));
      }
    }
    return W3.B_2.a;
  }
}
