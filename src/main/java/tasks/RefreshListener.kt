package tasks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.claim.list.CybeToListFragment

/**
 * Pull to refresh on the claim list: loads the unassigned orders again. kind tells the caller's
 * listeners apart; the claim list passes 11.
 */
class RefreshListener(
    private val fragment: CybeToListFragment,
    private val kind: Int,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.cybeToListViewModel.reloadOnResume()
}
