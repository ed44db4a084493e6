/*
 * Click callback that reads the fragment's view model at click time and opens maps.
 */
package orderdetail

import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class CustomerAddressClickHandler(
    private val fragment: CybeToDetailFragment
) : () -> Unit {

    override fun invoke() {
        fragment.orderDetailViewModel.openMaps()
    }
}
