package ui.revealswipe

import c8.x9_2
import kotlin.math.roundToInt
import z0.r4_2

class OffsetLambda(private val offsetState: r4_2<RevealState>) : (a3.d_2) -> a3.j_2
{
    override fun invoke(it: a3.d_2): a3.j_2 {
        // Rounded to the nearest Int, so 12.5 gives 13. The second coordinate is always 0.
        val offset = offsetState.e.value.roundToInt()
        return a3.j_2(x9_2.e(offset, 0))
    }
}
