/*
 * On true, moves the activity's pager one page forward from its current item; false does nothing.
 * ViewPager2 clamps an index past the last page.
 */
package app.onboarding

import com.telvinor.delivered4all.onboarding.OnboardingActivity

class NextPageObserver(
    private val activity: OnboardingActivity
) : Function1<Boolean, Unit> {

    override fun invoke(shouldProceed: Boolean) {
        if (!shouldProceed) return

        val nextPageIndex = (activity.binding.pager.currentItem + 1)

        activity.binding.pager.setCurrentItem(nextPageIndex)
    }
}
