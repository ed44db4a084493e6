/*
 * Action that passes its stored CybeToData to the view model's selectItem; it is the yes action of
 * the add-delivery dialog.
 */
package orderdetail

import app.commons.CybeToData
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class ConfirmAddDeliveryAction(private val fragment: CybeToDetailFragment,
                               private val target: CybeToData): () -> Unit {
    override fun invoke() {
        fragment.cybeToViewModel.selectItem(target)
    }
}
