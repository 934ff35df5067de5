/*
 * Key handler for a profile list. While a selection is pending it ignores all input. Two keys move
 * the focused index by one, clamped to the list. Another key calls onBack. Three confirm keys work
 * in two steps: a type-2 event raises the confirmation flag, and a later type-1 event acts on the
 * focused profile. Other keys change no state.
 */
package app.profile.ui;

import android.view.KeyEvent;

import app.data.model.ActionConfig;

import java.util.List;

public final class ProfileSwitchKeyHandler implements j4.c_2 {
  public final j4.a_2 $onBack;
  public final j4.a_2 $onDismiss;
  public final O.Y_2 $showConfirmation;
  public final O.c0_2 $focusedIndex;
  public final O.Y_2 $selectedProfileId;
  public final O.Y_2 $pendingSelection;
  public final O.Y_2 $uiProfiles;
  public final A4.c_2 $coroutineScope;
  public final int $profileCount;
  public final ProfileHolder $repository;
  public final O.Y_2 $switchState;

  public ProfileSwitchKeyHandler(int profileCount, j4.a_2 onBack, j4.a_2 onDismiss,
      O.Y_2 pendingSelection,
      O.c0_2 focusedIndex, O.Y_2 showConfirmation,
      O.Y_2 uiProfiles, A4.c_2 coroutineScope,
      O.Y_2 selectedProfileId, ProfileHolder repository,
      O.Y_2 switchState) {
    this.$profileCount = profileCount;
    this.$onBack = onBack;
    this.$onDismiss = onDismiss;
    this.$pendingSelection = pendingSelection;
    this.$focusedIndex = focusedIndex;
    this.$showConfirmation = showConfirmation;
    this.$uiProfiles = uiProfiles;
    this.$coroutineScope = coroutineScope;
    this.$selectedProfileId = selectedProfileId;
    this.$repository = repository;
    this.$switchState = switchState;
  }

  @Override
  public final Object invoke(Object obj) {
    KeyEvent keyEvent = ((r0.b_2) obj).a;
    // While a selection is pending, every key returns false and changes nothing.
    if (this.$pendingSelection.getValue() != null) return Boolean.FALSE;
    boolean hasFlag = P1.a_2.L(r0.c_2.S(keyEvent), 2);
    long key = P1.b_2.i(keyEvent.getKeyCode());
    if (r0.a_2.a(key, r0.a_2.c)) {
      if (hasFlag) {
        int index = this.$focusedIndex.h() - 1;
        // Clamped at 0, so focus on index 0 stays at 0.
        if (index < 0)  index = 0;
        this.$focusedIndex.i(index);
      }
    } else if (r0.a_2.a(key, r0.a_2.d)) {
      if (hasFlag) {
        int index2 = this.$focusedIndex.h() + 1;
        // Clamped at profileCount - 1, so with 3 profiles index 2 stays 2. A profileCount of 0
        // writes -1.
        if (index2 > this.$profileCount - 1)  index2 = this.$profileCount - 1;
        this.$focusedIndex.i(index2);
      }
    } else if (r0.a_2.a(key, r0.a_2.e)) {
      if (P1.a_2.L(r0.c_2.S(keyEvent), 1)) {
        this.$onBack.a();
      }
    } else if (!r0.a_2.a(key, r0.a_2.g) && !r0.a_2.a(key, r0.a_2.s) && !r0.a_2.a(key, r0.a_2.H)) {
      // Unlisted keys return false only for r0.a_2.b and true for every other key.
      return !r0.a_2.a(key, r0.a_2.b);
    } else if (hasFlag) {
      // First step: the type-2 event only raises the flag.
      this.$showConfirmation.setValue(Boolean.TRUE);
    } else if (P1.a_2.L(r0.c_2.S(keyEvent), 1) && ((Boolean)this.$showConfirmation.getValue()).booleanValue()) {
      this.$showConfirmation.setValue(Boolean.FALSE);
      if (this.$focusedIndex.h() >= 0 && this.$focusedIndex.h() < ((List)this.$uiProfiles.getValue()).size()) {
        ActionConfig actionConfig = (ActionConfig) ((List)this.$uiProfiles.getValue()).get(this.$focusedIndex.h());
        Long selectedId = (Long) this.$selectedProfileId.getValue();
        // Compares by id. A null selection counts as different, so HideCategoryAction is launched
        // with the repository and the focused profile. Selecting the current profile only goes
        // back.
        if (selectedId == null || actionConfig.id != selectedId.longValue()) {
          v4.y_2.w(this.$coroutineScope, null, 0, new HideCategoryAction(this.$repository, actionConfig, this.$onBack, this.$switchState, this.$pendingSelection, null), 3);
        } else {
          this.$onBack.a();
        }
      } else {
        // Focus outside the list, for example -1, calls onBack and then onDismiss.
        this.$onBack.a();
        this.$onDismiss.a();
      }
    }
    return Boolean.TRUE;
  }
}
