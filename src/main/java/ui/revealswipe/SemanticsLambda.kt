package ui.revealswipe

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as y_2

class SemanticsLambda(
    private val stateDescription: String?,
    private val onRevealEnd: () -> Boolean
) : (y_2) -> Unit
{

    override fun invoke(it: y_2) {
        // With a null stateDescription an empty action list is still written rather than skipped.
        val actions: List<CustomAccessibilityAction> = buildList {
            if (stateDescription != null) {
                add(CustomAccessibilityAction(stateDescription, onRevealEnd))
            }
        }
        it.customActions = actions
    }
}
