package app.resetpassword

import app.commons.Resource

internal class LoadingStateObserver(val viewModel: ResetPasswordViewModelImpl) : (Resource<Any?>) -> Unit {
    override fun invoke(resource: Resource<Any?>) {
        // Only Loading counts as busy, so progress and idle always get opposite values.
        val isResourceLoading = resource is Resource.Loading
        viewModel.isProgressVisible.j(isResourceLoading)
        viewModel.isIdle.j(!isResourceLoading)
    }
}
