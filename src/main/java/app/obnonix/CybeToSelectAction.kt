/*
 * Calling this object passes the captured item to the view model's selectItem, not to onItemClick.
 */
package app.obnonix

import app.commons.CybeToData
import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment

class CybeToSelectAction(
    private val fragment: CybeToFragment,
    private val item: CybeToData
) : () -> Unit {
    override fun invoke() = fragment.cybeToViewModel.selectItem(item)
}
