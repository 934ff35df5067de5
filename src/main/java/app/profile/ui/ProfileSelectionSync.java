/*
 * One-shot coroutine body that runs once profiles exist and a selected id is set. It writes that
 * profile's position into the index state and then sets the $isLoading flag to true. When a
 * profile id was passed in, it also looks that id up in the list and publishes the match, paired
 * with ProfileRole.PROFILE, as the selected profile. All values are read from the shared state
 * holders at run time. invoke builds a fresh copy and runs it through without suspending.
 */
package app.profile.ui;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.data.model.ActionConfig;
import com.telvivik.player.data.profile.ProfileRole;

import java.util.Iterator;
import java.util.List;

public final class ProfileSelectionSync extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableState $isLoading;
  public final Long $profileId;
  public final androidx.compose.runtime.MutableIntState $selectedIndex;
  public final MutableState $selectedProfileId;
  public final MutableState $uiProfiles;
  public final MutableState $selectedProfile;

  public ProfileSelectionSync(Long profileId, MutableState isLoading, MutableState uiProfiles,
      MutableState selectedProfileId, androidx.compose.runtime.MutableIntState selectedIndex,
      MutableState selectedProfile, Continuation continuation) {
    super(2, continuation);
    this.$profileId = profileId;
    this.$isLoading = isLoading;
    this.$uiProfiles = uiProfiles;
    this.$selectedProfileId = selectedProfileId;
    this.$selectedIndex = selectedIndex;
    this.$selectedProfile = selectedProfile;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new app.profile.ui.ProfileSelectionSync(
        this.$profileId, this.$isLoading, this.$uiProfiles, this.$selectedProfileId,
        this.$selectedIndex, this.$selectedProfile, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    CoroutineScope coroutineScope = (CoroutineScope) obj;
    app.profile.ui.ProfileSelectionSync sync = (app.profile.ui.ProfileSelectionSync) create(coroutineScope, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    sync.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    // When $isLoading is already true the body does nothing. Later runs therefore change nothing
    // until something sets the flag back to false.
    if (((Boolean) this.$isLoading.getValue()).booleanValue()) return Unit.INSTANCE;

    // Needs both a non-empty list and a non-null selected id; the loop below unboxes that id for
    // every profile.
    if (((List) this.$uiProfiles.getValue()).isEmpty() || ((Long) this.$selectedProfileId.getValue()) == null) return Unit.INSTANCE;

    Iterator it = ((List) this.$uiProfiles.getValue()).iterator();
    int i = 0;
    while (true) {
      if (!it.hasNext()) {
        i = -1;
        break;
      }
      // For example, ids [4, 8] with selected id 8 stop at position 1.
      if (((ActionConfig)it.next()).getId() == ((Long)this.$selectedProfileId.getValue()).longValue()) {
        break;
      } else {
        i++;
      }
    }
    Integer num2 = new Integer(i);
    // No match (-1) falls back to index 0.
    if (num2.intValue() < 0) num2 = null;

    this.$selectedIndex.setIntValue(num2 != null ? num2.intValue() : 0);
    // Set after the index is written and before the profile lookup, so the flag goes true even
    // when $profileId is null or absent from the list.
    this.$isLoading.setValue(Boolean.TRUE);
    // The lookup uses the passed-in $profileId, not the selected id used for the index.
    if (this.$profileId != null) {
      Iterator it2 = ((List) this.$uiProfiles.getValue()).iterator();
      ActionConfig actionConfig;
      while (true) {
        if (!it2.hasNext()) {
          actionConfig = null;
          break;
        }
        ActionConfig next = (ActionConfig) it2.next();
        if (next.getId() == this.$profileId.longValue()) {
          actionConfig = next;
          break;
        }
      }
      // If no profile has that id, the selected profile keeps its previous value.
      if (actionConfig != null) {
        this.$selectedProfile.setValue(new kotlin.Pair(actionConfig, ProfileRole.PROFILE));
      }
    }
    return Unit.INSTANCE;
  }
}
