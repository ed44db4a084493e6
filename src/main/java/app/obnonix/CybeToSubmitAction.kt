/*
 * Calling this object triggers submit on the fragment's view model with the screen fixed at
 * construction.
 */
package app.obnonix

import app.analytics.AnalyticsScreen
import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment

class CybeToSubmitAction(
    private val fragment: CybeToFragment,
    private val claim: AnalyticsScreen
) : () -> Unit {
    override fun invoke() = fragment.cybeToViewModel.submit(claim)
}
