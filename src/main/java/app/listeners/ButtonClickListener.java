/*
 * Maps a button click to one of seven view model actions across login, password setup, password
 * reset, order detail, QR scanning, order and profile screens. The fragment and an integer kind
 * are stored together at construction. On each click the kind decides how the target is cast and
 * which view model method runs. The view model is read from the fragment at click time, so it only
 * needs to be set before the first click.
 */
package app.listeners;

import android.view.View;

import com.telvinor.delivered4all.auth.ui.LoginFragment;
import com.telvinor.delivered4all.auth.ui.registration.passwordsetup.PasswordSetupFragment;
import com.telvinor.delivered4all.auth.ui.resetpassword.ResetPasswordFragment;
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment;
import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment;

import auth.AuthViewModel;
import app.commons.BaseFragment;
import app.order3.OrderFragment;
import app.order3.OrderViewModel;
import orderdetail.OrderDetailViewModel;
import app.signup.password.PasswordViewModel;
import app.resetpassword.ResetPasswordViewModel;
import app.scanqr.ScanQrFragment;
import app.scanqr.ScanQrViewModel;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Values 0 to 5 name specific actions; any other value, negatives included, takes the default
     * branch, which logs out through the profile screen's auth view model.
     */
    public final int kind;
    /**
     * Stored as Object and cast per branch, so a kind paired with the wrong fragment type fails
     * with ClassCastException on click, not here.
     */
    public final Object target;

    public ButtonClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    /**
     * The clicked view is not used; the action depends only on the kind and target.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The kind picks the screen the target belongs to and the action to forward.
        switch (this.kind) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) this.target;
                int initialState = LoginFragment.initialState;
                LoginViewModel loginViewModel = loginFragment.loginViewModel;
                loginViewModel.onRetry();
                return;
            case 1:
                PasswordSetupFragment passwordSetupFragment = (PasswordSetupFragment) this.target;
                int passwordSetupState = PasswordSetupFragment.initialState;
                // Unlike the other branches, this one gets the view model through getViewModel()
                // and downcasts it, so the fragment's view model must be a PasswordViewModel.
                PasswordViewModel passwordViewModel = (PasswordViewModel) passwordSetupFragment.getViewModel();
                passwordViewModel.submit();
                return;
            case 2:
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) this.target;
                int initialFlags = ResetPasswordFragment.INITIAL_FLAGS;
                ResetPasswordViewModel resetPasswordViewModel = resetPasswordFragment.viewModel;
                resetPasswordViewModel.resetPassword();
                return;
            case 3:
                CybeToDetailFragment cybeToDetailFragment = (CybeToDetailFragment) this.target;
                int zeroIndex = CybeToDetailFragment.zeroIndex;
                OrderDetailViewModel orderDetailViewModel = cybeToDetailFragment.orderDetailViewModel;
                orderDetailViewModel.showReviewDialog();
                return;
            case 4:
                ScanQrFragment scanQrFragment = (ScanQrFragment) this.target;
                String tag = ScanQrFragment.TAG;
                ScanQrViewModel scanQrViewModel = scanQrFragment.scanQrViewModel;
                scanQrViewModel.showLoading();
                return;
            case 5:
                OrderFragment orderFragment = (OrderFragment) this.target;
                int initialValue = OrderFragment.initialValue;
                OrderViewModel orderViewModel = orderFragment.orderViewModel;
                orderViewModel.completeDelivery();
                return;
            // Reached by any kind outside 0 to 5, which then must be paired with a ProfileFragment
            // target.
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                AuthViewModel authViewModel = profileFragment.authViewModel;
                authViewModel.logout();
                return;
        }
    }
}
