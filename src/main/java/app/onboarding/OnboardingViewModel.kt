package app.onboarding

import androidx.lifecycle.ViewModel as m0_2
import androidx.lifecycle.MutableLiveData as x_2
import com.telvinor.delivered4all.R

class OnboardingViewModel : m0_2() {

    /**
     * Starts with the next title; PageChangeListener switches it on the last page.
     */
    val buttonTitle = x_2(R.string.next_button_title)

    @JvmField val isLoading = x_2(false)

    @JvmField val shouldFinish = x_2(false)

    val pagesState = x_2<List<OnboardingPagerItem>>(listOf())

    /**
     * Fixed page order; the last entry is the one that shows the "let's go" button.
     */
    @JvmField val pages = listOf(
        OnboardingPagerItem(
            R.drawable.tut1,
            R.string.tutorial_connect_with_restaurant_title,
            R.string.tutorial_connect_with_restaurant_description
        ),
        OnboardingPagerItem(
            R.drawable.tut2,
            R.string.tutorial_manage_deliveries_title,
            R.string.tutorial_manage_deliveries_description
        ),
        OnboardingPagerItem(
            R.drawable.tut3,
            R.string.tutorial_plan_rides_title,
            R.string.tutorial_plan_rides_description
        )
    )

}
