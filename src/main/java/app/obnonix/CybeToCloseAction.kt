package app.obnonix

import app.commons.CybeToData
import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment

/**
 * Forwards to onItemClick, the same call CybeToOpenAction makes.
 */
class CybeToCloseAction(
    private val fragment: CybeToFragment,
    private val item: CybeToData
) : () -> Unit {
    override fun invoke() = fragment.cybeToViewModel.onItemClick(item)
}
