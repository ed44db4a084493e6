package ordermap

import androidx.lifecycle.Observer
import app.commons.Event
import com.telvinor.delivered4all.order.ui.maps.OrderDetailMapFragment

/**
 * Goes back from the map screen when the close event arrives; each event is handled once.
 */
internal class MapDetailHandler(private val fragment: OrderDetailMapFragment) : Observer<Event<Boolean>> {
    override fun onChanged(value: Event<Boolean>) {
        if (value.getContentIfNotHandled() == true) {
            fragment.activity?.onBackPressed()
        }
    }
}
