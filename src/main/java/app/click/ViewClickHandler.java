/*
 * Routes a view click to one of four fragments' view-model actions, chosen by the kind number
 * given at construction. The target is stored as a plain Object and cast only when onClick runs.
 * Kind 0 expects a ForgotPasswordFragment, 1 a VerifyAccountCodeFragment, 2 a
 * GuestLandingFragment, and any other value an OrderDetailMapFragment.
 */
package app.click;

import android.view.View;

import app.commons.BaseFragment;
import com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment;
import com.telvinor.delivered4all.auth.ui.registration.verifyaccount.VerifyAccountCodeFragment;
import com.telvinor.delivered4all.order.ui.GuestLandingFragment;
import com.telvinor.delivered4all.order.ui.maps.OrderDetailMapFragment;

import kotlin.jvm.internal.Intrinsics;
import landing.LandingViewModel;
import verifyaccount.VerifyAccountViewModel;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing here checks kind against the fragment's type. A mismatch, such as kind 0 with a
     * GuestLandingFragment, only surfaces on click as a ClassCastException.
     */
    public ViewClickHandler(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.target = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case reads a static field of its fragment class; the value itself is not used.
        switch (this.kind) {
            case 0:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.target;
                int forgotPasswordInit = ForgotPasswordFragment.CLASS_INIT;
                // Throws if the target is null, before its view model is touched.
                Intrinsics.checkNotNullParameter(forgotPasswordFragment, "this$0");
                forgotPasswordFragment.getViewModel().submitEmail();
                return;
            case 1:
                VerifyAccountCodeFragment verifyAccountCodeFragment = (VerifyAccountCodeFragment) this.target;
                int verifyAccountInit = VerifyAccountCodeFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(verifyAccountCodeFragment, "this$0");
                ((VerifyAccountViewModel) verifyAccountCodeFragment.getViewModel()).confirmAccount();
                return;
            case 2:
                GuestLandingFragment guestLandingFragment = (GuestLandingFragment) this.target;
                int initialValue = GuestLandingFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(guestLandingFragment, "this$0");
                // This case reads the viewModel field directly, and that field may still be unset
                // when the click arrives.
                LandingViewModel landingViewModel = guestLandingFragment.viewModel;
                if (landingViewModel != null) {
                    landingViewModel.onLoginClicked();
                    return;
                } else {
                    // An unset view model makes the click fail with an exception naming viewModel
                    // instead of a plain NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            // Every kind other than 0, 1 and 2 lands here, including negative numbers.
            default:
                OrderDetailMapFragment orderDetailMapFragment = (OrderDetailMapFragment) this.target;
                int noFlags = OrderDetailMapFragment.noFlags;
                Intrinsics.checkNotNullParameter(orderDetailMapFragment, "this$0");
                orderDetailMapFragment.getViewModel().onActionClicked();
                return;
        }
    }
}
