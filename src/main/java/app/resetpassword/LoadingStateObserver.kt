/*
 * Maps a resource's state onto two view-model flags: progress is visible only while the resource
 * is Loading, and isLoading always gets the opposite value.
 */
package app.resetpassword

import app.commons.Resource

internal class LoadingStateObserver(val viewModel: ResetPasswordViewModel2) : (Resource<Boolean, Int>) -> Unit {
    override fun invoke(resource: Resource<Boolean, Int>) {
        val isResourceLoading = resource is Resource.Loading
        viewModel.isProgressVisible.setValue(isResourceLoading)
        viewModel.isLoading.setValue(!isResourceLoading)
    }
}
