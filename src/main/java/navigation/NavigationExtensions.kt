package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates with the directions; a failure, such as an action the current destination does not
 * have, goes to onError instead of being thrown.
 */
fun NavController.executeOrHandleError(directions: NavDirections, onError: (Throwable) -> Unit) {
    try {
        navigate(directions)
    } catch (e: IllegalArgumentException) {
        onError(e)
    } catch (e: IllegalStateException) {
        onError(e)
    }
}
