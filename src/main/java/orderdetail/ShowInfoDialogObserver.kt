/*
 * Dismisses any dialog the fragment holds and stores the dialog returned by
 * UnclaimOrderDialog.showUnclaimDialog. It passes the customer name, or an empty string when the
 * name is null, and a ConfirmClaimAction for the given data.
 */
package orderdetail

import app.common.UnclaimOrderDialog
import app.commons.CybeToData
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class ShowInfoDialogObserver(private val fragment: CybeToDetailFragment): (CybeToData) -> Unit {
    override fun invoke(cybeToData: CybeToData) {
        fragment.alertDialog?.dismiss()
        fragment.alertDialog = UnclaimOrderDialog.showUnclaimDialog(
            fragment.requireContext(),
            cybeToData.customerName ?: "",
            ConfirmClaimAction(fragment, cybeToData))
    }
}
