/*
 * Finishes the activity only when it receives true; any false value, including an initial one, is
 * ignored.
 */
package app.onboarding

import com.telvinor.delivered4all.onboarding.OnboardingActivity

class FinishObserver(
    private val activity: OnboardingActivity
) : Function1<Boolean, Unit> {

    override fun invoke(isFinished: Boolean) {
        if (isFinished) {
            activity.finish()
        }
    }
}
