/*
 * Runs one of several suspending settings, target-update, favorite, state-collection, request,
 * data-store and hide-rule actions, chosen by an integer tag. Each instance fixes its tag,
 * receiver and argument when it is built. Every call casts them to the types that tag's branch
 * expects, so a mismatched pair fails with a ClassCastException only when invoked. The hide
 * branches take the section id from a ChannelHideViewModel and build rule calls from a summary or
 * rule entity.
 */
package app.settings

import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import app.data.model.AspectRatio
import app.data.model.BufferProfile
import app.data.model.Category2
import app.data.model.Channel
import app.data.model.DnsProvider
import app.data.model.ProxyConfig
import app.flow.collectChanges
import app.observe.ObservedState
import app.observe.ObservedStateCallback
import app.observe.ObservedStateReader
import app.request.Request
import app.request.RequestHandler
import app.target.TargetHolder
import app.task.TargetUpdateTask
import app.ui.hide.ChannelHideViewModel
import app.ui2.CatchupViewModel
import app.update.TargetUpdate
import app.update.UpdateListener
import app.util.favoriteKey
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.hide.TagSummary
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

/**
 * Suspending actions selected by [tag]. Each call runs one action on [receiver] with [argument]
 * and returns its result ([Unit] for most actions).
 */
internal class RepositoryActionLambda(
    private val tag: Int,
    private val receiver: Any?,
    private val argument: Any?,
) {
    /**
     * Builds the data-store read action: tag 9 with no receiver and the store passed as the
     * argument.
     */
    constructor(dataStore: DataStoreImpl<*>) : this(9, null, dataStore)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? = when (tag) {
        0 -> {
            (receiver as DashboardViewModel).playerSettings.saveAspectRatio(argument as AspectRatio)
            // The settings branches discard the save result and return Unit.
            Unit
        }
        1 -> {
            (receiver as DashboardViewModel).playerSettings.saveBufferProfile(argument as BufferProfile)
            Unit
        }
        2 -> {
            (receiver as DashboardViewModel).playerSettings.saveDnsProvider(argument as DnsProvider)
            Unit
        }
        3 -> {
            (receiver as DashboardViewModel).playerSettings.saveCategory(argument as Category2)
            Unit
        }
        4 -> {
            (receiver as DashboardViewModel).playerSettings.saveProxyConfig(argument as ProxyConfig)
            Unit
        }
        5 -> {
            val update = argument as TargetUpdate
            val holder = receiver as TargetHolder
            // The holder is given the update's target before the task is built and run with it.
            holder.target = update.target
            update.runner.run(TargetUpdateTask(holder, update, 3))
            Unit
        }
        6 -> {
            val viewModel = receiver as CatchupViewModel
            val channel = argument as Channel
            // Writes the opposite of the channel's current isFavorite, so a favorite channel is
            // saved as not favorite. The key combines the channel with the current kind filter
            // value, which must be a String or the cast throws.
            viewModel.catalogRepository.setFavorites(
                channel.favoriteKey(viewModel.filters.kindState.value as String),
                !channel.isFavorite,
            )
            Unit
        }
        7 -> {
            val state = receiver as ObservedState
            val listener = argument as UpdateListener
            // The reader and the callback wrap the same state object, and the listener goes only
            // to the callback.
            collectChanges(ObservedStateReader(state, 0), ObservedStateCallback(listener, state))
            Unit
        }
        // Returns whatever the handler returns instead of Unit.
        8 -> (receiver as RequestHandler).handle(argument as Request)
        9 -> {
            val dataStore = argument as DataStoreImpl<Any?>
            // A failed read is reported as a ReadException carrying the current version.
            val state: State<Any?> = try {
                dataStore.readDataOrHandleCorruption(true)
            } catch (throwable: Throwable) {
                ReadException(throwable, dataStore.coordinator.getVersion())
            }
            // Returns the read state, or the ReadException in its place, paired with true rather
            // than Unit.
            state to true
        }
        // Applies category rules with hidden set to 0, using the summary's name as the kind and
        // its label as the names.
        10 -> {
            (receiver as ChannelHideViewModel).hideRepository.applyCategoryRules(
                sectionId = (receiver as ChannelHideViewModel).sectionId,
                kind = (argument as CategorySummary).name,
                names = (argument as CategorySummary).label,
                hidden = 0,
            )
            Unit
        }
        // The stream id is the rule key after its first colon, so "live:42" gives "42", and a key
        // with no colon is used whole. A missing label becomes an empty name, and the rule is
        // applied with hidden false.
        11 -> {
            (receiver as ChannelHideViewModel).hideRepository.applyPlaylistRules(
                sectionId = (receiver as ChannelHideViewModel).sectionId,
                scope = (argument as HideRuleEntity).kind,
                channels = listOf(
                    ChannelEntity(
                        externalId = (argument as HideRuleEntity).ruleKey,
                        sectionId = (receiver as ChannelHideViewModel).sectionId,
                        streamId = (argument as HideRuleEntity).ruleKey
                            .substringAfter(':', (argument as HideRuleEntity).ruleKey),
                        name = (argument as HideRuleEntity).label ?: "",
                        categoryId = "",
                        categoryName = (argument as HideRuleEntity).categoryName,
                        kind = (argument as HideRuleEntity).kind,
                    ),
                ),
                hidden = false,
            )
            Unit
        }
        // Passes the opposite of the tag's isHidden, and its categories value becomes the only
        // channel key in the list.
        12 -> {
            (receiver as ChannelHideViewModel).hideRepository.applyChannelRules(
                sectionId = (receiver as ChannelHideViewModel).sectionId,
                channelKeys = listOf((argument as TagSummary).categories),
                hidden = !(argument as TagSummary).isHidden,
            )
            Unit
        }
        else -> {
            // NULL is the flow library's sentinel for a stored null, so it is emitted as a real
            // null. The slot is reset to null after the emit returns.
            val pending = argument as Ref.ObjectRef<Any?>
            (receiver as FlowCollector<Any?>).emit(if (pending.element === NULL) null else pending.element)
            pending.element = null
            Unit
        }
    }
}
