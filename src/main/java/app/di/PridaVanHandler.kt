package app.di

import com.telvinor.delivered4all.LoginActivity
import pridavan.PridaVanToPrivacyAction

/**
 * The privacy-terms link on the consent screen opens the privacy page.
 */
internal class PridaVanHandler(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            activity.navigate(PridaVanToPrivacyAction(true))
        }
    }
}
