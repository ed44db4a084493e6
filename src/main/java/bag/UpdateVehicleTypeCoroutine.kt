package bag

/**
 * Make API call to update pool vehicle type.
 */
internal suspend fun updateVehicleTypeCoroutine(viewModel: BagViewModelImpl) {
    val orderRepository = viewModel.orderRepository
    // Sends the vehicle saved in preferences, read at the time of the call.
    orderRepository.authLocalDataSource.getUserId().let {
        orderRepository.orderApi.orderClient.updateVehicle(
            it,
            orderRepository.preferencesManager.getSelectedVehicle()
        )
    }
}
