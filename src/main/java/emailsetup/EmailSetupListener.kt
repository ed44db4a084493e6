package emailsetup

import android.view.View
import app.claim.list.CybeToListFragment

/**
 * The retry button of the claim list's no-connection header: loads the unassigned orders again.
 * kind tells the caller's listeners apart; the claim list passes 3.
 */
class EmailSetupListener(
    private val fragment: CybeToListFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = fragment.cybeToListViewModel.reloadUnassignedOrders()
}
