package app.profile.ui;

import app.data.model.ActionConfig;

import java.util.Iterator;
import java.util.List;

public final class ProfileIndexSync extends c4.i_2 implements j4.e_2 {
  public final O.c0_2 $selectedIndex;
  public final O.Y_2 $selectedProfileId;
  public final O.Y_2 $uiProfiles;

  public ProfileIndexSync(O.Y_2 mutableState, O.Y_2 mutableState2, O.c0_2 indexState, a4.d_2 continuation) {
    super(2, continuation);
    this.$uiProfiles = mutableState;
    this.$selectedProfileId = mutableState2;
    this.$selectedIndex = indexState;
  }

  @Override
  public final a4.d_2 p(a4.d_2 continuation, Object obj) {
    return new app.profile.ui.ProfileIndexSync(
        this.$uiProfiles, this.$selectedProfileId, this.$selectedIndex, continuation);
  }

  @Override
  public final Object h(Object obj, Object obj2) {
    v4.x_2 coroutineScope = (v4.x_2) obj;
    app.profile.ui.ProfileIndexSync sync = (app.profile.ui.ProfileIndexSync) p((a4.d_2) obj2, coroutineScope);
    W3.B_2 unit = W3.B_2.a;
    sync.t(unit);
    return unit;
  }

  @Override
  public final Object t(Object obj) {
    P.I_2.B(obj);
    // With an empty list the selected index is left untouched.
    if (!((List) this.$uiProfiles.getValue()).isEmpty()) {
      Iterator it = ((List) this.$uiProfiles.getValue()).iterator();
      int i = 0;
      // Stops at the first profile whose id is not the selected one
      while (true) {
        if (!it.hasNext()) {
          // Running off the end gives -1, which becomes null below and then index 0.
          i = -1;
          break;
        }
        long id = ((ActionConfig) it.next()).id;
        Long selectedId = (Long) this.$selectedProfileId.getValue();
        // A null selection stops at index 0 at once.
        if (selectedId == null || id != selectedId.longValue()) {
          break;
        } else {
          i++;
        }
      }
      Integer num2 = new Integer(i);
      if (num2.intValue() < 0) {
        num2 = null;
      }
      this.$selectedIndex.i(num2 != null ? num2.intValue() : 0);
    }
    return W3.B_2.a;
  }
}
