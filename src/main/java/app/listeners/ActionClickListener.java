/*
 * Routes a view click to one screen's view model, with the action picked by an integer fixed at
 * construction. A fragment and a kind go in together. On each click the kind decides which
 * fragment type the stored target is cast to, which view model field is read from it, and which
 * method on that model runs. Neither field changes after construction, so an instance always
 * forwards to the same action.
 */
package app.listeners;

import android.view.View;

import com.telvinor.delivered4all.auth.ui.LoginFragment;
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment;
import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment;

import app.commons.BaseFragment;
import app.order3.OrderFragment;
import app.order3.OrderViewModel;
import orderdetail.OrderDetailViewModel;
import profile.ProfileViewModel;
import app.scanqr.ScanQrFragment;
import app.scanqr.ScanQrViewModel;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 3 name specific actions, and every other value,
     * negatives included, falls to the profile edit action.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve several fragment types, but it must be an instance of
     * the type its kind expects.
     */
    public final Object target;

    public ActionClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The kind picks the screen the target belongs to and the action to forward.
        switch (this.kind) {
            // Kind 0 needs a LoginFragment target; any other type makes the cast throw
            // ClassCastException when the view is clicked, not when the listener is built.
            case 0:
                LoginFragment loginFragment = (LoginFragment) this.target;
                int initialState = LoginFragment.initialState;
                LoginViewModel loginViewModel = loginFragment.loginViewModel;
                loginViewModel.onForgotPasswordClick();
                return;
            case 1:
                CybeToDetailFragment cybeToDetailFragment = (CybeToDetailFragment) this.target;
                int zeroIndex = CybeToDetailFragment.zeroIndex;
                OrderDetailViewModel orderDetailViewModel = cybeToDetailFragment.orderDetailViewModel;
                orderDetailViewModel.retryLoading();
                return;
            case 2:
                ScanQrFragment scanQrFragment = (ScanQrFragment) this.target;
                String tag = ScanQrFragment.TAG;
                ScanQrViewModel scanQrViewModel = scanQrFragment.scanQrViewModel;
                scanQrViewModel.toggleTorch();
                return;
            case 3:
                OrderFragment orderFragment = (OrderFragment) this.target;
                int initialValue = OrderFragment.initialValue;
                OrderViewModel orderViewModel = orderFragment.orderViewModel;
                orderViewModel.callCustomer();
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                ProfileViewModel profileViewModel = profileFragment.profileViewModel;
                profileViewModel.onEditClick();
                return;
        }
    }
}
