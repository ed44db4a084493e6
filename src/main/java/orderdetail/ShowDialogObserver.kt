/*
 * Observer that shows the fragment's callCustomerDialog for any value, true or false, whenever
 * that dialog is non-null.
 */
package orderdetail

import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class ShowDialogObserver(private val fragment: CybeToDetailFragment): (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        fragment.callCustomerDialog?.show()
    }
}
