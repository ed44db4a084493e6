/*
 * Swaps the action button title as the pager moves: the last page gets the "let's go" title and
 * every other page gets "next".
 */
package app.onboarding

import androidx.viewpager2.widget.ViewPager2
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.onboarding.OnboardingActivity

class PageChangeListener(
    private val activity: OnboardingActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        val viewModel = activity.viewModel

        // The last index comes from viewModel.pages, not the adapter: with three pages, position 2
        // gets "let's go" and positions 0 and 1 get "next".
        if (position == viewModel.pages.size - 1) {
            viewModel.buttonTitle.setValue(R.string.tutorial_lets_go_button_title)
        } else {
            viewModel.buttonTitle.setValue(R.string.next_button_title)
        }
    }
}
