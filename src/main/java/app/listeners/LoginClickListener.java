/*
 * Forwards a click on its view to the login view model's login action, reading the view model from
 * the fragment at click time rather than at construction.
 */
package app.listeners;

import android.view.View;

import com.telvinor.delivered4all.auth.ui.LoginFragment;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment loginFragment;

    public LoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginFragment fragment = this.loginFragment;
        int initialState = LoginFragment.initialState;
        LoginViewModel loginViewModel = fragment.loginViewModel;
        loginViewModel.onLoginClick();
    }
}
