/*
 * Calling this object asks the fragment's view model to retry.
 */
package app.obnonix

import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment

class CybeToRetryAction(
    private val fragment: CybeToFragment
) : () -> Unit {
    override fun invoke() = fragment.cybeToViewModel.retry()
}
