/*
 * Loads the courier's restaurant connections and publishes the result to the view model. A loading
 * state is posted first, then either a success or failure status. On success the first restaurant
 * with status 1 becomes the order selection, the processing flag is set from the list, and the
 * whole list is stored for ConnectCoroutine to count.
 */
package app.obnonix

import app.cybeto.CybeToViewModelImpl
import androidx.lifecycle.MutableLiveData
import app.common.getErrorMessageRes
import app.commons.Resource
import app.courier2.Result
import app.di.setLoading
import restaurant.RestaurantConnection
import app.util.hasRestaurants

suspend fun GetRestaurantsCoroutine(viewModel: CybeToViewModelImpl) = viewModel.getRestaurants()

private suspend fun CybeToViewModelImpl.getRestaurants() {
    // Posted before the suspending call so observers see loading while the request runs.
    secondaryStatusUpdates.setLoading()
    when (val result = restaurantRepository.getRestaurants()) {
        is Result.Success -> {
            val list = result.value

            secondaryStatusUpdates.postValue(Resource.Success(true))

            // If no restaurant has status 1, the previous selection is left unchanged.
            list
                .filter { restaurant -> restaurant.status == 1 }
                .also { restaurants ->
                    if (restaurants.isNotEmpty()) {
                        (orderSelection as MutableLiveData<RestaurantConnection>).postValue(restaurants[0])
                    }
                }

            isProcessing.postValue(list.hasRestaurants())
            // Assigned only on success; a failure keeps the previous list.
            orderList = list
        }
        is Result.Failure -> {
            val error = result.error
            secondaryStatusUpdates.postValue(Resource.Failure(error.getErrorMessageRes()))
        }
    }
}
