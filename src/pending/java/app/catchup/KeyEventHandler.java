/*
 * Handles key events for the catch-up player and returns whether each one was consumed. While a
 * playback error is present, keys switch between two error options held in tabIndex and confirm
 * one by restarting or going back. Without an error, three keys (one tested as isPlayPause) toggle
 * play-when-ready, and two keys seek 30 seconds. All other keys are routed by the current
 * OverlayState. HIDDEN and SEEK seek or open the button row. BUTTONS moves dayIndex over
 * OverlaySection.all and runs CursorUtil.handleSelection. TRACKS walks the track menu through
 * channelIndex and applies the chosen track.
 */
package app.catchup;

import android.content.Context;
import android.view.KeyEvent;

import androidx.media3.common.Player;

import app.player2.PlaybackController;
import app.player2.PlaybackError;
import app.player2.TrackOption;
import app.ui.layout.CursorUtil;
import app.ui.layout.Duration;

public final class KeyEventHandler implements j4.c_2 {
   public final CatchupViewModel3 playerHolder;
   public final j4.a_2 onBack;
   public final Y3.b_2 trackState;
   /**
    * Holds the current PlaybackError, or null when there is none; a non-null value sends every key
    * to the error branch.
    */
   public final O.Y_2 overlayStateFlow;
   /**
    * Selects which of two error options a confirm key acts on: 0 tries a restart, and any other
    * value goes back.
    */
   public final O.c0_2 tabIndex;
   /**
    * Set to the current time on every type-2 event that arrives while there is no error.
    */
   public final O.d0_2 lastRepeatTime;
   public final O.Y_2 overlayStateHolder;
   public final Context context;
   public final j4.a_2 onSelect;
   public final O.Y_2 channelStateFlow;
   public final O.Y_2 titleStateFlow;
   /**
    * Used as the cursor into trackState while the TRACKS overlay is open.
    */
   public final O.c0_2 channelIndex;
   /**
    * Used as the cursor into OverlaySection.all while the BUTTONS overlay is open.
    */
   public final O.c0_2 dayIndex;

   public KeyEventHandler(CatchupViewModel3 playerHolder, j4.a_2 onBack, Y3.b_2 trackState, O.Y_2 overlayStateFlow, O.c0_2 tabIndex, O.d0_2 lastRepeatTime, O.Y_2 overlayStateHolder, Context context, j4.a_2 onSelect, O.Y_2 channelStateFlow, O.Y_2 titleStateFlow, O.c0_2 channelIndex, O.c0_2 dayIndex) {
      this.playerHolder = playerHolder;
      this.onBack = onBack;
      this.trackState = trackState;
      this.overlayStateFlow = overlayStateFlow;
      this.tabIndex = tabIndex;
      this.lastRepeatTime = lastRepeatTime;
      this.overlayStateHolder = overlayStateHolder;
      this.context = context;
      this.onSelect = onSelect;
      this.channelStateFlow = channelStateFlow;
      this.titleStateFlow = titleStateFlow;
      this.channelIndex = channelIndex;
      this.dayIndex = dayIndex;
   }

   /**
    * Returns true when the key was consumed; the argument wraps the Android KeyEvent in its field
    * a.
    */
   @Override
   public final Object invoke(Object o) {
      boolean handled = false;
      KeyEvent event = ((r0.b_2) o).a;
      O.P0_2 errorState = this.overlayStateFlow;
      PlaybackError error = (PlaybackError) errorState.getValue();
      CatchupViewModel3 playerHolder = this.playerHolder;
      Boolean result;
      if (error != null) {
         // While the error shows, events of any type other than 2 are still consumed, except key
         // r0.a_2.b, which passes through.
         if (!CursorUtil.keyEventTypeEquals(r0.c_2.S(event), 2)) {
            result = !r0.a_2.a(Duration.toKey(event.getKeyCode()), r0.a_2.b);
         } else {
            long key = Duration.toKey(event.getKeyCode());
            boolean isFirstButton = r0.a_2.a(key, r0.a_2.e);
            O.c0_2 tabIndex = this.tabIndex;
            if (isFirstButton) {
               tabIndex.i(0);
               handled = true;
            } else if (r0.a_2.a(key, r0.a_2.f)) {
               tabIndex.i(1);
               handled = true;
            } else if (!r0.a_2.a(key, r0.a_2.g) && !r0.a_2.a(key, r0.a_2.s)) {
               if (!r0.a_2.a(key, r0.a_2.b)) {
                  handled = true;
               }
            } else {
               // With option 0 the error is read again: a null or retryable error restarts
               // playback, and a non-retryable one goes back. Any other option always goes back.
               if (tabIndex.h() == 0) {
                  PlaybackError current = (PlaybackError) errorState.getValue();
                  if (current == null || current.isRetryable) {
                     playerHolder.restart();
                  } else {
                     this.onBack.a();
                  }
               } else {
                  this.onBack.a();
               }
               handled = true;
            }
            result = handled;
         }
      } else if (!CursorUtil.keyEventTypeEquals(r0.c_2.S(event), 2)) {
         result = Boolean.FALSE;
      } else {
         long currentTimeMillis = System.currentTimeMillis();
         this.lastRepeatTime.i(currentTimeMillis);
         // the seek step grows the longer the key is held
         int repeatCount = event.getRepeatCount();
         long seekStep;
         // The step depends on the repeat count of a held key: repeat 3 gives 10000 ms, repeat 10
         // gives 30000 ms and repeat 25 gives 60000 ms.
         if (repeatCount < 6) {
            seekStep = 10000L;
         } else if (repeatCount < 20) {
            seekStep = 30000L;
         } else {
            seekStep = 60000L;
         }
         long key = Duration.toKey(event.getKeyCode());
         boolean isPlayPause = r0.a_2.a(key, r0.a_2.K);
         PlaybackController controller = playerHolder.controller;
         if (!isPlayPause && !r0.a_2.a(key, r0.a_2.I) && !r0.a_2.a(key, r0.a_2.J)) {
            boolean isFastForward = r0.a_2.a(key, r0.a_2.M);
            OverlayState hidden = OverlayState.HIDDEN;
            OverlayState seek = OverlayState.SEEK;
            O.Y_2 overlayStateHolder = this.overlayStateHolder;
            if (isFastForward) {
               // This key seeks a fixed 30000 ms and ignores seekStep; it raises the seek overlay
               // only if the overlay was hidden.
               playerHolder.seekBy(30000L);
               if ((OverlayState) overlayStateHolder.getValue() == hidden) {
                  overlayStateHolder.setValue(seek);
               }
               result = Boolean.TRUE;
            } else if (r0.a_2.a(key, r0.a_2.L)) {
               playerHolder.seekBy(-30000L);
               if ((OverlayState) overlayStateHolder.getValue() == hidden) {
                  overlayStateHolder.setValue(seek);
               }
               result = Boolean.TRUE;
            } else {
               // Ordinals follow OverlayState declaration order: 0 HIDDEN, 1 SEEK, 2 BUTTONS, 3
               // TRACKS.
               int ordinal = ((OverlayState) overlayStateHolder.getValue()).ordinal();
               OverlayState buttons = OverlayState.BUTTONS;
               O.Y_2 titleStateFlow = this.titleStateFlow;
               O.Y_2 channelStateFlow = this.channelStateFlow;
               O.c0_2 dayIndex = this.dayIndex;
               boolean consumed;
               if (ordinal != 0 && ordinal != 1) {
                  if (ordinal != 2) {
                     if (ordinal != 3) {
                        // Reached only for an ordinal outside 0 to 3, which OverlayState's four
                        // constants never produce.
                        throw new A4.B_2();
                     }
                     long trackKey = Duration.toKey(event.getKeyCode());
                     boolean isPrevious = r0.a_2.a(trackKey, r0.a_2.c);
                     Object found = null;
                     Y3.b_2 trackState = this.trackState;
                     O.c0_2 channelIndex = this.channelIndex;
                     if (isPrevious) {
                        // move to the closest selectable item above
                        int start = channelIndex.h() - 1;
                        // The loop's lower bound comes from P.G_2.R applied to the start index.
                        // The scan stops at the first entry whose isHeader is false.
                        int last = P.G_2.R(start, 0, -1);
                        p4.f_2 iterator = new p4.f_2(start, last, -1);
                        while (iterator.f) {
                           Object candidate = iterator.next();
                           if (!((TrackMenuItem) trackState.get(((Number) candidate).intValue())).isHeader) {
                              found = candidate;
                              break;
                           }
                        }
                        Integer index = (Integer) found;
                        // When no selectable item lies above, the cursor stays where it is.
                        if (index != null) {
                           channelIndex.i(index);
                        }
                     } else if (r0.a_2.a(trackKey, r0.a_2.d)) {
                        // move to the closest selectable item below
                        p4.f_2 iterator = new p4.g_2(channelIndex.h() + 1, X3.m_2.o0(trackState), 1).iterator();
                        while (iterator.f) {
                           Object candidate = iterator.next();
                           if (!((TrackMenuItem) trackState.get(((Number) candidate).intValue())).isHeader) {
                              found = candidate;
                              break;
                           }
                        }
                        Integer index = (Integer) found;
                        if (index != null) {
                           channelIndex.i(index);
                        }
                     } else if (r0.a_2.a(trackKey, r0.a_2.g) || r0.a_2.a(trackKey, r0.a_2.s)) {
                        // A null result skips track selection, but the overlay still returns to
                        // BUTTONS below.
                        TrackMenuItem item = (TrackMenuItem) X3.l_2.K0(channelIndex.h(), trackState);
                        if (item != null) {
                           String label = item.label;
                           Context context = this.context;
                           TrackOption audioTrack = item.audioTrack;
                           // Checked in order: audio track, then text track, then the
                           // subtitles-off flag. Only the first one present is applied, and each
                           // posts a message built from a string resource to channelStateFlow.
                           if (audioTrack != null) {
                              controller.selectTrack(audioTrack);
                              channelStateFlow.setValue(context.getString(2131689546, label));
                           } else {
                              TrackOption textTrack = item.textTrack;
                              if (textTrack != null) {
                                 controller.selectTrack(textTrack);
                                 channelStateFlow.setValue(context.getString(2131689596, label));
                              } else if (item.subtitlesOff) {
                                 Player player = controller.player;
                                 // Disables track type 3, the text track type in Media3, which
                                 // turns subtitles off without selecting another track.
                                 player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                       .setTrackTypeDisabled(3, true).build());
                                 channelStateFlow.setValue(context.getString(2131690321));
                              }
                           }
                        }
                        // After a confirm in TRACKS, the overlay goes back to BUTTONS whether or
                        // not a track was applied.
                        overlayStateHolder.setValue(buttons);
                     }
                     // Every key is consumed while TRACKS is open, including keys that matched no
                     // branch.
                     consumed = true;
                  } else {
                     long buttonKey = Duration.toKey(event.getKeyCode());
                     if (r0.a_2.a(buttonKey, r0.a_2.e)) {
                        int previous = dayIndex.h() - 1;
                        // Moves one step back in the button row, clamped at 0: from 0 the cursor
                        // stays at 0.
                        dayIndex.i(previous < 0 ? 0 : previous);
                        consumed = true;
                     } else if (r0.a_2.a(buttonKey, r0.a_2.f)) {
                        int next = dayIndex.h() + 1;
                        int lastIndex = X3.m_2.o0(OverlaySection.all);
                        // Clamped at the value X3.m_2.o0 returns for OverlaySection.all.
                        dayIndex.i(next > lastIndex ? lastIndex : next);
                        consumed = true;
                     } else if (!r0.a_2.a(buttonKey, r0.a_2.c) && !r0.a_2.a(buttonKey, r0.a_2.d)) {
                        if (!r0.a_2.a(buttonKey, r0.a_2.g) && !r0.a_2.a(buttonKey, r0.a_2.s)) {
                           consumed = false;
                        } else {
                           // Runs CursorUtil.handleSelection with the section at the cursor;
                           // dayIndex must stay within OverlaySection.all, or get throws.
                           OverlaySection section = (OverlaySection) OverlaySection.all.get(dayIndex.h());
                           Y3.b_2 trackState = this.trackState;
                           CursorUtil.handleSelection(playerHolder, this.context, this.onSelect, channelStateFlow, titleStateFlow, trackState, this.channelIndex, overlayStateHolder, section);
                           consumed = true;
                        }
                     } else {
                        overlayStateHolder.setValue(seek);
                        consumed = true;
                     }
                  }
               } else {
                  long seekKey = Duration.toKey(event.getKeyCode());
                  if (!r0.a_2.a(seekKey, r0.a_2.g) && !r0.a_2.a(seekKey, r0.a_2.s)) {
                     if (r0.a_2.a(seekKey, r0.a_2.e)) {
                        // These keys use the repeat-scaled seekStep and set the overlay to SEEK,
                        // so a hidden overlay is raised as well.
                        playerHolder.seekBy(-seekStep);
                        overlayStateHolder.setValue(seek);
                        consumed = true;
                     } else if (r0.a_2.a(seekKey, r0.a_2.f)) {
                        playerHolder.seekBy(seekStep);
                        overlayStateHolder.setValue(seek);
                        consumed = true;
                     } else if (!r0.a_2.a(seekKey, r0.a_2.c) && !r0.a_2.a(seekKey, r0.a_2.d)) {
                        consumed = false;
                     } else {
                        OverlaySection section = OverlaySection.PLAY;
                        // Keys c and d open the button row with its cursor at index 2.
                        dayIndex.i(2);
                        overlayStateHolder.setValue(buttons);
                        consumed = true;
                     }
                  } else {
                     // A first confirm on a hidden overlay only reveals SEEK. Once the overlay is
                     // shown, confirm runs the selection for PLAY.
                     if ((OverlayState) overlayStateHolder.getValue() == hidden) {
                        overlayStateHolder.setValue(seek);
                     } else {
                        OverlaySection section = OverlaySection.PLAY;
                        Y3.b_2 trackState = this.trackState;
                        CursorUtil.handleSelection(playerHolder, this.context, this.onSelect, channelStateFlow, titleStateFlow, trackState, this.channelIndex, overlayStateHolder, section);
                     }
                     consumed = true;
                  }
               }
               result = consumed;
            }
         } else {
            // Cancels any pending retry, then flips play-when-ready: playing pauses and paused
            // resumes.
            controller.cancelRetry();
            Player player = controller.player;
            player.setPlayWhenReady(!player.getPlayWhenReady());
            result = Boolean.TRUE;
         }
      }
      return result;
   }
}
