package app.ui

import E.M0_2

import J.E0_2
import J.F0_2
import J.L0_2

import O.P0_2
import O.t0_2

import android.app.Application
import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import java.util.concurrent.CancellationException

import javax.net.ssl.SSLPeerUnverifiedException

/**
 * kind picks the branch in invoke, and each branch casts payload to the type it expects.
 */
class SwitchedSupplier(
    val kind: Int,
    val payload: Any?,
) : () -> Any? {

    /**
     * Kind 24 calls fn and returns its result cast to a nullable list.
     */
    constructor(fn: () -> Any?) : this(24, fn)

    /**
     * Kinds 20, 23 and 24 and the list append in kind 27 rely on unchecked generic casts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> ValueHolder(payload as X.j_2, X3.v.d)
        1 -> {
            v4.y_2.g((payload as A0.n0_2).f, null)
            Unit
        }
        2 -> {
            (payload as A0.o0_2).b = null
            Unit
        }
        3 -> {
            val e = payload as C.d_2
            // Passes the negation of e.K to e.L.
            e.L.invoke(!e.K)
            Unit
        }
        4 -> D2.a_2(0, payload as D2.b_2)
        5 -> payload as I0.f_2
        6 -> {
            (payload as t.n_2).a.setValue(t.k_2.a)
            Unit
        }
        7 -> (payload as E.h0_2).d()
        8 -> M0_2(payload as app.timing.X_2, 0.0f)
        9 -> {
            val e = payload as U0.i_2
            U0.h_2(P1.b_2.h(e.a, e.b))
        }
        // The result is null when the view's context returns no input method service.
        10 -> (((payload as G.u_2).d as View).context
            .getSystemService("input_method") as InputMethodManager?)
        // The false argument creates a connection that is not a full editor.
        11 -> BaseInputConnection((payload as G.A_2).a, false)
        12 -> {
            val se = payload as G1.i_2
            // owner is null when se.d is null or its application context is not an Application.
            val app = se.d?.applicationContext
            val owner = app as? Application
            androidx.lifecycle.U_2(owner, se, se.g())
        }
        13 -> G1.v(payload as String)
        14 -> {
            (payload as H.h_2).F = null
            // Kinds 14 and 15 each clear one field and then call o, n and m on the payload in that
            // order.
            z0.f_2.o(payload)
            z0.f_2.n(payload)
            z0.f_2.m(payload)
            true
        }
        15 -> {
            (payload as H.k_2).B = null
            z0.f_2.o(payload)
            z0.f_2.n(payload)
            z0.f_2.m(payload)
            true
        }
        16 -> {
            U4.m_2.l(payload as Context)
        }
        17 -> {
            val item = (payload as P0_2).value as g0.c_2
            g0.c_2(item.a)
        }
        18 -> {
            val nq = payload as I1.N_2
            val bodyBuild = (nq.b.d as StateContainer).f as I1.s_2
            // Only a REFRESH-typed I1.S_2 is returned; any other value gives null.
            val refresh = X3.l_2.J0(bodyBuild.b()) as I1.X_2?
            if (refresh != null && refresh is I1.S_2 && refresh.a == I1.K.REFRESH) refresh else null
        }
        19 -> {
            val param = payload as J1.b_2
            param.l.l(Unit)
            Unit
        }
        // The supplied function runs, and true is returned once it finishes.
        20 -> { (payload as () -> Unit)(); true }
        21 -> F0_2.a(payload as F0_2).v(E0_2.c)
        22 -> {
            val c = payload as L0_2
            if (null != c.a) {
                X3.r_2.A0(c.b, J.p_2(1, 8))
                val scope = c.c
                if (scope != null) {
                    // scope.b is called only when c.a, scope and scope.b are all non-null.
                    scope.b?.p(scope, null)
                }
            }
            Unit
        }
        23 -> payload as List<String>
        // An unverified peer yields an empty list instead of failing.
        24 -> try {
            ((payload as () -> Any?)() as List<*>?)
        } catch (e: SSLPeerUnverifiedException) {
            // Any other exception from the supplied function propagates.
            X3.u_2.d
        }
        25 -> {
            (payload as N.a_2).m.value = !(payload.m.value as Boolean)
            Unit
        }
        26 -> {
            z0.f_2.m(payload as N.b_2)
            Unit
        }
        27 -> {
            // Groups the entries by key; a repeated key collects its entries into a list.
            val content = payload as O.h0_2
            val v = o.z_2(content.a.size)
            for (i in content.a) {
                val pair = i as O.M
                var kv: Any? = pair
                val keyRaw = pair.a
                val valRaw = pair.b
                // The lookup key is keyRaw alone when valRaw is null, and an O.L pairing of both
                // otherwise.
                val flavor: Any = if (valRaw != null) O.L(keyRaw, valRaw) else keyRaw
                val index = v.d(flavor)
                val collidingElement = if (index < 0) null else v.c[index]
                // The first repeat goes through X3.m_2.r0, and later repeats add to an existing
                // MutableList in place.
                if (collidingElement != null) {
                    if (collidingElement is MutableList<*>) {
                        val k = collidingElement as MutableList<Any?>
                        k.add(kv)
                        kv = k as Any?
                    } else {
                        kv = X3.m_2.r0(collidingElement, kv)
                    }
                }

                if (index < 0) {
                    // A negative index marks a missing key, and its inverse is the slot to fill:
                    // -3 becomes slot 2.
                    val at = index.inv()
                    v.b[at] = flavor
                    v.c[at] = kv
                } else {
                    v.c[index] = kv
                }
            }
            O.X_2(v)
        }
        28 -> {
            (payload as t0_2).run {
                // x() is read while holding the lock on b, together with the state check.
                val awaitC = synchronized(b) {
                    val w = x()
                    // Any state at or below ShuttingDown throws, with d attached as the cause.
                    if ((r.value as O.n0_2).compareTo(O.n0_2.ShuttingDown) <= 0) {
                        throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                            .apply { initCause(d) }
                    }
                    w
                }
                // The awaiter is resumed with Unit after the lock is released, and only if x()
                // returned one.
                if (awaitC != null) (awaitC as v4.k_2).g(Unit)
                Unit
            }
        }
        else -> { (((payload as k2.o_2).e as View).context
            .getSystemService("input_method") as InputMethodManager?) }
    }
}
