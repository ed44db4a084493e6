/*
 * Asks the restaurant repository to connect the courier to one restaurant, then reports the
 * outcome through the view model's LiveData fields. On success it posts a connected status, a
 * notification with the restaurant name, a processing flag taken from the current order list, and
 * sets the courier online. On failure it posts the error, and shows the completed dialog only
 * while the first-load flag is still set.
 */
package app.obnonix

import app.cybeto.CybeToViewModelImpl
import app.common.getErrorMessageRes
import app.common.toErrorState
import app.commons.Resource
import app.commons.UiMessage
import app.courier2.Result
import com.telvinor.delivered4all.R

suspend fun ConnectCoroutine(viewModel: CybeToViewModelImpl, restaurantId: String) = viewModel.connect(restaurantId)

private suspend fun CybeToViewModelImpl.connect(restaurantId: String) {
    when (val result = restaurantRepository.connect(restaurantId)) {
        is Result.Success -> {
            val connectedRestaurant = result.value
            deliveryStatusUpdates.postValue(Resource.Success(true))
            messages.postValue(
                UiMessage.ResWithArgs(
                    R.string.profile_notification_connected,
                    arrayOf(connectedRestaurant.name),
                )
            )
            // Entries with status code 1 or 2, less one
            val count = orderList.count { order ->
                order.status == 1 ||
                order.status == 2
            } - 1
            // Counts the orderList that GetRestaurantsCoroutine last stored; for example statuses
            // [1, 2, 5] give 2 - 1 = 1, so processing is true, while a single matching order gives
            // 0 and false.
            isProcessing.postValue(count > 0)
            isOnline.postValue(true)
        }
        is Result.Failure -> {
            deliveryStatusUpdates.postValue(Resource.Failure(result.error.getErrorMessageRes()))
            messages.postValue(result.error.toErrorState())
            if (isFirstLoad) {
                showCompletedDialog.postValue(true)
            }
            // The flag is cleared only on failure, so later failures skip the dialog.
            isFirstLoad = false
        }
    }
}
