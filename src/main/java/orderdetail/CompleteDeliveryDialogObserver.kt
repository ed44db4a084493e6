/*
 * Given an AnalyticsScreen, dismisses the fragment's current dialog and shows a cancelable dialog
 * asking to confirm completing the delivery. The positive button wraps CompleteDeliveryAction, so
 * confirming submits that screen through the view model. The cancel button wraps UnitProviderOne.
 */
package orderdetail

import android.app.AlertDialog
import app.analytics.AnalyticsScreen
import app.common.UnitProviderOne
import app.common.MixedActionClickListenerA
import app.common.MixedActionClickListenerD
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class CompleteDeliveryDialogObserver(private val fragment: CybeToDetailFragment): (AnalyticsScreen) -> Unit {
    override fun invoke(analyticsScreen: AnalyticsScreen) {
        fragment.alertDialog?.dismiss()
        val context = fragment.requireContext()
        val positiveAction = CompleteDeliveryAction(
            fragment,
            analyticsScreen
        )
        val negativeAction = UnitProviderOne
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.add_order_complete_delivery_dialog_title)
        builder.setMessage(R.string.add_order_complete_delivery_dialog_desc)
            .setPositiveButton(R.string.delete_account_ongoing_delivery_alert_complete_delivery,
                MixedActionClickListenerA(positiveAction, 0))
            .setNegativeButton(R.string.cancel, MixedActionClickListenerD(negativeAction, 0))
            .setCancelable(true)
        // Storing the shown dialog lets the next observer dismiss it before opening its own.
        fragment.alertDialog = builder.show()
    }
}
