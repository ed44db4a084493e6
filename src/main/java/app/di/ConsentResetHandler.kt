package app.di

import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.R

/**
 * Once consent is given, the login graph replaces the consent screens, and the launch intent (an order link, say),
 * which handleLaunchIntent leaves while consent is pending, is handled.
 */
internal class ConsentResetHandler(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) {
        activity.navController.setGraph(R.navigation.nav_graph_login)
        activity.handleLaunchIntent()
    }
}
