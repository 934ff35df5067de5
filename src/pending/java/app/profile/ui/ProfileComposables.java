/*
 * Compose UI for choosing a profile. Two list composables both wrap PlaylistScreens.showLazyList.
 * One passes false and fills the later alignment and arrangement slots; the other passes true and
 * fills the earlier ones. Both follow the Compose convention: flags carries per-argument change
 * bits from the caller and page marks defaulted arguments. The composables pack these into a bit
 * set and forward it. Each registers a restart lambda holding the resolved arguments.
 * ProfileSelectorScreen remembers an action block and a back action, lays out a Scaffold and
 * starts a remembered effect.
 */
package app.profile.ui;

import O.m0_2;

import app.compose.ScaffoldHelpers;
import app.compose.ServiceFactory;
import app.player.screen.ScreenRecomposeLambda;
import app.ui2.UiLambda;
import com.telvivik.player.data.profile.SwitchingState;

public abstract class ProfileComposables {
  public static final int DEFAULT_FLAGS = 0;

  // Bits in composerInt record which arguments changed or were defaulted, as Compose expects.
  public static final void ProfileSelectorButton(a0.o_2 mod, y.x_2 scrollState, x.b0_2 contentPadding, boolean reverseLayout, x.e_2 horizontalArrangement, a0.f_2 verticalAlignment, u.m_2 densityScale, boolean showDividers, j4.c_2 onKeyEvent, O.o_2 composer, int flags, int page) {
    // Opens a group under a fixed key. Every path, including the skip path, reaches composer.t()
    // at the end.
    composer.W(-1724297413);
    // When bit 0 of page is set, mod's slot is set to 6 without calling composer.f.
    int modDefault = page & 1;
    int composerInt;
    a0.o_2 modifier;
    if (modDefault != 0) {
      composerInt = flags | 6;
      modifier = mod;
    } else if ((flags & 6) == 0) {
      modifier = mod;
      // Only asks the composer when the caller left mod's slot empty: 4 when composer.f(mod) is
      // true, else 2.
      composerInt = (composer.f(mod) ? 4 : 2) | flags;
    } else {
      modifier = mod;
      composerInt = flags;
    }
    y.x_2 state;
    if ((flags & 0x30) == 0) {
      int stateBits;
      // A defaulted scrollState (page bit 1) always gets 16, without a comparison.
      if ((page & 2) == 0) {
        state = scrollState;
        stateBits = composer.f(scrollState) ? 32 : 16;
      } else {
        state = scrollState;
        stateBits = 16;
      }
      composerInt |= stateBits;
    } else {
      state = scrollState;
    }
    int paddingDefault = page & 4;
    x.b0_2 padding;
    if (paddingDefault != 0) {
      composerInt |= 0x180;
      padding = contentPadding;
    } else if ((flags & 0x180) == 0) {
      padding = contentPadding;
      composerInt |= composer.f(contentPadding) ? 256 : 128;
    } else {
      padding = contentPadding;
    }

    // reverseLayout's slot is always marked 0xc00, without a comparison.
    int composerInt3 = composerInt | 0xc00;
    x.e_2 arrangement;
    if ((flags & 0x6000) == 0) {
      int arrangementBits;
      if ((page & 0x10) == 0) {
        arrangement = horizontalArrangement;
        arrangementBits = composer.f(horizontalArrangement) ? 16384 : 8192;
      } else {
        arrangement = horizontalArrangement;
        arrangementBits = 8192;
      }
      composerInt3 |= arrangementBits;
    } else {
      arrangement = horizontalArrangement;
    }
    // Slots for alignment (0x30000) and showDividers (0xc00000) are set outright. densityScale's
    // slot gets 0x80000 only when the caller gave it no bits.
    int composerInt4 = 0xc00000 | ((0x180000 & flags) == 0 ? 0xb0000 | composerInt3 : 0x30000 | composerInt3);
    if ((0x6000000 & flags) == 0) {
      // onKeyEvent is checked with composer.h instead of composer.f: true gives 0x4000000, false
      // 0x2000000.
      composerInt4 |= composer.h(onKeyEvent) ? 67108864 : 33554432;
    }
    u.m_2 fling;
    a0.f_2 alignment;
    // 0x2492493 picks bit 0 plus the low bit of every slot. 38347922 (0x2492492) requires each of
    // those low bits set and bit 0 clear, so a slot value of 2 or 6 passes and 4 fails. If
    // composer.B() also holds, the body is skipped and the incoming arguments are reused.
    if ((0x2492493 & composerInt4) == 38347922 && composer.B()) {
      composer.O();
      fling = densityScale;
      alignment = verticalAlignment;
    } else {
      composer.Q();
      int composerInt7;
      // With flags bit 0 set and composer.z() false, the passed values are kept. The slots of
      // defaulted scrollState and arrangement are cleared, and densityScale's slot is always
      // cleared.
      if ((flags & 1) != 0 && !composer.z()) {
        composer.O();
        if ((page & 2) != 0) {
          composerInt4 &= ~0x70;
        }
        composerInt7 = ((page & 0x10) != 0 ? composerInt4 & ~0xe000 : composerInt4) & ~0x380000;
        alignment = verticalAlignment;
        fling = densityScale;
      } else {
        // Default path. Each argument whose page bit is set is replaced and its slot cleared.
        // alignment, fling, reverseLayout and showDividers are replaced whatever page says, so
        // caller values for them survive only on the other two paths.
        modifier = modDefault != 0 ? a0.l_2.a : modifier;
        if ((page & 2) != 0) {
          state = y.A_2.a(0, composer, 3);
          composerInt4 &= ~0x70;
        }
        if (paddingDefault != 0) {
          float zero = 0;
          // Default padding is zero on all four sides.
          padding = new x.c0_2(zero, zero, zero, zero);
        }
        if ((page & 0x10) != 0) {
          x.b_2 defaultArrangement = x.i_2.a;
          composerInt4 &= ~0xe000;
          arrangement = defaultArrangement;
        }
        alignment = a0.b_2.m;
        fling = O0.D_2.C(composer);
        composerInt7 = composerInt4 & ~0x380000;
        reverseLayout = false;
        showDividers = true;
      }
      composer.q();

      // Repacks slots for showLazyList. Slots 0-3 stay in place, and 0x6000 fills the slot of the
      // constant false. showDividers moves from 0x1c00000 to 0x380000. The second int carries
      // alignment, arrangement and onKeyEvent in its first three slots; densityScale's slot,
      // already cleared, is not passed.
      PlaylistScreens.showLazyList(modifier, state, padding, reverseLayout, false, fling, showDividers,
              0, null, null, alignment, arrangement, onKeyEvent, composer,
              composerInt7 & 0xe | 0x6000 | composerInt7 & 0x70 | composerInt7 & 0x380 | composerInt7 & 0x1c00 | composerInt7 >> 3 & 0x380000,
              composerInt7 >> 15 & 0xe | composerInt7 >> 9 & 0x70 | composerInt7 >> 18 & 0x380, 896);
    }

    m0_2 endRestartGroup = composer.t();
    // Registered only when composer.t() returns non-null. It holds the resolved arguments with the
    // original flags and page; the last argument is 1 here and 0 in ProfileSelectorRow.
    if (endRestartGroup != null) endRestartGroup.d = new y.b_2(modifier, state, padding, reverseLayout, arrangement, alignment, fling, showDividers, onKeyEvent, flags, page, 1);
  }

  /**
   * Same steps as ProfileSelectorButton except for the group key, the default arrangement and
   * alignment, and which showLazyList slots are filled.
   */
  public static final void ProfileSelectorRow(a0.o_2 mod, y.x_2 scrollState, x.b0_2 contentPadding, boolean reverseLayout, x.g_2 verticalArrangement, a0.e_2 horizontalAlignment, u.m_2 densityScale, boolean showDividers, j4.c_2 onKeyEvent, O.o_2 composer, int flags, int page) {
    composer.W(-740714857);
    int modDefault = page & 1;
    int composerInt;
    a0.o_2 modifier;
    if (modDefault != 0) {
      composerInt = flags | 6;
      modifier = mod;
    } else if ((flags & 6) == 0) {
      modifier = mod;
      composerInt = (composer.f(mod) ? 4 : 2) | flags;
    } else {
      modifier = mod;
      composerInt = flags;
    }
    y.x_2 state;
    if ((flags & 0x30) == 0) {
      int stateBits;
      if ((page & 2) == 0) {
        state = scrollState;
        stateBits = composer.f(scrollState) ? 32 : 16;
      } else {
        state = scrollState;
        stateBits = 16;
      }
      composerInt |= stateBits;
    } else {
      state = scrollState;
    }
    int paddingDefault = page & 4;
    x.b0_2 padding;
    if (paddingDefault != 0) {
      composerInt |= 0x180;
      padding = contentPadding;
    } else if ((flags & 0x180) == 0) {
      padding = contentPadding;
      composerInt |= composer.f(contentPadding) ? 256 : 128;
    } else {
      padding = contentPadding;
    }

    int composerInt3 = composerInt | 0xc00;
    x.g_2 arrangement;
    if ((flags & 0x6000) == 0) {
      int arrangementBits;
      if ((page & 0x10) == 0) {
        arrangement = verticalArrangement;
        arrangementBits = composer.f(verticalArrangement) ? 16384 : 8192;
      } else {
        arrangement = verticalArrangement;
        arrangementBits = 8192;
      }
      composerInt3 |= arrangementBits;
    } else {
      arrangement = verticalArrangement;
    }
    int composerInt4 = 0xc00000 | ((0x180000 & flags) == 0 ? 0xb0000 | composerInt3 : 0x30000 | composerInt3);
    if ((0x6000000 & flags) == 0) {
      composerInt4 |= composer.h(onKeyEvent) ? 67108864 : 33554432;
    }
    u.m_2 fling;
    a0.e_2 alignment;
    if ((0x2492493 & composerInt4) == 38347922 && composer.B()) {
      composer.O();
      fling = densityScale;
      alignment = horizontalAlignment;
    } else {
      composer.Q();
      int composerInt7;
      if ((flags & 1) != 0 && !composer.z()) {
        composer.O();
        if ((page & 2) != 0) {
          composerInt4 &= ~0x70;
        }
        composerInt7 = ((page & 0x10) != 0 ? composerInt4 & ~0xe000 : composerInt4) & ~0x380000;
        alignment = horizontalAlignment;
        fling = densityScale;
      } else {
        modifier = modDefault != 0 ? a0.l_2.a : modifier;
        if ((page & 2) != 0) {
          state = y.A_2.a(0, composer, 3);
          composerInt4 &= ~0x70;
        }
        if (paddingDefault != 0) {
          float zero = 0;
          padding = new x.c0_2(zero, zero, zero, zero);
        }
        if ((page & 0x10) != 0) {
          // Defaults differ from the button: x.i_2.c instead of x.i_2.a, and a0.b_2.p instead of
          // a0.b_2.m.
          x.b_2 defaultArrangement = x.i_2.c;
          composerInt4 &= ~0xe000;
          arrangement = defaultArrangement;
        }
        alignment = a0.b_2.p;
        fling = O0.D_2.C(composer);
        composerInt7 = composerInt4 & ~0x380000;
        reverseLayout = false;
        showDividers = true;
      }
      composer.q();

      // Passes true and fills the earlier alignment and arrangement slots. Alignment moves up to
      // 0xe000000 (<<9) and arrangement to 0x70000000 (<<15) in the first int, so the second int
      // holds only onKeyEvent.
      PlaylistScreens.showLazyList(modifier, state, padding, reverseLayout, true, fling, showDividers,
              0, alignment, arrangement, null, null, onKeyEvent, composer,
              composerInt7 & 0xe | 0x6000 | composerInt7 & 0x70 | composerInt7 & 0x380 | composerInt7 & 0x1c00 | composerInt7 >> 3 & 0x380000
              | composerInt7 << 9 & 0xe000000 | composerInt7 << 15 & 0x70000000,
              composerInt7 >> 18 & 0x380, 3200);
    }

    m0_2 endRestartGroup = composer.t();
    if (endRestartGroup != null) endRestartGroup.d = new y.b_2(modifier, state, padding, reverseLayout, arrangement, alignment, fling, showDividers, onKeyEvent, flags, page, 0);
  }

  public static final void ProfileSelectorScreen(SwitchingState switchingState, O.o_2 composer, int flags) {
    composer.W(-1346845690);
    // Computes switchingState's slot the same way as the list composables. When its low two bits
    // equal 2 and composer.B() holds, the body is skipped.
    if ((((flags & 6) == 0 ? (composer.f(switchingState) ? 4 : 2) | flags : flags) & 3) == 2 && composer.B()) {
      composer.O();
    } else {
      composer.U(-1401192404);
      Object rememberedValue = composer.K();
      O.S_2 empty = O.k_2.a;
      // A.u_2.f(composer) supplies the action block only when composer.K() returns the O.k_2.a
      // marker.
      final f0.n_2 actionBlock = (f0.n_2) (rememberedValue == empty ? A.u_2.f(composer) : rememberedValue);

      // The back action is built once as ServiceFactory(7) and stored with composer.e0, so later
      // compositions reuse that instance.
      Object rememberedValue2 = O0.s_2.m(-1401190958, composer, false);
      if (rememberedValue2 == empty) {
        rememberedValue2 = new ServiceFactory(7);
        composer.e0(rememberedValue2);
      }
      j4.a_2 backAction = (j4.a_2) rememberedValue2;
      composer.p(false);

      O3.c_2.c(false, backAction, composer, 48, 1);
      // The Scaffold content lambda captures the action block and switchingState.
      ScaffoldHelpers.Scaffold(null, W.c_2.c(-169519470, composer, new UiLambda(actionBlock, switchingState, 13)), composer, 48);
      W3.B_2 unit = W3.B_2.a;
      composer.U(-1401140490);
      Object rememberedValue3 = composer.K();

      // The effect is built once around the action block and stored. O.c_2.g receives it together
      // with the constant W3.B_2.a.
      if (rememberedValue3 == empty) {
        rememberedValue3 = new ReadUpdateStateContinuation(actionBlock, null);
        composer.e0(rememberedValue3);
      }
      j4.e_2 effect = (j4.e_2) rememberedValue3;
      composer.p(false);
      O.c_2.g(composer, effect, unit);
    }

    m0_2 endRestartGroup = composer.t();
    // The restart lambda keeps switchingState and the original flags.
    if (endRestartGroup != null) endRestartGroup.d = new ScreenRecomposeLambda(switchingState, flags, 1);
  }
}
