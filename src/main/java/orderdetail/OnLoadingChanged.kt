/*
 * Hides the map view (GONE) while loading and shows it otherwise; nothing happens when the map
 * fragment or its view is absent.
 */
package orderdetail

import android.view.View
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class OnLoadingChanged(
    private val fragment: CybeToDetailFragment,
): (Boolean) -> Unit{

    override fun invoke(isLoading: Boolean) {

            fragment.mapFragment?.view?.visibility = if (!isLoading) View.VISIBLE else View.GONE
    }
}
