/*
 * Action that hands its CybeToData to the view model's onItemClick; it is the yes action of the
 * drop-order dialog.
 */
package orderdetail

import app.commons.CybeToData
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class DropOrderAction(private val fragment: CybeToDetailFragment,
                      private val target: CybeToData): () -> Unit {
    override fun invoke() {
        fragment.cybeToViewModel.onItemClick(target)
    }
}
