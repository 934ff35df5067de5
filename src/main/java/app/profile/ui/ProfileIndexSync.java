/*
 * Coroutine body that aligns the selected list position with the selected profile id. It reads the
 * profile list and the selected id from shared Compose state and finds the position of the
 * matching profile. It writes that position into the index state, or 0 when nothing matches. An
 * empty list leaves the index untouched. The body never suspends, so invoke runs a fresh copy to
 * completion at once.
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

import java.util.Iterator;
import java.util.List;

public final class ProfileIndexSync extends SuspendLambda implements Function2<Object, Object, Object> {
  public final androidx.compose.runtime.MutableIntState $selectedIndex;
  public final MutableState $selectedProfileId;
  public final MutableState $uiProfiles;

  public ProfileIndexSync(MutableState mutableState, MutableState mutableState2, androidx.compose.runtime.MutableIntState indexState, Continuation continuation) {
    super(2, continuation);
    this.$uiProfiles = mutableState;
    this.$selectedProfileId = mutableState2;
    this.$selectedIndex = indexState;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Each copy shares the same three state holders, so values are read when the body runs, not
    // when it is created.
    return new app.profile.ui.ProfileIndexSync(
        this.$uiProfiles, this.$selectedProfileId, this.$selectedIndex, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    CoroutineScope coroutineScope = (CoroutineScope) obj;
    app.profile.ui.ProfileIndexSync sync = (app.profile.ui.ProfileIndexSync) create(coroutineScope, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    sync.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    // With an empty list the index keeps its old value.
    if (!((List) this.$uiProfiles.getValue()).isEmpty()) {
      Iterator it = ((List) this.$uiProfiles.getValue()).iterator();
      int i = 0;
      // Stops at the first profile whose id is the selected one
      while (true) {
        if (!it.hasNext()) {
          i = -1;
          break;
        }
        long id = ((ActionConfig) it.next()).getId();
        Long selectedId = (Long) this.$selectedProfileId.getValue();
        // A null selected id matches the first profile, giving 0. For example, ids [5, 9, 12] with
        // selection 9 give 1, and selection 7 gives -1.
        if (selectedId == null || id == selectedId.longValue()) {
          break;
        } else {
          i++;
        }
      }
      Integer num2 = new Integer(i);
      // No match (-1) becomes null here and then index 0, so the index state is never set
      // negative.
      if (num2.intValue() < 0) {
        num2 = null;
      }
      this.$selectedIndex.setIntValue(num2 != null ? num2.intValue() : 0);
    }
    return Unit.INSTANCE;
  }
}
