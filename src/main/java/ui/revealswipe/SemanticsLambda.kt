/*
 * Sets the receiver's custom accessibility actions on each call: one action labelled with
 * stateDescription that calls onRevealEnd when stateDescription is non-null, or an empty list
 * otherwise.
 */
package ui.revealswipe

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLambda(
    private val stateDescription: String?,
    private val onRevealEnd: () -> Boolean
) : (SemanticsPropertyReceiver) -> Unit
{

    override fun invoke(it: SemanticsPropertyReceiver) {
        val actions: List<CustomAccessibilityAction> = buildList {
            if (stateDescription != null) {
                add(CustomAccessibilityAction(stateDescription, onRevealEnd))
            }
        }
        it.customActions = actions
    }
}
