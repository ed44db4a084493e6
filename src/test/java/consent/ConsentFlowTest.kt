/*
 * Follows the first-run consent flow of LoginActivity under Robolectric. firstRun builds the
 * activity and checks that it opened on the consent destination. The tests then act through the
 * consent fragment's view model, or they navigate on to the location screen and click its Compose
 * button by semantics. They check where the nav controller went, what was saved in the
 * courier_preferences shared preferences, and which intent was started.
 */
package consent

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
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

    /**
     * A getter, so each read gets the preferences from the current Robolectric application.
     */
    private val prefs get() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("courier_preferences", Context.MODE_PRIVATE)

    private fun firstRun(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A fresh test run has no saved consent, so the first destination must be the consent
        // screen.
        assertEquals(R.id.pridaVanFragment, activity.navController.currentDestination?.id)
        return activity
    }

    private fun consentScreen(activity: LoginActivity) =
        activity.navHostFragment.childFragmentManager.primaryNavigationFragment as PridaVanFragment

    @Test
    fun onlyEssentialsIsSavedAndLeadsToLogin() {
        val activity = firstRun()

        // Declines through the view model instead of the UI; this records essentials-only consent.
        consentScreen(activity).viewModel.declineAnalytics()
        shadowOf(Looper.getMainLooper()).idle()

        // The activity swaps to the login graph rather than just moving to a destination inside
        // the graph it had.
        assertEquals(R.id.nav_graph_login, activity.navController.graph.id)
        assertFalse(activity.consentHandler.isConsentRequired)
        // The default here is true, so reading false proves that the choice was written.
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
        // Opening the privacy page records no choice, so consent is still required.
        assertTrue(activity.consentHandler.isConsentRequired)
    }

    @Test
    fun deniedLocationOpensTheAppSettings() {
        val activity = firstRun()
        // Asked before and denied: the system now wants the rationale shown.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        // Skips from the consent screen to the location screen by the navigation action, without
        // going through the steps in between.
        activity.navController.navigate(R.id.action_pridaVanFragment_to_velveFenFragment)
        shadowOf(Looper.getMainLooper()).idle()

        // The location screen's root view is expected to be a ComposeView; its first child holds
        // the semantics tree that is searched below.
        val screen = activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!.requireView() as ComposeView
        val label = activity.getString(R.string.location_consent_rationalize_button)
        (screen.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this app's own package through a package: URI, and opening
        // it is expected to finish the activity.
        assertEquals("package:com.telvinor.delivered4all", settings.dataString)
        assertTrue(activity.isFinishing)
    }
}
