/*
 * Acts as a bound function reference with no arguments. It holds a receiver through its superclass
 * and runs one of 30 actions picked by caseIndex when a() is called. Each branch casts the
 * receiver to the type it expects, so caseIndex must match the receiver given at construction.
 * Most branches call a single view-model method, or launch a task through v4.y_2.w with a scope
 * from androidx.lifecycle.Q_2.i, and then return W3.B_2.a. Some indices lead to the same call,
 * such as 7, 8 and 27 for cancel.
 */
package app.flow

import android.os.Build
import android.util.Log
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import app.browse.BrowseLoadTask
import app.browse.BrowseViewModel
import announcement.actions.AnnouncementCenterViewModel
import announcement.actions.CatchupRepository
import app.pairing.LoginResult
import app.pairing.PairingViewModel
import app.player.ui.PlayerLoadTask
import player.ui.PlayerViewModel
import app.prompt.PromptHidden
import app.prompt.PromptShown
import app.prompt.PromptViewModel
import app.series.SeriesSelectTask
import app.series.SeriesViewModel
import app.settings.DashboardViewModel
import app.settings.SafeLoadAction
import app.player.ui3.VodDetailViewModel
import com.telvivik.player.data.network.cancelPendingRequests

/** Bound function reference that dispatches on [caseIndex] to a method of its receiver. */
class ReceiverDispatchFunction(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.o_2(arity, flags, owner, receiver, name, signature), j4.a_2 {
  override fun a(): Any? {
    return when (caseIndex) {
      0 -> {
        val view = receiver as View
        val sdkInt = Build.VERSION.SDK_INT
        // On API 30 and above, D0.h_2.a is called with 1 before the session is looked up.
        if (sdkInt >= 30) {
          D0.h_2.a(view, 1)
        }
        var sessionCompat: D0.e_2? = null
        // Returns null below API 29 or when no content capture session exists. Otherwise the
        // session is wrapped together with the view.
        if (sdkInt >= 29) {
          val session: ContentCaptureSession? = D0.g_2.a(view)
          if (session != null) {
            sessionCompat = D0.e_2(session, view)
          }
        }
        sessionCompat
      }
      1 -> {
        val composeView = receiver as A0.F_2
        // Clears focus only when the view itself is focused or holds focus among its descendants.
        if (composeView.isFocused || composeView.hasFocus()) {
          composeView.clearFocus()
        }
        W3.B_2.a
      }
      2 -> {
        val composeView = receiver as A0.F_2
        composeView.x()
      }
      3 -> {
        val viewModel = receiver as DashboardViewModel
        // Launches SafeLoadAction with the view model and a null second argument. The index 3 and
        // count 3 arguments are the same for every launch in this file.
        v4.y_2.w(androidx.lifecycle.Q_2.i(viewModel), null, 0, SafeLoadAction(viewModel, null), 3)
        W3.B_2.a
      }
      4 -> {
        val viewModel = receiver as DashboardViewModel
        viewModel.dismiss()
        W3.B_2.a
      }
      5 -> {
        val promptState = (receiver as PromptViewModel).promptState
        // The prompt moves to PromptHidden only from PromptShown. Any other state is left as it
        // is, and index 25 does the same.
        if (promptState.value == PromptShown) {
          promptState.n(null, PromptHidden)
        }
        W3.B_2.a
      }
      6 -> {
        val viewModel = receiver as PromptViewModel
        viewModel.confirm()
        W3.B_2.a
      }
      7 -> {
        val viewModel = receiver as PromptViewModel
        viewModel.cancel()
        W3.B_2.a
      }
      8 -> {
        val viewModel = receiver as PromptViewModel
        viewModel.cancel()
        W3.B_2.a
      }
      9 -> {
        val viewModel = receiver as PromptViewModel
        viewModel.dismiss()
        W3.B_2.a
      }
      10 -> {
        val viewModel = receiver as PromptViewModel
        viewModel.dismiss()
        W3.B_2.a
      }
      11 -> {
        val viewModel = receiver as PromptViewModel
        viewModel.retry()
        W3.B_2.a
      }
      12 -> {
        val viewModel = receiver as BrowseViewModel
        v4.y_2.w(androidx.lifecycle.Q_2.i(viewModel), null, 0, BrowseLoadTask(viewModel, null), 3)
        W3.B_2.a
      }
      13 -> {
        val uiState = (receiver as PairingViewModel).uiState
        val value = uiState.value
        if (value.state == LoginResult.READY) {
          // Only READY moves to PHONE_VIEWING, and every other field is kept by copy.
          uiState.n(null, value.copy(state = LoginResult.PHONE_VIEWING))
        }
        W3.B_2.a
      }
      14 -> {
        val target = receiver as I1.e0_2
        // Indices 14 to 16 only set d through n, true for 14 and false for 15 and 16.
        target.d.n(true)
        W3.B_2.a
      }
      15 -> {
        val target = receiver as I1.e0_2
        target.d.n(false)
        W3.B_2.a
      }
      16 -> {
        val target = receiver as I1.e0_2
        target.d.n(false)
        W3.B_2.a
      }
      17 -> {
        val catchupRepository = receiver as CatchupRepository
        catchupRepository.reload()
        W3.B_2.a
      }
      18 -> {
        val repository = receiver as CatchupRepository
        // Passes null to k on the controller's a.
        repository.controller.a.k(null)
        W3.B_2.a
      }
      19 -> {
        val viewModel = receiver as PlayerViewModel
        // The repository is reset before the load task launches, so the task starts from the reset
        // state.
        viewModel.repository.reset()
        v4.y_2.w(androidx.lifecycle.Q_2.i(viewModel), null, 0, PlayerLoadTask(viewModel, null), 3)
        W3.B_2.a
      }
      20 -> {
        val viewModel = receiver as PlayerViewModel
        cancelPendingRequests(viewModel.repository)
        W3.B_2.a
      }
      21 -> {
        val pagingDataPresenter = (receiver as J1.c_2).b
        if (Build.ID != null) {
          Log.isLoggable("Paging", 3)
        }
        // Calls a() only if c is non-null.
        pagingDataPresenter.c?.a()
        W3.B_2.a
      }
      22 -> {
        val viewModel = receiver as VodDetailViewModel
        viewModel.playVod()
        W3.B_2.a
      }
      23 -> {
        val seriesViewModel = receiver as SeriesViewModel
        val channel = seriesViewModel.seriesStateFlow.value
        // The task is launched only when a current value exists, and that value is passed to it.
        if (channel != null) {
          v4.y_2.w(androidx.lifecycle.Q_2.i(seriesViewModel), null, 0, SeriesSelectTask(seriesViewModel, channel, null), 3)
        }
        W3.B_2.a
      }
      24 -> {
        val viewModel = receiver as AnnouncementCenterViewModel
        viewModel.refresh(true)
        W3.B_2.a
      }
      25 -> {
        val promptState = (receiver as PromptViewModel).promptState
        if (promptState.value == PromptShown) {
          promptState.n(null, PromptHidden)
        }
        W3.B_2.a
      }
      26 -> {
        val viewModel = receiver as PromptViewModel
        viewModel.confirm()
        W3.B_2.a
      }
      27 -> {
        val viewModel = receiver as PromptViewModel
        viewModel.cancel()
        W3.B_2.a
      }
      28 -> {
        val viewModel = receiver as PromptViewModel
        viewModel.dismiss()
        W3.B_2.a
      }
      else -> {
        // Every index above 28 ends up here and dismisses the prompt.
        val viewModel = receiver as PromptViewModel
        viewModel.dismiss()
        W3.B_2.a
      }
    }
  }
}
