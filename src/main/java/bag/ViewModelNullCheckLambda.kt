/*
 * Location callback that ignores its argument; it only throws NullPointerException when viewModel
 * is null.
 */
package bag

import android.location.Location
import java.util.Objects

internal class ViewModelNullCheckLambda(private val viewModel: BagViewModelImpl) :
    Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        Objects.requireNonNull(viewModel)
    }
}
