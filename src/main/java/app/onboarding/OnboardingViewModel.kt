/*
 * Holds the onboarding screen's state as LiveData: the action button's title, loading and finish
 * flags, and the list of pages. pages is a fixed list of three items, and PageChangeListener
 * compares the selected position with its size. pagesState starts empty; PagesObserver builds a
 * pager adapter from whatever list it is given.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.telvinor.delivered4all.R

class OnboardingViewModel : ViewModel() {

    /**
     * Starts on the "next" title; PageChangeListener switches it on the last page.
     */
    val buttonTitle = MutableLiveData(R.string.next_button_title)

    @JvmField val isLoading = MutableLiveData(false)

    @JvmField val shouldFinish = MutableLiveData(false)

    val pagesState = MutableLiveData<List<OnboardingPagerItem>>(listOf())

    /**
     * Three pages, so the last index is 2.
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
