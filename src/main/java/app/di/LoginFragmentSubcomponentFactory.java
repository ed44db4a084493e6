/*
 * Returns a fresh LoginFragmentMembersInjector for each fragment, bound to the AppComponent given
 * at construction. requireNonNull makes a null fragment fail with NullPointerException.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.LoginFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class LoginFragmentSubcomponentFactory implements AndroidInjector.Factory<LoginFragment> {
   public final AppComponent component;

   public LoginFragmentSubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<LoginFragment> create(LoginFragment instance) {
      Objects.requireNonNull(instance);
      return new LoginFragmentMembersInjector(this.component, instance);
   }
}
