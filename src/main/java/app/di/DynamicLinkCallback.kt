package app.di

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.telvinor.delivered4all.LoginActivity

/**
 * Hands a dynamic link's utm parameters to the login view model; no link does nothing.
 */
internal class DynamicLinkCallback(private val activity: LoginActivity) :
    OnSuccessListener<PendingDynamicLinkData?> {
    override fun onSuccess(data: PendingDynamicLinkData?) {
        data?.let { activity.loginViewModel.restoreState(it.utmParameters) }
    }
}
