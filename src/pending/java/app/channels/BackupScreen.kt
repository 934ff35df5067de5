/*
 * Gathers helpers for a Compose screen, layout constraints, path data, background work and small
 * checks; the functions share no state and need no call order. The episode screen reads flows from
 * a SettingsHolder and builds rows, a refresh toggle and a destructive action from them.
 * Constraint helpers pack bounds into a Long and clamp one set of bounds into another. The path
 * parser splits a command string into PathNode entries holding their numbers. Other helpers cancel
 * a chain of WorkManager work, format nanosecond durations, and build a request holder from a
 * builder.
 */
package app.channels

import app.state2.ActionBlock
import alerts.reminder.SettingsHolder
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import app.settings.Caption
import app.settings.SelectionAction
import app.settings.TextPanel
import app.settings.ToggleBlock
import app.ui.badge.packIntPair
import app.ui.layout.Duration
import elements.PathElement
import elements.PathKey
import graphics.PathNode
import handlers.ActionIndicator
import handlers.ShortcutRow
import platform.SdkVersion
import app.reflect.ThrowableMethods
import requests.PendingResult
import requests.RequestBuilder
import requests.RequestHolder
import requests.RequestState
import states.CompletedState
import states.ItemState
import app.update.ProgressState

const val DEFAULT_VALUE = 0
const val EMPTY_MASK_A = 0
const val EMPTY_MASK_D = 0

const val EMPTY_MASK_B = 0

/**
 * Draws the saved-episode list, the refresh toggle and the destructive panel from the holder's
 * flows, recomposing when any of them emits.
 */
@Composable
internal fun EpisodesContent(onSelect: (Int) -> Unit, onOpen: (Int) -> Unit, actions: ActionBlock, settings: SettingsHolder = viewModel()) {
  // The State object is kept, not only its delegated value, so handlers built later read the
  // current list when they run.
  val itemsState = settings.episodes.collectAsState()
  val items by itemsState
  val selectedIndexState = settings.selectedIndex.collectAsState()
  val selectedIndex by selectedIndexState
  val newEpisodes by settings.newEpisodesEnabled.collectAsState()
  val newEpisodeCount by settings.newEpisodeCount.collectAsState()
  val ctx = LocalContext.current
  val moveToTrash = stringResource(R.string.move_to_trash)
  // One ActionBlock per episode key is kept across recompositions; the key may be null, and
  // episodes with equal keys share one block.
  val map = remember { HashMap<String?, ActionBlock>() }
  val onSubtitle = remember(ctx) { ActionIndicator(ctx, 3) }
  Column(Modifier, Arrangement.spacedBy(4.dp), Alignment.CenterHorizontally) {
    SectionHeader(stringResource(R.string.saved_videos, items.size))
    if (items.isEmpty()) {
      Caption(stringResource(R.string.new_episodes_saved_hint))
    } else {
      items.forEachIndexed { index, episode ->
        val store =
          map.getOrPut(episode.key) { ActionBlock() }
        // The row's click handler is rebuilt only when one of these keys changes.
        val onClick = remember(itemsState, index, settings, episode, map, onOpen, moveToTrash, actions) {
          ShortcutRow(index, settings, episode, onOpen, moveToTrash, itemsState, map, actions)
        }
        ItemCard(episode, store, onClick)
      }
      Caption(stringResource(R.string.swipe_right_delete_hint))
    }
    SectionHeader(stringResource(R.string.episode_refresh))
    ToggleBlock(
      stringResource(R.string.update_now),
      pluralStringResource(R.plurals.new_episodes_found, newEpisodeCount, newEpisodeCount),
      newEpisodes,
      onClick = settings::setNewEpisodes,
    )
    SectionHeader(stringResource(R.string.destructive))
    TextPanel(
      stringResource(R.string.delete_index),
      stringResource(R.string.delete_index_subtitle),
      onSubtitle(selectedIndex),
      onClick = remember(ctx, onSelect, onSubtitle, selectedIndexState, settings) {
        // Gets the State rather than its value, so the selected index is read when the click
        // happens.
        SelectionAction(onSelect, ctx, onSubtitle, selectedIndexState, settings, 7)
      },
    )
  }
}

/**
 * Skips self-suppression, since Throwable.addSuppressed rejects its own instance. Below API 19 it
 * goes through the reflective method, and does nothing if that method is null; an unknown SDK
 * version takes the direct call.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun addSuppressedSafely(e1: Throwable, e2: Throwable) {
  if (e1 !== e2) {
    val sdkVersion = SdkVersion.sdkVersion
    if (sdkVersion != null && sdkVersion < 19) {
      ThrowableMethods.addSuppressedMethod?.invoke(e1, e2)
    } else {
      e1.addSuppressed(e2)
    }
  }
}

/**
 * Picks a bit width for a size; a bound is exclusive, so 8191 gets 15, not 13. Sizes of 262143 or
 * more get 255, so createConstraints rejects them.
 */
internal fun bitsForSize(size: Int): Int = when {
  size < 8191 -> 13
  size < 32767 -> 15
  size < 65535 -> 16
  size < 262143 -> 18
  else -> 255
}

/**
 * False if either array is null; otherwise each pair must match in command type and point count,
 * not in coordinates.
 */
internal fun hasSameStructure(a: Array<PathNode>?, b: Array<PathNode>?) =
  a != null && b != null && a.size == b.size && a.zip(b).all {
    val first = it.component1()
    val second = it.component2()
    first.type == second.type && first.points.size == second.points.size
  }

/**
 * Visits the work and its dependents in FIFO order, since removeFirst takes the oldest id. Any
 * entry not yet SUCCEEDED or FAILED is cancelled in the database. Only the root id is then stopped
 * in the processor and cancelled in each scheduler.
 */
internal fun WorkManagerImpl.cancelWorkChain(s: String) {
  val database = workDatabase
  val workSpecDao = database.workSpecDao()
  val dependencyDao = database.dependencyDao()
  val stack = mutableListOf(s)
  while (stack.isNotEmpty()) {
    val tag = stack.removeFirst()
    val state = workSpecDao.getState(tag)
    if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
      // Marks the work as cancelled through the DAO's shared update statement
      val roomDatabase = workSpecDao.db
      // Room requires this blocking write to run outside a suspending transaction.
      roomDatabase.assertNotSuspendingTransaction()
      val cancelStatement = workSpecDao.cancelStatement
      val statement = cancelStatement.acquire()
      statement.bindString(1, tag)
      try {
        roomDatabase.beginTransaction()
        try {
          statement.executeUpdateDelete()
          roomDatabase.setTransactionSuccessful()
        } finally {
          roomDatabase.endTransaction()
        }
      } finally {
        // The shared statement goes back to the DAO even if the update or transaction throws.
        cancelStatement.release(statement)
      }
    }
    stack.addAll(dependencyDao.dependentIds(tag))
  }
  val workProcessor = processor
  // Marking the id cancelled and stopping it happen under the processor's lock, so no other
  // processor call can run between them.
  val wrapper = synchronized(workProcessor.lock) {
    Logger.get()
    workProcessor.cancelled.add(s)
    workProcessor.stopWork(s)
  }
  Processor.onStopped(wrapper, 1)
  schedulers.forEach {
    it.cancel(s)
  }
}

/**
 * Valid indices are 0 until size; for size 3, index 3 throws.
 */
internal fun checkIndex(index: Int, size: Int) {
  if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

/**
 * Allows index == size, the position just past the end, so for size 3, index 3 passes.
 */
internal fun checkPositionIndex(index: Int, size: Int) {
  if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

/**
 * 36 is the ten digits plus 26 letters.
 */
internal fun checkRadix(radix: Int) = require(radix in 2..36) { "radix $radix was not in valid range ${2..36}" }

/**
 * Bounds are checked before order: from 2, to 5, size 3 throws IndexOutOfBounds, while from 3, to
 * 2, size 3 throws IllegalArgument. An empty range with from equal to to passes.
 */
internal fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) = when {
  fromIndex < 0 || toIndex > size -> throw IndexOutOfBoundsException(
    "fromIndex: $fromIndex, toIndex: $toIndex, size: $size",
  )

  fromIndex > toIndex -> throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
  else -> {}
}

/**
 * True while any press has had no matching Release or Cancel. The press list lives inside the
 * effect, so it starts empty when the source changes.
 */
@Composable
internal fun rememberLatestState(interactionSource: InteractionSource): State<Boolean> {
  val value = remember { mutableStateOf(false) }
  LaunchedEffect(interactionSource) {
    val presses = mutableListOf<PressInteraction.Press>()
    interactionSource.interactions.collect { interaction ->
      when (interaction) {
        is PressInteraction.Press -> presses.add(interaction)
        is PressInteraction.Release -> presses.remove(interaction.press)
        is PressInteraction.Cancel -> presses.remove(interaction.press)
      }
      value.value = presses.isNotEmpty()
    }
  }
  return value
}

/**
 * The high 32 bits of l2 give the width and the low 32 bits give the height. Each goes to its
 * clamp helper with l1's bounds before the two are packed again.
 */
internal fun combineConstraints(l1: Long, l2: Long) = (clampWidth((l2 shr 32).toInt(), l1) to clampHeight(
  (l2 and 0xFFFFFFFFL).toInt(),
  l1,
)).let { (i1, i2) -> packIntPair(i1, i2) }

/**
 * Each of l2's four bounds is passed through the clamp helpers with l1's matching range, and the
 * results are packed by buildConstraints.
 */
internal fun intersectConstraints(l1: Long, l2: Long) = clampWidth(Constraints(l2).minWidth, l1).let { minWidth ->
  clampWidth(Constraints(l2).maxWidth, l1).let { maxWidth ->
    clampHeight(Constraints(l2).minHeight, l1).let { minHeight ->
      clampHeight(Constraints(l2).maxHeight, l1).let { maxHeight ->
        buildConstraints(minWidth, maxWidth, minHeight, maxHeight)
      }
    }
  }
}

/**
 * Passes the value to Duration.clamp with l1's minWidth and maxWidth as the other two arguments.
 */
internal fun clampWidth(i1: Int, l1: Long): Int = run { Constraints(l1).maxWidth }.run {
  val minWidth = run { Constraints(l1).minWidth }
  Duration.clamp(i1, minWidth, this)
}

internal fun clampHeight(i1: Int, l1: Long): Int = run { Constraints(l1).maxHeight }.run {
  val minHeight = run { Constraints(l1).minHeight }
  Duration.clamp(i1, minHeight, this)
}

/**
 * A negative size throws. A size no larger than the array truncates it; a larger one pads with 0f
 * through copyOf.
 */
internal fun FloatArray.copyFloatArray(size: Int) = when {
  size < 0 -> throw IllegalArgumentException()
  else -> if (size <= this@copyFloatArray.size) {
    copyOfRange(0, size)
  } else {
    copyOf(size)
  }
}

/**
 * i1 equal to i2 passes, so toIndex may equal size.
 */
internal fun checkToIndex(i1: Int, i2: Int) = when {
  i1 > i2 -> throw IndexOutOfBoundsException("toIndex ($i1) is greater than size ($i2).")
  else -> {}
}

// Packs min/max width and height into one Long; the low two bits select how the bits are split
internal fun createConstraints(i1: Int, i2: Int, i3: Int, i4: Int): Long {
  // An unbounded maximum leaves the minimum to decide how many bits the field needs.
  val heightValue = if (i4 != Int.MAX_VALUE) i4 else i3
  val heightBits = bitsForSize(heightValue)
  val widthValue = if (i2 != Int.MAX_VALUE) i2 else i1
  val widthBits = bitsForSize(widthValue)
  when {
    // Width max 1000 takes 13 bits and height 100000 takes 18, which is 31 and fits. Width 10000
    // takes 15, and 15 plus 18 is 33, so it throws.
    heightBits + widthBits > 31 -> {
      throw IllegalArgumentException(
        "Can't represent a " +
          "width" +
          " of $widthValue and " +
          "height" +
          " of $heightValue in " +
          "Constraints",
      )
    }

    else -> {
      // A maximum of Int.MAX_VALUE overflows to a negative value here and is stored as 0
      val maxWidthPlusOne = i2 + 1
      // shr 31 gives -1 for a negative sum and 0 otherwise; after inv, the AND keeps a
      // non-negative value and zeroes a negative one.
      val maxWidthValue = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
      val maxHeightPlusOne = i4 + 1
      val maxHeightValue = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()
      // Stored in the low two bits, so a reader can rebuild the width and height fields.
      val bitsOffset = when (widthBits) {
        13 -> 0

        15 -> 1

        16 -> 2

        18 -> 3

        else -> 0
      }
      // Offsets 0 to 3 give shifts of 0, 2, 3 and 5, which is widthBits minus 13. For 15 width
      // bits the min height starts at bit 17 and the max height at bit 48.
      val shift = ((bitsOffset and 2) shr 1) * 3 + ((bitsOffset and 1) shl 1)
      return (maxWidthValue.toLong() shl 33) or (bitsOffset.toLong() or (i1.toLong() shl 2)) or
        (i3.toLong() shl (shift + 15)) or (maxHeightValue.toLong() shl (shift + 46))
    }
  }
}

/**
 * A segment is a command letter plus the text up to the next letter; e and E don't count as
 * letters, as they belong to exponents.
 */
internal fun parsePathData(s: String) = buildList {
  var end = 1
  var start = 0
  while (end < s.length) {
    while (end < s.length) {
      val ch = s[end]
      when {
        ((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) &&
          ch != 'e' &&
          ch != 'E' -> break

        else -> end++
      }
    }
    val substring = s.substring(start, end).trim()
    when {
      substring.isNotEmpty() -> {
        val fs = when {
          substring[0] != 'z' && substring[0] != 'Z' -> try {
            // The substring length is an upper bound on how many numbers it can hold.
            val result = FloatArray(substring.length)
            val length = substring.length
            var count = 0
            // Starts at 1 to skip the command letter.
            var startPosition = 1
            while (startPosition < length) {
              var isExponential = false
              var secondDot = false
              var foundSeparator = false
              var endWithNegOrDot = false
              var index = startPosition
              while (index < substring.length) {
                val current = substring[index]
                val isPrevExponential = isExponential
                isExponential = false
                when (current) {
                  ' ', ',' -> foundSeparator = true

                  'E', 'e' -> isExponential = true

                  '-' -> if (index != startPosition && !isPrevExponential) {
                    foundSeparator = true
                    endWithNegOrDot = true
                  }

                  '.' -> if (!secondDot) {
                    secondDot = true
                  } else {
                    foundSeparator = true
                    endWithNegOrDot = true
                  }
                }
                if (foundSeparator) break
                index++
              }
              // Separators next to each other leave an empty token, which is skipped.
              if (startPosition < index) {
                result[count] = substring.substring(startPosition, index).toFloat()
                count++
              }
              // A minus or dot that ends a token also starts the next one, so it is not skipped.
              // "M1-2" gives 1, then -2.
              startPosition = if (endWithNegOrDot) {
                index
              } else {
                index + 1
              }
            }
            result.copyFloatArray(count)
          } catch (e: NumberFormatException) {
            // Wraps the parse error with the failing segment's text.
            throw RuntimeException("error in parsing \"$substring\"", e)
          }

          else -> FloatArray(0)
        }
        add(PathNode(substring[0], fs))
      }
    }
    // The next segment starts at the letter that stopped the scan.
    start = end
    end++
  }
  when {
    // Keeps a letter that ends the string. For "M0 0z", start is 4 and end is 5 after the loop, so
    // z is added; for an empty string, start is not less than the length and nothing is added.
    end - start == 1 && start < s.length -> add(PathNode(s[start], FloatArray(0)))
  }
}.toTypedArray()

/**
 * Builds a new array with each element passed through PathNode's one-argument constructor.
 */
internal fun copyPathData(source: Array<PathNode>) = Array(source.size) { index ->
  val pathSegment = source[index]
  PathNode(pathSegment)
}

internal fun charsEqual(c1: Char, other: Char, ignoreCase: Boolean): Boolean = when {
  c1 == other -> true
  !ignoreCase -> false
  else -> {
    val firstUppercase = c1.uppercaseChar()
    val secondUppercase = other.uppercaseChar()
    // Also compares the lowercase forms of the uppercased chars, for chars whose uppercase forms
    // differ but lowercase forms agree.
    firstUppercase == secondUppercase || firstUppercase.lowercaseChar() == secondUppercase.lowercaseChar()
  }
}

/**
 * The input is nanoseconds, rounded half away from zero in the chosen unit; negatives subtract 500
 * because integer division truncates toward zero. 1_500_000 gives (1500000 + 500000) / 1000000 = 2
 * ms, and -1500 gives -2 µs. The 999500 limits switch to the next unit before a value would round
 * to 1000.
 */
internal fun formatDuration(l1: Long): String {
  return when {
    l1 <= -999500000 -> "${(l1 - 500000000) / 1000000000} s "
    l1 <= -999500 -> "${(l1 - 500000) / 1000000} ms"
    l1 <= 0 -> "${(l1 - 500) / 1000} \u00b5s"
    l1 < 999500 -> "${(l1 + 500) / 1000} \u00b5s"
    l1 < 999500000 -> "${(l1 + 500000) / 1000000} ms"
    else -> "${(l1 + 500000000) / 1000000000} s "
  }.let { "%6s".format(it) }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun getElementIfKey(element: PathElement, key: PathKey): PathElement? = element.let { if (element.key != key) null else element }

// The set is only used when every entry is an int array
@Suppress("UNCHECKED_CAST")
internal inline fun emojiConsistencySet(): Set<IntArray> = try {
  // The method is static, so it is invoked with a null receiver.
  val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null)
  if (result == null) {
    emptySet()
  } else {
    val set = result as Set<*>
    if (set.all { it is IntArray }) set as Set<IntArray> else emptySet()
  }
} catch (thrown: Throwable) {
  // A missing class or method, or any failed call, also ends here.
  emptySet()
}

/**
 * Links state and holder both ways before attach, so the builder gets a complete state. The tag
 * defaults to the builder's class and is replaced only by a non-null result from attach. If attach
 * throws, the exception goes to the holder's delegate and the holder is still returned.
 */
internal fun createRequestHolder(builder: RequestBuilder): RequestHolder {
  val state = RequestState()
  state.pending = PendingResult()
  val holder = RequestHolder(state)
  state.holder = holder
  state.tag = builder.javaClass
  try {
    val tag = builder.attach(state)
    if (tag != null) {
      state.tag = tag
    }
  } catch (e: Exception) {
    holder.delegate.setException(e)
  }
  return holder
}

/**
 * shr and and share precedence and group left to right, so the shift happens first and the result
 * is 0 to 31; 96.extractBits(5) is 3.
 */
fun Int.extractBits(i1: Int): Int = this shr i1 and 0x1F

/**
 * True only for ProgressState and CompletedState.
 */
internal fun isStateItem(o: ItemState) = o is ProgressState || o is CompletedState
