/*
 * Launches LoginActivity with remote-config version properties set, and checks the update dialog
 * and the intent its buttons start. launcher() sets the activity up and drains the main looper so
 * that the dialog is showing. click presses a button on the newest dialog and drains the looper
 * again. tearDown clears both properties so that no test inherits a version setting.
 */
package app.commons

import android.app.AlertDialog
import android.os.Looper
import com.telvinor.delivered4all.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/**
 * J12: remote config (the run's setting over the stand-in's defaults) says the installed version is no
 * longer supported, or outdated; the launcher's dialog leads to the store page.
 */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {

    /**
     * The expected data string of the intent that the positive button starts.
     */
    private val storePage = "https://play.google.com/store/apps/details?id=com.telvinor.delivered4all"

    @After
    fun tearDown() {
        System.clearProperty("courier.remoteconfig.min_supported_version")
        System.clearProperty("courier.remoteconfig.latest_version")
    }

    private fun launcher() = Robolectric.buildActivity(LoginActivity::class.java).setup().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ActivityController<LoginActivity>.click(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        idle()
    }

    private fun ActivityController<LoginActivity>.startedPage() =
        shadowOf(get()).nextStartedActivity?.dataString

    @Test
    fun unsupportedVersionOnlyLeadsToTheStorePage() {
        System.setProperty("courier.remoteconfig.min_supported_version", "99.0.0")
        val controller = launcher()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // Not cancelable, so the back key cannot get past an unsupported version.
        assertFalse(shadowOf(dialog).isCancelable)

        controller.click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(storePage, controller.startedPage())

        // Back from the store without updating: asked again.
        controller.pause().resume()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun outdatedVersionIsOfferedTheUpdateOnce() {
        System.setProperty("courier.remoteconfig.latest_version", "99.0.0")
        val later = launcher()
        // Declining keeps the dialog away after a pause and resume, and no activity is started.
        later.click(AlertDialog.BUTTON_NEGATIVE)
        later.pause().resume()
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertEquals(null, later.startedPage())

        // A new launch offers the update again, and its positive button opens the store page.
        val update = launcher()
        update.click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(storePage, update.startedPage())
    }
}
