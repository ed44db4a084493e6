/*
 * Forwards a click to one of four actions picked by an integer kind. Three branches read a view
 * model from a fragment and call it, and one closes an activity. The target is typed Object rather
 * than as a fragment so the activity case fits. The kind and target must match, or the cast in
 * onClick throws.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.telvinor.delivered4all.auth.ui.LoginFragment;
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment;
import com.telvinor.delivered4all.onboarding.OnboardingActivity;

import app.order3.OrderFragment;
import app.order3.OrderViewModel;
import orderdetail.OrderDetailViewModel;

public final class NavClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * Accepts any object because kind 2 expects an OnboardingActivity, and nothing here checks
     * that the kind and target are paired correctly.
     */
    public NavClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The kind picks the screen the target belongs to and the action to forward.
        switch (this.kind) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) this.target;
                int initialState = LoginFragment.initialState;
                LoginViewModel loginViewModel = loginFragment.loginViewModel;
                loginViewModel.onResume();
                return;
            case 1:
                CybeToDetailFragment cybeToDetailFragment = (CybeToDetailFragment) this.target;
                int zeroIndex = CybeToDetailFragment.zeroIndex;
                OrderDetailViewModel orderDetailViewModel = cybeToDetailFragment.orderDetailViewModel;
                orderDetailViewModel.showFeedbackDialog();
                return;
            case 2:
                // Closes the onboarding activity through Activity.finish(), with no view model
                // involved.
                Activity onboardingActivity = (OnboardingActivity) this.target;
                int startPage = OnboardingActivity.START_PAGE;
                onboardingActivity.finish();
                return;
            // Every kind other than 0, 1 and 2 lands here and needs an OrderFragment target.
            default:
                OrderFragment orderFragment = (OrderFragment) this.target;
                int initialValue = OrderFragment.initialValue;
                OrderViewModel orderViewModel = orderFragment.orderViewModel;
                orderViewModel.retryLoad();
                return;
        }
    }
}
