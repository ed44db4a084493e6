package bag

/**
 * Make API call to update pool vehicle type.
 */
internal suspend fun updateVehicleTypeCoroutine(viewModel: BagViewModelImpl) {
    val orderRepository = viewModel.orderRepository
    // Sends the vehicle saved in preferences, read at the time of the call.
    orderRepository.authLocalDataSource.getToken().let {
        orderRepository.orderApi.orderClient.updateVehicleType(
            it,
            orderRepository.preferencesManager.getSelectedVehicle()
        )
    }
}
