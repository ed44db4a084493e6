/*
 * Builds and shows a yes/no confirmation dialog whose title includes the customer name. Each
 * button and the dismissal are routed to actions supplied by the caller, and the optional ones
 * default to doing nothing.
 */
package app.common

import android.app.AlertDialog
import android.content.Context
import com.telvinor.delivered4all.R

object UnclaimOrderDialog {
    fun showUnclaimDialog(
        context: Context,
        customerName: String,
        positiveAction: UnitAction,
        negativeAction: UnitAction = {},
        dismissAction: UnitAction = {},
    ): AlertDialog {
        // The dismiss listener also fires after either button and on a back press, because the
        // dialog is cancelable. So dismissAction runs in addition to positiveAction or
        // negativeAction.
        val dialog =
            AlertDialog
                .Builder(context)
                .setTitle(context.getString(R.string.unclaim_order_dialog_title, customerName))
                .setPositiveButton(R.string.yes) { _, _ -> positiveAction() }
                .setNegativeButton(R.string.no) { _, _ -> negativeAction() }
                .setOnDismissListener { dismissAction() }
                .setCancelable(true)
                .show()
        // show() has already displayed the dialog; the returned instance lets callers dismiss it
        // later.
        return dialog
    }
}
