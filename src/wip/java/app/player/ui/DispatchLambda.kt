package app.player.ui

import android.content.Context
import android.net.Uri
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView

import categories.Category

import app.channels2.ChannelListViewModel

import com.telvivik.player.data.metadata.CleanedTitleYear
import com.telvivik.player.data.metadata.TitleParser
import com.telvivik.player.data.playlist.PlaylistImporter

import common.ArcDrawing
import common.CategorySelection
import common.ProgramEntry

import concurrency.Builders

import diskcache.DiskLruCache

import drawing.DrawingScope
import drawing.StrokeStyle

import effects.DisposeAction

import entities.MediaItem

import focus.FocusInfo

import geometry.SizeValues

import graphics.ColorValues

import guide.GuideSelectTask
import guide.GuideViewModel

import jsonencoding.TreeEncoder

import kotlin.jvm.internal.Ref

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement

import lists.ListScrollState

import offsets.Offsets

import player.PlayerController

import prefstore.PreferenceEditor

import preview.PreviewViewModel

import refresh.ContentType
import refresh.ListViewModel
import refresh.PlaylistRefreshTask

import alerts.reminder.ProgramReminder
import reminder.ReminderStore

import app.navigation.ContentRouteViewModel

import runtime.EventsViewModel
import runtime.StateHolder

import screen.ScreenState

import app.ui2.CatchupViewModel

import app.ui.hide.ChannelSelection

import serialbuilders.DescriptorFactory

import serialdescriptors.ClassDescriptor
import serialdescriptors.ContextualKind
import serialdescriptors.DescriptorBuilder

import serialinternal.GeneratedDescriptor
import serialinternal.TripleSerializer

import sizes.Sizes

import app.ui.theme.ThemeColors

import util.ViewSetup

import windows.RootViews

/**
 * Function object whose [invoke] body is selected by [kind]; [captured] is the value that body works on.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts [captured] and the argument to the types it expects; a mismatched kind and
     * value fails with ClassCastException at the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            // Background ring plus a progress arc swept from the top.
            val scope = p as DrawingScope
            // The stroke is centred on the arc path, so the arc is inset by half the stroke and
            // shrunk by a full stroke to stay inside the bounds; a 14 dp stroke at density 2 gives
            // 28 px, inset 14 px.
            val strokePx = scope.dpToPx(14)
            val half = strokePx / 2
            val arcSize = Sizes.of(SizeValues.width(scope.size()) - strokePx, SizeValues.height(scope.size()) - strokePx)
            ArcDrawing.drawArc(scope, ColorValues.fromArgb(452984831), 0.0f, 360.0f, Offsets.of(half, half), arcSize,
                StrokeStyle(strokePx, 0.0f, 0, 0, null, 30), 832)
            // The sweep is the stored fraction times 360, so 0.25 draws a quarter ring starting at
            // the top (-90 degrees); values above 1 wrap past a full circle.
            ArcDrawing.drawArc(scope, ThemeColors.accent(), -90.0f, ((captured as StateHolder).value as Number).toFloat() * 360.0f,
                Offsets.of(half, half), arcSize, StrokeStyle(strokePx, 0.0f, 1, 0, null, 26), 832)
            Unit
        }
        1 -> {
            val i = p as Int
            // The index must be within the descriptor's element range, or both list lookups throw.
            val descriptor = captured as ClassDescriptor
            descriptor.elementNames[i] + ": " + descriptor.elementDescriptors[i].serialName()
        }
        2 -> {
            val i = p as Int
            val descriptor = captured as GeneratedDescriptor
            descriptor.elementNames[i] + ": " + descriptor.elementDescriptor(i).serialName()
        }
        3 -> {
            val builder = p as DescriptorBuilder
            val serializer = captured as TripleSerializer
            // Element names and order define the serialized shape of the triple; reordering
            // changes the field order in output.
            DescriptorBuilder.element(builder, "first", serializer.firstSerializer.descriptor)
            DescriptorBuilder.element(builder, "second", serializer.secondSerializer.descriptor)
            DescriptorBuilder.element(builder, "third", serializer.thirdSerializer.descriptor)
            Unit
        }
        4 -> {
            val data = (p as ActivityResult).data
            if (data != null) {
                // Speech results are ordered by confidence, so only the first candidate is stored;
                // an empty or missing list leaves the query untouched.
                val results = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                if (results != null) {
                    val spoken = results.firstOrNull()
                    if (spoken != null) {
                        (captured as CatchupViewModel).queryStore.put(spoken, "mobileQuery")
                    }
                }
            }
            Unit
        }
        5 -> DisposeAction(5, captured as ScreenState)
        // Buffering indicator is never shown and controls are off, so the surface is a bare video
        // view that keeps the screen awake.
        6 -> { val ctx = p as Context; androidx.media3.ui.PlayerView(ctx).apply { layoutParams = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT); this.player = captured as androidx.media3.common.Player; useController = false; keepScreenOn = true; setShowBuffering(0) } }
        7 -> {
            val element = p as JsonElement
            val encoder = captured as TreeEncoder
            // The value is written under the tag on top of the encoder's stack; an empty stack
            // makes last() throw.
            encoder.putElement(encoder.tagStack.last() as String, element)
            Unit
        }
        8 -> {
            (captured as Ref.ObjectRef<Any?>).element = p as JsonElement
            Unit
        }
        9 -> {
            val rem = p as ProgramReminder
            val streamId = rem.streamId
            // Stream ids of zero or below are treated as absent and open nothing.
            if (streamId > 0L) {
                // The name is URI-encoded so spaces or slashes in it cannot split the path; stream
                // 42 named "A B" gives ".../live/42/A%20B".
                val uri = Uri.parse("fourkiptv://live/${streamId}/" + Uri.encode(rem.name))
                (captured as ContentRouteViewModel).deepLinks.open(uri)
            }
            Unit
        }
        10 -> {
            val entry = p as ProgramEntry
            val viewModel = captured as GuideViewModel
            val channelId = entry.channelId
            // Selection needs both id and name; an entry missing either is ignored without
            // feedback.
            if (channelId != null) {
                val longValue: Long = channelId
                val channelName = entry.channelName
                if (channelName != null) {
                    Builders.launch(viewModel.viewModelScope, null, 0, GuideSelectTask(viewModel, longValue, channelName, null), 3)
                }
            }
            Unit
        }
        11 -> {
            val type = p as ContentType
            val viewModel = captured as ListViewModel
            // Maps the enum position to the type string the refresh task expects; a new enum
            // constant falls to the throwing branch.
            val typeName = when (type.ordinal) {
                0 -> "LIVE"
                1 -> "VOD"
                2 -> "SERIES"
                else -> throw NoWhenBranchMatchedException()
            }
            // One refresh coroutine is launched per playlist, running independently; an empty list
            // launches none.
            for (playlist in viewModel.playlists) {
                Builders.launch(viewModel.viewModelScope, null, 0, PlaylistRefreshTask(viewModel, playlist, typeName, null), 3)
            }
            Unit
        }
        12 -> { (captured as PreviewViewModel).focused.value = (p as FocusInfo).hasFocus(); Unit }
        // Self-references print a placeholder instead of recursing into the collection's own
        // toString.
        13 -> if (p === captured) "(this Collection)" else p.toString()
        14 -> {
            val entry = p as Map.Entry<*, *>
            val map = captured
            val key = if (entry.key === map) "(this Map)" else entry.key.toString()
            val value = if (entry.value === map) "(this Map)" else entry.value.toString()
            "$key=$value"
        }
        15 -> {
            val item = p as MediaItem
            val parsed = TitleParser.parse(item.title)
            val title = parsed.title
            val wanted = captured as CleanedTitleYear
            // Titles match case-insensitively; a year only rules out a match when both sides have
            // one and they differ.
            title.equals(wanted.title, true) &&
                (wanted.year == null || parsed.year == null || parsed.year == wanted.year)
        }
        16 -> {
            val seen = captured as HashSet<*>
            val out = ArrayList<Any?>()
            for (k in p as List<*>) {
                // Elements are compared as Long, so the set must hold Long values; an Int 5 would
                // not match a stored Long 5.
                if (!seen.contains((k as Number).toLong())) {
                    out.add(k)
                }
            }
            out
        }
        17 -> {
            PlaylistImporter.reportProgress(captured as PlaylistImporter, p as Int)
            Unit
        }
        18 -> {
            (p as PreferenceEditor).set((captured as ReminderStore).flagKey, true)
            Unit
        }
        19 -> (p as Category).id == (captured as CategorySelection).categoryId
        20 -> {
            val builder = p as DescriptorBuilder
            DescriptorBuilder.element(builder, "type", String.serializer().descriptor)
            DescriptorBuilder.element(builder, "value",
                DescriptorFactory.build("kotlinx.serialization.Polymorphic<"
                    + (captured as PolymorphicSerializer<*>).baseClass.simpleName + ">", ContextualKind.INSTANCE,
                    arrayOf<SerialDescriptor>()))
            Unit
        }
        21 -> {
            val key = p as ChannelSelection
            val map = captured as HashMap<Any?, Any?>
            var value = map[key]
            // Creates and stores a state at position zero on first access, so each selection keeps
            // its own scroll position across calls.
            if (value == null) {
                value = ListScrollState(0, 0)
                map[key] = value
            }
            value as ListScrollState
        }
        22 -> {
            (captured as (Any?, Any?) -> Any?)(p, false)
            Unit
        }
        23 -> { (captured as DiskLruCache).hasJournalErrors = true; Unit }
        24 -> {
            val ctx = p as Context
            val view = PlayerView(ctx)
            ViewSetup.prepare(view)
            // The view and its children refuse focus so remote navigation passes over the player
            // to the list.
            view.apply { useController = false; resizeMode = 0; this.player = (captured as ChannelListViewModel).playerController.player; keepScreenOn = true; isFocusable = false; isFocusableInTouchMode = false; descendantFocusability = 393216 }
        }
        25 -> { (p as PlayerView).resizeMode = (captured as EventsViewModel).resizeMode(); Unit }
        26 -> { (p as PlayerView).setPlayer((captured as PlayerController).player); Unit }
        else -> {
            val decorView = (captured as View).getRootView()
            val roots = RootViews.roots
            // Registers the root once; repeated calls for the same window add no duplicates.
            if (!roots.contains(decorView)) roots.add(decorView)
            DisposeAction(12, decorView)
        }
    }
}
