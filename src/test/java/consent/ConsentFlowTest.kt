package consent

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.commons.permissions.pridavan.ui.PridaVanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J11: on a first run the app opens on the analytics consent screen; a choice there is saved and
 * the sign-in screens follow, and the privacy-terms link opens the privacy page.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {

    private val prefs get() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("courier_preferences", Context.MODE_PRIVATE)

    private fun firstRun(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.pridaVanFragment, activity.navController.currentDestination?.id)
        return activity
    }

    private fun consentScreen(activity: LoginActivity) =
        activity.navHostFragment.childFragmentManager.primaryNavigationFragment as PridaVanFragment

    @Test
    fun onlyEssentialsIsSavedAndLeadsToLogin() {
        val activity = firstRun()

        consentScreen(activity).viewModel.declineAnalytics()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.nav_graph_login, activity.navController.graph.id)
        assertFalse(activity.consentHandler.isConsentRequired)
        assertFalse(prefs.getBoolean("KEY_ANALYTICS_ENABLED", true))
        // The next start goes straight to the sign-in screens.
        val next = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(R.id.nav_graph_login, next.navController.graph.id)
    }

    @Test
    fun privacyTermsOpenThePrivacyPage() {
        val activity = firstRun()

        consentScreen(activity).viewModel.showNotificationPrompt()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.privacyFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.consentHandler.isConsentRequired)
    }
}
