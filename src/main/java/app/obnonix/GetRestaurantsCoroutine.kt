package app.obnonix

import androidx.lifecycle.MutableLiveData
import app.common.getErrorMessageRes
import app.commons.Resource
import app.courier2.Result
import app.di.markLoading
import restaurant.RestaurantConnection
import app.util.hasRestaurants

private suspend fun CybeToViewModelImpl.getRestaurants() {
    // Loading is marked before the request so the screen shows progress while it runs.
    markLoading(secondaryStatusUpdates)
    when (val result = restaurantRepository.getRestaurants()) {
        is Result.Success -> {
            val list = result.value

            secondaryStatusUpdates.k(Resource.Success(true))

            // The first entry with status 1 becomes the selection; if there is none, the selection
            // is left unchanged.
            list
                .filter { restaurant -> restaurant.status == 1 }
                .also { restaurants ->
                    if (restaurants.isNotEmpty()) {
                        (orderSelection as MutableLiveData<RestaurantConnection>).k(restaurants[0])
                    }
                }

            isProcessing.k(list.hasRestaurants())
            // connect later counts statuses in this list.
            orderList = list
        }
        is Result.Failure -> {
            val error = result.error
            secondaryStatusUpdates.k(Resource.Failure(error.getErrorMessageRes()))
        }
    }
}
