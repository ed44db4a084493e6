/*
 * Measures the main content without bounds, then lays out either that content or the alternate
 * content at exactly its width. The reported size is always the main content's size.
 */
package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class SubcomposeContent(
    val mainContent: @Composable () -> Unit,
    val showAlternate: Boolean,
    val alternateContent: @Composable () -> Unit
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val subcompose = scope.subcompose(ContentState.MainContent, mainContent)
        // Empty Constraints leave the main content unbounded, so the incoming constraints are
        // ignored and its own size sets the layout size. first() throws if the main content emits
        // no layout node.
        val measure = subcompose.first().measure(Constraints())
        // The alternate content is forced to the main content's width
        val placeable =
            if (showAlternate) {
                val width = measure.width
                scope.subcompose(ContentState.Alternate) { alternateContent() }
                    .first()
                    .measure(Constraints(minWidth = width, maxWidth = width))
            } else {
                measure
            }
        return scope.layout(measure.width, measure.height, placementBlock = AlternateLayoutBlock(placeable))
    }
}
