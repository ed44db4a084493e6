/*
 * Declares the account screen contract: sign-up fields are set one at a time and then submitted by
 * register, alongside logout and confirmed account deletion. Outcomes are exposed as LiveData, and
 * the Resource results carry an Int on failure, which the implementation fills with a string
 * resource id.
 */
package auth

import androidx.lifecycle.LiveData
import app.auth.RegisterSuccessInfo
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.commons.Resource

abstract class AuthViewModel(
    coroutineContextProvider: CoroutineContextProvider,
) : BaseViewModel(
    coroutineContextProvider
) {
    abstract fun setEmail(email: String)

    abstract fun setFirstName(firstName: String)

    abstract fun setLastName(lastName: String)

    abstract fun setPassword(password: String)

    abstract fun resetForm()

    abstract val accountDeleted: LiveData<Boolean>

    abstract val deleteResult: LiveData<Resource<Unit, Int>>

    abstract val signUpResult: LiveData<Resource<RegisterSuccessInfo, Int>>

    abstract val loggedIn: LiveData<Boolean>

    abstract fun logout()

    abstract fun register()

    abstract fun onDeleteAccountConfirmed()
}
