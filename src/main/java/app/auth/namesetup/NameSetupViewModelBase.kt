/*
 * Declares the contract the name setup screen works against: getters for the two names and their
 * observable streams, setters fed by text input, a hook for sign-up results, and actions to
 * submit, reset and log the screen. NameSetupViewModel implements it on top of the shared
 * coroutine-context view model.
 */
package app.auth.namesetup

import androidx.lifecycle.LiveData
import app.auth.RegisterSuccessInfo
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.commons.Resource

abstract class NameSetupViewModelBase(coroutineContext: CoroutineContextProvider) :
    BaseViewModel(coroutineContext) {

    abstract fun getFirstName(): String
    abstract fun getFirstNameLiveData(): LiveData<String>
    abstract fun getLastName(): String
    abstract fun getLastNameLiveData(): LiveData<String>
    abstract fun getNavigateLiveData(): LiveData<Boolean>
    abstract fun getCanProceedLiveData(): LiveData<Boolean>

    abstract fun getSuccessLiveData(): LiveData<Boolean>
    abstract fun getLoadingLiveData(): LiveData<Boolean>
    abstract fun getErrorLiveData(): LiveData<String>

    abstract fun setFirstName(string: String)
    abstract fun setLastName(string: String)
    abstract fun updateSignUpState(data: Resource<RegisterSuccessInfo, Int>)
    abstract fun submitSignUp()
    abstract fun resetFields()
    abstract fun trackScreen()
}
