/*
 * Starts MainActivity in a new task that carries the given claim data, then ends the login
 * activity.
 */
package app.di

import android.content.Intent
import app.commons.CybeToData
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity

/**
 * Opens MainActivity with the order to claim from a QR link.
 */
internal class NavigationEventHandler(private val activity: LoginActivity) : (CybeToData) -> Unit {
    override fun invoke(claimData: CybeToData) {
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the existing task first, so going back does
        // not return to the login screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("KEY_CLAIM_ORDER", claimData)
        activity.startActivity(intent)
        activity.finish()
    }
}
