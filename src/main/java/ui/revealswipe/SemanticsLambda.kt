package ui.revealswipe

import k2.u_2
import k2.y_2

class SemanticsLambda(
    private val stateDescription: String?,
    private val onRevealEnd: () -> Boolean
) : (y_2) -> Unit
{

    override fun invoke(it: y_2) {
        // With a null stateDescription an empty action list is still written rather than skipped.
        val actions: List<k2.d_2> = buildList {
            if (stateDescription != null) {
                add(k2.d_2(stateDescription, onRevealEnd))
            }
        }
        k2.i_2.q.a(it, u_2.a[17], actions)
    }
}
