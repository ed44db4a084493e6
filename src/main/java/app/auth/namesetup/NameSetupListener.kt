package app.auth.namesetup

import android.view.View
import app.claim.list.CybeToListFragment

/**
 * The guest footer button of the claim list: asks for the login screen. kind tells the caller's
 * listeners apart; the claim list passes 2.
 */
class NameSetupListener(
    private val fragment: CybeToListFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = fragment.cybeToListViewModel.showTutorial()
}
