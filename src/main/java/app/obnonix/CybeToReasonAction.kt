/*
 * Calling this object hands the captured reason string to the view model's ignoreRestaurant.
 */
package app.obnonix

import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment

class CybeToReasonAction(
    private val fragment: CybeToFragment,
    private val reason: String
) : () -> Unit {
    override fun invoke() = fragment.cybeToViewModel.ignoreRestaurant(reason)
}
