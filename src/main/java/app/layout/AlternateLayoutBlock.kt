/*
 * Places one measured child at the layout's top-left corner, with no offset.
 */
package app.layout

import androidx.compose.ui.layout.Placeable

class AlternateLayoutBlock(private val placeable: Placeable) :
    (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}
