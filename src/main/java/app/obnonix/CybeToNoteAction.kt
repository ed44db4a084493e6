/*
 * Calling this object passes the note captured at construction to the view model's
 * connectRestaurant.
 */
package app.obnonix

import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment

class CybeToNoteAction(
    private val fragment: CybeToFragment,
    private val note: String
) : () -> Unit {
    override fun invoke() = fragment.cybeToViewModel.connectRestaurant(note)
}
