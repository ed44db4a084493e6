/*
 * Given a CybeToData, shows a cancelable yes/no dialog about adding a delivery while one is in
 * progress. Yes runs ConfirmAddDeliveryAction, which hands the data to the view model's
 * selectItem. No runs UnitProviderOne.
 */
package orderdetail

import android.app.AlertDialog
import app.common.UnitProviderOne
import app.common.PositiveActionClickListener
import app.common.MixedActionClickListenerB
import com.telvinor.delivered4all.R
import app.commons.CybeToData
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class AddDeliveryDialogObserver(private val fragment: CybeToDetailFragment): (CybeToData) -> Unit {
    override fun invoke(cybeToData: CybeToData) {
        // The earlier dialog is dismissed before its reference in alertDialog is overwritten
        // below, so it is not left showing.
        fragment.alertDialog?.dismiss()
        val context = fragment.requireContext()
        val positiveAction = ConfirmAddDeliveryAction(fragment, cybeToData)
        val negativeAction = UnitProviderOne
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.add_order_delivery_in_progress_dialog_title)
        builder.setMessage(context.getString(R.string.add_order_delivery_in_progress_dialog_message))
            .setPositiveButton(R.string.yes, PositiveActionClickListener(positiveAction, 1))
            .setNegativeButton(R.string.no, MixedActionClickListenerB(negativeAction, 2))
            .setCancelable(true)
        fragment.alertDialog = builder.show()
    }
}
