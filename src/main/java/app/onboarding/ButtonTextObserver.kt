/*
 * Takes a string resource id, resolves it to text and shows it on the activity's action button.
 */
package app.onboarding

import com.telvinor.delivered4all.onboarding.OnboardingActivity

class ButtonTextObserver(
    private val activity: OnboardingActivity
) : Function1<Int, Unit> {

    override fun invoke(buttonTitle: Int) {
        activity.binding.actionButton.setText(activity.getString(buttonTitle))
    }
}
