package app.ui2

import app.cards.PersonCard
import app.data.model.Person
import app.people.PersonItem
import app.ui.theme.AppStyles
import kotlin.jvm.internal.Lambda

/**
 * kind selects the row body. Any value other than 0 to 3 takes the else branch, which calls
 * PersonCard.show just as kind 3 does; the two differ only in the number passed to composer.U.
 */
class ItemContent(
    val kind: Int,
    val items: List<Person>
) : Lambda<Unit>(4), Function4<y.c_2, Int, O.o_2, Int, Unit> {

    override fun invoke(scope: y.c_2, index: Int, composer: O.o_2, changed: Int) {
        when (kind) {
            0 -> {
                // Skip when neither the scope nor the index changed.
                var dirty = changed
                // Mask 6 covers the bits for scope. When the caller left them zero, they are
                // filled with 4 or 2 from composer.f(scope), and every other caller bit is kept.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.f(scope)) 4 else 2) or changed
                }
                // Mask 0x30 covers the bits for index. When they are zero, 32 or 16 comes from
                // composer.d(index).
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // 0x93 keeps bits 0, 1, 4 and 7, and 146 is 2 + 16 + 128. This branch therefore
                // needs the 2 and 16 results from above, bit 7 set and bit 0 clear, and
                // composer.B() must also be true.
                if ((dirty and 0x93) == 146 && composer.B()) {
                    composer.O()
                } else {
                    // index is not range-checked here, so an index outside items throws
                    // IndexOutOfBoundsException.
                    val person = items[index]
                    composer.U(132789060)
                    val modifier = a0.l_2.a
                    val columnModifier = androidx.compose.foundation.layout.c_2.o(modifier, 64f)
                    val horizontalAlignment = a0.b_2.q
                    val columnPolicy = x.t_2.a(x.i_2.c, horizontalAlignment, composer, 48)
                    val keyHash = composer.P_3
                    val localMap = composer.m()
                    // The column is set up before the box, so the box and both text calls below
                    // come after it. The box repeats the same order of steps with its own
                    // boxKeyHash, boxLocalMap and boxMaterialized.
                    val columnMaterialized = a0.a_2.d(composer, columnModifier)
                    val constructor = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = z0.j_2.f
                    O.c_2.a0(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = z0.j_2.e
                    O.c_2.a0(composer, setLocalMap, localMap)
                    val setKeyHash = z0.j_2.g
                    // keyHash is written only on the O_3 path or when K() returns a different
                    // value, so an unchanged hash skips p2.c_2.y.
                    if (composer.O_3 || composer.K() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = z0.j_2.d
                    O.c_2.a0(composer, setModifier, columnMaterialized)
                    val imageModifier = androidx.compose.foundation.layout.c_2.l(modifier, 56f)
                    val shape = D.e_2.a
                    // The same shape value goes to both the inner P1.c_2.C call and the outer
                    // P1.a_2.B call; change them together or the two stop matching.
                    val boxModifier = P1.a_2.B(
                        androidx.compose.foundation.a_2.b(
                            P1.c_2.C(imageModifier, shape),
                            h0.O_2.d(4279506977L),
                            h0.O_2.a
                        ),
                        1f,
                        h0.O_2.c(536870911),
                        shape
                    )
                    val boxPolicy = x.n_2.e(a0.b_2.d, false)
                    val boxKeyHash = composer.P_3
                    val boxLocalMap = composer.m()
                    val boxMaterialized = a0.a_2.d(composer, boxModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, boxPolicy)
                    O.c_2.a0(composer, setLocalMap, boxLocalMap)
                    if (composer.O_3 || composer.K() != boxKeyHash) {
                        p2.c_2.y(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    O.c_2.a0(composer, setModifier, boxMaterialized)
                    composer.U(1576128943)
                    val photoUrl = person.photoUrl
                    // A null, empty or whitespace-only photoUrl skips p2.r_2.b, so the box is
                    // drawn with nothing inside it.
                    if (!photoUrl.isNullOrBlank()) {
                        val iconModifier = androidx.compose.foundation.layout.c_2.c
                        val contentScale = x0.i_2.a
                        val description = person.name
                        p2.r_2.b(
                            person.photoUrl,
                            description,
                            iconModifier,
                            contentScale,
                            composer,
                            1573248,
                            4024
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                    // Only the second of the four values, 6, is non-zero.
                    val nameModifier = androidx.compose.foundation.layout.a_2.n(
                        modifier, 0.0f, 6f, 0.0f, 0.0f, 13
                    )
                    val baseStyle = AppStyles.textStyle
                    // nameStyle keeps baseStyle and changes only its second argument.
                    val nameStyle = I0.K.a(
                        baseStyle,
                        h0.v.c,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        0L,
                        null,
                        null,
                        16777214
                    )
                    val name = person.name
                    J.Q2_2.b(
                        name,
                        nameModifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        nameStyle,
                        composer,
                        48,
                        3120,
                        55292
                    )
                    composer.U(-603259974)
                    val roleStr = person.role
                    // A null role draws no second line. An empty role string is not null, so it
                    // still goes through J.Q2_2.b.
                    if (roleStr != null) {
                        J.Q2_2.b(
                            roleStr,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            I0.K.a(
                                baseStyle,
                                0L,
                                O3.c_2.W(10),
                                null,
                                null,
                                0L,
                                0,
                                0L,
                                null,
                                null,
                                16777213
                            ),
                            composer,
                            0,
                            3120,
                            55294
                        )
                    }
                    p2.c_2.A(composer, false, true, false)
                }
            }

            // Kinds 1 and 2 run the same body and differ only in the number passed to composer.U.
            1 -> {
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (composer.f(scope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.B()) {
                    composer.O()
                } else {
                    val person = items[index]
                    composer.U(-1895932211)
                    // The literal 0 is passed to PersonItem.show whatever dirty holds.
                    PersonItem.show(person, composer, 0)
                    composer.p(false)
                }
            }

            2 -> {
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (composer.f(scope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.B()) {
                    composer.O()
                } else {
                    val person = items[index]
                    composer.U(-1895195155)
                    PersonItem.show(person, composer, 0)
                    composer.p(false)
                }
            }

            3 -> {
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (composer.f(scope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.B()) {
                    composer.O()
                } else {
                    val person = items[index]
                    composer.U(-1116357228)
                    PersonCard.show(person, composer, 0)
                    composer.p(false)
                }
            }

            else -> {
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (composer.f(scope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.B()) {
                    composer.O()
                } else {
                    val person = items[index]
                    composer.U(-1115635052)
                    PersonCard.show(person, composer, 0)
                    composer.p(false)
                }
            }
        }
    }
}
