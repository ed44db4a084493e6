package bag

/**
 * Called when the pools response succeeds. Show optimizer banner if conditions are met.
 */
internal suspend fun poolsSuccessCoroutine(viewModel: BagViewModelImpl) {
    // Whether the banner shows is decided by the view model, not here.
    viewModel.maybeShowOptimizerBanner()
}
