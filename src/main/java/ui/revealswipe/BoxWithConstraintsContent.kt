package ui.revealswipe

import b1.d1_2

/**
 * Stores the maximum size of the incoming constraints in the given state.
 */
class BoxWithConstraintsContent(private val constraintsState: d1_2<r1.h_2>) : (r0.m_2, b1.h_2, Int) -> Unit
{
    override fun invoke(
        m: r0.m_2,
        h: b1.h_2,
        intValue: Int
    ) {
        // When the low bits of intValue are clear, M(m) fills them with 4 or 2.
        val changed = if ((intValue and 0xE) == 0) intValue or (if (h.M(m)) 4 else 2) else intValue
        // When the masked value equals 0x12 and B() is true, e() runs instead. The stored size
        // then keeps its previous value.
        if ((changed and 0x5b) == 0x12 && h.B()) {
            h.e()
        } else {
            // Width comes first, then height, both converted to Float.
            val constraints = r1.i_2.a(a3.a_2.i(m.a()).toFloat(), a3.a_2.h(m.a()).toFloat())
            constraintsState.value = r1.h_2(constraints)
        }
    }
}
