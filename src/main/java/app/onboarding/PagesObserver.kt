/*
 * Each new page list replaces the pager's adapter and links the tab strip to the pager.
 */
package app.onboarding

import com.google.android.material.tabs.TabLayoutMediator
import com.telvinor.delivered4all.onboarding.OnboardingActivity

class PagesObserver(
    private val activity: OnboardingActivity
) : Function1<List<OnboardingPagerItem>, Unit> {

    override fun invoke(pages: List<OnboardingPagerItem>) {
        activity.binding.pager.adapter = OnboardingPagerAdapter(pages)

        // attach must follow the adapter assignment because TabLayoutMediator throws if the pager
        // has no adapter; the empty callback leaves tabs unlabeled.
        TabLayoutMediator(activity.binding.tabs, activity.binding.pager) { _, _ -> }.attach()
    }
}
