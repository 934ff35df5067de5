/*
 * Packs many small one-argument callbacks into a single Function1 class, where two captured values
 * and an arity code decide which branch runs on invoke. Each branch casts the captures and the
 * argument to the types it expects, so a code paired with the wrong captures fails with
 * ClassCastException only at call time. Most branches return Unit, while others return a value
 * such as a String, a PlayerView or a dispose result.
 */
package com.telvivik.player.data.local.dao

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import app.channels2.ChannelsViewModel
import com.telvivik.player.data.hide.VisibilityFilter
import com.telvivik.player.data.metadata.ChannelSubstitutor
import hide.ChannelHideKeys
import app.ui.hide.ChannelHideViewModel
import app.ui.hide.ChannelSelection
import app.data.model.Channel
import app.drarovio.DraroVioUiState
import app.player.ui3.PlayerViewModel
import app.player.ui3.VodDetailViewModel
import app.player.ui3.VodViewModel
import alerts.reminder.SettingsHolder
import util.setupPlayerView
import kotlin.coroutines.Continuation

class DispatchLambda(
    @JvmField val field0: Any?,
    @JvmField val field1: Any?,
    @JvmField val arity: Int,
) : Function1<Any?, Any?> {
    /**
     * arity selects a branch and is not an argument count; every instance takes exactly one
     * argument, p1.
     */
    override fun invoke(p1: Any?): Any? = when (arity) {
        0 -> {
            // p1 is the caller's Continuation and is passed as the last argument of upsertAll.
            val a = field0 as ChannelDao_Impl
            val b = field1 as ArrayList<*>
            ChannelDaoDefaults.upsertAll(
                a,
                b,
                p1 as Continuation<*>
            )
        }
        1 -> {
            val a = field0 as Channel
            val b = field1 as ChannelSubstitutor
            ChannelSubstitutor.isDifferentChannel(
                a,
                b,
                p1 as Channel
            )
        }
        2 -> {
            val a = field0 as HashSet<String>
            val b = field1 as HashSet<String>
            // Example: key "News", value {x,y,z}, a holding x and y, b holding x gives "News 2 of
            // 3 (provider alone 1)".
            val (key, value) = p1 as Map.Entry<String, HashSet<String>>
            "$key ${
                value.count { a.contains(it) }
            } of ${value.size} (provider alone ${
                value.count {
                    b.contains(it)
                }
            })"
        }
        3 -> {
            val a = field0 as SettingsHolder
            val b = field1 as List<Int>
            // p1 is an index into b; an index outside b throws before the setting changes.
            a
                .setCatchupTvWindowHours(
                    b[p1 as Int]
                )
            Unit
        }
        4 -> {
            val a = field0 as ChannelHideViewModel
            val b = field1 as ChannelSelection
            a.setSectionFilter(b, p1 as VisibilityFilter)
            Unit
        }
        5 -> {
            val a = field0 as (String) -> Unit
            val b = field1 as String
            // Example: b "id:" and p1 "ABC" pass "id:abc" to a; only p1 is lowercased.
            a(b + (p1 as String).lowercase())
            Unit
        }
        6 -> {
            val a = field0 as (Any?) -> Unit
            val b = field1 as (Any?, Boolean) -> Unit
            // a always runs before b, and b receives true as its second argument.
            a(p1); b(
                p1,
                true
            )
            Unit
        }
        7 -> {
            val b = field1 as MutableState<(Any?, Any?) -> Unit>
            (ChannelHideKeys.let {
                b.value
            }
                ).invoke(
                p1,
                field0
            )
            Unit
        }
        8 -> {
            val a = field0 as ChannelsViewModel
            val b = field1 as MutableState<Channel?>
            val channel = p1 as Channel
            // b is updated before selectChannel runs.
            b.value = channel; a.selectChannel(channel)
            Unit
        }
        9 -> {
            val owner = field0 as LifecycleOwner
            val viewModel = field1 as VodDetailViewModel
            val observer = LifecycleEventObserver { _, event -> viewModel.onLifecycleEvent(event) }
            owner.lifecycle.addObserver(observer)
            (p1 as DisposableEffectScope).onDispose { owner.lifecycle.removeObserver(observer) }
        }
        10 -> {
            val a = field0 as VodViewModel
            val b = field1 as (String) -> Unit
            a
                .buildVodKey(
                    p1 as Channel
                )
                ?.let { b(it) }
            Unit
        }
        11 -> {
            val a = field0 as PlayerViewModel
            // Each call builds a fresh PlayerView on the given Context that shares the view
            // model's player instance.
            val view = PlayerView(p1 as Context)
            setupPlayerView(view)
            view.useController = false
            (field1 as O.c0_2).i(0)
            view.player = a.playerHolder.player
            view.keepScreenOn = true
            view.isFocusable = false
            view.isFocusableInTouchMode = false
            // The view and its children cannot take focus.
            view.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            view
        }
        12 -> {
            val a = field0 as DraroVioUiState
            val b = field1 as String
            // b is a format pattern; for example, b "Device %s" with p1 "A1" sets "Device A1".
            a.deviceName.value = b.format(p1 as String)
            Unit
        }
        else -> {
            // Any arity outside 0 to 12, including negative values, ends up here.
            val a = field0 as w4.d_2
            val b = field1 as Runnable
            a.d.removeCallbacks(b)
            Unit
        }
    }
}
