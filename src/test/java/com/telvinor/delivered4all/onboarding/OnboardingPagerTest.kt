/*
 * Tests the onboarding pager in two ways: by paging through it with its action button, and by
 * opening it from the main screen's announcement view and closing it with its back button. Each
 * test builds real activities under Robolectric and calls settle() after every click, so that
 * posted main-looper work, such as a page change, has run before anything is checked. The second
 * test never lets Robolectric launch the onboarding itself. It reads the intent that the main
 * screen asked for and builds the onboarding activity from that intent.
 */
package com.telvinor.delivered4all.onboarding

import android.os.Looper
import com.telvinor.delivered4all.CourierApplication
import com.telvinor.delivered4all.MainActivity
import org.robolectric.RuntimeEnvironment
import com.telvinor.delivered4all.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.pastFirstRun

/**
 * J31: the onboarding pager shows its three pages; "next" pages on, the last page offers
 * "let's go", which closes it.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingPagerTest {

    /**
     * Runs up to two seconds of main-looper time, not just the tasks already due, so that delayed
     * work such as a page-change animation finishes before the next assertion.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun nextThroughThreePagesThenLetsGoCloses() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        settle()
        val binding = activity.binding
        // The adapter is expected to exist once setup() and settle() have run; the !! turns a
        // missing adapter into a test error rather than a wrong count.
        assertEquals(3, binding.pager.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.next_button_title), binding.actionButton.text.toString())

        // Two clicks move from page 0 to page 1 and then to page 2, the last page, which the
        // assertion below checks.
        binding.actionButton.performClick()
        settle()
        binding.actionButton.performClick()
        settle()

        assertEquals(2, binding.pager.currentItem)
        assertEquals(activity.getString(R.string.tutorial_lets_go_button_title), binding.actionButton.text.toString())
        // On the last page the same button no longer pages on; this third click is expected to
        // finish the activity.
        binding.actionButton.performClick()
        settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun announcementOpensOnboardingAndCloseLeavesIt() {
        val app = RuntimeEnvironment.getApplication() as CourierApplication
        // Runs before MainActivity is built, so whatever state it sets is already in place when
        // the activity reads it during setup().
        pastFirstRun()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()

        main.findViewById<android.view.View>(R.id.announcement).performClick()
        // Robolectric records the started intent instead of launching it, so the test builds the
        // onboarding from that intent itself.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, intent.component?.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        settle()
        onboarding.binding.backButton.performClick()
        settle()
        assertTrue(onboarding.isFinishing)
    }
}
