/*
 * Observer that passes each received CybeToData to the fragment's cybeToViewModel.toggleItem.
 */
package orderdetail

import app.commons.CybeToData
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class OnUnclaimOrderChanged(private val fragment: CybeToDetailFragment): (CybeToData) -> Unit {
    override fun invoke(data: CybeToData) {
        fragment.cybeToViewModel.toggleItem(data)
    }
}
