/*
 * Runs one of 25 small actions chosen by caseIndex, on a target and an argument captured at
 * construction, when the zero-argument function a() is called. All three fields are fixed once the
 * object is built. Each branch casts target and argument to the types that branch expects, so an
 * instance must be built with the pair that matches its index, or a ClassCastException is thrown
 * at call time. Most branches work only through side effects and return W3.B_2.a, while a few
 * return a computed value such as a Boolean, text, a packed offset or a File.
 */
package app.flow

import android.content.Context
import android.graphics.Rect
import android.view.KeyEvent
import android.view.ViewGroup

import java.io.File
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.UUID

/** Zero-argument lambda that dispatches on [caseIndex] over a captured target and argument. */
class CaseDispatchFunction(
  @JvmField val target: Any?,
  @JvmField val argument: Any?,
  @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.s_2(0), j4.a_2 {

  /**
   * Always builds a case-8 instance, with navigator as the target and entry as the argument.
   */
  constructor(navigator: G1.m_2, entry: G1.i_2, flag: Boolean) : this(navigator, entry, 8)

  @Suppress("UNCHECKED_CAST")
  override fun a(): Any? {
    return when (caseIndex) {
      0 -> A0.F_2.b(target as A0.F_2, argument as KeyEvent)
      1 -> {
        val composeView = target as A0.F_2
        val viewsHandler: ViewGroup = composeView.androidViewsHandler
        val holder = argument as X0.o_2
        // The holder leaves the view group first, and then both maps are updated. Removing holder
        // from holderToLayoutNode gives back its layout node, and that node is then removed from
        // layoutNodeToHolder, so the two maps stay in step. If the holder was never registered,
        // the second removal is made with a null key.
        viewsHandler.removeViewInLayout(holder)
        val layoutNodeToHolder: HashMap<app.player.layout.D_2, X0.h_2> = composeView.androidViewsHandler.layoutNodeToHolder
        val layoutNode = composeView.androidViewsHandler.holderToLayoutNode.remove(holder)
        layoutNodeToHolder.remove(layoutNode)
        holder.setImportantForAccessibility(0)
        W3.B_2.a
      }
      2 -> {
        val scope = target as A0.k1_2
        // h and i are optional; calling their a field as a zero-argument function reads the
        // current position. f and g keep the positions read on the previous call.
        val horizontalRange = scope.h
        val verticalRange = scope.i
        val oldX = scope.f
        val oldY = scope.g
        // The delta is 0 when the range or the previous position is missing, so the first call
        // never counts as movement. Example: a previous value of 10 and a current value of 25 give
        // 15.
        val deltaX = if (horizontalRange != null && oldX != null) {
          ((horizontalRange.a as j4.a_2).a() as Number).toFloat() - oldX
        } else {
          0.0f
        }
        val deltaY = if (verticalRange != null && oldY != null) {
          ((verticalRange.a as j4.a_2).a() as Number).toFloat() - oldY
        } else {
          0.0f
        }
        // Bounds, invalidation and range updates run only when at least one axis moved.
        if (deltaX != 0.0f || deltaY != 0.0f) {
          val delegate = argument as A0.U_2
          val virtualId = delegate.E(scope.d)
          val focusedNode = delegate.t().f(delegate.n) as A0.m1_2?
          if (focusedNode != null) {
            // An IllegalStateException while computing or setting the focused node's screen bounds
            // is swallowed, so invalidation and the range updates still run.
            try {
              val nodeInfo = delegate.o_3
              if (nodeInfo != null) {
                val bounds: Rect = delegate.k(focusedNode)
                nodeInfo.a.setBoundsInScreen(bounds)
              }
            } catch (e: IllegalStateException) {
              // ignored
            }
          }
          delegate.d.invalidate()
          val scrolledNode = delegate.t().f(virtualId) as A0.m1_2?
          if (scrolledNode != null) {
            val semanticsNode = scrolledNode.a
            if (semanticsNode != null) {
              val layoutNode = semanticsNode.c
              if (layoutNode != null) {
                // Ranges are recorded under the id from delegate.E(scope.d) only if that id still
                // maps to a node with a non-null layout node.
                if (horizontalRange != null) {
                  delegate.q.i(virtualId, horizontalRange)
                }
                if (verticalRange != null) {
                  delegate.r.i(virtualId, verticalRange)
                }
                delegate.A(layoutNode)
              }
            }
          }
        }
        // The current positions are stored whether or not anything moved, so the next call
        // measures from here.
        if (horizontalRange != null) {
          scope.f = (horizontalRange.a as j4.a_2).a() as Float
        }
        if (verticalRange != null) {
          scope.g = (verticalRange.a as j4.a_2).a() as Float
        }
        W3.B_2.a
      }
      3 -> {
        // Returns target when it is non-null. Otherwise it builds a value from the coordinator
        // only when E0().p holds, and returns null when it does not.
        val bounds = target as g0.d_2?
        if (bounds == null) {
          val coordinator = argument as app.player.layout.Z_2
          if (coordinator.E0().p) P1.c_2.s(0L, O0.D_2.R(coordinator.f)) else null
        } else {
          bounds
        }
      }
      4 -> {
        // The argument function runs only when the check against RESUMED passes, and the branch
        // returns W3.B_2.a either way.
        if ((target as androidx.lifecycle.v).f().b().a(androidx.lifecycle.o_2.RESUMED)) {
          (argument as j4.a_2).a()
        }
        W3.B_2.a
      }
      5 -> {
        val newValue = target as O0.C_2
        val state = argument as O.Y_2
        val selection = (state.value as O0.C_2).b
        // state is written when I0.J_2.a returns false for the old and new b values, or when it
        // returns true but c differs. Equal values are not written again.
        if (I0.J_2.a(newValue.b, selection)) {
          val composition = (state.value as O0.C_2).c
          if (newValue.c != composition) {
            state.value = newValue
          }
        } else {
          state.value = newValue
        }
        W3.B_2.a
      }
      6 -> {
        val layoutResult = target as E.U0_2?
        if (layoutResult != null) {
          // With no transforms the cached c is reused. Otherwise a builder is seeded with a, and
          // each transform is applied in order to a shared scope.
          val transforms = layoutResult.d
          val text: I0.f_2?
          if (transforms.isEmpty()) {
            text = layoutResult.c
          } else {
            val builder = I0.c_2()
            builder.b(layoutResult.a)
            val transformScope = E.s0_2(builder)
            val size = transforms.size
            for (index in 0 until size) {
              (transforms[index] as j4.c_2).invoke(transformScope)
            }
            text = builder.e()
          }
          // The result is cached back into c. When it is null, or when there is no layout result,
          // the argument is returned instead.
          layoutResult.c = text
          if (text != null) {
            return text
          }
        }
        argument as I0.f_2
      }
      7 -> {
        val state = target as E.h0_2
        val imeAction = (argument as O0.m_2).e
        val action = O0.l_2(imeAction)
        state.u.invoke(action)
        // Always returns true after passing the IME action to u.
        true
      }
      8 -> {
        val entry = argument as G1.i_2
        (target as G1.m_2).d(entry)
        W3.B_2.a
      }
      9 -> {
        (target as H1.q_2).e(argument as G1.i_2, false)
        W3.B_2.a
      }
      10 -> {
        // The high 32 bits of a are used as a width in the distance test below.
        val size = ((argument as O.Y_2).value as U0.j_2).a
        val manager = target as I.P_2
        val position = manager.g()
        // offset keeps this initial value unless every lookup below succeeds and the drag point
        // lies close enough to the line.
        var offset = 9205357640488583168L
        if (position != null) {
          var text: I0.f_2? = null
          val state = manager.d
          if (state != null) {
            text = state.a.a
          }
          if (text != null && text.a.length != 0) {
            val handle = manager.p.value as E.U_2?
            val switchIndex = if (handle == null) {
              -1
            } else {
              I.T_2.`$SwitchMap$E$U_2`[handle.ordinal]
            }
            if (switchIndex != -1) {
              val packedOffset: Long
              // Mapped values 1 and 2 take the high 32 bits of the packed selection, 3 takes the
              // low 32 bits, and any other value throws A4.B_2. Example: 0x0000000500000009 gives
              // 5 for 1 or 2 and gives 9 for 3.
              if (switchIndex != 1 && switchIndex != 2) {
                if (switchIndex != 3) {
                  throw A4.B_2()
                }
                val selection = manager.j().b
                packedOffset = selection and 0xffffffffL
              } else {
                val selection = manager.j().b
                packedOffset = selection shr 32
              }
              val rawOffset = packedOffset.toInt()
              val state1 = manager.d
              if (state1 != null) {
                val layoutResult = state1.d()
                if (layoutResult != null) {
                  val state2 = manager.d
                  if (state2 != null) {
                    val visibleText = state2.a.a
                    if (visibleText != null) {
                      val transformedOffset = P1.b_2.C(manager.b.b(rawOffset), 0, visibleText.a.length)
                      val dragX = g0.c_2.d(layoutResult.d(position.a))
                      val textLayout = layoutResult.a
                      val line = textLayout.e(transformedOffset)
                      val lineLeft = textLayout.f(line)
                      val lineRight = textLayout.g(line)
                      // min and max are used so the clamp works even when lineLeft is greater than
                      // lineRight.
                      val clampedX = P1.b_2.B(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                      // The test passes when size equals 0, or when the drag is at most half the
                      // width from the clamped x. Example: a width of 40, dragX 105 and clampedX
                      // 100 give a distance of 5, which is within 20, so the offset is set.
                      if (U0.j_2.a(size, 0L) || !(Math.abs(dragX - clampedX) > (size shr 32).toInt() / 2)) {
                        val paragraph = textLayout.b
                        val lineTop = paragraph.d(line)
                        // y is the midpoint between the line top and paragraph.b(line).
                        offset = P1.b_2.k(clampedX, (paragraph.b(line) - lineTop) / 2 + lineTop)
                      }
                    }
                  }
                }
              }
            }
          }
        }
        g0.c_2(offset)
      }
      11 -> {
        val anchoredState = target as J.y_2
        val anchoredScope = anchoredState.m
        val anchors = anchoredState.d()
        val item = argument
        val anchorPosition = anchors.c(item)
        // A NaN position leaves i, j and g untouched, but f(item) is still applied.
        if (!anchorPosition.isNaN()) {
          val owner = anchoredScope.a
          owner.i.i(anchorPosition)
          owner.j.i(0.0f)
          anchoredState.g(null)
        }
        anchoredState.f(item)
        W3.B_2.a
      }
      12 -> {
        val sheetState = target as J.F0_2
        // The close task is launched only when d accepts Closed, and the branch returns true
        // either way.
        if (sheetState.a.d.invoke(J.G0_2.Closed) as Boolean) {
          val closeTask = J.w0(sheetState, null)
          v4.y_2.w(argument as A4.c_2, null, 0, closeTask, 3)
        }
        true
      }
      13 -> {
        val set = target as o.C_2
        val elements = set.b
        val metadata = set.a
        // metadata is read one Long at a time, with 8 one-byte slots per word and 8 elements per
        // word in elements.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
          var metaIndex = 0
          while (true) {
            var slot = metadata[metaIndex]
            // Words that fail this mask test are skipped without visiting their slots.
            if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
              // Gives 8 while metaIndex is below lastIndex and 7 when they are equal. Example: for
              // metaIndex 0 and lastIndex 0, inv(0) is -1, ushr 31 gives 1, so the count is 7.
              val slotCount = 8 - ((metaIndex - lastIndex).inv() ushr 31)
              for (slotIndex in 0 until slotCount) {
                // Only a slot whose low byte is below 128 passes its element to y. The word is
                // then shifted to bring the next byte down.
                if ((0xffL and slot) < 128L) {
                  val element = elements[(metaIndex shl 3) + slotIndex]
                  (argument as O.t_2).y(element)
                }
                slot = slot shr 8
              }
              // A word with fewer than 8 slots is the final one.
              if (slotCount != 8) {
                break
              }
            }
            if (metaIndex == lastIndex) {
              break
            }
            metaIndex++
          }
        }
        W3.B_2.a
      }
      14 -> {
        (target as e0.b_2).s.invoke(argument as e0.c_2)
        W3.B_2.a
      }
      15 -> {
        val focusProperties = (argument as f0.r_2).v0()
        (target as kotlin.jvm.internal.D_2<Any?>).d = focusProperties
        W3.B_2.a
      }
      16 -> {
        b2.x_2.c()
        (target as g2.g_2).a.unregisterNetworkCallback(argument as g2.e_2)
        W3.B_2.a
      }
      17 -> {
        val tracker = (target as h2.c_2).a
        val listener = argument as h2.a_2
        // The lock on c makes removal and the empty check atomic. f() runs only when this removal
        // actually emptied the set, so a repeated removal does nothing.
        synchronized(tracker.c) {
          if ((tracker.d as LinkedHashSet<Any?>).remove(listener) && (tracker.d as LinkedHashSet<Any?>).isEmpty()) {
            tracker.f()
          }
        }
        W3.B_2.a
      }
      18 -> {
        val workManager = target as c2.s_2
        val database = workManager.q
        // The write through w runs before c2.i_2.b is called with p, q and s.
        database.w(K1.f_2(workManager, argument as UUID, 15))
        c2.i_2.b(workManager.p, workManager.q, workManager.s)
        W3.B_2.a
      }
      19 -> {
        val element = argument
        (target as x4.k_2).l(element)
        W3.B_2.a
      }
      20 -> {
        val compositionLocal = x0.P_2.a
        // Resolves x0.P_2.a through z0.f_2.h and stores the result in the holder's d.
        val value = z0.f_2.h(argument as s.L, compositionLocal)
        (target as kotlin.jvm.internal.D_2<Any?>).d = value
        W3.B_2.a
      }
      21 -> {
        val context = target as Context
        val fileName = (argument as s1.b_2).a + ".preferences_pb"
        // Example: an a of "user" gives filesDir/datastore/user.preferences_pb in the application
        // context.
        File(context.applicationContext.filesDir, "datastore/" + fileName)
      }
      22 -> {
        val content = (target as O.B_2).value as z.k_2
        val itemScope = argument as z.A_2
        // Builds the key index map from the current f value and the content, and returns a new
        // z.l_2.
        val keyIndexMap = A.k0_2(itemScope.b.f.value as p4.g_2, content)
        z.l_2(itemScope, content, keyIndexMap)
      }
      23 -> {
        val nodes = (target as app.player.layout.D_2).z
        // Descends only if the aggregate flags of nodes.f include bit 8. It then walks the chain
        // from nodes.e through h, checking each node's own bit 8.
        if (((nodes.f as a0.n_2).g and 8) != 0) {
          var node: a0.n_2? = nodes.e as z0.n0_2
          while (node != null) {
            if ((node.f and 8) != 0) {
              var current: a0.n_2? = node
              var stack: Q.d_2<a0.n_2>? = null
              while (current != null) {
                if (current is z0.m0_2) {
                  val semanticsNode = current
                  val mergeDescendants = semanticsNode.a0()
                  val configRef = argument as kotlin.jvm.internal.D_2<Any?>
                  // When merging descendants, a fresh configuration with f set to true replaces
                  // the shared one in configRef, and C then writes into that configuration.
                  if (mergeDescendants) {
                    val configuration = G0.j_2()
                    configRef.d = configuration
                    configuration.f = true
                  }
                  if (semanticsNode.c0()) {
                    (configRef.d as G0.j_2).e = true
                  }
                  semanticsNode.C(configRef.d as G0.j_2)
                } else if ((current.f and 8) != 0 && current is z0.n_2) {
                  var child = current.r
                  var matchCount = 0
                  while (child != null) {
                    if ((child.f and 8) != 0) {
                      // A single flagged child is followed directly without the stack. A second
                      // one pushes the pending current node and every later child onto a stack
                      // that starts with 16 slots.
                      if (++matchCount == 1) {
                        current = child
                      } else {
                        if (stack == null) {
                          stack = Q.d_2(arrayOfNulls<a0.n_2>(16))
                        }
                        if (current != null) {
                          stack.c(current)
                          current = null
                        }
                        stack.c(child)
                      }
                    }
                    child = child.i
                  }
                  if (matchCount == 1) {
                    continue
                  }
                }
                // The next node comes from z0.f_2.e(stack), and the inner walk ends when that
                // yields null.
                current = z0.f_2.e(stack)
              }
            }
            node = node.h
          }
        }
        W3.B_2.a
      }
      24 -> {
        val delegate = target as app.player.layout.K
        // Uses the placement scope reached through q, or falls back to the placementScope of the
        // owner that G_2.a returns. The two branches below differ only in whether layerBlock is
        // passed to b0.
        val placementScope = delegate.a().q?.l
          ?: (app.player.layout.G_2.a(delegate.a) as A0.F_2).placementScope
        val placeable = argument as app.player.layout.J_2
        val layerBlock = placeable.D
        if (layerBlock == null) {
          val measured = delegate.a()
          val position = placeable.E
          val zIndex = placeable.F
          x0.Q_2.a(placementScope, measured)
          measured.b0(U0.h_2.c(position, measured.h), zIndex, null)
        } else {
          val measured = delegate.a()
          val position = placeable.E
          val zIndex = placeable.F
          x0.Q_2.a(placementScope, measured)
          measured.b0(U0.h_2.c(position, measured.h), zIndex, layerBlock)
        }
        W3.B_2.a
      }
      else -> {
        // The owner is wrapped and passed on only when d.c() yields a callback.
        val callback = (target as z0.j0_2).d.c()
        if (callback != null) {
          val owner = argument as app.player.layout.N_2
          callback.invoke(app.player.layout.M(owner))
        }
        W3.B_2.a
      }
    }
  }
}
