/*
 * Entry point for the order detail UI, drawing OrderDetailContent inside
 * ThemeContainer.ThemedContent with the same order and fragment.
 */
package orderdetail

import androidx.compose.runtime.Composable
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment
import com.telvinor.delivered4all.model.order.domain.Order
import designtokens.ThemeContainer

@Composable
fun OrderDetailScreen(
    order: Order,
    fragment: CybeToDetailFragment
) {
    ThemeContainer.ThemedContent {
        OrderDetailContent(order, fragment)
    }
}
