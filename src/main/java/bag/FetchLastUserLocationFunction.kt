/*
 * Adapts fetchLastUserLocation to a function value that takes the success callback.
 */
package bag

import android.location.Location

class FetchLastUserLocationFunction constructor(
    private val viewModel: BagViewModel
) : (Function1<Location, Unit>) -> Unit {
    override fun invoke(onSuccess: (Location) -> Unit) {
        viewModel.fetchLastUserLocation(onSuccess)
    }
}
