/*
 * Supplies the navigation floating button's composable: an icon loaded from a drawable resource.
 */
package bag

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.telvinor.delivered4all.R

/** Icon content of the navigation floating button. */
internal object NavigationFabContent {
    /**
     * A var, so other code can replace this composable.
     */
    var navigationFabContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_navigation),
            "navigation floating  button"
        )
    }
}
