/*
 * Given a CybeToData, dismisses the fragment's current dialog and shows a cancelable yes/no dialog
 * about dropping an order that is in delivery. Yes runs DropOrderAction for that data, and no runs
 * UnitProviderOne. Unlike the add-delivery and complete-delivery dialogs, this one also sets a
 * dismiss listener, which runs UnitProviderB through DismissActionListenerA.
 */
package orderdetail

import android.app.AlertDialog
import app.common.UnitProviderOne
import app.common.UnitProviderB
import app.common.MixedActionClickListenerB
import app.common.MixedActionClickListenerC
import app.common.DismissActionListenerA
import com.telvinor.delivered4all.R
import app.commons.CybeToData
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class DropOrderDialogObserver(private val fragment: CybeToDetailFragment): (CybeToData) -> Unit {
    override fun invoke(cybeToData: CybeToData) {
        fragment.alertDialog?.dismiss()
        val context = fragment.requireContext()
        val positiveAction = DropOrderAction(fragment, cybeToData)
        val negativeAction = UnitProviderOne
        val dismissAction = UnitProviderB
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.drop_order_in_delivery_dialog_title)
        builder.setMessage(context.getString(R.string.drop_order_in_delivery_dialog_message))
            .setPositiveButton(R.string.yes, MixedActionClickListenerB(positiveAction, 1))
            .setNegativeButton(R.string.no, MixedActionClickListenerC(negativeAction, 0))
            .setOnDismissListener(DismissActionListenerA(dismissAction))
            .setCancelable(true)
        // The stored dialog is the one that the next observer dismisses before it shows its own.
        fragment.alertDialog = builder.show()
    }
}
