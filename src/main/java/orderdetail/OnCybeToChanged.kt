/*
 * Observer that adds each received CybeToData to the fragment's cybeToViewModel through addItem.
 */
package orderdetail

import app.commons.CybeToData
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class OnCybeToChanged(private val fragment: CybeToDetailFragment): (CybeToData) -> Unit {
    override fun invoke(data: CybeToData) {
        fragment.cybeToViewModel.addItem(data)
    }
}
